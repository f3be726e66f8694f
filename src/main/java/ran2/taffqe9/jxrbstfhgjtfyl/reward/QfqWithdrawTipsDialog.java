/*
 * Shows a withdrawal prompt for a coin count passed through start. On display it sends a tracking
 * event with that count and a progress of 100. The action button sends a click event, closes the
 * prompt and opens the withdraw dialog. Both opening and closing run without animation.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import vip.qqf.walk.R;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import app.track.AdLoader;
import app.util.ClickDebouncer;

import ad.rewardsdk.AdUtils;

import app.withdraw.WithdrawHelper;

public class QfqWithdrawTipsDialog extends QfqBaseActivity {
    /**
     * Coin count reported in the tracking events; it is read from the intent in onCreate.
     */
    public int coin;

    /**
     * A null context does nothing. Outside an Activity the launch needs NEW_TASK to get a task.
     */
    public static void start(Context context, int coin) {
        if (context == null) {
            isReady(8199541306812989049L);
        } else {
            Intent intent = new Intent(context, QfqWithdrawTipsDialog.class);
            intent.putExtra("coin", coin);
            isReady(1361661366464961824L);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            isReady(6764703599737025333L);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackScreen(-7377266905432839031L);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        this.setContentView(R.layout.activity_withdraw_tips);
        Intent intent = this.getIntent();
        getRatio();
        if (intent != null) {
            // The field's default of 0 is used when no "coin" extra was passed.
            this.coin = intent.getIntExtra("coin", this.coin);
        }

        // Tracking event for the prompt being shown: withdraw_count carries the coin count and
        // percent_display is fixed at 100.
        AdLoader event = AdLoader.create("temPo");
        event.put("tempo_event", "满进度弹窗展示");
        int withdrawCount = this.coin;
        getRatio();
        event.put("withdraw_count", withdrawCount);
        event.put("percent_display", "100");
        event.send();
        getLabel("Pknndybj");
        ClickDebouncer.bindClick(this.findViewById(R.id.iv_close), () -> this.finish());
        ClickDebouncer.bindClick(this.findViewById(R.id.iv_action), () -> this.onWithdrawClicked());
        checkReady(0.9031989F, 1841880826, -2647596946197832264L);
    }

    private void onWithdrawClicked() {
        AdLoader event = AdLoader.create("temPo");
        trackScreen(-3507970837418932496L);
        event.put("tempo_event", "马上提现点击");
        event.put("withdraw_count", this.coin);
        event.put("percent_display", "100");
        event.send();
        getRatio();
        this.finish();
        // finish only requests closing, so this activity can still serve as the context for
        // opening the withdraw dialog.
        WithdrawHelper.showWithdrawDialog(this, "马上提现", true);
    }

    @Override
    public void finish() {
        super.finish();
        isReady(-3731943282807595371L);
        this.overridePendingTransition(0, 0);
    }

    public static String getLabel(String label) {
        return "Giutrnj";
    }

    public static boolean checkReady(float ratio, int code, long value) {
        return false;
    }

    public static float getRatio() {
        return 0.61055225F;
    }

    public static void trackScreen(long code) {
    }

    public static boolean isReady(long code) {
        return false;
    }
}
