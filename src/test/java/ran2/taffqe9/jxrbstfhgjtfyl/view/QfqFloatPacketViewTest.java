package ran2.taffqe9.jxrbstfhgjtfyl.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import app.web.JsBridge;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqWalletDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqWithdrawTipsDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.RewardFlow;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/** The main screen's red packet that floats about, and its ways to the wallet: the pendant, a page's withdraw tips. */
@RunWith(RobolectricTestRunner.class)
public class QfqFloatPacketViewTest {

    @Test
    public void floatPacketPaysThroughAVideoAndComesBack() {
        RewardFlow flow = new RewardFlow().start();
        MainActivity main = flow.claimToMain();
        QfqFloatPacketView packet = main.floatPacketView;
        flow.app.run(() -> packet.floatLayout.isShown());

        flow.tap(R.id.float_view);
        flow.waitFor(QfqFloatPackageDialog.class);
        assertEquals(View.GONE, packet.floatLayout.getVisibility());
        flow.tap(R.id.iv_open);
        QfqPopAdWindowActivity reward = flow.waitFor(QfqPopAdWindowActivity.class);
        assertEquals("100金币", reward.rewardText.getText().toString());
        String records = LocalServer.records();
        assertTrue(records, records.matches(".*\"kind\": \"award-float-hong-bao\", \"coin\": 100, \"adcode\": \"[^\"]+\".*"));

        flow.tap(R.id.qfq_pop_close_iv);
        flow.app.run(() -> flow.app.top() == main && packet.floatLayout.isShown());

        // the pendant shows once the withdraw list has tiers, and opens the wallet
        flow.tap(R.id.iv_wallet);
        flow.waitFor(QfqWalletDialog.class);
        flow.tap(R.id.iv_close);
        flow.app.run(() -> flow.app.top() == main);

        // a page's withdraw tips lead to the wallet too
        new JsBridge(main).navToWithdrawTips(1);
        flow.waitFor(QfqWithdrawTipsDialog.class);
        flow.tap(R.id.iv_action);
        flow.waitFor(QfqWalletDialog.class);
    }
}
