package ran5.uk4.prxxmefkdss.tool.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ad.rewardsdk.AdUtils;
import app.ad.core.AdActionRouter;
import app.ads.TestAds;
import app.net.LocalServer;
import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;

/** The ad dialogs: the coin dialogs a page asks for, then their video, and the one-ad dialog. */
@RunWith(RobolectricTestRunner.class)
public class QfqVideoDialog1ActivityTest {

    private QfqWebViewActivity page;

    @Before
    public void setUp() {
        String base = LocalServer.start();
        TestAds.initSdk();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdActionRouter.openPageByType(0, base + "bridge", null, host);
        page = Robolectric.buildActivity(QfqWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void coinDialogShowsTheCoinsOfItsModelThenTheVideoFollows() {
        TestAds.only("game_reward", "csj");
        page.webJsBridge.pullVideoWithDialog(1, "{\"adConfig\":{\"adType\":4,\"adCode\":\"game_reward\",\"time\":3},"
                + "\"textInfo\":{\"preDesc\":\"获得\",\"number\":10,\"unit\":\"金币\"},\"accountInfo\":{\"visible\":1,\"accountDesc\":\"1200\"}}");
        QfqVideoDialog1Activity dialog = Robolectric.buildActivity(QfqVideoDialog1Activity.class,
                shadowOf(page).getNextStartedActivity()).create().get();

        assertEquals("获得10金币", dialog.coinCountText.getText().toString());
        assertEquals("我的金币 1200", dialog.totalCoinText.getText().toString());
        assertFalse(dialog.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.isFinishing());
        // then the reward video of adConfig; the page hears it closed
        LocalServer.await(() -> String.valueOf(shadowOf(page.webView).getLastLoadedUrl()).startsWith("javascript:QFQ.onVideoAdClose("));
    }

    @Test
    public void secondCoinDialogShowsTheTextsOfItsModel() {
        page.webJsBridge.pullVideoWithDialog(2, "{\"text1\":\"+20金币\",\"text2\":\"看视频再领\",\"adConfig\":{\"adType\":4,\"adCode\":\"game_reward\",\"time\":2}}");
        QfqVideoDialog2Activity dialog = Robolectric.buildActivity(QfqVideoDialog2Activity.class,
                shadowOf(page).getNextStartedActivity()).create().get();

        assertEquals("+20金币", dialog.text1View.getText().toString());
        assertEquals("看视频再领", dialog.text2View.getText().toString());
        assertFalse(dialog.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void adDialogShowsOneAdThenFinishes() {
        TestAds.only("usercenter_interaction", "csj");
        AdUtils.launchAdDialog(page, 3, "usercenter_interaction");
        QfqCsjAdDialogActivity dialog = Robolectric.buildActivity(QfqCsjAdDialogActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();

        LocalServer.await(() -> dialog.isFinishing()
                && LocalServer.records().matches(".*\"methodName\": \"onAdShow\".*\"code\": \"usercenter_interaction\".*"));
    }
}
