/*
 * Check-in reward dialog that offers a reward for watching a full-screen ad. A tap on the reward
 * button loads the ad. On success it hides the close button, shows a loading view, waits 3 seconds
 * and then posts the ad code to the sign-award endpoint. A returned coin amount opens
 * QfqRewardV2Dialog and finishes this one. `rewarded` always mirrors the close button's visibility
 * and gates the back key. Before each rescheduling, the handler's queue is cleared, so only the
 * latest delayed task runs. `requesting` drops repeated taps while an ad request is pending.
 */
package ran7.rg5.xjhtiagq.reward;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

import ran7.rg5.xjhtiagq.R;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import ran7.rg5.xjhtiagq.util.QfqHttpUtil;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import lib.core.core.Tracker;

import lib.core.core.view.ViewBinder;

import ui.core.core.core.statusbar.StatusBarHelper;

import sdk.core.core.util.AdHelper;
import sdk.core.core.util.ToastUtil;
import sdk.core.core.helper.DialogHelper;

/**
 * 签到 V2 奖励弹窗
 */
public class QfqCheckInRewardV2Dialog extends QfqBaseActivity {

    /**
     * Written only by setCloseVisible, so it is true exactly when the close button is shown.
     */
    public boolean rewarded;
    public boolean requesting; // 正在请求广告

    public View loadingView;
    public ImageView closeView;

    public final Handler handler;

    public QfqCheckInRewardV2Dialog() {
        // Bound to the looper of the constructing thread; Android constructs activities on the
        // main thread.
        this.handler = new Handler(Looper.myLooper());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_check_in_reward_v2);

        reportEvent("签到弹窗展示");
        AdHelper.recordView(this, "checkin_RP_reward");

        closeView = findViewById(R.id.iv_close);
        loadingView = findViewById(R.id.rl_loading);
        ViewBinder.bindClick(closeView, this::onCloseClicked);

        View btnGetReward = findViewById(R.id.iv_get_reward);
        ViewBinder.bindClick(btnGetReward, this::onGetRewardClicked);

        // The close button appears after 3 s unless loadRewardAd clears this callback first.
        handler.postDelayed(this::showCloseDelayed, 3000);
    }

    @Override
    public void onBackPressed() {
        // 仅在允许关闭时响应返回键
        if (rewarded) {
            DialogHelper.dismiss(this);
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations suppress the exit transition after finishing.
        overridePendingTransition(0, 0);
    }

    public final void reportEvent(String event) {
        // Null or empty events are not tracked.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Tracker tracker = Tracker.create("sign_dlg_n");
        tracker.put("sign_even_n", event);

        tracker.send();
    }

    private void showCloseDelayed() {
        setCloseVisible(true);
    }

    private void showCloseAfterAd() {
        // 仅显示关闭
        setCloseVisible(true);
    }

    private void onCloseClicked() {
        DialogHelper.dismiss(this);
        finish();
    }

    private void onGetRewardClicked() {
        if (requesting) {
            return;
        }
        reportEvent("签到弹窗按钮点击");
        loadRewardAd();
    }

    public final void loadRewardAd() {
        requesting = true;
        // Removes every pending task, including the initial close reveal, then schedules a new
        // reveal 3 s later so the user can leave if the ad never reports back.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::showCloseAfterAd, 3000);
        String adCode = "checkin_RP_reward";
        QfqAdLoaderUtil.loadFullScreenAd(this, 4, adCode, this::onAdResult);
    }

    private void onAdResult(boolean success, String adCode) {
        if (success) {
            // Hides close and drops the pending reveal, then requests the award 3 s later.
            setCloseVisible(false);
            loadingView.setVisibility(View.VISIBLE);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> onAwardCodeReady(adCode), 3000);
        } else {
            // 失败后允许关闭
            setCloseVisible(true);
        }
        // Cleared in both branches so another tap can retry.
        requesting = false;
    }

    private void onAwardCodeReady(String adCode) {
        requestSignAward(adCode);
    }

    public final void requestSignAward(String adCode) {
        QfqHttpUtil request = QfqHttpUtil.newRequest(DialogHelper.baseUrl(), "api/hong-bao-withdraw/sign-award");
        request.addParam("adcode", adCode);
        // The response is parsed as a map whose values are read as Double.
        request.execute(new QfqHttpUtil.JsonCallback<Map<String, Double>>(Map.class) {
                     @Override
                     public void onSuccessMap(Map<String, Double> coupon) {
                         super.onSuccessMap(coupon);
                         Double coin = coupon.get("coin");
                         // Without a coin value it returns without launching the next dialog or
                         // finishing.
                         if (coin == null) {
                             return;
                         }
                         // The coin is truncated to an int, so for example 12.7 becomes 12.
                         QfqRewardV2Dialog.launch(QfqCheckInRewardV2Dialog.this, coin.intValue(),
                                 "checkin_multiple_feed", false, false);

                         // 关闭弹窗
                         QfqCheckInRewardV2Dialog.this.finish();
                     }

                     @Override
                     public void onFailure(String msg) {
                         super.onFailure(msg);
                         // On failure the loading view hides and close returns; a toast is shown
                         // only for a non-empty message.
                         loadingView.setVisibility(View.GONE);
                         setCloseVisible(true);
                         if (!TextUtils.isEmpty(msg)) {
                             ToastUtil.show(QfqCheckInRewardV2Dialog.this, msg);
                         }
                     }

                     @Override
                     public void onSuccess(JSONObject response) {
                         // Hides loading and restores close before handing the response to the
                         // parent callback.
                         loadingView.setVisibility(View.GONE);
                         setCloseVisible(true);
                         super.onSuccess(response);
                     }
                 });
    }

    public final void setCloseVisible(boolean visible) {
        // Changing visibility also sets rewarded, which keeps the back-key gate in step with the
        // button.
        rewarded = visible;
        if (closeView != null) {
            closeView.setVisibility(rewarded ? View.VISIBLE : View.GONE);
        }
    }
}
