/*
 * Shows a withdrawal prompt activity for a coin amount passed through the launching intent.
 * onCreate reads that amount and sends a tracking event for the display. The action button sends a
 * second tracking event, closes the prompt and opens the withdrawal page. finish is overridden to
 * drop the exit animation, matching the no-animation flag used on launch.
 */
package ran7.rg5.xjhtiagq.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wallet.sdk.R;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import com.tracker.core.Tracker;
import com.tracker.core.click.ViewBinder;

import com.uikit.core.widget.statusbar.StatusBarHelper;

import com.commonlib.core.app.AppHelper;

/**
 * 提现提示对话框
 */
public class QfqWithdrawTipsDialog extends QfqBaseActivity {

    public int coin;

    public static void start(Context context, int coin) {
        // A null context is ignored, so callers need not check before launching.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqWithdrawTipsDialog.class);
        intent.putExtra("coin", coin);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setup(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_tips);

        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to the field's current value, 0 on a fresh instance, when the extra is
            // absent.
            coin = intent.getIntExtra("coin", coin);
        }

        // The display event carries the coin amount with a fixed percent of "100".
        Tracker tracker = Tracker.create("temPo");
        tracker.put("tempo_event", "满进度弹窗展示");
        tracker.put("withdraw_count", coin);
        tracker.put("percent_display", "100");
        tracker.send();

        ViewBinder.bindClick(findViewById(R.id.iv_close), this::finish);
        ViewBinder.bindClick(findViewById(R.id.iv_action), this::trackWithdrawClick);
    }

    private void trackWithdrawClick() {
        Tracker tracker = Tracker.create("temPo");
        tracker.put("tempo_event", "马上提现点击");
        tracker.put("withdraw_count", coin);
        tracker.put("percent_display", "100");
        tracker.send();
        // finish only schedules the activity's destruction, so this still works as the Context for
        // opening the next page.
        finish();
        AppHelper.openPage(this, "马上提现", true);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the close animation.
        overridePendingTransition(0, 0);
    }
}
