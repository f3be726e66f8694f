package ran5.uk4.prxxmefkdss.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.ad.core.AdActionRouter;
import app.net.LocalServer;

/** The X5 page (on the stand-in engine): opened from a page, it loads, answers calls and reloads after an error. */
@RunWith(RobolectricTestRunner.class)
public class QfqX5WebViewActivityTest {

    private String base;
    private QfqWebViewActivity opener;

    @Before
    public void setUp() {
        base = LocalServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdActionRouter.openPageByType(0, base + "bridge", null, host);
        opener = Robolectric.buildActivity(QfqWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static ShadowWebView web(QfqX5WebViewActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.webView.getView());
    }

    @Test
    public void x5InnerUrlLoadsAndItsCallsAreAnswered() {
        opener.jsBridge.openX5InnerUrl(base + "agreement", "{\"title\":\"条款二\",\"hasClose\":true,\"orientation\":2}", "{}");
        QfqX5WebViewActivity page = Robolectric.buildActivity(QfqX5WebViewActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        assertEquals(base + "agreement", web(page).getLastLoadedUrl());
        assertEquals("条款二", page.titleView.getText().toString());
        assertEquals(View.VISIBLE, page.closeView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        // a link on the page's host loads in the view; another site's link does not
        web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView.getView(), base + "privacy");
        assertEquals(base + "privacy", web(page).getLastLoadedUrl());
        web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView.getView(), "https://other.example/");
        assertEquals(base + "privacy", web(page).getLastLoadedUrl());

        page.webJsBridge.onQfqReady();
        assertEquals("javascript:onShow()", web(page).getLastLoadedUrl());
        page.webJsBridge.showVideoAdWithType(4, "game_reward", "{}");
        assertEquals("javascript:QFQ.onVideoAdClose()", web(page).getLastLoadedUrl());
        page.jsBridge.checkIfAppHasRunning("com.android.settings", "", 0, "onAppRunning");
        assertEquals("javascript:onAppRunning('0')", web(page).getLastLoadedUrl());
    }

    @Test
    public void extWebPageThatFailsShowsTheErrorViewAndReloadLoadsIt() {
        opener.webJsBridge.openWebModuleWithType(1, base + "game/scratchcard");
        QfqX5WebViewActivity page = Robolectric.buildActivity(QfqExtWebActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        assertEquals(base + "game/scratchcard", web(page).getLastLoadedUrl());

        QfqWebViewActivityTest.failLoad(web(page), page.webView.getView(), base + "img/logo.png", false);
        assertEquals(View.GONE, page.webView.errorView.getVisibility());
        QfqWebViewActivityTest.failLoad(web(page), page.webView.getView(), base + "game/scratchcard", true);
        assertEquals(View.VISIBLE, page.webView.errorView.getVisibility());

        page.webView.errorView.reloadButton.performClick();
        assertEquals(1, web(page).getReloadInvocations());
        web(page).getWebViewClient().onPageStarted(page.webView.getView(), base + "game/scratchcard", null);
        assertEquals(View.GONE, page.webView.errorView.getVisibility());
    }
}
