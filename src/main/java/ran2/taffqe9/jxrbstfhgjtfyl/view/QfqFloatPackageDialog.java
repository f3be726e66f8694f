/*
 * Drives the reward flow: a feed ad shows on creation, and tapping open loads a reward ad whose
 * success sends a POST to the award endpoint with the ad code. A returned model leads to another
 * ad showing the coin amount, after which rewarded is set and the screen closes; a failed ad or
 * request closes it at once. The outcome goes to a static callback that launch stores and that
 * finish and onDestroy clear.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqBasePackageDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqRewardModel;

import app.common.HttpRequest;
import app.common.ToastUtil;
import app.net.ServerHost;

/**
 * 悬浮广告对应的红包结果弹窗
 */
public class QfqFloatPackageDialog extends QfqBasePackageDialog {

    /**
     * Static, so only the callback from the most recent launch is kept.
     */
    public static RewardCallback callback;

    public static void launch(Context context, RewardCallback resultCallback) {
        Intent intent = new Intent(context, QfqFloatPackageDialog.class);
        callback = resultCallback;
        if (context instanceof Activity) {
        } else {
            // Starting an activity from a non-Activity context requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Set only after the award request returns a model and the follow-up ad completes.
     */
    public boolean rewarded;

    @Override
    public void finish() {
        super.finish();
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFeedAd("home_envelope_feed");
    }

    @Override
    public void onDestroy() {
        if (callback != null) {
            callback = null;
        }
        super.onDestroy();
    }

    public final String getBaseUrl() {
        String url;
        if (QfqManager.getInstance().getConfig().isDebug()) {
            url = "http://beta-api.example/";
        } else {
            url = "https://api.example/";
        }
        // A debug config picks the beta host and any other config picks the production host, and
        // either one passes through ServerHost.resolve before use.
        return ServerHost.resolve(url);
    }

    @Override
    public void onBeforeFinish() {
        if (callback != null && !isFinishing()) {
            // The result is reported only while a callback is set and the activity is not already
            // finishing.
            callback.onResult(rewarded);
        }
    }

    @Override
    public void onOpenClicked() {
        loadRewardAd("home_envelope_reward", this::handleResult);
    }

    private void handleResult(boolean suc, String code) {
        if (suc) {
            awardFloatReward(code);
        } else {
            finish();
        }
    }

    public final void awardFloatReward(String code) {
        HttpRequest request = HttpRequest.newEmptyPost();
        request.setUrl(getBaseUrl());
        request.setPath("api/hong-bao-withdraw/award-float-hong-bao");
        request.addParam("adcode", code);
        request.execute(new HttpRequest.ResponseCallback<QfqRewardModel>(QfqRewardModel.class) {

            @Override
            public void onModel(QfqRewardModel model) {
                super.onModel(model);
                // A null model returns without finishing, leaving the screen open.
                if (model == null) {
                    return;
                }
                loadFloatPacketAd("home_envelope_feed", model.coin, s1 -> {
                    rewarded = true;
                    QfqFloatPackageDialog.this.finish();
                });
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                if (!TextUtils.isEmpty(s)) {
                    ToastUtil.show(QfqFloatPackageDialog.this, s);
                }
                // Any error closes the screen, with a toast only when a non-empty message came
                // back.
                QfqFloatPackageDialog.this.finish();
            }
        });
    }

    public interface RewardCallback {

        /**
         * 红包结果回调
         * @param rewarded 是否获得奖励
         */
        void onResult(boolean rewarded);
    }

}
