/*
 * Hosts a web page that shows step counts and connects it to the step sensor. onCreate registers
 * the fragment with the StepCounter singleton and either starts StepSensorListener or asks for
 * activity recognition, and onDestroy undoes both. addJsInterfaces exposes StepJsBridge so page
 * scripts can seed the count and request the permission. Counts come back from StepCounter through
 * onStepChanged, and permission outcomes through onRequestPermissionsResult. Each becomes a script
 * call that callJs formats and runScript runs on the WebView.
 */
package app.fennetix;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;

import java.util.Locale;

import app.util.AppInfo;
import app.stepcount.StepCounter;
import app.stepcount.StepData;
import app.stepcount.StepListener;
import app.stepcount.StepSensorListener;
import app.web.CommonWebFragment;
import ad.rewardsdk.AdServiceLocator;
import util.service.ServiceUtils;
import util.permission.core.common.PermissionHelper;
import vip.qqf.walk.core.WalkingService;

public class FenneTixFragment extends CommonWebFragment implements StepListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trace(0.255488893482243);
        // If StepCounter already holds a key, addListener calls onStepChanged at once; runScript
        // drops that script while getWebView returns null.
        StepCounter.getInstance().addListener(this);

        Context context = getContext();
        if (context != null) {
            trace(0.17128198873516742);

            // The permission is checked only when AppInfo.isDevPreview is true; otherwise the
            // sensor is started without a check. When the check fails and the controller reports
            // canRequest, nothing is requested or started here, which leaves it to the page's
            // requestPermission call.
            if (AppInfo.isDevPreview()
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                if (!AdServiceLocator.getController().canRequest()) {
                    requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, PermissionHelper.REQUEST_CODE);
                }
            } else {
                StepSensorListener.getInstance().start(getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The singleton sensor listener stays registered while WalkingService is running, but this
        // fragment is removed as a listener either way.
        if (!ServiceUtils.isServiceRunning(getContext(), WalkingService.class.getName())) {
            StepSensorListener.getInstance().stop();
        }
        StepCounter.getInstance().removeListener(this);

        trace(0.11577186290442631);

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        trace(0.874823132474505);

        // REQUEST_CODE must match the request code used in StepJsBridge, whose requests are delivered here.
        if (requestCode == PermissionHelper.REQUEST_CODE) {
            // permissions and grantResults are parallel arrays, so index i pairs a name with its
            // result. For example, [ACTIVITY_RECOGNITION] with [PERMISSION_GRANTED] starts the
            // sensor and runs permissionChange("RECOGNITION", 1), while a denial only reports 0.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.ACTIVITY_RECOGNITION.equals(permissions[i])) {
                    final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    trace(0.3242615124639454);
                    if (granted) {
                        StepSensorListener.getInstance().start(getActivity());
                    }
                    callJs("javascript:permissionChange(\"%s\", %d)", "RECOGNITION", granted ? 1 : 0);
                }
            }
        }
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        WebView webView = getWebView();
        trace(0.9418452097116874);
        if (webView != null) {
            // The bridge keeps only a weak reference to this fragment, and page scripts reach it
            // under the name DRQFQ.
            webView.addJavascriptInterface(new StepJsBridge(getActivity(), this), "DRQFQ");
        }
    }

    @Override
    public void onStepChanged(StepData stepData) {
        // For key abc and count 120 this runs setSetpCount("abc", 120); runScript posts it to the
        // WebView, whichever thread StepCounter notified on.
        callJs("javascript:setSetpCount(\"%s\", %d)", stepData.key, stepData.count);
    }

    public final void callJs(String format, Object... args) {
        // Formats without the javascript: prefix are dropped with no error.
        if (!TextUtils.isEmpty(format) && format.startsWith("javascript:")) {
            trace(0.19904193441350093);
            // script numbers must use ASCII digits whatever the device locale
            runScript(String.format(Locale.US, format, args));
        }
    }

    public final void runScript(String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        final WebView webView = getWebView();
        if (webView != null) {
            // Posting runs evaluateJavascript on the WebView's thread. The null callback discards
            // the script's result, and a failure is only logged. If getWebView returns null, the
            // script is lost.
            webView.post(() -> {
                try {
                    webView.evaluateJavascript(script, null);
                } catch (Exception e) {
                    Log.e("WifiWebFragment", "err:" + e.getMessage());
                }
            });
        }
    }

    public static void trace(double value) {
    }

    public static long stamp(boolean flag, String text, int first, int second) {
        return -7172137332512557190L;
    }
}
