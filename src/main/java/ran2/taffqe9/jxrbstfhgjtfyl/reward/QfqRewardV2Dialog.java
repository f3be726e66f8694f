/*
 * Shows a reward amount after a short delay. For 3 seconds the amount rolls through random numbers
 * with the same digit count, then settles on the real value. A 5-second progress bar runs
 * alongside; when it ends, the close icon appears and the main button becomes an exit. launch
 * packs the amount, feed ad code and two flags into the Intent, and onCreate and exitDialog read
 * them back. exitDialog either opens the check-in dialog or runs the withdraw guide. When started
 * from the newcomer flow, it writes seven calendar reminders on a background thread, first
 * requesting calendar permission if needed.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.view.QfqFeedAdView;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import app.track.AdLoader;

import ad.rewardsdk.AdUtils;

import app.common.CalendarHelper;
import app.withdraw.WithdrawHelper;
import app.util.ClickDebouncer;

/**
 * 红包奖励弹窗：
 * - 奖励数字滚动后停在实际金额，进度条走完后可领取或关闭；
 * - 支持新人奖励 / 签到成功两套展示埋点；
 * - 来自新人弹窗时向日历写入未来 7 天的提醒。
 */
public class QfqRewardV2Dialog extends QfqBaseActivity {

    /**
     * Exclusive upper bound for the rolling numbers, ten to the power of the amount's digit count,
     * e.g. 358 gives 1000.
     */
    public int digitBase;
    public TextView okView;
    public View rewardContentView;
    public TextView rewardText;
    public ImageView closeView;
    /**
     * Set when the progress animation ends; until then back presses are ignored.
     */
    public boolean rewardShown;
    public ValueAnimator rollAnimator;
    public ValueAnimator progressAnimator;
    public ProgressBar progressBar;
    /**
     * Feeds only the rolling numbers; scheduleReminders creates its own Random.
     */
    public final Random random = new Random();

    /**
     * Does nothing for a null context or a non-positive amount. FLAG_ACTIVITY_NEW_TASK is added
     * because a non-Activity context cannot start an activity without it.
     */
    public static void launch(Context context, int rewardCount, String feedCode, boolean isOpenSignDialog, boolean isFromNewcomer) {
        if (context == null || rewardCount <= 0) {
            return;
        }
        Intent intent = new Intent(context, QfqRewardV2Dialog.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("REWARD_COUNT", rewardCount);
        intent.putExtra("FEED_CODE", feedCode);
        intent.putExtra("NEED_OPEN_SIGN_IN_DIALOG", isOpenSignDialog);
        intent.putExtra("IS_FROM_NEWCOMER", isFromNewcomer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_reward_v2);

        // With no Intent the screen tracks the sign-in show event and passes a null ad code.
        boolean fromNewcomer = false;
        Intent intent = getIntent();
        String feedCode = null;
        if (intent != null) {
            fromNewcomer = intent.getBooleanExtra("IS_FROM_NEWCOMER", false);
            feedCode = intent.getStringExtra("FEED_CODE");
        }
        trackShowEvent(fromNewcomer);
        // closeView must be assigned here because the progress end listener later makes it
        // visible.
        ClickDebouncer.bindClick(closeView = findViewById(R.id.iv_close), this::exitDialog);

        progressBar = findViewById(R.id.progress);
        okView = findViewById(R.id.tv_ok);

        rewardContentView = findViewById(R.id.ll_reward_content);
        rewardText = findViewById(R.id.tv_reward);

        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);

        // 设置信息流广告码
        feedAdView.setAdCode(feedCode);

        // Delays the roll by 500 ms; showRewardText exits early if the content is already visible,
        // so a repeated post has no effect.
        rewardContentView.postDelayed(this::showRewardText, 500);

        startProgressAnimation();

        if (fromNewcomer) {
            if (CalendarHelper.hasCalendarPermission(this)) {
                scheduleRemindersAsync();
            } else {
                // Records the permission request, then asks for both calendar permissions with
                // request code 123, which onRequestPermissionsResult matches.
                AdLoader builder = AdLoader.create("calendar");
                builder.put("calendar_per", "请求");
                builder.send();
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 123);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops updates to views after destroy; a cancelled Animator still calls
        // onAnimationEnd, so the progress end listener runs once more here.
        if (rollAnimator != null && rollAnimator.isRunning()) {
            rollAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            // The check re-queries CalendarHelper rather than reading grantResults; if permission
            // is denied, nothing is tracked and no reminders are written.
            if (CalendarHelper.hasCalendarPermission(this)) {
                AdLoader builder = AdLoader.create("calendar");
                builder.put("calendar_per", "允许");
                builder.send();
                // 权限通过后写入日历提醒
                scheduleRemindersAsync();
            }
        }
    }

    public final void startProgressAnimation() {
        // Fills the bar to 100 over 5000 ms; onProgressUpdate reads each frame's value as an
        // Integer to match ofInt.
        progressAnimator = ValueAnimator.ofInt(100);
        progressAnimator.setDuration(5000);
        // 进度条先加速后减速
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Before this point okView has no click handler bound here, so the exit only
                // becomes reachable once the bar has finished.
                rewardShown = true;
                closeView.setVisibility(View.VISIBLE);
                okView.setText("领红包奖励");
                okView.setTextSize(20);
                // 领红包按钮点击后退出弹窗
                ClickDebouncer.bindClick(okView, QfqRewardV2Dialog.this::exitDialog);
            }
        });
        progressAnimator.start();
    }

    private void onProgressUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(progress);
    }

    public final void exitDialog() {
        //如果要弹签到
        Intent intent = getIntent();
        // Exactly one follow-up runs: the check-in dialog when the launch flag is set, otherwise
        // the withdraw guide; both paths finish this screen.
        if (intent != null && intent.getBooleanExtra("NEED_OPEN_SIGN_IN_DIALOG", false)) {
            Intent checkInIntent = new Intent(this, QfqCheckInRewardV2Dialog.class);
            WithdrawHelper.startDialogActivity(this, checkInIntent);
            finish();
            return;
        }
        WithdrawHelper.showGuideIfNeeded(this);
        finish();
    }

    public final void trackShowEvent(boolean isNewcomer) {
        // The group, key and value are chosen together, so a newcomer event never mixes with
        // sign-in keys.
        String dlgCode = isNewcomer ? "np_dlg_n" : "sign_dlg_n";
        String eventKey = isNewcomer ? "np_even_n" : "sign_even_n";
        String eventValue = isNewcomer ? "新人奖励弹窗展示" : "签到成功弹窗展示";
        AdLoader builder = AdLoader.create(dlgCode);
        builder.put(eventKey, eventValue);
        builder.send();
    }

    @Override
    public void onBackPressed() {
        // After the bar finishes, back goes through exitDialog rather than a plain finish, so the
        // check-in follow-up still happens.
        if (rewardShown) {
            exitDialog();
        }
    }

    public final void showRewardText() {
        // 已展示时不重复执行滚动动画
        if (rewardContentView.getVisibility() == View.VISIBLE) {
            return;
        }
        rewardContentView.setVisibility(View.VISIBLE);
        // 奖励金额从启动 Intent 读取
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing or zero amount leaves the content visible with no roll, showing whatever text
        // the layout holds.
        int targetNumber = intent.getIntExtra("REWARD_COUNT", 0);
        if (targetNumber <= 0) {
            return;
        }
        // 按目标数字的宽度固定文本宽度
        String targetNumberText = String.valueOf(targetNumber);
        // The width is fixed to the final number plus 10 px, so shorter random values during the
        // roll do not shift the layout.
        int widthPx = (int) (rewardText.getPaint().measureText(targetNumberText) + 10);
        // 滚动时的随机数字与目标数字位数相同
        digitBase = 1;
        int digitCount = String.valueOf(targetNumber).length();
        // Multiplies by ten once per digit, e.g. 358 has 3 digits, so digitBase is 1000 and rolls
        // fall in 0 to 999.
        for (int i = 0; i < digitCount; i++) {
            digitBase *= 10;
        }
        rewardText.setWidth(widthPx);
        rollAnimator = ValueAnimator.ofFloat(0, 1f);
        rollAnimator.setDuration(3000);
        rollAnimator.addUpdateListener(animation -> onRollUpdate(targetNumberText, animation));
        rollAnimator.start();
    }

    private void onRollUpdate(String targetNumberText, ValueAnimator animation) {
        // Random values may have fewer digits than the target, e.g. 7 when the target is 358.
        int randomText = random.nextInt(digitBase);
        rewardText.setText(String.valueOf(randomText));
        // 动画结束需回落到真实奖励数字
        if (Float.compare(animation.getAnimatedFraction(), 1f) == 0) {
            rewardText.setText(targetNumberText);
        }
    }

    /**
     * Each of the seven loop passes uses the template at its own index, filled with the app name.
     */
    private void scheduleReminders() {
        String[] templateTitle = new String[]{
                "紧急：【%s】今天记得提现1元，别浪费哦",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "提醒：【%s】今天签到可领现金红包",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "紧急：【%s】今天签到可领现金红包",
        };

        //未来7天每天一条提醒
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Zeroing seconds and milliseconds leaves each reminder on a whole minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Random random = new Random();
        String appName = getString(R.string.app_name);
        for (int i = 0; i < 7; i++) {
            // 固定每日 21:00 并叠加 ±10 分钟随机偏移
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            // nextInt(21) - 10 yields -10 to 10 minutes, which keeps every time between 20:50 and
            // 21:10 on the same day.
            int offset = random.nextInt(21) - 10;
            calendar.add(Calendar.MINUTE, offset);
            // 每次推进一天
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String title = String.format(Locale.getDefault(), templateTitle[i], appName);

            // Each event lasts 59 minutes, and the formatted title serves as both the title and
            // the description.
            CalendarHelper.addReminderEvent(this, title, title, calendar.getTimeInMillis(), calendar.getTimeInMillis() + 59 * 60 * 1000, appName);
        }
    }

    public final void scheduleRemindersAsync() {
        // Calendar writes run on a new thread off the UI thread; only one of the two calling paths
        // runs for a given permission state.
        new Thread(this::scheduleReminders).start();
    }
}
