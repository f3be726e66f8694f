/*
 * Shows a static withdrawal help screen with a translucent black status bar, and closes it when
 * the close icon is tapped.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import vip.qqf.walk.R;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import ad.rewardsdk.AdUtils;

public class QfqWithdrawHelpDialog extends QfqBaseActivity {
    private void onCloseClicked(View view) {
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        getDimRatio();
        this.setContentView(R.layout.activity_qfq_withdraw_help);
        // Closing only finishes the activity; nothing is returned to the caller.
        this.findViewById(R.id.iv_close).setOnClickListener((view) -> this.onCloseClicked(view));
    }

    public static double getDimRatio() {
        return 0.07805142661000308D;
    }
}
