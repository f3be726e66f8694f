/*
 * Shows a static withdrawal help screen over a translucent status bar, and closes it when the user
 * taps the close button.
 */
package ran7.rg5.xjhtiagq.reward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.wallet.sdk.R;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import com.uikit.core.widget.statusbar.StatusBarHelper;

/**
 * 提现说明页面
 */
public class QfqWithdrawHelpDialog extends QfqBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setup(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_withdraw_help);
        // Close is the only exit handled here besides the system back action.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        finish();
    }
}
