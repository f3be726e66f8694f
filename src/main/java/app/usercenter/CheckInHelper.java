/*
 * Fetches the check-in settings from the server and, depending on the parsed model, opens either
 * the newcomer reward dialog or the check-in dialog from the given activity. The parsed model is
 * published to homeSettingData, which UserCenterViewModel exposes. UserCenterViewModel's
 * loadingState is set to true whenever the newcomer dialog is not launched. That covers a missing
 * turn, a failed request, an unparsed reply, and the case where the check-in dialog opens instead.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqHomeSettingModel;
import ran2.taffqe9.jxrbstfhgjtfyl.user.QfqCheckInDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.user.QfqNewcomerRewardDialog;

import app.util.JsonUtils;

import ad.rewardsdk.AdController;
import ad.rewardsdk.AdServiceLocator;

public class CheckInHelper {

    /**
     * Millisecond time of the last newcomer dialog launch; starting at 0 lets the first one pass
     * the ten-minute gap.
     */
    public long lastRewardTime = 0;
    public MutableLiveData<QfqHomeSettingModel> homeSettingData = new MutableLiveData<>();

    public void showCheckIn(Activity activity, int requestCode) {
        // Without an available turn, no request is sent.
        if (!AdServiceLocator.getController().hasTurnAvailable()) {
            UserCenterViewModel.getInstance().loadingState.setValue(true);
            return;
        }
        AdServiceLocator.getController().sendRequest(ServerUrls.getV2BaseUrl(), "Home/GetCheckinSetting", null, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                boolean handled = false;
                if (result != null) {
                    result.toString();
                    JSONObject model = null;
                    try {
                        // Only status 0 is parsed; a missing "status" or "model" key throws, is
                        // printed, and leaves model null.
                        int status = result.getInt("status");
                        if (status == 0) {
                            model = result.getJSONObject("model");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (model != null) {
                        QfqHomeSettingModel mode = JsonUtils.fromJson(model.toString(), QfqHomeSettingModel.class);
                        if (mode != null) {
                            homeSettingData.setValue(mode);
                            if (activity != null && !activity.isFinishing()) {
                                if (mode.getFirstStatus() == 1) {
                                    long now = System.currentTimeMillis();
                                    // 10 * 60 * 1000 = 600000 ms. A launch at time t blocks
                                    // another one until after t + 600000, so a second call at t +
                                    // 5 minutes shows nothing.
                                    if (now - lastRewardTime > 10 * 60 * 1000L) {
                                        Intent intent = new Intent(activity, QfqNewcomerRewardDialog.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        activity.startActivityForResult(intent, requestCode);
                                        lastRewardTime = System.currentTimeMillis();
                                        handled = true;
                                    }
                                }
                                // The check-in dialog needs auto-eject on, check-in open, a zero
                                // countdown, at least one check-in left, and no newcomer dialog
                                // launched in this call. It uses the same requestCode as the
                                // newcomer dialog.
                                if (mode.isAutoEjectWindow() && mode.isCheckinIsOpen() && mode.getCheckinCountdown() == 0 && mode.getCheckinRemain() > 0 && !handled) {
                                    Intent intent = new Intent(activity, QfqCheckInDialog.class);
                                    intent.putExtra("isLatestData", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    activity.startActivityForResult(intent, requestCode);
                                }
                            }
                        }
                    }
                }
                // handled is set only by the newcomer branch, so opening the check-in dialog still
                // sets loadingState.
                if (!handled) {
                    UserCenterViewModel.getInstance().loadingState.setValue(true);
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("QfqHomeSetting", "error:" + error);
                UserCenterViewModel.getInstance().loadingState.setValue(true);
            }
        });
    }
}
