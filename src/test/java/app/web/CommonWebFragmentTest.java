package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.net.LocalServer;
import ran2.taffqe9.jxrbstfhgjtfyl.web.QfqCommonWebActivity;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;

/** The game tab of the main screen: its page loads, hears when it shows and hides, and its calls are answered. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebFragmentTest {

    private static ShadowWebView web(CommonWebFragment fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fragment.webView.getView());
    }

    @Test
    public void gameTabOfTheMainScreenLoadsItsPageAndItsCallsAreAnswered() {
        AppStart app = new AppStart();
        MainActivity main = app.startOnMain();
        CommonWebFragment game = (CommonWebFragment) AppStart.tab(main, 1);
        app.run(game::isResumed);
        assertEquals(LocalServer.start() + "game/idiom", web(game).getLastLoadedUrl());

        game.webJsBridge.onQfqReady();
        assertEquals("javascript:onShow()", web(game).getLastLoadedUrl());
        AppStart.tab(main, 0);
        app.run(() -> game.isHidden());
        assertEquals("javascript:QFQ.onHide()", web(game).getLastLoadedUrl());

        game.jsBridge.checkIfAppHasRunning("com.android.settings", "", 0, "onAppRunning");
        assertEquals("javascript:onAppRunning('0')", web(game).getLastLoadedUrl());

        // DRQFQ opens an inner page, which offers DRQFQ again
        ((JsBridge) web(game).getJavascriptInterface("DRQFQ")).openInnerWeb(LocalServer.start() + "withdraw", "");
        app.run(() -> app.top() instanceof QfqCommonWebActivity);
        QfqCommonWebActivity inner = (QfqCommonWebActivity) app.top();
        assertEquals(LocalServer.start() + "withdraw", shadowOf(inner.webView).getLastLoadedUrl());
        assertTrue(shadowOf(inner.webView).getJavascriptInterface("DRQFQ") instanceof JsBridge);
    }
}
