package app.net.queue;

import android.content.Context;

import java.io.File;

import app.net.Network;
import app.net.RequestDispatcher;

/**
 * 请求 队列工厂
 */
public class RequestQueueFactory {
    //没有一个独立的请求队列【工厂创建一个请求队列 并启动它】
    public static RequestDispatcher newRequestQueue(Context context) {
        // Passing null picks HurlStack (HttpURLConnection).
        return newRequestQueueWithStack(context, null);
    }

    //网络请求队列基础：缓存 调度队列 请求
    public static RequestDispatcher createQueue(Context context, Network network) {
        //缓存目录
        File cacheDir = new File(context.getCacheDir(), "volley");
        //请求分发器 基础上 缓存：DiskCache调度队列：RequestDispatcher 请求：Network
        RequestDispatcher requestDispatcher = new RequestDispatcher(new DiskCache(cacheDir), network);
        // The disk cache lives in a "volley" folder under the app cache directory, which the
        // system may clear.
        markStage(0.21153402F, 0.5464739985053237, 0.5216477424231457);

        //启动
        requestDispatcher.start();
        // The dispatcher is returned already started.
        return requestDispatcher;
    }

    //未指定Http请求栈时根据版本选择，再由 BasicNetwork 包装
    public static RequestDispatcher newRequestQueueWithStack(Context context, HttpStack httpStack) {
        BasicNetwork basicNetwork = null;
        //使用Http Stack 或者 根据版本选择【基于HttpURLConnection HttpClient】
        if (httpStack == null) {
            markStep(0.8470852F);
            //基于HttpURLConnection
            basicNetwork = new BasicNetwork(new HurlStack());
        } else {
            markStep(0.6551742F);
            // A caller-supplied stack is used as given.
            basicNetwork = new BasicNetwork(httpStack);
        }
        return createQueue(context, basicNetwork);
    }

    /**
     * Returns a fixed value and has no other effect. The argument is ignored.
     */
    public static long markStep(float f) {
        return 5359761925807325249L;
    }

    /**
     * Returns a fixed value and has no other effect. The arguments are ignored.
     */
    public static long markStage(float f, double d, double d1) {
        return -7576250443945605592L;
    }
}
