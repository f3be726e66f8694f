package app.ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.TestAds;
import app.net.LocalServer;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPageAdActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopRedWindowActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;
import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBasePopAdWindowActivity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPackPop2Activity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPackPopActivity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPopActivity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqTakePopActivity;
import vip.qqf.walk.R;

/** Pop windows by type: each opens its own activity with its model; a page's popups answer the page and close when it says. */
@RunWith(RobolectricTestRunner.class)
public class AdActionRouterTest {

    private static final String REWARD = "{\"title\":\"获得奖励\",\"hasReward\":1,\"rewardCount\":\"+50\",\"rewardUnit\":\"金币\","
            + "\"topButtonInfo\":{\"text\":\"奖励翻倍\",\"data\":\"double\",\"multipleCount\":2},\"closeButton\":{\"visible\":1,\"time\":0,\"data\":\"close\"}}";
    private static final String PACK = "{\"title\":\"红包\",\"text1\":\"恭喜获得\",\"text2\":\"0.3元\",\"text3\":\"已存入钱包\","
            + "\"topButtonInfo\":{\"text\":\"收下\",\"data\":\"take\"},\"closeButton\":{\"visible\":1,\"time\":0,\"data\":\"close\"}}";

    private Activity host;

    @Before
    public void setUp() {
        LocalServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private QfqBasePopAdWindowActivity open(int type, String json) {
        AdActionRouter.openPopWindow(type, "session" + type, host, json);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends QfqBasePopAdWindowActivity> classOf(Intent intent) {
        try {
            return (Class<? extends QfqBasePopAdWindowActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPopTypeOpensItsActivityWithItsModel() {
        Class<?>[] expected = {QfqPopAdWindowActivity.class, QfqPopRedWindowActivity.class, QfqPackPopActivity.class,
                QfqPackPop2Activity.class, QfqTakePopActivity.class, QfqTakePopActivity.class};
        for (int type = 0; type < expected.length; type++) {
            QfqBasePopAdWindowActivity pop = open(type, type < 2 ? REWARD : PACK);
            assertEquals(expected[type], pop.getClass());
            assertFalse(pop.isFinishing());
            if (type < 2) {
                assertEquals("+50金币", text(pop, R.id.qfq_pop_reward_tv));
                assertEquals("奖励翻倍 x2", text(pop, R.id.qfq_pop_top_btn));
            } else {
                assertEquals("恭喜获得", text(pop, R.id.qfq_pop_reward_tv));
                assertEquals("已存入钱包", text(pop, R.id.qfq_pop_bottom_tv));
                assertEquals("收下", text(pop, R.id.qfq_pop_top_btn));
            }
        }
    }

    @Test
    public void popupOfAPageAnswersThePageAndThePageClosesIt() {
        String page = LocalServer.start() + "bridge";
        AdActionRouter.openPageByType(0, page, null, host);
        QfqWebViewActivity web = Robolectric.buildActivity(QfqWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        web.webJsBridge.openExpPopDialog(page, REWARD);
        QfqPopActivity pop = Robolectric.buildActivity(QfqPopActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        pop.topButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ.onDialogButtonClick(\"double\"," + JSONObject.quote(page) + ")", shadowOf(web.webView).getLastLoadedUrl());
        assertFalse(pop.isFinishing());

        web.jsBridge.popAdWindowFinish(page);
        assertTrue(pop.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pageAdShowsItsFeedAdUntilThePageClosesIt() {
        TestAds.initSdk();
        TestAds.only("game_feed", "gdt");
        AdActionRouter.openPageByType(0, LocalServer.start() + "game/idiom", null, host);
        QfqWebViewActivity web = Robolectric.buildActivity(QfqWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        web.jsBridge.openPageAd("{\"code\":\"game_feed\"}");
        QfqPageAdActivity ad = Robolectric.buildActivity(QfqPageAdActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        LocalServer.await(() -> ad.adShown);
        assertFalse(ad.isFinishing());

        web.jsBridge.gameAdWindowFinish("game_feed");
        assertTrue(ad.isFinishing());
    }
}
