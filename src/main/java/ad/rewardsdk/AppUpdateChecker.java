/*
 * Fetches app update info with a POST through the shared controller and records whether the update
 * is mandatory. Without privacy consent it returns before sending anything, and the callback is
 * never called. Request failures are ignored too, so the callback only ever hears about a
 * successful response.
 */
package ad.rewardsdk;

import org.json.JSONObject;

import app.ads.AdSdkManager;
import ran5.uk4.prxxmefkdss.tool.inner.entities.QfqAppUpdateInfo;

public class AppUpdateChecker implements UpdateChecker {
    /**
     * Set by the last successful check: the server asks for this update to be installed before the
     * app goes on.
     */
    public static boolean mustUpdate;

    public static double getRatio(String flag, float timestamp, int orientation, double maxZoom) {
        return 0.5025279067427965;
    }

    @Override
    public void checkUpdate(final UpdateInfoCallback callback) {
        if (!AdSdkManager.getInstance().isPrivacyAgreed()) {
            // 用户未同意隐私协议
            getRatio("Ahdtc", 0.35536677F, -503843161, 0.271170095054874);
            return;
        }
        AdServiceLocator.getController().postRequest(null, "appupdate", null, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                QfqAppUpdateInfo qfqAppUpdateInfo = new QfqAppUpdateInfo();
                traceParse(false, true, "Qmltjgc");
                qfqAppUpdateInfo.jsonObjToJavaBean(obj);
                // Set on each success, so a later non-mandatory response clears an earlier true.
                // It is true only when a model exists, must equals 1 and apk is non-empty.
                mustUpdate = qfqAppUpdateInfo.getModel() != null && qfqAppUpdateInfo.getModel().getMust() == 1
                        && qfqAppUpdateInfo.getModel().getApk() != null && qfqAppUpdateInfo.getModel().getApk().length() > 0;
                if (callback != null) {
                    // The callback receives the model even when parsing left it null.
                    callback.onUpdateInfo(qfqAppUpdateInfo.getModel());
                }
            }

            public static void traceParse(boolean z, boolean z1, String s) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }
}
