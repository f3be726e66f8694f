/*
 * Activity that shows a feed ad and, when the user opens it, a reward ad, then claims the reward
 * from the server. launch stores the caller's ResultCallback in a static field shared by all
 * instances. A successful reward ad sends its verify string to the award endpoint, and the
 * returned coin amount goes to requestFeedReward. Only the completion of requestFeedReward sets
 * rewardGranted and finishes. releaseAds reports rewardGranted to the callback, and finish and
 * onDestroy clear it.
 */
package ran7.rg5.xjhtiagq.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran7.rg5.xjhtiagq.reward.QfqBasePackageDialog;
import ran7.rg5.xjhtiagq.sdk.QfqManager;
import ran7.rg5.xjhtiagq.storage.QfqRewardModel;
import app.sdk.core.util.QfqHttpUtil;

import lib.common.core.util.ToastUtil;

public class QfqFloatPackageDialog extends QfqBasePackageDialog {

    public boolean rewardGranted;
    /**
     * Static, so a later launch replaces the callback of a dialog that is still open.
     */
    public static ResultCallback callback;

    public interface ResultCallback {
        void onResult(boolean isReward);
    }

    public static void launch(Context context, ResultCallback cb) {
        Intent intent = new Intent(context, QfqFloatPackageDialog.class);
        callback = cb;

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 直接加载feed
        showFeedAd("home_envelope_feed");
    }

    @Override
    public void onDestroy() {
        if (null != callback) {
            callback = null;
        }

        super.onDestroy();
    }

    @Override
    public void onOpenClicked() {
        loadRewardAd("home_envelope_reward", this::onRewardResult);
    }

    private void onRewardResult(final boolean success, final String verify) {
        // An unsuccessful reward ad finishes without contacting the server, leaving rewardGranted
        // false.
        if (success) {
            requestFloatAward(verify);
        } else {
            finish();
        }
    }

    public final String getApiBaseUrl() {
        String baseUrl;
        if (QfqManager.getInstance().getConfig().isDebug()) {
            baseUrl = "http://test.sdk-server.example/";
        } else {
            baseUrl = "https://sdk-server.example/";
        }

        return baseUrl;
    }

    public final void requestFloatAward(final String verify) {
        QfqHttpUtil util = QfqHttpUtil.create();
        util.setBaseUrl(getApiBaseUrl());
        util.setPath("api/hong-bao-withdraw/award-float-hong-bao");
        // The verify string from the reward ad is sent as the adcode parameter.
        util.addParam("adcode", verify);
        util.request(new QfqHttpUtil.JsonCallback<QfqRewardModel>(QfqRewardModel.class) {
                    @Override
                    public void onSuccess(QfqRewardModel t) {
                        super.onSuccess(t);

                        if (null == t) {
                            return;
                        }

                        requestFeedReward("home_envelope_feed", t.coin, reward -> {
                            rewardGranted = true;
                            finish();
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);

                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(QfqFloatPackageDialog.this, msg);
                        }

                        // Any failure closes the dialog with rewardGranted still false.
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();

        if (null != callback) {
            callback = null;
        }
    }

    @Override
    public void releaseAds() {
        // The result is delivered only while the callback is set and the activity is not
        // finishing; finish clears the callback.
        if (null != callback && !isFinishing()) {
            callback.onResult(rewardGranted);
        }
    }
}
