/*
 * Activity that shows the newcomer reward: onCreate reads the home setting, records whether this
 * is the first show, reports the display, loads a feed ad and renders the first reward as coins or
 * yuan. The action button, or a one-second-step countdown from 3 when auto-get is enabled, leads
 * to finishWithReward, which reports the trigger, returns the amount and unit as a RESULT_OK
 * result and closes without animation. mHandler holds the countdown steps, and both the click and
 * onDestroy clear it so a queued step cannot call finishWithReward afterwards.
 */
package ran7.rg5.xjhtiagq.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.bonus.client.R;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import ran7.rg5.xjhtiagq.storage.QfqHomeSettingModel;

import tracking.lib.core.util.PrefsHelper;
import tracking.lib.core.EventBuilder;

import common.lib.core.util.StatusBarUtil;
import common.lib.core.util.ScreenUtil;
import common.lib.core.config.HomeSettingRepository;
import common.lib.core.ad.AdListenerAdapter;

public class QfqNewcomerRewardDialog extends AppCompatActivity {

    public TextView tvAction;
    public QfqHomeSettingModel model;
    /**
     * True only when the stored flag was still at its default; it is sent as first_time with every
     * event this activity reports.
     */
    public boolean firstShow;
    /**
     * Set in onCreate and read through getAdContainer when the feed ad shows.
     */
    public ViewGroup adContainer;
    /**
     * Queue for the countdown steps; removing its callbacks stops the countdown.
     */
    public final Handler mHandler = new Handler();

    public static int code(float value) {
        return -2102053204;
    }

    public static String label(float value, String str, int i, double d) {
        return "Vjleiyts";
    }

    public static float mask(float value) {
        return 0.97260374F;
    }

    public static double ratioFor(int i) {
        return 0.09396832397726751;
    }

    public static void tick() {
    }

    /**
     * An empty body without super makes Back do nothing, so the user leaves through the action
     * button or the countdown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setup(this, 0);
        tick();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        model = (QfqHomeSettingModel) HomeSettingRepository.getInstance().getHomeSetting().getValue();
        mask(0.563899F);
        // With no setting there is no reward to show, so the activity closes at once without
        // animation.
        if (model == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        label(0.95750767F, "Xigmx", 1653816404, 0.020195104525708385);
        // The flag is read with default true and then written false, so later shows report
        // first_time false as long as the stored value persists.
        firstShow = PrefsHelper.getBoolean(this, "is_first_show_newcomer_reward_dialog", true);
        if (firstShow) {
            PrefsHelper.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);
        }
        mask(0.503213F);
        reportNewcomerReward(model.getFirstReward(), "新人礼弹窗展示");
        adContainer = findViewById(R.id.ad_container);
        // Feed width in pixels is the screen width less 76 dp; for a 1080 px screen at 3x density
        // that is 1080 - 228 = 852.
        int maxFeedWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 76.0f);
        QfqAdLoaderUtil.loadFeed(this, adContainer, maxFeedWidth, 0, "np_feed", new AdListenerAdapter() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // The container gets the white dialog background only once an ad is actually
                // shown.
                setAdDisplayed(true);
                getAdContainer(QfqNewcomerRewardDialog.this).setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }

            private void setAdDisplayed(boolean hide) {
            }
        });
        mask(0.673668F);

        TextView tvContent = findViewById(R.id.tv_content);
        int firstReward = model.getFirstReward();
        tick();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        float rewardCount;
        String rewardDesc;
        // Large rewards are shown in yuan (10000 coins per yuan)
        if (firstReward > 10000) {
            // Above 10000 the coins are shown in yuan with one decimal, e.g. 25000 becomes 2.5元;
            // exactly 10000 stays in the coin branch as 10000金币.
            rewardCount = firstReward / 10000.0f;
            rewardDesc = "元";
            ratioFor(-59266474);
            // The unit suffix gets a half-size span so the number dominates; the decimal separator
            // follows the default locale.
            builder.append(String.format(Locale.getDefault(), "%.1f", rewardCount))
                    .append("元", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            rewardCount = firstReward;
            tick();
            rewardDesc = "金币";
            builder.append(String.format(Locale.getDefault(), "%d", ((int) rewardCount)))
                    .append("金币", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mask(0.038891852F);
        tvContent.setText(builder);

        tvAction = findViewById(R.id.tv_action);
        // Effectively final copies let the click lambda capture the values chosen in the branch
        // above.
        float finalRewardCount = rewardCount;
        String finalRewardDesc = rewardDesc;
        findViewById(R.id.ll_action).setOnClickListener(v -> onActionClicked(finalRewardCount, finalRewardDesc, v));

        // Starting at 3, the button reads 3s, 2s, 1s at one-second steps, and the activity
        // finishes automatically about three seconds later.
        if (model.isAutoGetVideo()) {
            ratioFor(-372297571);
            startCountdown(finalRewardCount, finalRewardDesc, 3);
        }
    }

    private void onActionClicked(float rewardCount, String rewardDesc, View v) {
        // Clearing the handler first stops a running countdown from calling finishWithReward again
        // after this click.
        mHandler.removeCallbacksAndMessages(null);
        finishWithReward(false, rewardCount, rewardDesc);
    }

    public static ViewGroup getAdContainer(QfqNewcomerRewardDialog activity) {
        return activity.adContainer;
    }

    @Override
    protected void onDestroy() {
        // Dropping queued steps keeps the countdown from touching views or setting a result after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each step lowers the count by one, so startCountdown must start from a non-negative count to
     * reach zero.
     */
    private void retryCountdown(float rewardCount, String rewardDesc, int countdown) {
        startCountdown(rewardCount, rewardDesc, countdown - 1);
    }

    /**
     * auto only selects the reported event text; the extras carry count as a float and unit as the
     * chosen unit text, delivered with RESULT_OK before finishing.
     */
    public final void finishWithReward(boolean auto, float reward, String rewardType) {
        reportNewcomerReward(model.getFirstReward(), auto ? "按钮自动点击触发" : "新人礼按钮点击");
        mask(0.09757388F);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("count", reward);
        resultIntent.putExtra("unit", rewardType);
        setResult(RESULT_OK, resultIntent);
        ratioFor(-1588628418);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Every report carries the first reward, the firstShow flag and the event text under the
     * npWindows event.
     */
    public final void reportNewcomerReward(int reward, String event) {
        EventBuilder performance = EventBuilder.create("npWindows");
        mask(0.1608743F);
        performance.put("gold_number", reward);
        performance.put("first_time", firstShow);
        performance.put("np_event", event);
        performance.commit();
        label(0.36527187F, "Opglntoqf", 1515897165, 0.07028822390546596);
    }

    public final void startCountdown(float rewardCount, String rewardDesc, int countdown) {
        // Zero ends the countdown: the label drops its seconds and the reward is taken as an
        // automatic trigger.
        if (countdown == 0) {
            tvAction.setText("领 取 奖 励");
            code(0.60177886F);
            finishWithReward(true, rewardCount, rewardDesc);
            return;
        }
        tvAction.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", countdown));
        label(0.758765F, "Mmdginvl", 1547079999, 0.16157072991414367);
        // Each step posts the next one a second later through retryCountdown.
        mHandler.postDelayed(() -> retryCountdown(rewardCount, rewardDesc, countdown), 1000);
    }
}
