/*
 * Newcomer reward activity that shows the first-reward amount from the home setting and returns it
 * to the caller. onCreate finishes at once if there is no setting. Otherwise it records whether
 * this is the first display, tracks the show, loads a feed ad into adContainer and renders the
 * amount. A tap, or a three-second countdown when the setting enables auto claim, reaches
 * finishWithResult. That method tracks the claim and returns RESULT_OK with count and unit extras.
 * Back presses are ignored.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqHomeSettingModel;

import app.util.SpUtil;
import app.track.AdLoader;

import app.usercenter.UserCenterViewModel;
import app.common.DisplayUtil;
import app.ad.core.StatusBarUtil;
import ad.reward.BaseAdListener;

public class QfqNewcomerRewardDialog extends AppCompatActivity {
    public final Handler handler;
    public TextView actionText;
    public ViewGroup adContainer;
    public QfqHomeSettingModel setting;
    public boolean firstShow;

    public QfqNewcomerRewardDialog () {
        this.handler = new Handler();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, 0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        this.setting = UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue();
        if (this.setting == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // Defaults to true, so the very first display reads true and immediately stores false for
        // every later one.
        this.firstShow = SpUtil.getBooleanWithDefault(this, "is_first_show_newcomer_reward_dialog", true);
        if (this.firstShow) {
            SpUtil.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);
        }
        trackNewcomerReward(this.setting.getFirstReward(), "新人礼弹窗展示");
        this.adContainer = findViewById(R.id.ad_container);
        int width = DisplayUtil.dpToPx(this, 76.0f);
        int addWidth = DisplayUtil.getScreenWidth(this) - width;
        QfqAdLoaderUtil.loadFeed(this, this.adContainer, addWidth, 0, "np_feed", new BaseAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // The white background is applied only once an ad is actually shown, so an empty
                // container keeps its layout background.
                QfqNewcomerRewardDialog.getAdContainer(QfqNewcomerRewardDialog.this).setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }
        });

        TextView tvContent = findViewById(R.id.tv_content);
        int firstReward = this.setting.getFirstReward();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        float count = firstReward;
        String unit = "金币";
        // Amounts above 10000 are divided by 10000 and shown in 元 with one decimal: 25000 gives
        // "2.5元", while 10000 itself stays "10000金币". The unit suffix is drawn at half size.
        if (firstReward > 10000) {
            count = ((float) firstReward) / 10000.0f;
            unit = "元";
            String formatPrizeCount = String.format(Locale.getDefault(), "%.1f", Float.valueOf(count));
            builder.append(formatPrizeCount).append("元", new RelativeSizeSpan(0.5f), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String formatPrizeCount = String.format(Locale.getDefault(), "%d", Integer.valueOf((int) count));
            builder.append(formatPrizeCount).append("金币", new RelativeSizeSpan(0.5f), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(builder);

        this.actionText = findViewById(R.id.tv_action);
        // These effectively final copies are needed because count and unit are reassigned above,
        // and a lambda may capture only effectively final locals.
        float finalCount1 = count;
        String finalUnit1 = unit;
        findViewById(R.id.ll_action).setOnClickListener(view -> onActionClicked(finalCount1, finalUnit1, view));
        if (this.setting.isAutoGetVideo()) {
            // Starts the countdown at 3. Each tick lowers it by one a second later, and at 0 the
            // claim fires automatically, about 3 s after creation.
            updateActionButton(count, unit, 3);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static ViewGroup getAdContainer(QfqNewcomerRewardDialog dialog) {
        return dialog.adContainer;
    }

    private void onCountdownTick(float count, String unit, int countdown) {
        updateActionButton(count, unit, countdown - 1);
    }

    private void onActionClicked(float count, String unit, View view) {
        finishWithResult(false, count, unit);
    }

    /**
     * Shows the remaining seconds and schedules the next tick; a countdown of 0 ends the chain by
     * claiming with auto set to true.
     */
    public final void updateActionButton(float count, String prizeUnit, int countdown) {
        if (countdown == 0) {
            actionText.setText("领 取 奖 励");
            finishWithResult(true, count, prizeUnit);
            return;
        }

        this.actionText.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", countdown));
        this.handler.postDelayed(() -> onCountdownTick(count, prizeUnit, countdown), 1000);
    }

    public final void finishWithResult(boolean auto, float count, String unit) {
        // Stops a running countdown, so a tap is not followed by a second, automatic claim.
        handler.removeCallbacksAndMessages(null);
        trackNewcomerReward(this.setting.getFirstReward(), auto ? "按钮自动点击触发" : "新人礼按钮点击");
        Intent data = new Intent();
        data.putExtra("count", count);
        data.putExtra("unit", unit);
        // -1 is Activity.RESULT_OK; the caller receives count as a float and unit as 元 or 金币.
        setResult(-1, data);
        finish();
        overridePendingTransition(0, 0);
    }

    public final void trackNewcomerReward(int firstReward, String desc) {
        AdLoader builder = AdLoader.create("npWindows");
        builder.put("gold_number", firstReward);
        // first_time carries the value read in onCreate, not the stored preference, so a claim in
        // the first session also reports true.
        builder.put("first_time", this.firstShow);
        builder.put("np_event", desc);
        builder.send();
    }

    /**
     * Empty body: back does nothing, so the dialog closes only through a claim or a missing
     * setting.
     */
    public void onBackPressed() {
    }
}
