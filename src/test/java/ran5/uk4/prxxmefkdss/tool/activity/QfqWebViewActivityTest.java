package ran5.uk4.prxxmefkdss.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.PageLauncher;
import app.net.LocalServer;
import ran5.uk4.prxxmefkdss.tool.model.QfqWebViewConfig;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;
import ran5.uk4.prxxmefkdss.tool.service.QfqDownloadApkService;
import vip.qqf.walk.R;

/** The system web view page: the server's page loads, the page's calls come back to it, errors reload. */
@RunWith(RobolectricTestRunner.class)
public class QfqWebViewActivityTest {

    private String base;
    private QfqWebViewActivity page;

    @Before
    public void setUp() {
        base = LocalServer.start();
        Activity account = Robolectric.buildActivity(Activity.class).setup().get();
        PageLauncher.openFeedback(account);
        page = open(shadowOf(account).getNextStartedActivity());
    }

    private QfqWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(QfqWebViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(QfqWebViewActivity page) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.webView);
    }

    @Test
    public void pageOpenedByPageLauncherLoadsUnderItsTitleBar() {
        assertEquals(base + "feedback", web(page).getLastLoadedUrl());
        assertEquals("意见反馈", page.titleText.getText().toString());
        assertEquals(View.VISIBLE, page.backImage.getVisibility());
        assertEquals(View.INVISIBLE, page.refreshImage.getVisibility());
        // a link on the page's host loads in the view; another site's link does not
        web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView, base + "help");
        assertEquals(base + "help", web(page).getLastLoadedUrl());
        web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://other.example/");
        assertEquals(base + "help", web(page).getLastLoadedUrl());

        web(page).getWebViewClient().onPageFinished(page.webView, base + "feedback");
        assertEquals(View.GONE, page.loadingImage.getVisibility());
    }

    /** The page's main frame fails to load, as when its server refuses the connection. */
    static void failLoad(ShadowWebView web, WebView view, String url, boolean mainFrame) {
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -6; }
            public CharSequence getDescription() { return "connection refused"; }
        };
        web.getWebViewClient().onReceivedError(view, request, error);
    }

    @Test
    public void pageThatFailsShowsTheErrorViewAndReloadLoadsIt() {
        // an image that fails leaves the loaded page in view
        failLoad(web(page), page.webView, base + "img/logo.png", false);
        assertEquals(View.GONE, page.webView.errorView.getVisibility());
        failLoad(web(page), page.webView, base + "feedback", true);
        assertEquals(View.VISIBLE, page.webView.errorView.getVisibility());
        assertEquals("数据加载失败了~", page.webView.errorView.errorTitle.getText().toString());

        page.webView.errorView.reloadButton.performClick();
        assertEquals(1, web(page).getReloadInvocations());
        web(page).getWebViewClient().onPageStarted(page.webView, base + "feedback", null);
        assertEquals(View.GONE, page.webView.errorView.getVisibility());
    }

    @Test
    public void qfqCallsAreAnsweredInThePage() {
        page.webJsBridge.onQfqReady();
        assertEquals("javascript:onShow()", web(page).getLastLoadedUrl());

        // no video ad can show before the ad config is loaded: the page hears the video closed
        page.webJsBridge.showVideoAdWithType(4, "game_reward", "{}");
        assertEquals("javascript:QFQ.onVideoAdClose()", web(page).getLastLoadedUrl());

        // the state toast covers the page for a moment only
        page.webJsBridge.showToastWithType(2, "领取成功");
        assertNotNull(page.findViewById(R.id.progress));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        assertNull(page.findViewById(R.id.progress));

        page.webJsBridge.setupWebPageConfig("{\"buttonInfo\":{\"hasBack\":true,\"hasInterceptBackBtn\":true}}");
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("javascript:QFQ.onVideoAdClose()", web(page).getLastLoadedUrl());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:onBack()", web(page).getLastLoadedUrl());
    }

    @Test
    public void qfq2019CallsAreAnsweredInThePage() {
        page.jsBridge.writeData("bridge_key", "saved");
        assertEquals("saved", page.jsBridge.readData("bridge_key"));

        // without usage access the settings page opens; back from it, the page hears the answer
        AppOpsManager ops = (AppOpsManager) page.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), page.getPackageName(), AppOpsManager.MODE_IGNORED);
        page.jsBridge.checkIfAppHasRunning("com.android.settings", "", 0, "onAppRunning");
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), page.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("javascript:onAppRunning('0')", web(page).getLastLoadedUrl());
    }

    @Test
    public void innerUrlOfAPageOpensInANewPage() {
        page.jsBridge.openInnerUrl(base + "privacy", "{\"title\":\"隐私\",\"hasRefresh\":true,\"hasInterceptBackBtn\":true}", "{}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        QfqWebViewActivity inner = open(intent);
        assertEquals(base + "privacy", web(inner).getLastLoadedUrl());
        // its page config applies: title, buttons, and the back key handed to the page
        assertEquals("隐私", inner.titleText.getText().toString());
        assertEquals(View.VISIBLE, inner.refreshImage.getVisibility());
        assertEquals(View.INVISIBLE, inner.backImage.getVisibility());
        inner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:onBack()", web(inner).getLastLoadedUrl());

        // the model goes through a parcel with the other extras after it, which it must leave intact
        Parcel parcel = Parcel.obtain();
        ((QfqWebViewConfig) intent.getParcelableExtra("ext_webView_model")).writeToParcel(parcel, 0);
        parcel.writeString("next");
        parcel.setDataPosition(0);
        assertEquals("隐私", QfqWebViewConfig.CREATOR.createFromParcel(parcel).getTitle());
        assertEquals("next", parcel.readString());
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        List<Uri> picked = new ArrayList<>();

        web(page).getWebChromeClient().onShowFileChooser(page.webView, uris -> picked.addAll(Arrays.asList(uris)), null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(Collections.singletonList(image), picked);
    }

    @Test
    public void downloadLinkGoesToTheDownloadService() {
        web(page).getDownloadListener().onDownloadStart(base + "apk/task2.apk", "", "", "application/vnd.android.package-archive", 0);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(QfqDownloadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(base + "apk/task2.apk", ((QfqDownloadModel) download.getParcelableExtra("download_apk_info")).pkUrl);
    }
}
