package vip.qqf.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.LocalServer;
import app.usercenter.UserCenterViewModel;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqPrivacyActivity;

/** The app's start from the launcher: privacy, splash, guest login, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAcceptsPrivacyAndSecondStartSkipsIt() {
        AppStart first = new AppStart().permissions(false);
        MainActivity main = first.start().get();

        assertEquals(Arrays.asList("MainActivity", "QfqSplashActivity", "QfqPrivacyActivity"), first.shown.subList(0, 3));
        assertTrue(QfqPrivacyActivity.hasShownPrivacy(RuntimeEnvironment.getApplication()));
        assertTrue(main.pager.getPageSize() > 0);
        assertNotNull(UserCenterViewModel.getInstance().getUserInfo());
        assertTrue(LocalServer.records().contains("\"uid\""));
        // the storage refusal, asked before the ad SDK starts, reaches the server once
        LocalServer.await(() -> LocalServer.records().contains("authwrite_reject"));
        assertEquals(2, LocalServer.records().split("authwrite_reject").length);

        first.finishAll();
        AppStart second = new AppStart();
        assertTrue(second.mainScreenShown(second.start().get()));
        assertFalse(second.shown.contains("QfqPrivacyActivity"));
        assertTrue(second.shown.contains("QfqSplashActivity"));
    }

    @Test
    public void declineAndExitEndsTheApp() {
        AppStart start = new AppStart().privacy(AppStart.Privacy.DECLINE_AND_EXIT);
        start.start();

        assertTrue(start.ended());
        assertFalse(QfqPrivacyActivity.hasShownPrivacy(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void privacyLinksOpenTheirPages() {
        AppStart start = new AppStart().privacy(AppStart.Privacy.NONE);
        start.launchOnly();
        start.run(() -> start.top() instanceof QfqPrivacyActivity);
        QfqPrivacyActivity page = (QfqPrivacyActivity) start.top();
        Spanned text = (Spanned) page.contentView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);

        links[0].onClick(page.contentView);
        assertEquals(LocalServer.start() + "privacy", start.closeWebPage(page));
        links[1].onClick(page.contentView);
        assertEquals(LocalServer.start() + "agreement", start.closeWebPage(page));
    }
}
