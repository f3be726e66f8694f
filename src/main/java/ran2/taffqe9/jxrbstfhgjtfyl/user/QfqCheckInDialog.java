/*
 * Runs a seven-day check-in panel as an Activity. onCreate binds views, starts a rotating ticker
 * text, asks the shared UserCenterViewModel to refresh unless the launching Intent says the data
 * is current, and observes its home-settings LiveData. Each accepted settings value flows through
 * refreshUi, which sets the close button, the day tiles, the two check-in buttons, the countdown
 * and an optional 5-second auto check-in. The red-packet button hands off to
 * QfqCheckInPacketDialog, while the normal button posts a check-in, shows a reward popup and can
 * chain into a full-screen ad and a doubling request. The Handler runnables, the CountDownTimer
 * and the lazily created SessionAd are shared fields released in onDestroy.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.user;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqHomeSettingModel;

import ran5.uk4.prxxmefkdss.tool.view.round.widget.GeneralRoundFrameLayout;

import app.util.JsonUtils;
import app.util.SpUtil;
import app.track.AdLoader;

import ad.mediation.SessionAd;
import ad.rewardsdk.AdController;
import ad.rewardsdk.AdServiceLocator;
import ad.rewardsdk.AdUtils;

import app.usercenter.ServerUrls;
import app.usercenter.UserCenterViewModel;
import app.common.DisplayUtil;
import app.common.DurationFormatter;
import app.ad.core.StatusBarUtil;
import app.common.ToastUtil;

public class QfqCheckInDialog extends AppCompatActivity {
    public QfqHomeSettingModel settingModel;


    /**
     * Holds the Activity itself and is passed to the toast, duration-formatting and Intent calls
     * below.
     */
    public Context context = this;
    public ImageView ivDay1Bg;
    public ImageView ivDay2Bg;
    public ImageView ivDay3Bg;
    public ImageView ivDay4Bg;
    public ImageView ivDay5Bg;
    public ImageView ivDay6Bg;
    public ImageView ivDay7Bg;
    public TextView tvDay1State;
    public TextView tvDay2State;
    public TextView tvDay3State;
    public TextView tvDay4State;
    public TextView tvDay5State;
    public TextView tvDay6State;
    public TextView tvDay7State;
    public TextView tvDay1Coin;
    public TextView tvDay2Coin;
    public TextView tvDay4Coin;
    public TextView tvDay5Coin;
    public TextView tvDay6Coin;
    /**
     * Seconds until the next ticker update, drawn anew on each roll in the range 2 to 5.
     */
    public int rollIntervalSec = 0;
    public TextView tvCheckInInfo;
    public ImageButton btnRedPacket;
    public ImageButton ivClose;
    public Button btnNormal;
    /**
     * Copied from settings in onSettingLoaded before refreshUi runs, so both button updaters see
     * the current value.
     */
    public boolean displayRedPacketBtn;
    public CountDownTimer countDownTimer;
    public TextView broastTv;
    public Runnable autoCheckinRunnable;// 自动签到倒计时
    public Runnable rollRunnable;// 轮播文本倒计时
    /**
     * Created when the Activity is constructed on the main thread, so the ticker and auto check-in
     * runnables run on the UI thread.
     */
    public Handler handler = new Handler();
    public LottieAnimationView lvDay1;
    public LottieAnimationView lvDay2;
    public LottieAnimationView lvDay3;
    public LottieAnimationView lvDay4;
    public LottieAnimationView lvDay5;
    public LottieAnimationView lvDay6;
    public LottieAnimationView lvDay7;
    public GeneralRoundFrameLayout adContainer;
    /**
     * Starts false; when it is still false at the first settings value, that value is skipped and
     * only later ones reach refreshUi.
     */
    public boolean hasLoadedData = false;// 界面缓存回来数据了
    /**
     * The "key" string from the normal check-in reply, sent back as "code" by
     * requestMultipleDouble.
     */
    public String multipleCode;
    /**
     * Text shaped like "1200≈0.12元", built from the reply's ext coin and cash and put into the
     * first reward popup.
     */
    public String coinDesc;
    /**
     * Created lazily by getFeedAd and reused for both reward popups; onDestroy releases it.
     */
    public SessionAd feedAd;


    @Override
    public void finish() {
        super.finish();
        // 禁用退出动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        bindViews();
        // Must follow bindViews, because it writes into broastTv right away and schedules itself
        // again.
        rollBroastText();

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent, the current field value (false) is kept, so the view model
            // refresh below is requested.
            hasLoadedData = intent.getBooleanExtra("isLatestData", hasLoadedData);
        }
        if (!hasLoadedData) {
            // Only when the caller did not pass fresh data; the first LiveData value is then
            // skipped in onSettingLoaded.
            UserCenterViewModel.getInstance().showCheckIn(null, 0);
        }


        // Bound to this Activity's lifecycle, so values are delivered only while it is started and
        // stop after destroy.
        UserCenterViewModel.getInstance().getHomeSettingLiveData().observe(this, settingModel -> onSettingLoaded(settingModel));

        // The feed ad width is the screen width minus 76 dp, in pixels.
        QfqAdLoaderUtil.loadFeed(this, adContainer, DisplayUtil.getScreenWidth(this) - DisplayUtil.dpToPx(this, 76), 0, "checkin_feed", null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks and cancelling the timer stops rollBroastText,
        // onAutoCheckinTimeout and refreshUi from running on a destroyed Activity.
        if (rollRunnable != null) {
            handler.removeCallbacks(rollRunnable);
        }
        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (feedAd != null) {
            feedAd.release();
        }
    }

    /**
     * With hasLoadedData true, a non-null model either closes the dialog when check-in is turned
     * off or is stored and rendered; a null model is ignored. With hasLoadedData false, the value
     * is dropped and the flag is set, so the next value is rendered.
     */
    private void onSettingLoaded(QfqHomeSettingModel settingModel) {
        if (hasLoadedData) {
            if (settingModel != null) {
                this.settingModel = settingModel;
                if (!settingModel.isCheckinIsOpen()) {
                    finish();
                } else {
                    // Must be set before refreshUi, since updateRedPacketButton and
                    // updateNormalButton branch on it.
                    displayRedPacketBtn = this.settingModel.isDisplayRPBtn();
                    refreshUi();
                }
            }
        } else {
            hasLoadedData = true;
        }


    }

    /**
     * Looks up every widget once; the coin labels exist only for days 1, 2, 4, 5 and 6, and
     * tvCheckInInfo starts hidden until updateCountdown decides whether to show it.
     */
    public final void bindViews() {
        broastTv = findViewById(R.id.broastTv);
        ivClose = findViewById(R.id.iv_close);
        ivDay1Bg = findViewById(R.id.iv_day1_bg);
        ivDay2Bg = findViewById(R.id.iv_day2_bg);
        ivDay3Bg = findViewById(R.id.iv_day3_bg);
        ivDay4Bg = findViewById(R.id.iv_day4_bg);
        ivDay5Bg = findViewById(R.id.iv_day5_bg);
        ivDay6Bg = findViewById(R.id.iv_day6_bg);
        ivDay7Bg = findViewById(R.id.iv_day7_bg);

        lvDay1 = findViewById(R.id.lv_day1);
        lvDay2 = findViewById(R.id.lv_day2);
        lvDay3 = findViewById(R.id.lv_day3);
        lvDay4 = findViewById(R.id.lv_day4);
        lvDay5 = findViewById(R.id.lv_day5);
        lvDay6 = findViewById(R.id.lv_day6);
        lvDay7 = findViewById(R.id.lv_day7);

        tvDay1State = findViewById(R.id.tv_day1_state);
        tvDay2State = findViewById(R.id.tv_day2_state);
        tvDay3State = findViewById(R.id.tv_day3_state);
        tvDay4State = findViewById(R.id.tv_day4_state);
        tvDay5State = findViewById(R.id.tv_day5_state);
        tvDay6State = findViewById(R.id.tv_day6_state);
        tvDay7State = findViewById(R.id.tv_day7_state);

        tvDay1Coin = findViewById(R.id.tv_day1_coin);
        tvDay2Coin = findViewById(R.id.tv_day2_coin);
        tvDay4Coin = findViewById(R.id.tv_day4_coin);
        tvDay5Coin = findViewById(R.id.tv_day5_coin);
        tvDay6Coin = findViewById(R.id.tv_day6_coin);

        tvCheckInInfo = findViewById(R.id.tv_check_in_info);
        tvCheckInInfo.setVisibility(View.GONE);
        btnRedPacket = findViewById(R.id.btn_red_packet);
        btnNormal = findViewById(R.id.btn_normal);
        adContainer = findViewById(R.id.ad_container);
    }

    /**
     * Builds one random ticker line, shows it, and reposts itself after 2 to 5 seconds, so it
     * keeps running until onDestroy removes rollRunnable.
     */
    public final void rollBroastText() {
        // 随机昵称：6位字母
        Random r = new Random();
        String nick = "";
        for (int i = 0; i < 6; i++) {
            // Math.random() times 26 lies in [0, 26), so after truncation each character is one of
            // 'a' to 'z'.
            char c = (char) ('a' + Math.random() * 26);
            nick += c;
        }
        // nextInt(899) gives 0 to 898, so money is 100 to 998 and always three digits, which the
        // span offset below depends on.
        int money = r.nextInt(899) + 100;
        String money_return = "";
        // bjtj is an int from 0 to 99, checked against rising thresholds; for example 20 fails "<=
        // 15" and passes "<= 23.75", giving "5.25", and 95 falls through to "1".
        int bjtj = r.nextInt(100);
        if (bjtj <= 15) {
            money_return = "6";
        } else {
            if (bjtj <= 23.75) {
                money_return = "5.25";
            } else if (bjtj <= 32.5) {
                money_return = "4.12";
            } else if (bjtj <= 41.25) {
                money_return = "3.88";
            } else if (bjtj <= 61.25) {
                money_return = "2.16";
            } else if (bjtj <= 70) {
                money_return = "2.24";
            } else if (bjtj <= 80) {
                money_return = "1.88";
            } else {
                money_return = "1";
            }
        }

        String showText = "趣友" + nick + money + " " + "获得" + money_return + "元红包";
        SpannableStringBuilder ssb = new SpannableStringBuilder(showText);
        // Offset 14 is 2 prefix characters, 6 nickname letters, 3 money digits, 1 space and 2 more
        // characters, so the colored span covers exactly the amount in money_return.
        ssb.setSpan(
                new android.text.style.ForegroundColorSpan(Color.parseColor("#FFB821")),
                14,
                14 + money_return.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        broastTv.setText(ssb);
        // 随机2~5秒
        rollIntervalSec = r.nextInt(5 - 2 + 1) + 2;
        // Removing the old runnable first keeps only one pending roll, even if this method is
        // called again while a roll is scheduled.
        if (rollRunnable != null) {
            handler.removeCallbacks(rollRunnable);
        }
        rollRunnable = () -> rollBroastText();
        handler.postDelayed(rollRunnable, rollIntervalSec * 1000);
    }

    /**
     * 刷新界面
     */
    public final void refreshUi() {
        // Every updater below reads settingModel without a null check, so this guard is their
        // precondition.
        if (settingModel == null) {
            return;
        }
        // Only the value 1 shows the close button; any other value hides it and leaves the buttons
        // or auto check-in as the way out.
        if (settingModel.getCheckinCloseAble() == 1) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        // Listeners are reattached on every refresh; each replaces the previous one, so repeats do
        // not stack.
        ivClose.setOnClickListener(v1 -> onCloseClick(v1));
        // 天数状态映射
        updateDayRewards(settingModel.getCheckinKeepDays());
        // 刷新红包按钮
        updateRedPacketButton();
        // 签到时间限制
        updateCountdown();
        // 普通签到按钮
        updateNormalButton();
        // 自动签到
        if (settingModel.isIsautocheckin()) {
            // refreshUi runs again when the countdown ends, so the old pending auto check-in is
            // removed before a new 5000 ms one is posted.
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            autoCheckinRunnable = () -> onAutoCheckinTimeout();
            handler.postDelayed(autoCheckinRunnable, 5000);
        }

        // The display event is reported on every refresh, including the one triggered when the
        // countdown reaches zero.
        reportCheckin(0, "签到弹窗展示");
    }

    /**
     * 是否可以签到
     */
    public boolean canCheckin() {
        // True only when the countdown is 0 and at least one check-in remains; a null model gives
        // false.
        if (settingModel != null && settingModel.getCheckinCountdown() == 0 && settingModel.getCheckinRemain() > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 更新倒计时的显示
     */
    public final void updateCountdown() {
        // Requires settingModel to be non-null, since the not-allowed branch reads it directly;
        // refreshUi guarantees this.
        if (!canCheckin()) {
            tvCheckInInfo.setVisibility(View.VISIBLE);
            // No remaining check-ins shows a come-back-tomorrow text and starts no timer, even
            // when a countdown is set.
            if (settingModel.getCheckinRemain() == 0) {
                tvCheckInInfo.setText("明日再来吧");
            } else {
                tvCheckInInfo.setText("距离下次签到：" + DurationFormatter.getInstance(context).formatDuration(settingModel.getCheckinCountdown()));

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The countdown is in seconds; for example 90 gives a 90000 ms timer that ticks
                // every second, and at 59000 ms left it shows formatDuration(59).
                countDownTimer = new CountDownTimer(settingModel.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 每隔1秒更新UI
                        tvCheckInInfo.setText("距离下次签到：" + DurationFormatter.getInstance(context).formatDuration((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // 倒计时结束动作
                        settingModel.setCheckinCountdown(0);
                        refreshUi();
                    }
                };
                countDownTimer.start();
            }
        } else {
            tvCheckInInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Pulses a view by scaling it from 1.0 to 1.1 around its center and fading it to 0.9 alpha,
     * each over 500 ms, reversing and repeating forever; a null view builds the set but starts
     * nothing.
     */
    public static void animScaleIn(View view) {
        ScaleAnimation scale = new ScaleAnimation(
                1.0f, 1.1f, 1.0f, 1.1f, // from / to
                Animation.RELATIVE_TO_SELF, 0.5f, // 锚点 X (50%)
                Animation.RELATIVE_TO_SELF, 0.5f  // 锚点 Y (50%)
        );
        scale.setDuration(500);
        scale.setFillAfter(true);
        scale.setRepeatMode(ScaleAnimation.REVERSE);
        scale.setRepeatCount(ScaleAnimation.INFINITE);

        AlphaAnimation alpha = new AlphaAnimation(1f, 0.9f);
        alpha.setDuration(500);
        alpha.setRepeatCount(1);
        alpha.setRepeatMode(AlphaAnimation.REVERSE);
        // 让透明度动画循环
        alpha.setRepeatCount(AlphaAnimation.INFINITE);
        alpha.setFillAfter(true);
        // The true flag makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        if (view != null) {
            view.startAnimation(set);
        }
    }

    /**
     * 刷新红包按钮
     */
    public final void updateRedPacketButton() {
        // When the red-packet button is shown, it pulses with the red drawable if check-in is
        // allowed and shows the "more" drawable otherwise; when it is not shown, it is hidden.
        if (displayRedPacketBtn) {
            if (!canCheckin()) {
                btnRedPacket.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btnRedPacket);
                btnRedPacket.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            btnRedPacket.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden; onRedPacketClick checks canCheckin
        // again itself.
        btnRedPacket.setOnClickListener(this::onRedPacketClick);
    }

    /**
     * 刷新普通签到按钮
     */
    public final void updateNormalButton() {
        // With normal check-in disabled the button is hidden, but its click listener is still
        // attached at the end.
        if (!settingModel.isIscheckin()) {
            //不可普通签到
            btnNormal.setVisibility(View.GONE);
        } else {
            // Next to a red-packet button, the normal button becomes a plain text link with no
            // background, the coin count when it is positive, and a 2 dp top margin; it is hidden
            // when check-in is not allowed.
            if (displayRedPacketBtn) {
                // 显示红包按钮的时候
                if (!canCheckin()) {
                    btnNormal.setVisibility(View.GONE);
                } else {
                    btnNormal.setBackground(null);
                    if (settingModel.getCheckinFromGeneral() > 0) {
                        btnNormal.setText("普通签到(" + settingModel.getCheckinFromGeneral() + "金币)");
                    } else {
                        btnNormal.setText("普通签到");
                    }
                    btnNormal.setVisibility(View.VISIBLE);
                    // The cast requires the button's parent to be a RelativeLayout; any other
                    // parent throws ClassCastException.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
                    lp.topMargin = DisplayUtil.dpToPx(this, 2);
                    btnNormal.setLayoutParams(lp);
                }
            } else {
                // 不显示红包按钮时
                if (!canCheckin()) {
                    // Without a red-packet button, this is the main button: a drawable with no
                    // text, pulsing when check-in is allowed, and an 18 dp top margin.
                    btnNormal.setBackgroundResource(R.drawable.sign_more_btn);
                } else {
                    animScaleIn(btnNormal);
                    btnNormal.setBackgroundResource(R.drawable.normal_btn);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
                lp.topMargin = DisplayUtil.dpToPx(this, 18);
                btnNormal.setLayoutParams(lp);
                btnNormal.setVisibility(View.VISIBLE);
                btnNormal.setText(null);
            }
        }
        btnNormal.setOnClickListener(view -> onNormalCheckinClick(view));
    }

    /**
     * 刷新每日奖励
     */
    public final void updateDayRewards(int day) {
        if (settingModel == null) {
            return;
        }
        updateCoinTexts();
        updateDayStates(day);
    }

    /**
     * 刷新每日的金额
     */
    public final void updateCoinTexts() {
        // Coins are written only when the list has exactly 7 entries; indices 0, 1, 3, 4 and 5 go
        // to the labels of days 1, 2, 4, 5 and 6, and other sizes leave the labels unchanged.
        if (settingModel.getCheckinCoinList() != null && settingModel.getCheckinCoinList().size() == 7) {
            tvDay1Coin.setText("" + settingModel.getCheckinCoinList().get(0));
            tvDay2Coin.setText("" + settingModel.getCheckinCoinList().get(1));
            tvDay4Coin.setText("" + settingModel.getCheckinCoinList().get(3));
            tvDay5Coin.setText("" + settingModel.getCheckinCoinList().get(4));
            tvDay6Coin.setText("" + settingModel.getCheckinCoinList().get(5));
        }

    }

    /**
     * 刷新每天的状态
     */
    public final void updateDayStates(int day) {

        boolean allClaimed = settingModel.getCheckinRemain() == 0;
        // A day outside 1 to 7 matches no case, so no tile changes.
        switch (day) {
            case 1:
                if (allClaimed) {
                    setDayClaimed(ivDay1Bg, tvDay1State);
                } else {
                    setDayClaimable(lvDay1, tvDay1State);
                }
                break;
            case 2:
                setDayClaimed(ivDay1Bg, tvDay1State);
                if (allClaimed) {
                    setDayClaimed(ivDay2Bg, tvDay2State);
                } else {
                    setDayClaimable(lvDay2, tvDay2State);
                }
                break;
            case 3:
                setDayClaimed(ivDay1Bg, tvDay1State);
                setDayClaimed(ivDay2Bg, tvDay2State);

                if (allClaimed) {
                    setDayClaimed(ivDay3Bg, tvDay3State);
                } else {
                    setDayClaimable(lvDay3, tvDay3State);
                }
                break;
            case 4:
                setDayClaimed(ivDay1Bg, tvDay1State);
                setDayClaimed(ivDay2Bg, tvDay2State);
                setDayClaimed(ivDay3Bg, tvDay3State);
                if (allClaimed) {
                    setDayClaimed(ivDay4Bg, tvDay4State);
                } else {
                    setDayClaimable(lvDay4, tvDay4State);
                }
                break;
            case 5:
                setDayClaimed(ivDay1Bg, tvDay1State);
                setDayClaimed(ivDay2Bg, tvDay2State);
                setDayClaimed(ivDay3Bg, tvDay3State);
                setDayClaimed(ivDay4Bg, tvDay4State);
                if (allClaimed) {
                    setDayClaimed(ivDay5Bg, tvDay5State);
                } else {
                    setDayClaimable(lvDay5, tvDay5State);
                }
                break;
            case 6:
                setDayClaimed(ivDay1Bg, tvDay1State);
                setDayClaimed(ivDay2Bg, tvDay2State);
                setDayClaimed(ivDay3Bg, tvDay3State);
                setDayClaimed(ivDay4Bg, tvDay4State);
                setDayClaimed(ivDay5Bg, tvDay5State);
                if (allClaimed) {
                    setDayClaimed(ivDay6Bg, tvDay6State);
                } else {
                    setDayClaimable(lvDay6, tvDay6State);
                }
                break;
            case 7:
                setDayClaimed(ivDay1Bg, tvDay1State);
                setDayClaimed(ivDay2Bg, tvDay2State);
                setDayClaimed(ivDay3Bg, tvDay3State);
                setDayClaimed(ivDay4Bg, tvDay4State);
                setDayClaimed(ivDay5Bg, tvDay5State);
                setDayClaimed(ivDay6Bg, tvDay6State);
                if (allClaimed) {
                    // Day 7 uses its own larger drawables, so it does not go through setDayClaimed
                    // or setDayClaimable.
                    ivDay7Bg.setBackgroundResource(R.drawable.ten_gray);
                    tvDay7State.setBackgroundResource(R.drawable.ten_gray_big);
                    tvDay7State.setText("已领取");
                } else {
                    tvDay7State.setBackgroundResource(R.drawable.ten_green_big);
                    tvDay7State.setText("可领" + settingModel.getCheckinRemain() + "次");
                    lvDay7.playAnimation();
                    lvDay7.setRepeatCount(ValueAnimator.INFINITE);
                }
                break;
        }
    }

    /**
     * Day 3 is found by reference identity with ivDay3Bg and gets its own gray background; every
     * other day gets the shared dark one.
     */
    public final void setDayClaimed(ImageView iv, TextView tv) {
        if (iv == ivDay3Bg) {
            ivDay3Bg.setBackgroundResource(R.drawable.five_gray);
        } else {
            iv.setBackgroundResource(R.drawable.tian_dark);
        }
        tv.setBackgroundResource(R.drawable.tian_gray_bottom);
        tv.setText("已领取");
    }

    /**
     * Shows the remaining count on the day label and makes that day's Lottie view visible, playing
     * it in an endless loop.
     */
    public final void setDayClaimable(LottieAnimationView lv, TextView tv) {
        tv.setBackgroundResource(R.drawable.tian_green_bottom);
        tv.setText("可领" + settingModel.getCheckinRemain() + "次");
        lv.setVisibility(View.VISIBLE);
        lv.playAnimation();
        lv.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * When check-in is not allowed, the button acts as a close; otherwise the pending auto
     * check-in is removed so it cannot open a second packet dialog.
     */
    private void onRedPacketClick(View view) {
        if (!canCheckin()) {
            finish();
        } else {
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            if (canCheckin()) {
                reportCheckin(0, "红包签到点击");
                Intent intent = new Intent();
                // The no-animation flag together with the overridden finish keeps the switch from
                // this dialog to the packet dialog without transitions.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setClass(context, QfqCheckInPacketDialog.class);
                startActivity(intent);
            } else {
                reportCheckin(0, "赚取更多金币点击");
            }
            finish();
        }

    }

    /**
     * When no red-packet button is shown and check-in is not allowed, this button only closes the
     * dialog.
     */
    private void onNormalCheckinClick(View view) {
        if (!displayRedPacketBtn && !canCheckin()) {
            finish();
            return;
        }

        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);
        }
        // The local flag is stored before the request is sent, so it is set even if the check-in
        // then fails.
        SpUtil.putBoolean(this, "normal_red_package", true);
        reportCheckin(0, "普通签到点击");
        JSONObject params = new JSONObject();
        try {
            params.put("checkinType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts checkinType 0 to "Home/Checkin" on the V2 base URL; every failure path shows a
        // toast and closes the dialog, and a null success response does nothing, which leaves the
        // dialog open.
        AdServiceLocator.getController().postRequest(ServerUrls.getV2BaseUrl(), "Home/Checkin", params, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    try {
                        if (response.getInt("status") == 0) {
                            JSONObject modelObj = response.optJSONObject("model");
                            // optJSONObject returns null for an absent "model", so the optInt call
                            // throws NullPointerException, which the catch below turns into the
                            // failure toast.
                            int resultCoin = modelObj.optInt("coin");

                            // A reply without the "mutiple" object (the red-packet reply carries an
                            // int "multiple") reads as multiplier 0 with no key, instead of throwing.
                            JSONObject muliObj = modelObj.optJSONObject("mutiple") != null ? modelObj.optJSONObject("mutiple") : new JSONObject();
                            int mutiple = muliObj.optInt("mutiple");
                            multipleCode = muliObj.optString("key");

                            // An absent "ext" object or a non-int "coin" in it also ends in the
                            // catch block through NullPointerException or JSONException.
                            JSONObject extObj = response.optJSONObject("ext");
                            double cash = extObj.optDouble("cash");
                            int coin = extObj.getInt("coin");
                            coinDesc = coin + "≈" + cash + "元";

                            reportCheckin(resultCoin, "签到成功");
                            // The popup configuration is JSON text built by concatenation;
                            // resultCoin and coinDesc hold only digits, '≈', '.' and '元', so the
                            // text stays valid. The top button's multipleCount is mutiple + 1, so
                            // a multiplier of 2 shows 3.
                            getFeedAd().load(QfqCheckInDialog.this, 0, "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+" + resultCoin + "\",\"rewardUnit\":\"金币\",\"adCode\":\"checkin_direct_feed\",\"adType\":0,\"coinDesc\":\"" + coinDesc + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\",\"topButtonInfo\":{\"text\":\"奖励翻倍\",\"data\":\"double\",\"multipleCount\":" + (mutiple + 1) + "},\"bottomButtonInfo\":null,\"topCloseButton\":{\"time\":3,\"data\":\"inherit\"},\"extraButton\":null}", new SessionAd.SessionCallback() {
                                @Override
                                public void onClose() {
                                    finish();
                                }

                                @Override
                                public void onSessionEvent(String reward, String extra) {
                                    AdUtils.dismissPopWindow(reward);
                                    showMultipleRewardAd();
                                    reportCheckin(resultCoin, "普通签到-翻倍奖励点击");
                                }

                            });
                        } else {
                            // An empty server message is replaced by the default failure text
                            // before it is shown.
                            String msg = response.getString("msg");
                            msg = TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg;
                            ToastUtil.show(context, msg);
                            finish();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                        ToastUtil.show(context, "签到失败，请稍后再试");
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(context, "签到失败，请稍后再试");
                finish();
            }
        });

    }

    /**
     * Cancels the pending auto check-in before closing, so it cannot start the packet dialog after
     * this dialog is closed.
     */
    private void onCloseClick(View view) {
        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);// 取消自动签到
        }
        reportCheckin(0, "关闭按钮点击");
        finish();
    }

    /**
     * Fires 5 seconds after refreshUi when auto check-in is on. It checks both the countdown and
     * the remaining count. When check-in is unavailable, it only reports the event and the
     * dialog stays open.
     */
    private void onAutoCheckinTimeout() {
        if (canCheckin()) {
            reportCheckin(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(context, QfqCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            reportCheckin(0, "赚取更多金币点击");
        }
    }

    /**
     * 展示多倍点击广告
     */
    public final void showMultipleRewardAd() {
        // Requests a full-screen ad under the code "checkin_multiple_reward"; only a successful
        // result goes on to the doubling request, and a failure leaves the dialog open without a
        // popup.
        QfqAdLoaderUtil.loadFullScreenAd(this, 4, "checkin_multiple_reward", (success, errorMsg) -> onMultipleAdResult(success, errorMsg));
    }

    private void onMultipleAdResult(boolean success, String errorMsg) {
        if (success) {
            requestMultipleDouble();
        }
    }

    /**
     * Sends the multipleCode saved from the normal check-in to "Charge/MultipleDo"; it relies on
     * onNormalCheckinClick having filled that field first.
     */
    public final void requestMultipleDouble() {
        JSONObject params = new JSONObject();
        try {
            params.put("code", multipleCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdServiceLocator.getController().postRequest(ServerUrls.getV2BaseUrl(), "Charge/MultipleDo", params, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A non-zero status, an absent "model" or a coin of 0 closes the dialog without
                // showing a second popup.
                int status = response.optInt("status");
                if (status == 0) {
                    JSONObject jsonObject = response.optJSONObject("model");
                    if (jsonObject != null) {
                        int coin = jsonObject.optInt("coin");
                        if (coin == 0) {
                            finish();
                            return;
                        }

                        try {
                            // Uses a local coinDesc, so the field from the first check-in keeps
                            // its value; an absent "ext" or a bad "coin" is only logged, and the
                            // dialog stays open with no popup.
                            JSONObject extObj = response.optJSONObject("ext");
                            double cash = extObj.optDouble("cash");
                            int ccoin = extObj.getInt("coin");
                            String coinDesc = ccoin + "≈" + cash + "元";

                            // The second popup uses a plain close button instead of the doubling
                            // top button, so the reward cannot be doubled again from here.
                            getFeedAd().load(QfqCheckInDialog.this, 0, "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+" + coin + "\",\"rewardUnit\":\"金币\",\"adCode\":\"checkin_direct_feed\",\"adType\":0,\"coinDesc\":\"" + coinDesc + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\",\"closeButton\":{\"visible\":1,\"time\":3,\"data\":\"inherit\"},\"extraButton\":null}", new SessionAd.SessionCallback() {
                                @Override
                                public void onClose() {
                                    finish();
                                }

                                // Left empty because this popup's only way out is closing it.
                                @Override
                                public void onSessionEvent(String reward, String extra) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(String s) {
                finish();
            }
        });
    }

    /**
     * Sends a "checkinWindows" tracking event with the check-in count, streak days, account coins
     * and window state; settingModel must be non-null, which holds because every caller is reached
     * only after refreshUi has passed its null check.
     */
    public final void reportCheckin(int checkinType, String checkinEvent) {
        AdLoader eb = AdLoader.create("checkinWindows");
        eb.put("checkin_times",settingModel.getCheckinTimes());
        eb.put("continuous_checkin_days", settingModel.getCheckinKeepDays());
        eb.put("account_coins", UserCenterViewModel.getInstance().getCoin());
        // The window type depends only on the countdown, so a dialog with no remaining check-ins
        // but a zero countdown still reports "可签到".
        eb.put("windows_type", settingModel.getCheckinCountdown() != 0 ? "不可签到" : "可签到");
        // The checkinType argument carries the earned coin amount; 0 means none, so the field is
        // added only for rewarded events.
        if (checkinType != 0) {
            eb.put("checkin_goldearned_number", checkinType);
        }
        if (!JsonUtils.isBlank(checkinEvent)) {
            eb.put("checkin_event", checkinEvent);
        }
        eb.send();
    }

    /**
     * Creates the ad service on first use and returns the same instance afterwards, so both reward
     * popups share it and onDestroy releases it once.
     */
    public SessionAd getFeedAd() {
        if (feedAd == null) {
            feedAd = AdUtils.createAdService();
        }
        return feedAd;
    }
}
