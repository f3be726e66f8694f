package ran2.taffqe9.jxrbstfhgjtfyl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import app.usercenter.UserCenterViewModel;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.RewardFlow;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/** The seven-day check-in: a normal check-in, its reward popup and its doubling. */
@RunWith(RobolectricTestRunner.class)
public class QfqCheckInDialogTest {

    @Test
    public void checkInMovesTheDayOnAndDoublesThroughAVideo() {
        RewardFlow flow = new RewardFlow().start();
        MainActivity main = flow.claimToMain();
        QfqCheckInDialog dialog = flow.openCheckIn();
        assertEquals("100", dialog.tvDay1Coin.getText().toString());
        assertEquals("600", dialog.tvDay6Coin.getText().toString());
        assertEquals("可领1次", dialog.tvDay1State.getText().toString());
        assertEquals("普通签到(20金币)", dialog.btnNormal.getText().toString());

        flow.tap(R.id.btn_normal);
        QfqPopAdWindowActivity reward = flow.waitFor(QfqPopAdWindowActivity.class);
        assertEquals("+20金币", reward.rewardText.getText().toString());
        assertEquals("4020≈0.4元", reward.descText.getText().toString());
        String records = LocalServer.records();
        assertTrue(records, records.contains("\"type\": 0, \"day\": 1, \"coin\": 20"));

        flow.tap(R.id.qfq_pop_top_btn);
        flow.app.run(() -> flow.app.top() instanceof QfqPopAdWindowActivity && flow.app.top() != reward);
        QfqPopAdWindowActivity doubled = (QfqPopAdWindowActivity) flow.app.top();
        assertEquals("+20金币", doubled.rewardText.getText().toString());
        assertEquals("4040≈0.4元", doubled.descText.getText().toString());
        records = LocalServer.records();
        assertTrue(records, records.contains("\"kind\": \"multiple\", \"coin\": 20"));

        // closing the reward closes the check-in; the day is taken, the next check-in is tomorrow
        flow.tap(R.id.qfq_pop_close_iv);
        flow.app.run(() -> flow.app.top() == main);
        UserCenterViewModel.getInstance().showCheckIn(main, 70);
        flow.idle(1000);
        assertEquals(main, flow.app.top());
        assertEquals(0, UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue().getCheckinRemain());
    }
}
