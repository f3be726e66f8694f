/*
 * Shows a seven-day check-in popup as an activity: it takes the home setting model delivered
 * through UserManager's observable, paints the day tiles, the two buttons and the cooldown text
 * from it, and finishes itself when check-in is switched off or when a flow ends. A handler loop
 * rewrites a random winner banner every 2 to 5 seconds, an optional 5-second task opens
 * QfqCheckInPacketDialog on its own, and a CountDownTimer repaints everything when the cooldown
 * runs out. The normal check-in posts Home/Checkin and shows a reward page; its double button
 * plays a full-screen ad and then posts Charge/MultipleDo with the key saved from the first reply.
 * onDestroy has to clear the handler tasks, the timer and the reward page client.
 */
package ran7.rg5.xjhtiagq.user;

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

import app.sdk.core.R;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import ran7.rg5.xjhtiagq.storage.QfqHomeSettingModel;

import ran8.uyfss2.smgtgmsq.tool.view.round.widget.GeneralRoundFrameLayout;

import stats.core.base.util.SdkInitCallback;
import stats.core.base.util.PrefsUtil;
import stats.core.base.Tracker;

import reward.core.base.page.PrivacyManager;
import reward.core.base.page.net.HttpClient;
import reward.core.base.page.net.InitParams;
import reward.core.base.page.net.RequestManager;

import common.core.base.util.ToastUtil;
import common.core.base.util.ActivityUtil;
import common.core.base.util.ScreenUtil;
import common.core.base.util.TimeFormatUtil;
import common.core.base.data.ApiEnv;
import common.core.base.data.UserManager;

public class QfqCheckInDialog extends AppCompatActivity {

    private ImageButton closeButton;
    /**
     * State labels for days 1 to 7 in order; updateDayStates sets their text to received or to the
     * remaining count.
     */
    private TextView tvDay1State, tvDay2State, tvDay3State, tvDay4State, tvDay5State, tvDay6State, tvDay7State;
    /**
     * Tile backgrounds for days 1 to 7; day 3 and day 7 get their own drawables when marked
     * received.
     */
    private ImageView ivDay1Bg, ivDay2Bg, ivDay3Bg, ivDay4Bg, ivDay5Bg, ivDay6Bg, ivDay7Bg;
    /**
     * Per-day Lottie views; only the current day's view is made visible, in updateAvailableDay or
     * in the day 7 branch.
     */
    private LottieAnimationView lvDay1, lvDay2, lvDay3, lvDay4, lvDay5, lvDay6, lvDay7;

    private ImageButton redPacketButton;
    private Button normalButton;
    /**
     * Coin labels exist only for days 1, 2, 4, 5 and 6, matching list indices 0, 1, 3, 4 and 5 in
     * updateCoinTexts.
     */
    private TextView tvDay1Coin, tvDay2Coin, tvDay4Coin, tvDay5Coin, tvDay6Coin;

    private TextView tvCheckInInfo;
    private GeneralRoundFrameLayout adContainer;

    private QfqHomeSettingModel homeSettingModel;
    /**
     * Created while the activity is constructed, so its tasks run on the same thread that touches
     * the views.
     */
    private Handler handler = new Handler();
    /**
     * Self-rescheduling banner task; it keeps posting itself until onDestroy removes it.
     */
    private Runnable packetRefreshTask;
    private Runnable autoCheckinTask; // 自动领取的定时任务
    private Context context = this;
    /**
     * Last banner delay chosen, 2 to 5 seconds.
     */
    private int delaySeconds = 0;
    /**
     * When false, the first home setting value the observer receives is treated as stale and
     * skipped.
     */
    private boolean isLatestData = false;
    /**
     * Copied from the model on each load; it picks between the red packet layout and the
     * normal-button-only layout.
     */
    private boolean displayRPBtn = false;
    /**
     * code holds the multiple key from the Home/Checkin reply and is sent later to
     * Charge/MultipleDo, so it is only set after a successful normal check-in.
     */
    private String code, coinDesc;
    /**
     * Created lazily by getApiClient and destroyed in onDestroy.
     */
    private PrivacyManager apiClient;
    /**
     * At most one cooldown timer runs; updateCountdown cancels the old one before starting
     * another.
     */
    private CountDownTimer countDownTimer;

    private TextView broastTv;

    @Override
    public void finish() {
        // The zero transition resources turn off the exit animation for every path that closes the
        // popup.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityUtil.setupWindow(this, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        bindViews();

        showRandomWinnerText();

        // 检查Intent中是否有isLatestData参数
        Intent intent = getIntent();
        if (intent != null) {
            // An extra of true says the caller already holds fresh data, so no refresh is made and
            // the first observed value is used as is.
            isLatestData = intent.getBooleanExtra("isLatestData", isLatestData); // 默认false
        }

        if (!isLatestData) {
            // 如果不是最新数据，先刷新homeSetting
            UserManager.getInstance().refreshHomeSetting(null, 0);
        }

        // 观察homeSetting变化，加载完成时刷新签到数据
        UserManager.getInstance().getHomeSettingLiveData().observe(this, homeSetting -> {
            // Every later emission also goes through here, so the views are repainted and the auto
            // task re-posted each time the setting changes.
            onHomeSettingLoaded(homeSetting); // 刷新签到数据
        });
        //banner
        QfqAdLoaderUtil.loadFeed(this, adContainer, ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 76), 0, "checkin_feed", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handler tasks capture this activity; removing them stops the banner loop and the
        // auto check-in from running after destruction.
        if (packetRefreshTask != null) {
            handler.removeCallbacks(packetRefreshTask);
        }
        if (autoCheckinTask != null) {
            handler.removeCallbacks(autoCheckinTask);
        }
        // Cancelled so onFinish cannot call refreshCheckinViews on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (apiClient != null) {
            apiClient.destroy();
        }
    }

    private void showRandomWinnerText() {
        Random random = new Random();
        // 随机生成6位英文字符
        String letters = "";
        for (int i = 0; i < 6; i++) {
            // Math.random() * 26 is in [0, 26), so adding 'a' and truncating gives a letter from
            // 'a' to 'z'.
            letters += (char) (Math.random() * 26 + 'a');
        }

        // 随机生成3位数字
        int numbers = random.nextInt(899) + 100;
        String win = "";

        // 根据概率决定红包金额
        int rand = random.nextInt(100);
        // rand is an integer from 0 to 99, so the decimal bounds act as whole ranges: 0–15 gives
        // 6, 16–23 gives 5.25, 24–32 gives 4.12, 33–41 gives 3.88, 42–61 gives 2.16, 62–70 gives
        // 2.24, 71–80 gives 1.88 and 81–99 gives 1.
        if (rand <= 15) {
            win = "6"; // rand在0-15之间获得6元
        } else if (rand <= 15 + 8.75) {
            win = "5.25"; // rand在15-23.75之间获得5.25元
        } else if (rand <= 15 + 8.75 + 8.75) {
            win = "4.12"; // rand在23.75-32.5之间获得4.12元
        } else if (rand <= 32.5 + 8.75) {
            win = "3.88"; // rand在32.5-41.25之间获得3.88元
        } else if (rand <= 41.25 + 20) {
            win = "2.16"; // rand在41.25-61.25之间获得2.16元
        } else if (rand <= 61.25 + 8.75) {
            win = "2.24"; // rand在61.25-70之间获得2.24元
        } else if (rand <= 70 + 10) {
            win = "1.88"; // rand在70-80之间获得1.88元
        } else {
            win = "1";
        }
        // 拼接中奖信息
        String text = "趣友" + letters + numbers + " 获得" + win + "元红包";
        // The amount starts at index 14: two characters of prefix, six letters, three digits and
        // the three characters " 获得" come before it, so the span covers exactly win's characters,
        // for example 14 to 18 for "5.25".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // 为金额部分设置字体颜色为#FFB821
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB821")), 14, 14 + win.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 使用修改后的spannableStringBuilder设置TextView的文字
        broastTv.setText(spannableStringBuilder);
        //记录延迟2-5s的随机数
        delaySeconds = random.nextInt(4) + 2;

        // 移除之前的任务
        if (packetRefreshTask != null) {
            // Removing any pending run keeps a single banner task in the queue, even if this
            // method is reached from more than one place.
            handler.removeCallbacks(packetRefreshTask);
        }

        // Assigning the lambda inside the call stores the same Runnable that was posted, so
        // onDestroy removes the right one; each run draws a new text and a new 2 to 5 second
        // delay.
        handler.postDelayed(packetRefreshTask = () -> {
            // 在延迟之后生成新的中奖信息
            showRandomWinnerText();
        }, delaySeconds * 1000);

    }

    /**
     * Claims the extra reward after the ad succeeds, using the key that the normal check-in stored
     * in code.
     */
    private void requestMultipleReward() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestManager.getInstance().request(
                ApiEnv.getBaseUrl(), "Charge/MultipleDo", jsonObject, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        int status = response.optInt("status");
                        // Any non-zero status, a missing model or a zero coin count closes the
                        // popup with no reward page shown.
                        if (status != 0) {
                            finish();
                            return;
                        }
                        JSONObject model = response.optJSONObject("model");
                        if (model == null) {
                            finish();
                            return;
                        }
                        int coin = model.optInt("coin");
                        if (coin == 0) {
                            finish();
                            return;
                        }
                        try {
                            // ext must be present; an exception while reading it is caught below
                            // and printed, and the popup then stays open.
                            JSONObject ext = response.optJSONObject("ext");
                            double cash = ext.optDouble("cash");
                            int goldCoin = ext.getInt("coin");
                            // Local coinDesc hides the field; the text is the coin total, an
                            // approximately-equals sign and the cash value, for example
                            // 1200≈0.12元.
                            String coinDesc = goldCoin + "\u2248" + cash + "元";

                            // 展示奖励页
                            getApiClient().showRewardPage(QfqCheckInDialog.this, 0, "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":" +
                                    "\"+" +
                                    coin + "\"" +
                                    ",\"rewardUnit\":\"金币\"," +
                                    "\"adCode\":\"checkin_direct_feed\",\"adType\":0," +
                                    "\"coinDesc\":\"" + coinDesc + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\",\"closeButton\":" +
                                    "{\"visible\":1,\"time\":3,\"data\":\"inherit\"},\"extraButton\":null}", new PrivacyManager.RewardCallback() {
                                @Override
                                public void onButtonClick(String code, String message) {
                                }

                                @Override
                                public void onClose() {
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        finish();
                    }
                });
    }

    private void loadMultipleRewardAd() {
        // 加载翻倍激励视频
        QfqAdLoaderUtil.loadFullScreenAd(this, 4, "checkin_multiple_reward", (code1, message) -> {
            onMultipleRewardResult(code1, message);
        });
    }

    // 动画
    public static void animScaleIn(View view) {
        //View,以中心缩放
        ScaleAnimation zoomInAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomInAnimation.setDuration(500);  //时间
        zoomInAnimation.setFillAfter(true);     //保持
        zoomInAnimation.setRepeatMode(Animation.REVERSE);
        zoomInAnimation.setRepeatCount(Animation.INFINITE);


        //透明渐变
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.9f);
        //设置动画持续时长
        alphaAnimation.setDuration(500); //时间
        //设置动画模式
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        // Overrides the repeat count of 1 set two lines above, so the fade repeats without end
        // like the scale.
        alphaAnimation.setRepeatCount(Animation.INFINITE);   // 就一直缩放

        //设置动画的保持属性
        alphaAnimation.setFillAfter(true);

        // true makes both animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(zoomInAnimation);
        animationSet.addAnimation(alphaAnimation);

        // A null view is ignored instead of throwing, which lets callers pass a button that may
        // not be in the layout.
        if (null != view) {
            view.startAnimation(animationSet);
        }
    }

    /**
     * Every view id must exist in activity_qfq_check_in_3, since later code calls methods on these
     * fields without null checks.
     */
    private void bindViews() {
        broastTv = findViewById(R.id.broastTv);

        // Close button
        closeButton = findViewById(R.id.iv_close);

        // Day background views
        ivDay1Bg = findViewById(R.id.iv_day1_bg);
        ivDay2Bg = findViewById(R.id.iv_day2_bg);
        ivDay3Bg = findViewById(R.id.iv_day3_bg);
        ivDay4Bg = findViewById(R.id.iv_day4_bg);
        ivDay5Bg = findViewById(R.id.iv_day5_bg);
        ivDay6Bg = findViewById(R.id.iv_day6_bg);
        ivDay7Bg = findViewById(R.id.iv_day7_bg);

        // Lottie Animation views
        lvDay1 = findViewById(R.id.lv_day1);
        lvDay2 = findViewById(R.id.lv_day2);
        lvDay3 = findViewById(R.id.lv_day3);
        lvDay4 = findViewById(R.id.lv_day4);
        lvDay5 = findViewById(R.id.lv_day5);
        lvDay6 = findViewById(R.id.lv_day6);
        lvDay7 = findViewById(R.id.lv_day7);

        // State text views
        tvDay1State = findViewById(R.id.tv_day1_state);
        tvDay2State = findViewById(R.id.tv_day2_state);
        tvDay3State = findViewById(R.id.tv_day3_state);
        tvDay4State = findViewById(R.id.tv_day4_state);
        tvDay5State = findViewById(R.id.tv_day5_state);
        tvDay6State = findViewById(R.id.tv_day6_state);
        tvDay7State = findViewById(R.id.tv_day7_state);

        // Coin text views
        tvDay1Coin = findViewById(R.id.tv_day1_coin);
        tvDay2Coin = findViewById(R.id.tv_day2_coin);
        tvDay4Coin = findViewById(R.id.tv_day4_coin);
        tvDay5Coin = findViewById(R.id.tv_day5_coin);
        tvDay6Coin = findViewById(R.id.tv_day6_coin);

        // Check-in info text view
        tvCheckInInfo = findViewById(R.id.tv_check_in_info);
        // Hidden at start; updateCountdown shows it only when check-in is not possible.
        tvCheckInInfo.setVisibility(View.GONE);

        // Buttons
        redPacketButton = findViewById(R.id.btn_red_packet);
        normalButton = findViewById(R.id.btn_normal);
        adContainer = findViewById(R.id.ad_container);
    }

    /**
     * 监听homeSetting数据是否获取成功
     */
    private void onHomeSettingLoaded(QfqHomeSettingModel homeSettingData) {
        // Pairs with the refresh started in onCreate: the first value delivered is the one cached
        // before that refresh, so it is dropped and only later values are drawn.
        if (!isLatestData) {
            // 第一次回调为旧数据，跳过
            isLatestData = true;
            return;
        }
        if (homeSettingData != null) {
            // 保存最新的homeSetting数据
            homeSettingModel = homeSettingData;
            // 重新应用签到数据
            if (!homeSettingModel.isCheckinIsOpen()) {
                finish();
                return;
            }
            displayRPBtn = homeSettingModel.isDisplayRPBtn();
            refreshCheckinViews();
        }
    }

    /**
     * Repaints everything from homeSettingModel; it runs on each observed load and again when the
     * cooldown timer ends, so all steps must be safe to repeat.
     */
    private void refreshCheckinViews() {
        if (homeSettingModel == null) {
            return;
        }
        // Set close button
        if (homeSettingModel.getCheckinCloseAble() == 1) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        // Attached even when hidden; a hidden view gets no clicks, so this has no effect until the
        // button is shown.
        closeButton.setOnClickListener(this::onCloseClick);

        // Update coins and day states based on checkinKeepDays
        updateCheckinDays(homeSettingModel.getCheckinKeepDays());

        // Set red packet button
        updateRedPacketButton();

        // Update countdown info
        updateCountdown();

        // Set normal button
        updateNormalButton();

        // 配置了自动领取时，5秒后根据签到状态执行对应操作
        if (homeSettingModel.isIsautocheckin()) {
            // 可见X秒自动领取
            if (autoCheckinTask != null) {
                handler.removeCallbacks(autoCheckinTask);
            }
            handler.postDelayed(autoCheckinTask = this::onAutoCheckinTimeout, 5000);
        }
        // 上报签到弹窗曝光
        reportCheckinEvent(0, "签到弹窗展示");
    }

    /**
     * keepDays is the streak day from 1 to 7; coin labels are filled before the day states.
     */
    private void updateCheckinDays(int keepDays) {
        if (homeSettingModel == null) {
            return;
        }
        updateCoinTexts();
        updateDayStates(keepDays);
    }

    private void updateRedPacketButton() {
        // With the red button shown, it stays but turns gray when check-in is not possible, and
        // pulses otherwise.
        if (displayRPBtn) {
            // 置灰判断
            if (!canCheckIn()) {
                redPacketButton.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                redPacketButton.setBackgroundResource(R.drawable.sign_red_btn_bg);
                animScaleIn(redPacketButton);
            }
        } else {
            redPacketButton.setVisibility(View.GONE);
        }
        // The listener is set in both branches; a gray button still gets clicks, which
        // onRedPacketClick turns into a close.
        redPacketButton.setOnClickListener(this::onRedPacketClick);
    }

    private void updateNormalButton() {
        // When the setting says normal check-in is off, the button is hidden and returns before
        // its listener is set.
        if (!homeSettingModel.isIscheckin()) {
            normalButton.setVisibility(View.GONE);
            return;
        } else {
            // 如果getCheckinFromGeneral()>0，按钮主文案显示为“普通签到（X金币）”，数字为当前的金币权益
            // 如果getCheckinFromGeneral()=0，按钮主文案显示为"普通签到"
            if (displayRPBtn) {
                // 领取次数为0则隐藏普通签到按钮
                if (!canCheckIn()) {
                    normalButton.setVisibility(View.GONE);
                } else {
                    normalButton.setBackground(null);
                    if (homeSettingModel.getCheckinFromGeneral() > 0) {
                        // Example: a value of 50 shows 普通签到(50金币); 0 shows only 普通签到.
                        normalButton.setText("普通签到(" + homeSettingModel.getCheckinFromGeneral() + "金币)");
                    } else {
                        normalButton.setText("普通签到");
                    }
                    normalButton.setVisibility(View.VISIBLE);
                    // The cast requires the button's parent in the layout to be a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) normalButton.getLayoutParams();
                    params.topMargin = ScreenUtil.dp2px(this, 2);
                    normalButton.setLayoutParams(params);
                }
            } else {
                // 置灰判断
                if (!canCheckIn()) {
                    normalButton.setBackgroundResource(R.drawable.sign_more_btn);
                } else {
                    normalButton.setBackgroundResource(R.drawable.normal_btn);
                    animScaleIn(normalButton);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) normalButton.getLayoutParams();
                params.topMargin = ScreenUtil.dp2px(this, 18);
                normalButton.setLayoutParams(params);
                normalButton.setVisibility(View.VISIBLE);
                normalButton.setText(null);
            }
        }
        // Reached only when normal check-in is on, so a click goes to onNormalButtonClick only
        // when the button is visible.
        normalButton.setOnClickListener(this::onNormalButtonClick);
    }

    private void updateCountdown() {
        // When canCheckIn is false here, either no claims remain today or a cooldown is running,
        // since refreshCheckinViews has already ruled out a null model.
        if (!canCheckIn()) {
            tvCheckInInfo.setVisibility(View.VISIBLE);
            // 领取次数为0时的提示
            if (homeSettingModel.getCheckinRemain() == 0) {
                tvCheckInInfo.setText("明日再来吧");
            } else {
                // Here remain is above 0, so the countdown is non-zero and is shown formatted
                // right away, before the timer's first tick.
                tvCheckInInfo.setText("距离下次签到：" + TimeFormatUtil.getInstance(context).formatSeconds(homeSettingModel.getCheckinCountdown()));
                // 启动倒计时定时器
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The countdown is in seconds: 90 seconds gives a 90000 ms timer that ticks each
                // second and finishes about 90 seconds later.
                countDownTimer = new CountDownTimer(homeSettingModel.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 更新倒计时显示
                        tvCheckInInfo.setText("距离下次签到：" + TimeFormatUtil.getInstance(context).formatSeconds((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // 倒计时结束
                        homeSettingModel.setCheckinCountdown(0);
                        refreshCheckinViews();
                    }
                }.start();
            }
        } else {
            tvCheckInInfo.setVisibility(View.GONE);
        }
    }

    private void updateCoinTexts() {
        // Labels are filled only when the list has exactly 7 entries; otherwise they keep their
        // layout text.
        if (homeSettingModel.getCheckinCoinList() != null && homeSettingModel.getCheckinCoinList().size() == 7) {
            tvDay1Coin.setText(String.valueOf("" + (homeSettingModel.getCheckinCoinList().get(0))));
            tvDay2Coin.setText(String.valueOf("" + (homeSettingModel.getCheckinCoinList().get(1))));

            tvDay4Coin.setText(String.valueOf("" + (homeSettingModel.getCheckinCoinList().get(3))));
            tvDay5Coin.setText(String.valueOf("" + (homeSettingModel.getCheckinCoinList().get(4))));
            tvDay6Coin.setText(String.valueOf("" + (homeSettingModel.getCheckinCoinList().get(5))));
        }
    }

    private void updateDayStates(int keepDays) {
        // remain of 0 means today's claim is used up, so the current day is shown as received as
        // well.
        boolean isCompleted = homeSettingModel.getCheckinRemain() == 0; // 完成签到后全部改为已领取

        // Update states based on keepDays
        switch (keepDays) {
            case 1: // Day 1
                if (isCompleted) {
                    markDayReceived(ivDay1Bg, tvDay1State);
                } else {
                    updateAvailableDay(lvDay1, tvDay1State);
                }
                break;
            case 2: // Day 2
                markDayReceived(ivDay1Bg, tvDay1State);
                if (isCompleted) {
                    markDayReceived(ivDay2Bg, tvDay2State);
                } else {
                    updateAvailableDay(lvDay2, tvDay2State);
                }
                break;
            case 3: // Day 3
                markDayReceived(ivDay1Bg, tvDay1State);
                markDayReceived(ivDay2Bg, tvDay2State);
                if (isCompleted) {
                    markDayReceived(ivDay3Bg, tvDay3State);
                } else {
                    updateAvailableDay(lvDay3, tvDay3State);
                }
                break;
            case 4: // Day 4
                markDayReceived(ivDay1Bg, tvDay1State);
                markDayReceived(ivDay2Bg, tvDay2State);
                markDayReceived(ivDay3Bg, tvDay3State);
                if (isCompleted) {
                    markDayReceived(ivDay4Bg, tvDay4State);
                } else {
                    updateAvailableDay(lvDay4, tvDay4State);
                }
                break;
            case 5: // Day 5
                markDayReceived(ivDay1Bg, tvDay1State);
                markDayReceived(ivDay2Bg, tvDay2State);
                markDayReceived(ivDay3Bg, tvDay3State);
                markDayReceived(ivDay4Bg, tvDay4State);
                if (isCompleted) {
                    markDayReceived(ivDay5Bg, tvDay5State);
                } else {
                    updateAvailableDay(lvDay5, tvDay5State);
                }
                break;
            case 6: // Day 6
                markDayReceived(ivDay1Bg, tvDay1State);
                markDayReceived(ivDay2Bg, tvDay2State);
                markDayReceived(ivDay3Bg, tvDay3State);
                markDayReceived(ivDay4Bg, tvDay4State);
                markDayReceived(ivDay5Bg, tvDay5State);
                if (isCompleted) {
                    markDayReceived(ivDay6Bg, tvDay6State);
                } else {
                    updateAvailableDay(lvDay6, tvDay6State);
                }
                break;
            case 7: // Day 7
                markDayReceived(ivDay1Bg, tvDay1State);
                markDayReceived(ivDay2Bg, tvDay2State);
                markDayReceived(ivDay3Bg, tvDay3State);
                markDayReceived(ivDay4Bg, tvDay4State);
                markDayReceived(ivDay5Bg, tvDay5State);
                markDayReceived(ivDay6Bg, tvDay6State);

                if (isCompleted) {
                    // Day 7 has its own gray drawables instead of going through markDayReceived.
                    ivDay7Bg.setBackgroundResource(R.drawable.ten_gray);
                    tvDay7State.setBackgroundResource(R.drawable.ten_gray_big);
                    tvDay7State.setText("已领取");
                } else {
                    tvDay7State.setBackgroundResource(R.drawable.ten_green_big);
                    // The available text shows the remaining claim count from the model.
                    tvDay7State.setText("可领" + homeSettingModel.getCheckinRemain() + "次");
                    // Play Lottie animation for day 7
                    lvDay7.ᮇ();
                    // -1 is LottieDrawable.INFINITE, so the animation loops.
                    lvDay7.setRepeatCount(-1);
                }
                break;
        }
    }

    private void markDayReceived(ImageView bgView, TextView stateView) {
        // 第3天使用单独的背景
        if (bgView != ivDay3Bg) {
            bgView.setBackgroundResource(R.drawable.tian_dark);
        } else {
            bgView.setBackgroundResource(R.drawable.five_gray);
        }
        stateView.setBackgroundResource(R.drawable.tian_gray_bottom);
        stateView.setText("已领取");
    }

    private void updateAvailableDay(LottieAnimationView lottie, TextView stateView) {

        stateView.setBackgroundResource(R.drawable.tian_green_bottom);
        // Shows the count of remaining claims, for example 可领1次 when one is left.
        stateView.setText("可领" + homeSettingModel.getCheckinRemain() + "次");

        lottie.setVisibility(View.VISIBLE);
        lottie.ᮇ();
        // A repeat count of -1 loops forever; the view stays visible until the activity closes.
        lottie.setRepeatCount(-1);
    }

    // 是否可签到
    public boolean canCheckIn() {
        // True only with a loaded model, no running cooldown and at least one claim left; every
        // button, the countdown text and the auto task use this test.
        return homeSettingModel != null && homeSettingModel.getCheckinCountdown() == 0 && homeSettingModel.getCheckinRemain() > 0;
    }

    /**
     * Posted only after homeSettingModel is set. The decision follows canCheckIn, like a manual
     * click.
     */
    private void onAutoCheckinTimeout() {
        // 检查是否需要执行自动领取操作

        if (canCheckIn()) {
            // When the test passes, the automatic path is reported like a red packet click, opens
            // the packet page and closes this one.
            reportCheckinEvent(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            //打开红包签到页面
            intent.setClass(context, QfqCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            // When blocked, the timeout only reports an event and leaves the popup open.
            reportCheckinEvent(0, "赚取更多金币点击");
        }
    }

    private void onRedPacketClick(View v) {
        // A gray red button acts as a close.
        if (!canCheckIn()) {
            // 不可签到（冷却中或今日上限）时直接关闭
            finish();
            return;
        }
        // Cancelling the auto task stops a second packet page from opening if the 5-second timer
        // fires during the hand-off.
        if (autoCheckinTask != null) {
            handler.removeCallbacks(autoCheckinTask);
        }
        if (canCheckIn()) {
            reportCheckinEvent(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            //打开红包签到页面
            intent.setClass(context, QfqCheckInPacketDialog.class);
            startActivity(intent);
        } else {
            reportCheckinEvent(0, "赚取更多金币点击");
        }
        finish();
    }

    private void onNormalButtonClick(View v) {
        // With the red button shown, the normal button is hidden while blocked, so this guard only
        // covers the single-button layout where a gray button is still clickable.
        if (!displayRPBtn && !canCheckIn()) {
            // 不显示红包按钮且不可签到时直接关闭
            finish();
            return;
        }
        // 记录已点击普通签到
        PrefsUtil.putBoolean(this, "normal_red_package", true);
        if (autoCheckinTask != null) {
            handler.removeCallbacks(autoCheckinTask);
        }
        // 上报普通签到点击曝光追踪
        reportCheckinEvent(0, "普通签到点击");
        // 调用常规签到接口
        JSONObject jsonObject = new JSONObject();
        try {
            // checkinType 0 asks for the normal check-in.
            jsonObject.put("checkinType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().request(
                ApiEnv.getBaseUrl(), "Home/Checkin", jsonObject, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A null reply returns without closing, so the popup stays on screen.
                        if (response == null) {
                            return;
                        }
                        try {
                            if (response.getInt("status") == 0) {
                                JSONObject model = response.optJSONObject("model");
                                // A missing model, mutiple or ext object causes a
                                // NullPointerException, which the catch below turns into a toast
                                // and a close.
                                int coin = model.optInt("coin");
                                JSONObject mutiple = model.optJSONObject("mutiple");
                                int fold = mutiple.optInt("mutiple");
                                // Stored in the field so requestMultipleReward can send it after
                                // the ad.
                                code = mutiple.optString("key");

                                JSONObject ext = response.optJSONObject("ext");
                                double cash = ext.optDouble("cash");
                                int goldCoin = ext.getInt("coin");
                                coinDesc = goldCoin + "≈" + cash + "元";

                                // 上报普通签到成功追踪
                                reportCheckinEvent(coin, "签到成功");
                                // 展示奖励页
                                getApiClient().showRewardPage(QfqCheckInDialog.this, 0,
                                        "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+" + coin + "\",\"rewardUnit\":\"金币\"," +
                                                "\"adCode\":\"checkin_direct_feed\",\"adType\":0," +
                                                "\"coinDesc\":\"" + coinDesc + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\",\"topButtonInfo\":{\"text\":\"奖励翻倍\",\"data\":\"double\",\"multipleCount\":" + (fold + 1) + "},\"bottomButtonInfo\":null,\"topCloseButton\":{\"time\":3,\"data\":\"inherit\"},\"extraButton\":null}",
                                        new PrivacyManager.RewardCallback() {
                                            @Override
                                            public void onButtonClick(String code, String message) {
                                                // 处理按钮数据
                                                InitParams.handleAction(code);
                                                // 加载多倍领取视频
                                                loadMultipleRewardAd();
                                                // 点击翻倍按钮上报追踪
                                                reportCheckinEvent(coin, "普通签到-翻倍奖励点击");
                                            }

                                            @Override
                                            public void onClose() {
                                                // 关闭窗口
                                                finish();
                                            }
                                        });

                            } else {
                                // 请求失败，显示错误信息
                                String msg = response.getString("msg");
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "签到失败，请稍后再试";
                                }
                                ToastUtil.show(context, msg);
                                finish();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                            ToastUtil.show(context, "签到失败，请稍后再试");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Any transport failure shows the generic message and closes the popup.
                        ToastUtil.show(context, "签到失败，请稍后再试");
                        finish();
                    }
                }
        );
    }

    /**
     * Reachable only after refreshCheckinViews sets the listener, so homeSettingModel is loaded
     * when the event is reported.
     */
    private void onCloseClick(View v) {
        // 取消延时任务
        if (autoCheckinTask != null) {
            // Cancelling first stops the auto task from starting the packet page after the user
            // closes.
            handler.removeCallbacks(autoCheckinTask);
        }
        // 记录关闭按钮点击追踪
        reportCheckinEvent(0, "关闭按钮点击");
        finish();
        // 关闭弹窗
    }

    /**
     * Creates the reward page client on first use and returns the same one after that, so
     * onDestroy has one client to destroy.
     */
    public PrivacyManager getApiClient() {
        if (apiClient == null) {
            apiClient = InitParams.createRewardPage();
        }
        return apiClient;
    }

    /**
     * 上报签到事件报告
     *
     * @param coins     签到获得的金币数量
     * @param eventType 事件类型描述
     */
    private void reportCheckinEvent(int coins, String eventType) {
        Tracker checkinTracker = Tracker.create("checkinWindows");
        checkinTracker.put("checkin_times", homeSettingModel.getCheckinTimes());
        checkinTracker.put("continuous_checkin_days", homeSettingModel.getCheckinKeepDays());
        checkinTracker.put("account_coins", UserManager.getInstance().getCoins());
        // The window type looks only at the countdown, so a popup with no claims left and no
        // countdown is reported as 可签到.
        checkinTracker.put("windows_type", homeSettingModel.getCheckinCountdown() != 0 ? "不可签到" : "可签到");

        // 金币数不为0时才上报
        if (coins != 0) {
            checkinTracker.put("checkin_goldearned_number", coins);
        }
        // The event text is added only when it passes SdkInitCallback.isEmpty.
        if (!SdkInitCallback.isEmpty(eventType)) {
            checkinTracker.put("checkin_event", eventType);
        }
        checkinTracker.send();
    }

    private void onMultipleRewardResult(boolean code, String message) {
        // Only a successful ad result claims the multiple reward; a failed one does nothing, and
        // the reward page stays open.
        if (code) {
            requestMultipleReward();
        }
    }
}
