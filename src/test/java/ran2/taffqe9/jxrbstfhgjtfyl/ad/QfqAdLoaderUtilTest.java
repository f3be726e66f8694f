package ran2.taffqe9.jxrbstfhgjtfyl.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.api.SplashAd;
import ad.reward.AdReadyCallback;
import app.ad.core.RewardVideoManager;
import app.ads.TestAds;
import app.net.LocalServer;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;

/** Reward, full-screen and interstitial ads as the app's callers load them, on the stand-in SDKs. */
@RunWith(RobolectricTestRunner.class)
public class QfqAdLoaderUtilTest {

    private AppCompatActivity activity;
    private final List<String> heard = new ArrayList<>();

    private final AdReadyCallback callback = new AdReadyCallback() {
        @Override
        public void onReady() {
            heard.add("shown");
        }

        @Override
        public void onResult(boolean result, String msg) {
            heard.add(result + " " + msg);
        }
    };

    @Before
    public void start() {
        activity = TestAds.start();
    }

    @Test
    public void aRewardVideoIsShownThenClosedWithItsUnit() {
        QfqAdConfig.PositionBean position = TestAds.only("np_reward", "csj");
        QfqAdLoaderUtil.loadVerticalRewardedVideo(activity, "np_reward", callback);
        TestAds.run(() -> heard.size() == 2);
        assertEquals("[shown, true " + position.getCsj() + "]", heard.toString());
        // the show reached the server's event report
        TestAds.run(() -> LocalServer.records().contains("\"className\": \"QFQRewardVideoAd\", \"methodName\": \"onAdShow\""));
    }

    @Test
    public void aFailedRewardFallsBackToTheOtherChannel() {
        QfqAdConfig.PositionBean position = TestAds.only("np_reward", "csj");
        position.setCsj(" ");
        QfqAdLoaderUtil.loadVerticalRewardedVideo(activity, "np_reward", callback);
        TestAds.run(() -> heard.size() == 2);
        assertEquals("shown", heard.get(0));
        assertTrue(heard.get(1), heard.get(1).equals("true " + position.getGdt()) || heard.get(1).equals("true " + position.getKs()));
    }

    @Test
    public void aKsRewardOnAnotherCodeAfterThePreloadIsAnswered() {
        TestAds.only("np_reward", "ks");
        QfqAdConfig.PositionBean position = TestAds.only("game_reward", "ks");
        QfqAdLoaderUtil.loadVerticalRewardedVideo(activity, "np_reward", callback);
        // closed, then the next np_reward ad is preloaded
        TestAds.run(() -> heard.size() == 2 && RewardVideoManager.getInstance().rewardVideoAd != null);
        QfqAdLoaderUtil.loadVerticalRewardedVideo(activity, "game_reward", callback);
        TestAds.run(() -> heard.size() == 4);
        assertEquals("[shown, true " + position.getKs() + "]", heard.subList(2, 4).toString());
    }

    @Test
    public void aFullScreenVideoIsShownThenClosed() {
        QfqAdLoaderUtil.loadVerticalFullScreen(activity, "np_fullscreen", callback);
        TestAds.run(() -> heard.size() == 2);
        assertEquals("shown", heard.get(0));
        assertTrue(heard.get(1), heard.get(1).startsWith("true "));
    }

    @Test
    public void anInterstitialIsShownThenDismissed() {
        QfqAdLoaderUtil.loadInteractionAd(activity, 1, "usercenter_interaction", false, new SplashAd.SplashListener() {
            @Override
            public void onError(int code, String message) {
                heard.add("error " + message);
            }

            @Override
            public void onAdShow() {
                heard.add("shown");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
                heard.add("dismissed");
            }
        });
        TestAds.run(() -> heard.size() == 2);
        assertEquals("[shown, dismissed]", heard.toString());
    }
}
