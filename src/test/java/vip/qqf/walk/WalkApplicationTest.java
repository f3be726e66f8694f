package vip.qqf.walk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.abtest.PullUpConfigManager;
import app.net.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WalkApplicationTest {

    @Test
    public void configWithResNoticeOffStartsNoStepService() {
        LocalServer.start("--pullup", "resNotice=false");
        AppStart app = new AppStart();
        MainActivity main = (MainActivity) app.launchOnly().get();
        app.run(() -> main.sceneReady && PullUpConfigManager.getConfig() != null);
        // the config was pulled, and it keeps the step service off
        assertFalse(PullUpConfigManager.getConfig().isResNotice());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
