package app.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.RewardFlow;
import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;

/** Where withdrawing goes is the pulled config's to say: here the web page, not the native wallet. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawHelperTest {

    @Test
    public void withdrawGoesToTheWebPageWhenTheConfigSaysSo() {
        LocalServer.start("--ad-platforms", "csj", "--pullup", "isNativeWithdraw=false");
        RewardFlow flow = new RewardFlow().start();
        flow.claim();
        // the guide's turn opens the web page where it would open the wallet
        QfqWebViewActivity page = flow.waitFor(QfqWebViewActivity.class);
        flow.app.run(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        assertEquals(LocalServer.start() + "withdraw", shadowOf(page.webView).getLastLoadedUrl());
        assertFalse(flow.app.shown.contains("QfqWalletDialog"));
    }
}
