package ran2.taffqe9.jxrbstfhgjtfyl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import app.net.LocalServer;
import app.usercenter.UserCenterViewModel;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.RewardFlow;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqRewardVideoActivity;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/** The first newcomer gift: claimed on the check-in timer's turn, shown as "+x" on the main screen, paid after a video. */
@RunWith(RobolectricTestRunner.class)
public class QfqNewcomerRewardDialogTest {

    @Test
    public void newcomerGiftReturnsItsAmountToTheMainScreen() {
        // only the app's own ads: no full-screen video, so the newcomer red packet can only be closed
        LocalServer.start("--ad-platforms", "official");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        RewardFlow flow = new RewardFlow().start();
        flow.tap(R.id.tv_get_reward);
        flow.tap(R.id.iv_close);
        MainActivity main = flow.main;
        flow.app.run(() -> flow.app.top() == main);

        UserCenterViewModel.getInstance().showCheckIn(main, 70);
        QfqNewcomerRewardDialog gift = flow.waitFor(QfqNewcomerRewardDialog.class);
        assertEquals("3000金币", ((TextView) gift.findViewById(R.id.tv_content)).getText().toString());
        flow.tap(R.id.ll_action);
        VideoRewardTempActivity plus = flow.waitFor(VideoRewardTempActivity.class);
        assertEquals("+3000.0金币", ((TextView) plus.findViewById(R.id.tv_content)).getText().toString());

        // the app's own reward video, played to its end
        QfqRewardVideoActivity video = flow.waitFor(QfqRewardVideoActivity.class);
        ShadowVideoView player = shadowOf(video.videoView);
        flow.app.run(() -> player.getVideoURIString() != null);
        MediaPlayer media = MediaPlayer.create(video, Uri.parse(player.getVideoURIString()));
        player.getOnPreparedListener().onPrepared(media);
        player.getOnCompletionListener().onCompletion(media);
        flow.tap(R.id.qfq_reward_video_close_iv);
        QfqPopAdWindowActivity reward = flow.waitFor(QfqPopAdWindowActivity.class);
        assertEquals("3000.0金币", reward.rewardText.getText().toString());
        String records = LocalServer.records();
        assertTrue(records, records.contains("\"kind\": \"newcomer\", \"coin\": 3000"));
    }
}
