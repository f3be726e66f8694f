package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import app.net.ServerHost;
import vip.qqf.walk.R;

/** The check-in red packet when its award can't be fetched after the video. */
@RunWith(RobolectricTestRunner.class)
public class QfqCheckInRewardV2DialogTest {

    @Test
    public void awardThatFindsNoServerLeavesTheScreenClosable() throws Exception {
        RewardFlow flow = new RewardFlow().start();
        flow.tap(R.id.tv_get_reward);
        flow.closeReward();
        QfqCheckInRewardV2Dialog checkIn = flow.waitFor(QfqCheckInRewardV2Dialog.class);
        flow.tap(R.id.iv_get_reward);
        // the video has played; the award is asked for a moment later, when no server answers
        flow.app.run(() -> flow.app.top() == checkIn && checkIn.loadingView.getVisibility() == View.VISIBLE);
        String server = System.getProperty(ServerHost.PROPERTY);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        try {
            flow.app.run(() -> checkIn.loadingView.getVisibility() == View.GONE);
        } finally {
            System.setProperty(ServerHost.PROPERTY, server);
        }
        flow.tap(R.id.iv_close);
        flow.app.run(() -> flow.app.top() != checkIn);
    }
}
