/*
 * Shows the newcomer reward screen: a 5-second countdown loads a full-screen ad on its own unless
 * the user taps the button first. The ad result decides the next step. On success the close
 * control is hidden and the first-award request is posted 3 seconds later. On failure closing is
 * allowed. A coin amount from the award response launches QfqRewardV2Dialog and finishes this
 * screen. The `clicked` and `closeable` flags and one main-thread handler, which holds the delayed
 * close-enable and award callbacks, are shared across these steps.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqExtModel;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;


import ad.rewardsdk.AdUtils;

import app.usercenter.UserCenterViewModel;
import app.common.HttpRequest;
import app.common.ToastUtil;
import app.common.AdLoader;
import app.withdraw.WithdrawHelper;
import app.util.ClickDebouncer;

/**
 * 新人红包页：
 * - 倒计时 5 秒，点击按钮或倒计时结束都会加载全屏广告；
 * - 展示 / 点击 / 自动触发 都会上报埋点；
 * - 广告成功后请求首笔奖励并打开红包弹窗；
 * - 广告失败或加载超过 3 秒时显示关闭按钮。
 */
public class QfqNewcomerRewardV2Dialog extends QfqBaseActivity {

    /**
     * Gates the back button and is changed only through setCloseable, which also shows or hides
     * the close icon.
     */
    public boolean closeable;
    /**
     * True while an ad load started by loadAd is pending; taps on the reward button are ignored
     * until onAdResult clears it.
     */
    public boolean clicked;
    public TextView tipsText;
    public ImageView closeView;
    /**
     * Bound to the looper of the creating thread, so posted callbacks run on the UI thread;
     * removeCallbacksAndMessages(null) in onAdResult clears everything queued here.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public View loadingView;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_newcomer_reward_v2);

        // Uses the same ad code string that loadAd later passes to QfqAdLoaderUtil.
        AdLoader.loadFullscreenAdDefault(this, "np_fullscreen");
        trackEvent("新人弹窗展示");

        tipsText = findViewById(R.id.tv_tips);
        closeView = findViewById(R.id.iv_close);
        loadingView = findViewById(R.id.rl_loading);
        // The close icon finishes directly, bypassing the closeable check in onBackPressed;
        // setCloseable controls whether the icon is visible.
        ClickDebouncer.bindClick(closeView, this::finish);

        View btn = findViewById(R.id.tv_get_reward);
        ClickDebouncer.bindClick(btn, this::onGetRewardClick);

        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one keeps the label from reading 0 in the last second, e.g. 4990 ms left
                // gives 4 + 1 = "5s" and 990 ms gives "1s".
                tipsText.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // Runs only if the timer was not cancelled, and loadAd cancels it, so a manual tap
                // and the auto trigger cannot both start a load.
                trackEvent("新人弹窗按钮自动点");
                loadAd();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks and the finish callback so they cannot touch views or load an ad
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public final void loadAd() {
        clicked = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // INVISIBLE rather than GONE keeps the tip's layout space so the rest of the screen
            // does not shift.
            tipsText.setVisibility(View.INVISIBLE);
        }
        // 广告加载超过 3 秒时显示关闭按钮
        handler.postDelayed(this::enableCloseLater, 3000);
        // The result arrives in onAdResult, which resets `clicked` so the button can retry after a
        // failure.
        QfqAdLoaderUtil.loadFullScreenAd(this, 5, "np_fullscreen", this::onAdResult);
    }

    private void onGetRewardClick() {
        if (clicked) {
            return;
        }
        trackEvent("新人弹窗按钮点击");
        loadAd();
    }

    /**
     * On success this drops the pending 3-second close-enable, so the close icon stays hidden
     * while the award is fetched, and schedules requestFirstAward 3 seconds later; on failure
     * close becomes available at once.
     */
    private void onAdResult(boolean success, String adCode) {
        if (success) {
            setCloseable(false);
            loadingView.setVisibility(View.VISIBLE);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::requestFirstAward, 3000);
        } else {
            setCloseable(true);
        }
        // Cleared on both outcomes, so a failed ad can be retried by tapping the button again.
        clicked = false;
    }

    private void enableCloseLater() {
        setCloseable(true);
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed until an ad failure, the 3-second timeout or the award
        // response makes the screen closeable.
        if (closeable) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that no exit animation plays, including when the close
        // icon or the award flow finishes the screen.
        overridePendingTransition(0, 0);
    }

    public final void setCloseable(boolean closeable) {
        this.closeable = closeable;
        // Guards calls made before onCreate has bound the close view.
        if (closeView != null) {
            closeView.setVisibility(this.closeable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 上报新人弹窗埋点，事件名为空时不上报
     */
    public final void trackEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        // Uses the same event group and key that QfqRewardV2Dialog uses for its newcomer show
        // event.
        app.track.AdLoader builder = app.track.AdLoader.create("np_dlg_n");
        builder.put("np_even_n", eventName);
        builder.send();
    }

    /**
     * 广告播放成功后，调用首笔奖励接口并弹出红包弹窗
     */
    public final void requestFirstAward() {
        HttpRequest.newPostRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/first-award")
                .execute(new HttpRequest.ResponseCallback<Map<String, Double>>((Type) Map.class) {
                    @Override
                    public void onModel(Map<String, Double> model) {
                        super.onModel(model);
                        // A null body or a missing "coin" entry returns without launching
                        // anything; the loading view is then left to onSuccess or onError to hide.
                        Double coin = model == null ? null : model.get("coin");
                        if (coin == null) {
                            return;
                        }
                        Intent startIntent = QfqNewcomerRewardV2Dialog.this.getIntent();
                        // hasSignAward 字段如果缺失，默认视为已领取签到奖励
                        boolean hasSignAward = startIntent != null && startIntent.getBooleanExtra("hasSignAward", true);
                        // isSupportSign 字段如果缺失，默认视为支持签到
                        boolean isSupportSign = startIntent != null && startIntent.getBooleanExtra("isSupportSign", true);
                        // A sign-in prompt is needed only when hasSignAward is explicitly false
                        // and isSupportSign is true or absent; e.g. extras {hasSignAward=false}
                        // give false and true, so needSignIn is true, while a null intent gives
                        // false.
                        boolean needSignIn = !hasSignAward && isSupportSign;
                        // intValue() truncates, e.g. 1.8 coins become 1; launch does nothing for
                        // amounts of 0 or less, yet this screen still finishes.
                        QfqRewardV2Dialog.launch(QfqNewcomerRewardV2Dialog.this, coin.intValue(), "np_feed", needSignIn, true);
                        QfqNewcomerRewardV2Dialog.this.finish();
                    }

                    @Override
                    public void onExt(QfqExtModel ext) {
                        super.onExt(ext);
                        UserCenterViewModel.getInstance().updateExt(ext);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // On error the spinner is removed and closing is allowed, so the user is
                        // not stuck; an empty message shows no toast.
                        loadingView.setVisibility(View.GONE);
                        setCloseable(true);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.show(QfqNewcomerRewardV2Dialog.this, message);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // The spinner is hidden and closing is enabled before the base handling
                        // runs, so the screen can be left even when no coin amount is found.
                        loadingView.setVisibility(View.GONE);
                        setCloseable(true);
                        super.onSuccess(json);
                    }
                });
    }
}
