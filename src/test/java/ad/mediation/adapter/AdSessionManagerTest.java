package ad.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.mediation.SessionAd;
import ad.rewardsdk.AdUtils;
import app.ads.TestAds;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPopWindowModel;

/** The reward pop window of a session: it shows a feed ad and hands its buttons back to the session under its token. */
@RunWith(RobolectricTestRunner.class)
public class AdSessionManagerTest {

    // the reward popup that the check-in dialog opens after a check-in of 100 coins, multiple 2
    private static final String CHECKIN_POPUP = "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+100\","
            + "\"rewardUnit\":\"金币\",\"adCode\":\"checkin_direct_feed\",\"adType\":0,\"coinDesc\":\"100≈0.01元\",\"channel\":\"\",\"noIntercept\":0,"
            + "\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\",\"topButtonInfo\":{\"text\":\"奖励翻倍\",\"data\":\"double\","
            + "\"multipleCount\":3},\"bottomButtonInfo\":null,\"topCloseButton\":{\"time\":3,\"data\":\"inherit\"},\"extraButton\":null}";

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestAds.initSdk();
    }

    @Test
    public void popupShowsItsFeedAdAndItsButtonsReachTheSessionUntilCloseEndsIt() {
        TestAds.only("checkin_direct_feed", "csj");
        Activity checkIn = Robolectric.buildActivity(Activity.class).setup().get();
        SessionAd session = AdUtils.createAdService();
        session.load(checkIn, 0, CHECKIN_POPUP, new SessionAd.SessionCallback() {
            @Override
            public void onSessionEvent(String token, String result) {
                events.add(token + ":" + result);
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        Intent intent = shadowOf(checkIn).getNextStartedActivity();
        String token = ((QfqPopWindowModel) intent.getSerializableExtra("ext_popwindow_model")).fromUrl;
        QfqPopAdWindowActivity popup = Robolectric.buildActivity(QfqPopAdWindowActivity.class, intent).setup().get();

        assertEquals("+100金币", popup.rewardText.getText().toString());
        assertEquals(View.GONE, popup.closeImage.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.adShown);
        assertEquals(View.VISIBLE, popup.containerLayout.getVisibility());

        popup.topButton.performClick();
        assertEquals("[" + token + ":double]", events.toString());
        assertFalse(popup.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, popup.closeImage.getVisibility());
        popup.closeImage.performClick();
        assertEquals("[" + token + ":double, close]", events.toString());
        assertTrue(popup.isFinishing());
    }
}
