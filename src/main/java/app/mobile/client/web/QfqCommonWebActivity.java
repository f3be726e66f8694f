/*
 * An activity that shows web content and adds two things to its base web-view activity. It
 * attaches an SdkHelper when it is created and detaches it when it is destroyed. It also exposes a
 * PrefsStore object to page JavaScript under the name "DRQFQ".
 */
package app.mobile.client.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ran8.uyfss2.smgtgmsq.tool.activity.QfqWebViewActivity;

import core.internal.base.helper.SdkHelper;
import core.internal.base.js.PrefsStore;

public class QfqCommonWebActivity extends QfqWebViewActivity {

    public SdkHelper sdkHelper;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is attached only after super.onCreate has set up the activity, and it is kept
        // in sdkHelper until onDestroy.
        sdkHelper = SdkHelper.attach(this);
        stubInt(0.3705168217003849, 0.12928182F, 5856200674681696793L);
    }

    @Override
    public void onDestroy() {
        // sdkHelper stays null if onCreate never reached the attach call, so the check avoids
        // detaching nothing.
        if (sdkHelper != null) {
            sdkHelper.detach();
        }
        stubLong(0.5350124571957487, -1982501932);
        // The helper is detached before the base class tears the activity down.
        super.onDestroy();
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        stubLong(0.6159982716001476, -2133318864);
        // The base interfaces are registered first, then the PrefsStore, which page scripts reach
        // as the global object DRQFQ.
        getCurrentWebView().addJavascriptInterface(new PrefsStore(this), "DRQFQ");
    }

    // Constant helpers; callers ignore the results.
    public static long stubLong(double value, int seed) { return 8436344398662906099L; }

    public static int stubInt(double value, float ratio, long seed) { return 630675559; }
}
