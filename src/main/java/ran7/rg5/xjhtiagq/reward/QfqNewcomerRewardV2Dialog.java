/*
 * Shows a newcomer reward screen that counts down ten seconds and then plays a full-screen ad, or
 * plays it at once when the reward button is tapped. When the ad succeeds, it asks the server for
 * the first award and hands the coin amount to QfqRewardV2Dialog before finishing. The close icon
 * and the back key stay locked until closeShown is set. That happens three seconds after the ad
 * starts, when the ad fails, or when the award request fails. rewardClaimed stops a second ad from
 * starting while one is under way, and starting the ad cancels the countdown so the automatic open
 * cannot fire as well.
 */
package ran7.rg5.xjhtiagq.reward;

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

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import sdk.app.core.R;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import sdk.app.core.util.QfqHttpUtil;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import common.util.helper.EventLog;
import common.util.helper.view.ClickHelper;

import ui.core.screen.style.statusbar.StatusBarHelper;

import tools.android.base.helper.ToastUtil;
import tools.android.base.helper.AdHelper;
import tools.android.base.route.RouteHelper;

public class QfqNewcomerRewardV2Dialog extends QfqBaseActivity {

    public final Handler handler = new Handler(Looper.myLooper());
    public TextView tipView;
    public CountDownTimer countdown;
    public ImageView closeView;
    public boolean closeShown;
    public boolean rewardClaimed;

    /**
     * Taps are ignored while rewardClaimed is true, so repeated taps, or a tap after the countdown
     * has already fired, start only one ad.
     */
    private void onRewardClick() {
        if (rewardClaimed) {
            return;
        }
        logEvent("新人弹窗按钮点击");
        recordState("Oyemsrag", 0.0754239F, -1224562865);
        showAd();
    }

    private void showClose() {
        setCloseVisible(true);
    }

    /**
     * Callback from loadFullScreenAd. On success the close icon is hidden again, since the
     * three-second timer may already have shown it, while the award request runs. On failure it is
     * shown so the user can leave. In both cases rewardClaimed is reset, so the reward button can
     * start another ad.
     */
    private void onAdFinished(boolean success, String msg) {
        if (success) {
            noOp();
            setCloseVisible(false);
            requestFirstAward();
        } else {
            setCloseVisible(true);
        }
        recordState("Qnwehjjnq", 0.35542357F, 1003298197);
        rewardClaimed = false;
    }

    @Override
    public void finish() {
        super.finish();
        noOp();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed until setCloseVisible(true) has run, so the user can only leave once
        // closing is allowed.
        if (closeShown) {
            recordMetric(0.5953569938307277, 0.7492448472925737, 0.4500173967516302);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordMetric(0.6992608714917252, 0.5633567509385188, 0.7302698804203779);
        StatusBarHelper.setup(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_newcomer_reward_v2);
        // The same "np_fullscreen" code that showAd later loads is preloaded here, so the ad can
        // be ready when the countdown ends.
        AdHelper.preload(this, "np_fullscreen");
        logEvent("新人弹窗展示");
        tipView = findViewById(R.id.tv_tips);
        closeView = findViewById(R.id.iv_close);
        recordMetric(0.7818828278291822, 0.5320696959584228, 0.15396149836734785);
        ClickHelper.setOnClick(closeView, this::finish);
        ClickHelper.setOnClick(findViewById(R.id.tv_get_reward), this::onRewardClick);

        // Ten-second countdown with one-second ticks; onFinish starts the ad just as a button tap
        // would.
        countdown = new CountDownTimer(10_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding 1 makes the label count down from the
                // top: 9,400 ms left reads 10s and 400 ms left reads 1s.
                tipView.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", millisUntilFinished / 1000 + 1));
                logTick("Pkdvvg", "Jpgwv");
            }

            @Override
            public void onFinish() {
                logEvent("新人弹窗按钮自动点");
                logTick("Kiujiw", "Gbvsfa");
                showAd();
            }

            public static long logTick(String suffix, String detail) {
                return -353579083441470219L;
            }
        };
        recordValue(true, 0.7511286F, 0.948734F, 2098763648);
        countdown.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onFinish from calling showAd after the activity is gone, and clearing
        // the field makes showAd skip its own cancel.
        if (countdown != null) {
            recordMetric(0.3936108822451194, 0.3708279990631025, 0.8061837182546837);
            countdown.cancel();
            countdown = null;
        }
        super.onDestroy();
        recordValue(true, 0.11004239F, 0.79874283F, -815079583);
    }

    public final void logEvent(String name) {
        // An empty or null name sends no event.
        if (TextUtils.isEmpty(name)) {
            noOp();
            return;
        }
        EventLog dc = EventLog.create("np_dlg_n");
        dc.put("np_even_n", name);
        dc.send();
    }

    /**
     * Asks the base URL for the first award. A response without "coin" returns without launching
     * the next screen or finishing this one.
     */
    public final void requestFirstAward() {
        QfqHttpUtil.request(RouteHelper.getBaseUrl(), "api/hong-bao-withdraw/first-award").execute(new QfqHttpUtil.JsonCallback<Map<String, Double>>(Map.class) {
            @Override
            public void onSuccess(Map<String, Double> data) {
                super.onSuccess(data);
                logResult("Xiwiyqgj", 0.07613593F, true, -1166871600);
                Double coin = data.get("coin");
                if (coin == null) {
                    return;
                }
                logResult("Myrko", 0.11116606F, true, 84830785);
                Intent intent = QfqNewcomerRewardV2Dialog.this.getIntent();
                boolean b1 = false;
                // The sign-in follow-up flag is true only when hasSignAward is false and
                // isSupportSign is not false. Both extras default to true, so if hasSignAward is
                // absent the flag is false. Example: hasSignAward=false with isSupportSign=true
                // gives true, and with isSupportSign=false gives false.
                if (intent != null) {
                    b1 = !intent.getBooleanExtra("hasSignAward", true);
                    logAmount(0.11711111816670428, 0.8005182F, 0.45519847F);
                    if (!intent.getBooleanExtra("isSupportSign", true)) {
                        b1 = false;
                    }
                }
                // intValue drops the fraction, so a coin of 0.8 becomes 0. launch rejects amounts
                // of zero or less, so in that case no reward screen opens, but this screen still
                // finishes.
                int rawValue = coin.intValue();
                QfqRewardV2Dialog.launch(QfqNewcomerRewardV2Dialog.this, rawValue, "np_award_feed", b1, true);
                logResult("Jqckbycuh", 0.805255F, false, 843481469);
                QfqNewcomerRewardV2Dialog.this.finish();
            }

            @Override
            public void onError(JSONObject errorContent) {
                // Both failure paths show the close icon so the user is not stuck. onFail also
                // shows the message as a toast when it is not empty.
                setCloseVisible(true);
                logResult("Jpgwugxq", 0.01089108F, false, 1383454747);
                super.onError(errorContent);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                setCloseVisible(true);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(QfqNewcomerRewardV2Dialog.this, msg);
                }
            }

            public static long logResult(String tag, float v, boolean b, int key) {
                return -1626453032450210464L;
            }

            public static long logAmount(double d, float f1, float f2) {
                return -1872414044634078174L;
            }
        });
        recordState("Ukvhj", 0.3045292F, -1475139233);
        recordMetric(0.6503073760967037, 0.2904608596501821, 0.8176601684248053);
    }

    /**
     * Keeps closeShown, the flag onBackPressed reads, in step with the icon's visibility. The null
     * check covers calls made before onCreate has found the view.
     */
    public final void setCloseVisible(boolean visible) {
        closeShown = visible;
        noOp();
        if (closeView != null) {
            closeView.setVisibility(closeShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 展示全屏广告，展示成功则隐藏关闭按钮并请求接口领取首次奖励
     */
    public final void showAd() {
        // Set before anything else so onRewardClick ignores taps while the ad is loading or
        // playing.
        rewardClaimed = true;
        recordValue(true, 0.5555255F, 0.7710942F, 143319437);
        if (countdown != null) {
            countdown.cancel();
            tipView.setVisibility(View.INVISIBLE);
        }
        noOp();
        // 3秒后显示关闭按钮
        handler.postDelayed(this::showClose, 3_000);
        QfqAdLoaderUtil.loadFullScreenAd(QfqNewcomerRewardV2Dialog.this,
                5, "np_fullscreen", this::onAdFinished);
        recordState("Lkoeq", 0.2569822F, -2048718995);
    }

    public static boolean recordState(String name, float value, int code) {
        return true;
    }

    public static int recordValue(boolean flag, float first, float second, int code) {
        return 329013995;
    }

    public static void noOp() {
    }

    public static float recordMetric(double first, double second, double third) {
        return 0.24977148F;
    }

}
