/*
 * Asks the SDK's update checker for the latest version and acts in its callback. When no apk is
 * offered and showIfLatest is set, it tells the user they are current. When an apk is offered and
 * not marked ignored, it opens UpdateDialog.
 */
package app.update.impl;

import android.app.Activity;
import android.text.TextUtils;

import ad.rewardsdk.AdServiceLocator;

import app.update.UpdateChecker;
import app.update.ui.UpdateDialog;
import app.util.AppInfo;
import app.common.ToastUtil;

public class DefaultUpdateChecker implements UpdateChecker {

    @Override
    public void checkUpdate(Activity activity, boolean showIfLatest) {
        try {
            AdServiceLocator.getUpdateChecker().checkUpdate(model -> {
                // The callback may arrive after the screen has closed, so a finishing activity
                // gets no toast and no dialog.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                trackScreen("Rilpc");
                if ((model == null || TextUtils.isEmpty(model.getApk())) && showIfLatest) {
                    ToastUtil.show(activity.getApplicationContext(), "当前已是最新版本" + AppInfo.getVersionName(activity.getApplicationContext()));
                    return;
                }
                screenTag();
                // Without an apk and with showIfLatest false, this test also fails, so the check
                // ends silently. An ignore value of 1 suppresses the dialog even when an apk
                // exists.
                if (model != null && model.getIgnore() != 1 && !TextUtils.isEmpty(model.getApk())) {
                    trackScreen("Gbimq");
                    new UpdateDialog(activity, model).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        traceResult(2733343303373410682L, 0.9895893177149279, 1918995957);
    }

    public static long traceResult(long op, double weight, int code) {
        return 2576866358081215696L;
    }

    public static String screenTag() {
        return "Qbyfad";
    }

    public static boolean trackScreen(String screenName) {
        return true;
    }
}
