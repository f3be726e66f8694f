package ran2.taffqe9.jxrbstfhgjtfyl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.RewardFlow;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/** The red-packet check-in: a reward video first, then the day's full coins. */
@RunWith(RobolectricTestRunner.class)
public class QfqCheckInPacketDialogTest {

    @Test
    public void redPacketCheckInFollowsAFinishedVideo() {
        RewardFlow flow = new RewardFlow().start();
        MainActivity main = flow.claimToMain();
        flow.openCheckIn();

        flow.tap(R.id.btn_red_packet);
        QfqCheckInPacketDialog packet = flow.waitFor(QfqCheckInPacketDialog.class);
        // day 1 of the grid offers the first day's coins
        assertEquals("最高100金币", ((TextView) packet.findViewById(R.id.tv_content)).getText().toString());
        flow.tap(R.id.iv_open);

        QfqPopAdWindowActivity reward = flow.waitFor(QfqPopAdWindowActivity.class);
        assertEquals("+100金币", reward.rewardText.getText().toString());
        assertEquals("4100≈0.41元", reward.descText.getText().toString());
        String records = LocalServer.records();
        assertTrue(records, records.contains("\"type\": 1, \"day\": 1, \"coin\": 100"));
        assertTrue(records, records.matches(".*\"kind\": \"checkin1\", \"coin\": 100, \"adcode\": \"[^\"]+\".*"));
        flow.tap(R.id.qfq_pop_close_iv);
        flow.app.run(() -> flow.app.top() == main);
    }
}
