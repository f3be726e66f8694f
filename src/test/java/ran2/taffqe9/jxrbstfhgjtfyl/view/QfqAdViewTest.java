package ran2.taffqe9.jxrbstfhgjtfyl.view;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.api.FeedAd;
import app.ads.TestAds;
import vip.qqf.walk.R;

/** The feed and banner views load their ads, on the stand-in SDKs, and show them. */
@RunWith(RobolectricTestRunner.class)
public class QfqAdViewTest {

    private AppCompatActivity activity;
    private FrameLayout root;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() {
        activity = TestAds.start();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    @Test
    public void aFeedViewShowsTheAdOfItsCode() {
        QfqFeedAdView view = new QfqFeedAdView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.qfq_auto_load, "false").build());
        root.addView(view);
        view.setListener(new FeedAd.FeedListener() {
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
        });
        view.setAdCode("checkin_feed");
        TestAds.run(() -> heard.size() == 1);
        assertEquals("[shown]", heard.toString());
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void aBannerViewShowsItsBanner() {
        QfqBannerAdView view = new QfqBannerAdView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.qfq_banner_ad_code, "home_banner").build());
        root.addView(view);
        view.setCallback(shown -> heard.add("shown " + shown));
        view.loadAd();
        TestAds.run(() -> !heard.isEmpty());
        assertEquals("shown true", heard.get(0));
        assertEquals(1, view.getChildCount());
    }
}
