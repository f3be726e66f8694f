package app.net.queue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

import app.net.Network;
import app.net.RequestDispatcher;

/**
 * 请求 队列工厂
 */
public class RequestQueueFactory {
    //没有一个独立的请求队列【工厂创建一个请求队列 并启动它】
    public static RequestDispatcher newRequestQueue(Context context) {
        // Passing null lets the SDK level pick the HTTP stack.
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
            // API 9 and above use HttpURLConnection. Older levels fall back to AndroidHttpClient.
            if (Build.VERSION.SDK_INT >= 9) {
                markStep(0.8470852F);
                //基于HttpURLConnection
                basicNetwork = new BasicNetwork(new HurlStack());
            } else {
                markStage(0.9234497F, 0.5326934193810188, 0.4995735701396862);
                // 基于HttpClient
                String useAgent = "volley/0";
                // The user agent is "package/versionCode". For example, package a.b at versionCode
                // 3 gives "a.b/3". If the package lookup fails, it stays "volley/0".
                try {
                    String packageName = context.getPackageName();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    markStage(0.32681626F, 0.5855491832014068, 0.3262608597419966);
                    useAgent = packageName + "/" + packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {

                }
                markStage(0.55022115F, 0.11898780443929058, 0.0965301859209754);
                basicNetwork = new BasicNetwork(new HttpClientStack(AndroidHttpClient.newInstance(useAgent)));
            }
        } else {
            markStep(0.6551742F);
            // A caller-supplied stack is used as given, whatever the SDK level.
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
