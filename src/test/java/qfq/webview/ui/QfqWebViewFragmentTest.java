package qfq.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import ad.api.AdSdk;
import app.ads.AdSdkManager;
import app.ads.TestAds;
import app.net.LocalServer;
import app.tab.module.WebModule;
import app.web.CommonWebFragment;
import ran5.uk4.prxxmefkdss.tool.activity.QfqTestActivity;
import vip.qqf.common.dto.QfqModuleConfig;

/** Web pages inside a screen: a tab page logs in before it loads; the test page type hosts one. */
@RunWith(RobolectricTestRunner.class)
public class QfqWebViewFragmentTest {

    private String base;

    @Before
    public void setUp() {
        base = LocalServer.start();
    }

    private static ShadowWebView web(QfqWebViewFragment fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fragment.webView.getView());
    }

    @Test
    public void tabPageLogsInBeforeItLoads() {
        TestAds.initSdk();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a tab made before the guest login has come back
        AdSdkManager.getInstance().setUser(null);
        WebModule module = new WebModule();
        module.init(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"name\":\"qfq_web_idiom\",\"url\":\"" + base
                + "game/idiom\",\"ext\":{\"buttonInfo\":{\"hasPullToRefresh\":true}}}", QfqModuleConfig.class));
        CommonWebFragment fragment = (CommonWebFragment) module.createFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNull(shadowOf(fragment.webView.getView()).getLastLoadedUrl());

        LocalServer.await(() -> fragment.pageLoaded);
        assertEquals(base + "game/idiom", web(fragment).getLastLoadedUrl());
        assertTrue(AdSdk.getAccountApi().getUserInfo() != null);
    }

    @Test
    public void testPageTypeHostsTheFragment() {
        TestAds.initSdk();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        app.ad.core.AdActionRouter.openPageByType(-1, base + "bridge", "{\"buttonInfo\":{\"hasRefresh\":true}}", host);
        QfqTestActivity test = Robolectric.buildActivity(QfqTestActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        Fragment fragment = test.getSupportFragmentManager().getFragments().get(0);
        assertEquals(base + "bridge", web((QfqWebViewFragment) fragment).getLastLoadedUrl());
    }
}
