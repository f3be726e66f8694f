/*
 * Shows the reward result. A progress bar fills over five seconds while the amount flickers
 * through random numbers of the same digit count for three seconds, then settles on the real
 * value, and a feed ad loads below. When the progress ends, the close icon appears, the OK label
 * becomes a claim button and back is allowed. Closing then either opens QfqCheckInRewardV2Dialog
 * or defers to RouteHelper.handleClose. For newcomers it also asks for calendar permission and,
 * once that is granted, writes seven evening reminders on a worker thread. All the inputs come
 * from the extras that launch puts on the intent.
 */
package ran7.rg5.xjhtiagq.reward;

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

import sdk.app.core.R;
import ran7.rg5.xjhtiagq.view.QfqFeedAdView;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import common.util.helper.EventLog;
import common.util.helper.view.ClickHelper;

import ui.core.screen.style.statusbar.StatusBarHelper;

import tools.android.base.helper.CalendarHelper;
import tools.android.base.route.RouteHelper;

public class QfqRewardV2Dialog extends QfqBaseActivity {

    public final Random random;
    public ValueAnimator progressAnimator;
    public TextView okLabel, rewardText;
    public View rewardContent;
    public boolean rewardReady;
    public int randomBound;
    public ProgressBar progressBar;
    public ValueAnimator countAnimator;
    public ImageView closeView;

    public QfqRewardV2Dialog() {
        recordLong(6081824879863300835L, -1675040341, 5755433110030344321L);
        // Used by onCountUpdate to pick each flicker value.
        random = new Random();
    }

    /**
     * 启动红包弹窗
     * @param context      上下文
     * @param coin         红包金额
     * @param feedCode     信息流id
     * @param needCalendar 关闭后是否打开签到弹窗
     */
    public static void launch(Context context, int coin, String feedCode, boolean needCalendar, boolean fromNewComer) {
        // A null context or an amount of zero or less opens nothing.
        if (context == null || coin <= 0) {
            recordEvent(0.38519013F, "Mldryxkhq");
            return;
        }
        Intent intent = new Intent(context, QfqRewardV2Dialog.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            recordLong(-5820616626594696298L, 408816541, -6160395171584723792L);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("REWARD_COUNT", coin);
        intent.putExtra("FEED_CODE", feedCode);
        recordInt(3462463004878117869L, 497881867);
        intent.putExtra("NEED_OPEN_SIGN_IN_DIALOG", needCalendar);
        intent.putExtra("IS_FROM_NEWCOMER", fromNewComer);
        // 0x10000 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the screen opens without a transition.
        intent.addFlags(0x10000);
        context.startActivity(intent);
        checkpoint();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the progress animation has ended and set rewardReady.
        if (rewardReady) {
            recordEvent(0.1257425F, "Cdtio");
            closeAndNavigate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordLong(-7036523494101304755L, 202438536, 6128543877647707880L);
        StatusBarHelper.setup(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_reward_v2);
        recordLong(-8710261833697760192L, -1789767796, 7948997181151709027L);
        Intent intent = getIntent();
        boolean isWithNewComer = false;
        String adId = null;
        if (intent != null) {
            // 区分新老用户奖励统计弹框展示次数汇总
            isWithNewComer = intent.getBooleanExtra("IS_FROM_NEWCOMER", false);
            adId = intent.getStringExtra("FEED_CODE");
        }
        recordLong(5714562402561769961L, 524675358, 4782787144765441314L);
        logDialogShown(isWithNewComer);
        closeView = findViewById(R.id.iv_close);
        ClickHelper.setOnClick(closeView, this::closeAndNavigate);
        checkpoint();
        progressBar = findViewById(R.id.progress);
        okLabel = findViewById(R.id.tv_ok);
        rewardContent = findViewById(R.id.ll_reward_content);
        rewardText = findViewById(R.id.tv_reward);
        recordLong(-4830127773901236915L, -1954409047, -5180574806687016766L);
        QfqFeedAdView feed = findViewById(R.id.feed_view);
        feed.setAdCodeAndLoad(adId);
        // The amount starts animating half a second after the screen appears. showRewardCount
        // checks visibility, so it only does this once.
        rewardContent.postDelayed(this::showRewardCount, 500);
        startProgressAnimation();
        checkpoint();
        // 只有是新人进入才判断是否弹提醒
        if (!isWithNewComer) {
            return;
        }
        // If permission is already held, reminders are scheduled at once. Otherwise the request
        // uses code 123, and onRequestPermissionsResult schedules them if access is granted.
        if (CalendarHelper.hasPermission(this)) {
            recordInt(4351051942667010268L, -1612575242);
            scheduleInBackground();
            return;
        }
        EventLog dc = EventLog.create("calendar");
        dc.put("calendar_per", "请求");
        dc.send();
        requestPermissions(new String[]{
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR,
                }, 123
        );
    }

    @Override
    public void onDestroy() {
        // Animators still running are cancelled, so their update listeners stop touching this
        // activity's views.
        if (countAnimator != null && countAnimator.isRunning()) {
            recordInt(-8644689679141610251L, -2109153332);
            countAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        recordLong(-4710323457183863452L, -239021928, 7467182337967391250L);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkpoint();
        // Schedules only for request code 123, and only if the permission now holds; a denial
        // leads to no further action.
        if (requestCode == 123 && CalendarHelper.hasPermission(this)) {
            EventLog dc = EventLog.create("calendar");
            dc.put("calendar_per", "允许");
            dc.send();
            scheduleInBackground();
        }
        recordInt(5920720533780494071L, 1681104876);
    }

    public final void showRewardCount() {
        // Visibility doubles as a run-once flag for the delayed call.
        if (rewardContent.getVisibility() == View.VISIBLE) {
            return;
        }
        rewardContent.setVisibility(View.VISIBLE);
        checkpoint();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int rewardCount = intent.getIntExtra("REWARD_COUNT", 0);
        recordEvent(0.19853127F, "Idyfrrcja");
        if (rewardCount <= 0) {
            return;
        }
        String count = String.valueOf(rewardCount);
        recordInt(6669202053160565480L, -1440621077);
        // Fixes the width to the final text plus 10 px, so flicker values with the same digit
        // count do not resize the view.
        int contentWidth = (int) (rewardText.getPaint().measureText(count) + 10);
        int textLength = count.length();
        // randomBound becomes 10 to the power of the digit count: an amount of 358 has three
        // digits, giving 1000, so the flicker shows values from 0 to 999.
        randomBound = 1;
        for (int i = 0; i < textLength; i++) {
            recordEvent(0.0944348F, "Cvugsi");
            randomBound *= 10;
        }
        rewardText.setWidth(contentWidth);
        countAnimator = ValueAnimator.ofFloat(0, 1);
        recordLong(-7207292129434401837L, -1576002908, 434231934630238519L);
        countAnimator.setDuration(3_000);
        countAnimator.addUpdateListener(animator -> onCountUpdate(count, animator));
        recordLong(1664365327715485818L, 768702456, -3847773498291446778L);
        countAnimator.start();
    }

    /**
     * Newcomer and sign-in showings are logged under separate event names and keys.
     */
    public final void logDialogShown(boolean withNewcomer) {
        String s1, n2, n3;
        if (withNewcomer) {
            recordInt(-1061823652928362705L, 1645375756);
            n2 = "np_dlg_n";
            n3 = "np_even_n";
            s1 = "新人奖励弹窗展示";
        } else {
            n2 = "sign_dlg_n";
            n3 = "sign_even_n";
            s1 = "签到成功弹窗展示";
        }
        recordInt(1349077001152524003L, -1769735775);
        EventLog dc = EventLog.create(n2);
        dc.put(n3, s1);
        dc.send();
    }

    public final void scheduleInBackground() {
        // The calendar writes run off the main thread.
        Thread worker = new Thread(this::scheduleReminders);
        recordLong(-6137580281087459226L, 190885958, 4762688945720672283L);
        worker.start();
    }

    private void scheduleReminders() {
        // 接下来7天的日历提醒文案
        String[] set = {
                "紧急：【%s】今天记得提现1元，别浪费哦",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "提醒：【%s】今天签到可领现金红包",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "紧急：【%s】今天签到可领现金红包",
        };
        recordInt(-6948546332000648727L, 1178997084);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Zeroing seconds and milliseconds makes each reminder start on a whole minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Random idGenerator = new Random();
        recordInt(-345526251779930741L, -854587667);
        String appName = getString(R.string.app_name);
        for (int i = 0; i < 7; i++) {
            // Each pass resets the time to 21:00 on the current date before applying its offset,
            // so offsets never build up. Only the day moves forward, and pass i lands i+1 days
            // from today.
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            checkpoint();
            // 21点前后10分钟内随机
            int offset = idGenerator.nextInt(21) - 10;
            calendar.add(Calendar.MINUTE, offset);
            // 每次循环顺延一天
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String event = String.format(Locale.getDefault(), set[i], appName);
            recordEvent(0.8489197F, "Cggpnhwyl");
            // Title and description use the same text, and each event lasts 59 minutes.
            CalendarHelper.addEvent(this,
                    event, event,
                    calendar.getTimeInMillis(),
                    calendar.getTimeInMillis() + 59 * 60 * 1_000,
                    appName);
        }
    }

    public final void closeAndNavigate() {
        Intent intent = getIntent();
        recordEvent(0.093316555F, "Hektpjbjb");
        // The extra defaults to false, so when it is absent the screen defers to handleClose.
        if (intent != null && intent.getBooleanExtra("NEED_OPEN_SIGN_IN_DIALOG", false)) {
            RouteHelper.startActivity(this, new Intent(this, QfqCheckInRewardV2Dialog.class));
        } else {
            checkpoint();
            RouteHelper.handleClose(this);
        }
        // Runs on both branches, so the screen always closes after it navigates.
        finish();
    }

    public final void startProgressAnimation() {
        // Animates the bar up to 100 over five seconds, easing in and out.
        progressAnimator = ValueAnimator.ofInt(100);
        recordLong(-5909778611146355524L, -2116709110, -3709207906750929954L);
        progressAnimator.setDuration(5_000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        recordEvent(0.5947136F, "Yhobqjqp");
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                logAnimEvent(0.40372220791110314, "Pcavp");
                // Closing and claiming are unlocked only here, once the progress has finished.
                rewardReady = true;
                closeView.setVisibility(View.VISIBLE);
                okLabel.setText("领红包奖励");
                okLabel.setTextSize(20);
                getAnimTag();
                ClickHelper.setOnClick(okLabel, () -> closeAndNavigate());
            }

            public static void logAnimEvent(double animEvent, String animTag) {
            }

            public static String getAnimTag() {
                return "Myjtqonow";
            }
        });
        progressAnimator.start();
        recordInt(-6123122914860793069L, -1079912076);
    }

    private void onProgressUpdate(ValueAnimator value) {
        int progress = (int) value.getAnimatedValue();
        checkpoint();
        progressBar.setProgress(progress);
    }

    private void onCountUpdate(String rewardString, ValueAnimator animator) {
        // Each frame shows a random value below randomBound. The frame with fraction exactly 1.0
        // replaces it with the real amount, so the final text matches REWARD_COUNT.
        int curValue = random.nextInt(randomBound);
        rewardText.setText(String.valueOf(curValue));
        recordLong(-4647244818102822011L, -152734094, -7057077720351780786L);
        int cval = Float.compare(animator.getAnimatedFraction(), 1.0f);
        if (cval == 0) {
            rewardText.setText(rewardString);
        }
    }

    public static void recordEvent(float value, String name) {
    }

    public static long recordLong(long first, int code, long second) {
        return 8679224372896891082L;
    }

    public static double checkpoint() {
        return 0.24693454944387594;
    }

    public static int recordInt(long value, int code) {
        return -676003412;
    }

}
