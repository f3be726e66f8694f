/*
 * Exposes methods a web page can call from JavaScript to open withdraw screens, inner web pages
 * and main tabs. Every call goes through runOnActivity, which looks up the weakly held activity,
 * moves to its UI thread and drops the action if the activity is gone or finishing. Unmet
 * conditions, such as an unsupported module type, end silently with nothing returned to the page.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ran2.taffqe9.jxrbstfhgjtfyl.QfqBaseMainActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqWithdrawTipsDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.web.QfqCommonWebActivity;

import app.common.ActivityLauncher;
import app.withdraw.WithdrawHelper;

public class JsBridge {

    /**
     * Weak, so the bridge does not keep the activity alive; once cleared, every call becomes a
     * no-op.
     */
    public final WeakReference<Activity> activityRef;

    public JsBridge(Activity activity) {
        this(activity, null);
    }

    public JsBridge(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        new WeakReference<>(fragment);
    }

    @JavascriptInterface
    public void navToWithdraw() {
        // A null source makes navToWithdrawV2 use its default label.
        navToWithdrawV2(null);
    }

    @JavascriptInterface
    public void navToWithdrawTips(int displayType) {
        runOnActivity(activity -> QfqWithdrawTipsDialog.start(activity, displayType));
    }

    @JavascriptInterface
    public void navToWithdrawV2(String customCardSource) {
        String source = customCardSource;
        // Null and empty strings from the page both count as no source.
        if (TextUtils.isEmpty(source)) {
            source = "网页点击提现";
        }
        String finalSource = source;
        runOnActivity(activity -> WithdrawHelper.openWithdraw(activity, finalSource));
    }

    @JavascriptInterface
    public void openInnerWeb(final String url, final String pageConfigStr) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, QfqCommonWebActivity.class);
            intent.putExtra("ext_webView_from_url", url);
            // The config string is forwarded only when non-empty.
            if (!TextUtils.isEmpty(pageConfigStr)) {
                intent.putExtra("ext_webView_pageconfig", pageConfigStr);
            }
            intent.putExtra("fromweb", true);
            ActivityLauncher.startActivity(activity, intent);
        });
    }

    @JavascriptInterface
    public void openWebModuleWithType(final int type, final String url, final String pageConfigStr) {
        runOnActivity(activity -> {
            // Only type 0 opens a page; other types are ignored.
            if (type == 0) {
                Intent intent = new Intent(activity, QfqCommonWebActivity.class);
                intent.putExtra("ext_webView_from_url", url);
                if (!TextUtils.isEmpty(pageConfigStr)) {
                    intent.putExtra("ext_webView_pageconfig", pageConfigStr);
                }
                intent.putExtra("fromweb", true);
                ActivityLauncher.startActivity(activity, intent);
            }
        });
    }

    @JavascriptInterface
    public void switchTab(String tabId) {
        runOnActivity(activity -> {
            // Any host other than the main activity ignores the tab request.
            if (activity instanceof QfqBaseMainActivity) {
                ((QfqBaseMainActivity) activity).openWebPage(tabId);
            }
        });
    }

    public void runOnActivity(ActivityCallback callback) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // runOnUiThread runs at once when already on the UI thread and posts otherwise;
        // isFinishing is checked inside the runnable because the activity can start finishing
        // between posting and running.
        activity.runOnUiThread(() -> {
            if (callback != null && !activity.isFinishing()) {
                callback.accept(activity);
            }
        });
    }

    public interface ActivityCallback {
        void accept(@NonNull Activity activity);
    }
}
