package ran2.taffqe9.jxrbstfhgjtfyl.splash;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.TestAds;
import app.ui.dialog.SplashCallback;

/** The splash ad as QfqSplashManager loads it, on the stand-in SDKs. */
@RunWith(RobolectricTestRunner.class)
public class QfqSplashAdTest {

    private AppCompatActivity activity;
    private FrameLayout container;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() {
        activity = TestAds.start();
        container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        QfqSplashManager.getInstance().addListener(new SplashCallback() {
            @Override
            public void onCode(int code) {
                heard.add("code " + code);
            }

            @Override
            public void onMessage(String message) {
                heard.add("shown " + message);
            }
        });
    }

    @Test
    public void aSplashIsShownUntilItsCountdownEnds() {
        QfqSplashManager.getInstance().showSplash(activity, container, "splash", false);
        TestAds.run(() -> heard.size() == 2);
        // the ad's own countdown ran out
        assertEquals("[shown splash, code 1]", heard.toString());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aFailedSplashIsRetriedOnTheBackupChannel() {
        TestAds.only("splash", "gdt").setGdt(" ");
        QfqSplashManager.getInstance().showSplash(activity, container, "splash", false);
        TestAds.run(() -> heard.size() == 2);
        assertEquals("[shown splash, code 1]", heard.toString());
    }
}
