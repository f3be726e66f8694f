package ran5.uk4.prxxmefkdss.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;

import app.web.bridge.JsBridge;

public class CallbackReceive {

    public WeakReference<JsBridge> listenerRef;
    // 系统WebView或X5 WebView
    public WeakReference<Object> hostRef;

    public CallbackReceive(Object wv, JsBridge listener) {
        hostRef = new WeakReference<Object>(wv);
        listenerRef = new WeakReference<JsBridge>(listener);
    }

    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel model = intent.getParcelableExtra("download_apk_info");
            String url = "javascript:" + model.pgCallback + "(" + model.progress + ")";
            loadUrl(url);
        }
    }

    public class WxShareResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int shareResult = intent.getIntExtra("SHARE_RESULT",0);
            listenerRef.get().reportEvent(listenerRef.get().shareImage,"share",listenerRef.get().shareChannel,shareResult);
            String url = "javascript:" + listenerRef.get().shareTitle + "(" + shareResult + ")";
            loadUrl(url);
        }

    }


    public class WallpaperReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String url = "javascript:" + "onWallpaperSuccess()";
            loadUrl(url);
        }
    }

    public final void loadUrl(String url){
       if(hostRef.get() instanceof WebView) {
           ((WebView)hostRef.get()).loadUrl(url);
       }else if(hostRef.get() instanceof com.tencent.smtt.sdk.WebView){
           ((com.tencent.smtt.sdk.WebView)hostRef.get()).loadUrl(url);
       }
    }

}
