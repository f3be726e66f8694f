package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import vip.qqf.walk.R;

/** The wallet's supplement: a reward video tops the balance up, once per remaining view; and its help. */
@RunWith(RobolectricTestRunner.class)
public class QfqWalletPacketDialogTest {

    @Test
    public void supplementPaysThroughAVideo() {
        RewardFlow flow = new RewardFlow().start();
        QfqWalletDialog wallet = flow.claimToWallet();
        flow.app.run(() -> wallet.showMyWallet && "今天剩余观看次数:5".contentEquals(wallet.remainCountText.getText()));

        flow.tap(R.id.iv_supplement);
        flow.waitFor(QfqWalletPacketDialog.class);
        flow.tap(R.id.iv_open);
        QfqPopAdWindowActivity reward = flow.waitFor(QfqPopAdWindowActivity.class);
        assertEquals("300金币", reward.rewardText.getText().toString());
        String records = LocalServer.records();
        assertTrue(records, records.matches(".*\"kind\": \"my-wallet-award\", \"coin\": 300, \"adcode\": \"[^\"]+\".*"));

        flow.tap(R.id.qfq_pop_close_iv);
        flow.app.run(() -> flow.app.top() == wallet && "4300".contentEquals(wallet.moneyText.getText())
                && "今天剩余观看次数:4".contentEquals(wallet.remainCountText.getText()));

        flow.skipGuide(wallet);
        flow.tap(R.id.iv_help);
        flow.waitFor(QfqWithdrawHelpDialog.class);
        flow.tap(R.id.iv_close);
        flow.app.run(() -> flow.app.top() == wallet);
    }
}
