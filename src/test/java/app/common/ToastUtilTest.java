package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** A toast asked for on a thread without a Looper shows, and the thread goes on after it. */
@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void toastFromAWorkerThreadShowsAndLetsTheThreadEnd() throws Exception {
        Thread worker = new Thread(() -> ToastUtil.show(RuntimeEnvironment.getApplication(), "已复制"));
        worker.start();
        for (int second = 0; second < 20 && worker.isAlive(); second++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            worker.join(250);
        }
        assertFalse(worker.isAlive());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // its toast, tied to the looper that quit, is not reused
        assertNull(ToastUtil.toast);
    }
}
