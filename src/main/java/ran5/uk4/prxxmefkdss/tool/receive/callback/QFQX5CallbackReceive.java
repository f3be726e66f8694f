package ran5.uk4.prxxmefkdss.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;

import app.web.bridge.JsBridge;

/**
 * 对于X5 wv的回掉
 */
public class QFQX5CallbackReceive {

    public WeakReference<WebView> webViewRef;
    public WeakReference<JsBridge> listenerRef;

    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel model = intent.getParcelableExtra("download_apk_info");
            String url = "javascript:" + model.pgCallback + "(" + model.progress + ")";
            webViewRef.get().loadUrl(url);
        }
    }

    public class WxShareResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int shareResult = intent.getIntExtra("SHARE_RESULT",0);
            listenerRef.get().reportEvent(listenerRef.get().shareImage,"share",listenerRef.get().shareChannel,shareResult);
            String url = "javascript:" + listenerRef.get().shareTitle + "(" + shareResult + ")";
            webViewRef.get().loadUrl(url);
        }

    }

}
