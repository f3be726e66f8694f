package ran2.taffqe9.jxrbstfhgjtfyl.splash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.qqf.walk.AppStart;

/** The splash that shows again when the app comes back from the background. */
@RunWith(RobolectricTestRunner.class)
public class QfqSplashManagerTest {

    @Test
    public void returnAfterTheConfiguredTimeShowsANewSplash() {
        AppStart app = new AppStart();
        app.start();

        app.background();
        QfqSplashManager manager = QfqSplashManager.getInstance();
        manager.backgroundTime -= (manager.getConfig().getMaxTimeout() + 1000) * 1_000_000L;
        app.foreground();

        QfqSplashActivity splash = (QfqSplashActivity) app.top();
        assertEquals("splash2", splash.entryCode);
        app.run(() -> !(app.top() instanceof QfqSplashActivity));
        assertEquals("splash2", manager.lastBackgroundCode);
    }
}
