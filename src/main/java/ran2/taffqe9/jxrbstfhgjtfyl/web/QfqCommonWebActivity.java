/*
 * A web view activity that adds a JsBridge under the name "DRQFQ" and keeps a keyboard height
 * observer alive from onCreate until onDestroy.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;

import app.common.KeyboardHeightObserver;
import app.web.JsBridge;

public class QfqCommonWebActivity extends QfqWebViewActivity {
    public KeyboardHeightObserver keyboardObserver;

    @Override
    public void addJavascriptInterfaces() {
        super.addJavascriptInterfaces();
        // Pages in the web view reach the bridge through the global name "DRQFQ".
        getWebView().addJavascriptInterface(new JsBridge(this), "DRQFQ");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.keyboardObserver = KeyboardHeightObserver.attach(this);
    }

    @Override
    public void onDestroy() {
        // The observer is released before super.onDestroy, and the null check skips release when
        // none was stored.
        KeyboardHeightObserver keyboardHeightObserver = this.keyboardObserver;
        if (keyboardHeightObserver != null) {
            keyboardHeightObserver.release();
        }
        super.onDestroy();
    }
}
