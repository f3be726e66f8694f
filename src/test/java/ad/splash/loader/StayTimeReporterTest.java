package ad.splash.loader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.net.LocalServer;
import vip.qqf.walk.AppStart;

/** Going to the background reports how long the app was in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class StayTimeReporterTest {

    @Test
    public void goingToTheBackgroundSendsTheStayTime() throws Exception {
        AppStart start = new AppStart();
        start.launchOnly();
        // Consent starts the reporter; the next screen's resume puts the app in the foreground.
        start.run(() -> StayTimeReporter.lastForeground);
        Thread.sleep(200);

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(start.top());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LocalServer.await(() -> LocalServer.report("stay") != null);

        assertTrue(Long.parseLong(LocalServer.report("stay").getJSONObject("params").getString("ms")) >= 200);
    }
}
