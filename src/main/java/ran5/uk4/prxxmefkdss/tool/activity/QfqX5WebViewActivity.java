/*
 * Hosts a web page in an in-app browser with a toolbar, a loading GIF, optional pull-to-refresh
 * and an error view, and links the page to native code through two JavaScript bridge objects.
 * startActivity packs the URL into intent extras, and onCreate reads them (or saved state), picks
 * a layout from the page config, binds views, registers local broadcast receivers and pending
 * callbacks keyed by an MD5 of the start URL, then loads that URL. Page requests come in through
 * the overridden holder callbacks and are answered by loading "javascript:" URLs into the same
 * WebView. Back, close and key presses lead to exitPage, which disables JavaScript and drops the
 * pending callbacks once, guarded by the exiting flag that onDestroy also checks.
 */
package ran5.uk4.prxxmefkdss.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;
import ran5.uk4.prxxmefkdss.tool.activity.dialog.QfqVideoDialog1Activity;
import ran5.uk4.prxxmefkdss.tool.activity.dialog.QfqVideoDialog2Activity;
import ran5.uk4.prxxmefkdss.tool.model.QfqPageConfig;
import ran5.uk4.prxxmefkdss.tool.model.QfqWebViewConfig;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPullVideoDialog2Model;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPullVideoDialogModel;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqRunningInfo;
import ran5.uk4.prxxmefkdss.tool.receive.callback.CallbackReceive;
import ran5.uk4.prxxmefkdss.tool.view.QfqBaseX5WebView;
import ran5.uk4.prxxmefkdss.tool.view.QfqNetErrorView;

import pl.droidsonroids.gif.GifDrawable;

import app.ad.core.ToastUtils;
import app.ad.core.StringUtils;
import app.ad.core.UsageAccessHelper;
import app.ad.core.RequestSigner;
import ad.splash.loader.JsVideoCallbacks;
import ad.splash.loader.TaskScheduler;
import ad.splash.loader.PendingCallbackManager;
import app.web.bridge.ActivityHolder;
import app.web.bridge.JsBridge;
import app.web.bridge.WebJsBridge;
import ad.rewardsdk.AdUtils;
import app.ads.AdSdkManager;

/**
 * Passed as this to both bridge constructors and to CallbackReceive indirectly through the
 * WebView, so bridge code reaches the activity through the overridden callbacks below.
 */
public class QfqX5WebViewActivity extends QfqBaseActivity implements ActivityHolder {

    public WebJsBridge webJsBridge;
    public Context context;
    /**
     * Single-URI upload callback from the older openFileChooser path; delivered and cleared in
     * onActivityResult.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Multi-URI upload callback from onShowFileChooser; when both callbacks are set, this one is
     * served first and cleared in handleFileChooserResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public TextView titleView;
    public ImageView backView;
    public ImageView closeView;
    public ImageView refreshView;
    public QfqBaseX5WebView webView;
    public QfqPageConfig pageConfig;
    public RelativeLayout toolbarLayout;
    public ImageView loadingView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public QfqRunningInfo runningInfo;
    /**
     * Set once by exitPage; onDestroy reads it to avoid unregistering the pending callbacks a
     * second time.
     */
    public boolean exiting;
    /**
     * Written from the request-interception callback and read while overriding URL loads, which
     * may run on different threads, so volatile makes the latest header visible to the reader.
     */
    public volatile String referer;
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;
    public TaskScheduler uiHandler;
    public GifDrawable loadingDrawable;
    /**
     * Start URL; an empty value makes onCreate finish at once, and it also serves as the reference
     * host in shouldOverrideUrlLoading and the seed of notifyTag.
     */
    public String fromUrl;
    public JsBridge jsBridge;
    /**
     * Stays false until the first onReady; after that every onResume sends onShow() to the page
     * again.
     */
    public boolean hasShown = false;
    /**
     * MD5 of fromUrl, used as the key of the callbacks registered with PendingCallbackManager;
     * null when no URL was present.
     */
    public String notifyTag;

    /**
     * Routes results of the image chooser (request 10000) and of the usage-access screen; other
     * request codes are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri uri;
        if (requestCode == 10000) {
            ValueCallback<Uri> callback = this.uploadCallback;
            if (callback != null || this.filePathCallback != null) {
                // -1 is Activity.RESULT_OK; a cancelled pick or missing intent yields a null URI,
                // which is still delivered so the waiting callback is completed.
                if (intent == null || resultCode != -1) {
                    uri = null;
                } else {
                    uri = intent.getData();
                }
                ValueCallback<Uri[]> valueCallback = this.filePathCallback;
                // The multi-URI callback is checked first, so the uri computed above is used only
                // by the single-URI branch.
                if (valueCallback != null) {
                    handleFileChooserResult(requestCode, resultCode, intent);
                } else if (callback != null) {
                    callback.onReceiveValue(uri);
                    this.uploadCallback = null;
                }
            }
        } else if (requestCode == UsageAccessHelper.REQUEST_USAGE_ACCESS) {
            setRunningInfo(this.runningInfo);
        }
    }

    /**
     * Back presses reach here only when onKeyDown hands the key to super, which happens when there
     * is no page config or no button info; the page then closes without walking back through
     * history.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Builds a fresh config from just the caller's title and URL; a blank title becomes "" and the
     * remaining toolbar, button and colour values are fixed here. The URL is also put under the
     * from-url key that readIntentExtras reads.
     */
    public static void startActivity(Activity activity, QfqWebViewConfig qfqWebViewConfig) {
        Intent intent = new Intent();
        QfqWebViewConfig.Builder extraWebViewConfig = new QfqWebViewConfig.Builder();
        extraWebViewConfig.title(StringUtils.isBlank(qfqWebViewConfig.getTitle()) ? "" : qfqWebViewConfig.getTitle()).url(qfqWebViewConfig.getUrl()).orientation(1).hasRefresh(false).hasBack(true).hasClose(false).toolbarStatus(1).statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", extraWebViewConfig.build());
        intent.putExtra("ext_webView_from_url", qfqWebViewConfig.getUrl());
        intent.setClass(activity, QfqX5WebViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Order matters: the bridges must exist before bindViews registers them with the WebView, the
     * page config must be read before the layout is chosen, views must be bound before
     * applyPageConfig touches them, and the WebView must exist before registerReceivers hands it
     * to CallbackReceive.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        this.jsBridge = new JsBridge(this);
        this.webJsBridge = new WebJsBridge(this);
        this.uiHandler = new TaskScheduler();
        readIntentExtras(bundle);
        // Without a start URL nothing can be loaded, so the activity closes before any layout is
        // set.
        if (StringUtils.isEmpty(this.fromUrl)) {
            finish();
            return;
        }
        applyEnterAnimation();
        setLayoutForConfig();
        bindViews();
        applyPageConfig(this.pageConfig);
        // On recreation from saved state with no user token the activity closes after its views
        // are bound but before receivers and callbacks are registered, so onDestroy finds the
        // receiver fields still null.
        if (bundle != null) {
            if (AdSdkManager.getInstance().getUserToken() == null) {
                finish();
                return;
            }
        }
        registerReceivers();
        registerBackgroundCallbacks();
        loadInitialUrl();
    }

    /**
     * Detaches the WebView from its parent before stopping, clearing and destroying it, then
     * unregisters each receiver that onCreate managed to register.
     */
    @Override
    public void onDestroy() {
        QfqBaseX5WebView qfqBaseX5WebView = this.webView;
        if (qfqBaseX5WebView != null) {
            ViewParent parent = qfqBaseX5WebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.stopLoading();
            this.webView.getSettings().setJavaScriptEnabled(false);
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        if (this.downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.downloadReceiver);
        }
        if (this.wxShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wxShareReceiver);
        }
        if (this.wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.wallpaperReceiver);
        }
        // exitPage has already unregistered the callbacks when exiting is true, so this call
        // covers destruction that did not go through exitPage, such as the system closing the
        // activity.
        if (!this.exiting) {
            unregisterNotifications();
        }
        super.onDestroy();
    }

    /**
     * Handles the back key (code 4) only when the config has button info. The intercept flag wins
     * over history: with intercept on, the page's onBack() runs even if the WebView could go back;
     * otherwise history is walked, and only with no history does the page exit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        QfqPageConfig qfqPageConfig = this.pageConfig;
        if (qfqPageConfig != null && qfqPageConfig.getButtonInfo() != null) {
            if (keyCode == 4 && this.pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                this.webView.loadUrl("javascript:onBack()");
                return true;
            } else if (keyCode == 4 && this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            } else if (keyCode == 4) {
                exitPage();
                applyTransitionAnimation();
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The first onShow() comes from onReady; this sends it again on each later resume so the page
     * learns it is visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        QfqBaseX5WebView qfqBaseX5WebView = this.webView;
        if (qfqBaseX5WebView != null) {
            qfqBaseX5WebView.onResume();
            if (this.hasShown) {
                this.webView.loadUrl("javascript:onShow()");
            }
        }
    }

    /**
     * Takes View visibility constants: 0 (VISIBLE) shows and starts the GIF, 8 (GONE) hides and
     * stops it. The GifDrawable is created on the first show and reused. Each show posts its own
     * delayed hide, so repeated shows queue repeated hides; the catch also absorbs the case where
     * a hide comes before any GIF was created.
     */
    public final void setLoadingVisible(int visibility) {
        try {
            this.loadingView.setVisibility(visibility);
            if (this.loadingView.getVisibility() == View.VISIBLE) {
                if (this.loadingDrawable == null) {
                    this.loadingDrawable = new GifDrawable(getResources(), R.drawable.qfq_loading);
                }
                this.loadingView.setImageDrawable(this.loadingDrawable);
                this.loadingDrawable.start();
                // Hide the loading indicator again after five seconds at most.
                this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // runOnUiThread keeps the view change on the main thread whichever thread
                        // the scheduler runs the task on.
                        QfqX5WebViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(8);
                            }
                        });
                    }
                }, 5000);
            } else {
                this.loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first load carries no referer header, unlike same-host navigations handled in
     * shouldOverrideUrlLoading.
     */
    public final void loadInitialUrl() {
        this.webView.loadUrl(this.fromUrl);
    }

    /**
     * Looks up views in whichever layout setLayoutForConfig chose, so both layouts must contain
     * every ID used here. The error view is attached to the WebView before its reload button is
     * wired.
     */
    public final void bindViews() {
        this.toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        this.webView = (QfqBaseX5WebView) findViewById(R.id.tbsWebview);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; applyPageConfig may turn it on when the config asks for
        // it.
        this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.closeView = (ImageView) findViewById(R.id.close_iv);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.refreshView = (ImageView) findViewById(R.id.refresh_iv);
        this.loadingView = (ImageView) findViewById(R.id.loadingIv);
        this.webView.errorView = (QfqNetErrorView) findViewById(R.id.netErrorView);
        this.backView.setOnClickListener(createBackClickListener());
        this.closeView.setOnClickListener(createCloseClickListener());
        this.refreshView.setOnClickListener(createRefreshClickListener());
        this.webView.errorView.reloadButton.setOnClickListener(createReloadClickListener());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                QfqX5WebViewActivity.this.setLoadingVisible(8);
                QfqX5WebViewActivity.this.swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, url);
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                QfqX5WebViewActivity.this.setLoadingVisible(0);
                QfqX5WebViewActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                webResourceRequest.getUrl().toString();
                Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                if (requestHeaders.containsKey("Referer")) {
                    QfqX5WebViewActivity.this.referer = requestHeaders.get("Referer");
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if ((!url.startsWith("http") && !url.startsWith("https")) || !QfqWebViewConfig.isSameHost(url, QfqX5WebViewActivity.this.fromUrl)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // If no installed app handles the URL a short toast is shown; either way true
                    // is returned so the WebView does not try to load it.
                    if (intent.resolveActivity(QfqX5WebViewActivity.this.getPackageManager()) == null) {
                        ToastUtils.showShort(QfqX5WebViewActivity.this, "\u5e94\u7528\u672a\u5b89\u88c5");
                    } else {
                        // NEW_TASK opens the external app in its own task rather than on top of
                        // this browser.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        QfqX5WebViewActivity.this.startActivity(intent);
                    }
                    return true;
                }
                // Same-host links are loaded by hand so the recorded referer can be sent as a
                // header; with no referer an empty header map is passed. Returning true stops the
                // WebView from also loading the URL itself.
                HashMap<String, String> hashMap = new HashMap<>();
                if (!TextUtils.isEmpty(QfqX5WebViewActivity.this.referer)) {
                    hashMap.put("referer", QfqX5WebViewActivity.this.referer);
                    webView.loadUrl(url, hashMap);
                } else {
                    webView.loadUrl(url, hashMap);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // From API 23 this newer callback is the one handling errors, and only a failed
                // main frame shows the error view; failed images or scripts leave the page as it
                // is.
                if (Build.VERSION.SDK_INT >= 23 && webResourceRequest.isForMainFrame()) {
                    QfqX5WebViewActivity.this.webView.showError(QfqX5WebViewActivity.this.context, webResourceError.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Below API 23 this older callback shows the error view instead, so each failure
                // is shown once on any API level.
                if (Build.VERSION.SDK_INT < 23) {
                    QfqX5WebViewActivity.this.webView.showError(QfqX5WebViewActivity.this.context, errorCode);
                }
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                QfqX5WebViewActivity.this.filePathCallback = valueCallback;
                QfqX5WebViewActivity.this.startImageChooser();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                QfqX5WebViewActivity.this.uploadCallback = valueCallback;
                QfqX5WebViewActivity.this.startImageChooser();
            }
        });
        addJavascriptInterfaces();
    }

    /**
     * The page sees webJsBridge as the JavaScript object QFQ and jsBridge as QFQ2019; these names
     * must match what page scripts call.
     */
    public void addJavascriptInterfaces() {
        this.webView.addJavascriptInterface(this.webJsBridge, "QFQ");
        this.webView.addJavascriptInterface(this.jsBridge, "QFQ2019");
    }

    /**
     * One CallbackReceive is shared by the three inner receivers, so each reaches the same WebView
     * and jsBridge. They listen on LocalBroadcastManager, so only broadcasts sent within this app
     * arrive, and onDestroy unregisters them.
     */
    public final void registerReceivers() {
        CallbackReceive callbackReceive = new CallbackReceive(this.webView, this.jsBridge);
        this.downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.downloadReceiver, intentFilter);
        this.wxShareReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.wxShareReceiver, intentFilter2);
        this.wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.wallpaperReceiver, intentFilter3);
    }

    /**
     * Registers two callbacks keyed by notifyTag: one forwards a dialog result to the page, the
     * other tells it the app went to the background. For result "1" the first loads
     * javascript:QFQ.onDialogButtonClick('1','<fromUrl>'). They stay registered until
     * unregisterNotifications removes them.
     */
    public final void registerBackgroundCallbacks() {
        if (!StringUtils.isEmpty(this.fromUrl)) {
            this.notifyTag = RequestSigner.md5(this.fromUrl);
            PendingCallbackManager.getInstance().addCallback(this.notifyTag, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String result) {
                    QfqX5WebViewActivity.this.webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + result + "','" + QfqX5WebViewActivity.this.fromUrl + "')");
                }
            });
            PendingCallbackManager.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + this.notifyTag, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String result) {
                    QfqX5WebViewActivity.this.webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    /**
     * Saves under the same keys readIntentExtras reads from a bundle, so a recreated activity gets
     * the URL and the latest page config, including one replaced by setupWebPageConfig.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", this.fromUrl);
        if (this.pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(this.pageConfig));
        }
    }

    /**
     * A saved bundle takes precedence over the intent, so on recreation the intent extras are
     * ignored. The parsed config, or null when none was given, is then passed through
     * QfqWebViewConfig.pageConfigOf, whose result replaces it.
     */
    public final void readIntentExtras(@Nullable Bundle bundle) {
        String stringExtra;
        if (bundle != null) {
            stringExtra = bundle.getString("ext_webView_pageconfig");
            this.fromUrl = bundle.getString("ext_webView_from_url");
        } else {
            stringExtra = getIntent().getStringExtra("ext_webView_pageconfig");
            this.fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        if (!StringUtils.isEmpty(stringExtra)) {
            this.pageConfig = new Gson().fromJson(stringExtra, QfqPageConfig.class);
        }
        this.pageConfig = QfqWebViewConfig.pageConfigOf(this, this.pageConfig);
    }

    public final void applyEnterAnimation() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * A config with a toolbar section gets the second layout; a missing config or toolbar gets the
     * first.
     */
    public final void setLayoutForConfig() {
        QfqPageConfig qfqPageConfig = this.pageConfig;
        if (qfqPageConfig == null || qfqPageConfig.getToolbar() == null) {
            setContentView(R.layout.qfq_activity_broswer_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        }
    }

    /**
     * With a toolbar section the toolbar colour (or the default colour resource) also sets the
     * status bar, hidden buttons become INVISIBLE and keep their space, and pull-to-refresh stays
     * off. Without one, the status bar settings drive the toolbar offset, hidden buttons become
     * GONE, and pull-to-refresh follows the button info. A null config changes nothing.
     */
    public void applyPageConfig(QfqPageConfig qfqPageConfig) {
        if (qfqPageConfig != null) {
            try {
                if (qfqPageConfig.getToolbar() != null) {
                    if (StringUtils.isEmpty(qfqPageConfig.getToolbar().getToolbarBgColor())) {
                        this.toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        // Color.parseColor throws on an unparsable string; the catch below then
                        // skips every remaining setting of this config.
                        this.toolbarLayout.setBackgroundColor(Color.parseColor(qfqPageConfig.getToolbar().getToolbarBgColor()));
                    }
                    if (!StringUtils.isEmpty(qfqPageConfig.getToolbar().getTitle())) {
                        this.titleView.setText(qfqPageConfig.getToolbar().getTitle());
                        this.titleView.setVisibility(View.VISIBLE);
                    } else {
                        this.titleView.setVisibility(View.GONE);
                    }
                    if (StringUtils.isEmpty(qfqPageConfig.getToolbar().getToolbarBgColor())) {
                        // When no toolbar colour is given the status bar falls back to the same
                        // "#ee4235" that startActivity uses.
                        StringUtils.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {
                        StringUtils.setStatusBarStyle(this, false, qfqPageConfig.getToolbar().getToolbarBgColor(), false);
                    }
                    if (qfqPageConfig.getButtonInfo() != null) {
                        if (qfqPageConfig.getButtonInfo().isHasBack()) {
                            this.backView.setVisibility(View.VISIBLE);
                        } else {
                            this.backView.setVisibility(View.INVISIBLE);
                        }
                        if (qfqPageConfig.getButtonInfo().isHasClose()) {
                            this.closeView.setVisibility(View.VISIBLE);
                        } else {
                            this.closeView.setVisibility(View.INVISIBLE);
                        }
                        if (qfqPageConfig.getButtonInfo().isHasRefresh()) {
                            this.refreshView.setVisibility(View.VISIBLE);
                        } else {
                            this.refreshView.setVisibility(View.INVISIBLE);
                        }
                        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
                        if (swipeRefreshLayout != null) {
                            this.webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    if (qfqPageConfig.getStatusbar() != null) {
                        // A penetrable status bar lets content draw under it, so the toolbar is
                        // pushed down by the cutout height on notched screens or by the fallback
                        // height elsewhere. The cast requires the toolbar's parent in the layout
                        // to be a FrameLayout.
                        if (qfqPageConfig.getStatusbar().isPenetrable()) {
                            StringUtils.setStatusBarStyle(this, true, null, qfqPageConfig.getStatusbar().isDark());
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.toolbarLayout.getLayoutParams();
                            layoutParams.topMargin = AdUtils.hasNotch(this) ? AdUtils.getCutoutHeight(this) : AdUtils.getFallbackHeight(this);
                            this.toolbarLayout.setLayoutParams(layoutParams);
                        } else {
                            if (!StringUtils.isEmpty(qfqPageConfig.getStatusbar().getStatusbarColor())) {
                                StringUtils.setStatusBarStyle(this, false, qfqPageConfig.getStatusbar().getStatusbarColor(), false);
                            }
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.toolbarLayout.getLayoutParams();
                            // A non-penetrable bar resets the offset to 0, undoing a previous
                            // penetrable config applied through setupWebPageConfig.
                            layoutParams2.topMargin = 0;
                            this.toolbarLayout.setLayoutParams(layoutParams2);
                        }
                    }
                    if (qfqPageConfig.getButtonInfo() != null) {
                        if (qfqPageConfig.getButtonInfo().isHasBack()) {
                            this.backView.setVisibility(View.VISIBLE);
                        } else {
                            this.backView.setVisibility(View.GONE);
                        }
                        if (qfqPageConfig.getButtonInfo().isHasClose()) {
                            this.closeView.setVisibility(View.VISIBLE);
                        } else {
                            this.closeView.setVisibility(View.GONE);
                        }
                        if (qfqPageConfig.getButtonInfo().isHasRefresh()) {
                            this.refreshView.setVisibility(View.VISIBLE);
                        } else {
                            this.refreshView.setVisibility(View.GONE);
                        }
                        if (this.swipeRefreshLayout != null) {
                            if (qfqPageConfig.getButtonInfo().hasPullToRefresh()) {
                                this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, true);
                                // Pulling asks the page to refresh itself through
                                // QFQ.pullToRefreshWeb() rather than reloading; the spinner stops
                                // at the next onPageFinished.
                                this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        QfqX5WebViewActivity.this.webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            } else {
                                this.webView.setSwipeRefreshLayout(this.swipeRefreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards to JsVideoCallbacks.notifyVideoError with this activity's WebView.
     */
    @Override
    public void onRewardDone() {
        JsVideoCallbacks.notifyVideoError(this.webView);
    }

    /**
     * Parses on the calling thread, which for bridge calls may not be the main thread, and applies
     * on the UI thread because applyPageConfig touches views. Empty JSON is ignored and the old
     * config kept. The layout picked in onCreate is kept even if the toolbar section appears or
     * disappears.
     */
    @Override
    public void setupWebPageConfig(String configJson) {
        if (StringUtils.isEmpty(configJson)) {
            return;
        }
        this.pageConfig = new Gson().fromJson(configJson, QfqPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QfqX5WebViewActivity.this.applyPageConfig(QfqX5WebViewActivity.this.pageConfig);
            }
        });
    }

    /**
     * Forwards the page's data string to JsVideoCallbacks.notifyVideoClosed with this activity's
     * WebView.
     */
    @Override
    public void showVideo(String data) {
        JsVideoCallbacks.notifyVideoClosed(this.webView, data);
    }

    /**
     * Asks for any openable image through a system chooser; request code 10000 is what
     * onActivityResult matches to deliver the pick.
     */
    public final void startImageChooser() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    /**
     * Type 1 or 2 selects the model class and the dialog activity; any other type, empty JSON or
     * unparsable JSON does nothing, since parse errors are swallowed. After starting the dialog,
     * the video ad from the model's adConfig is scheduled after adConfig.time seconds, so time 3
     * gives a 3000 ms delay, whether or not the dialog is still open.
     */
    @Override
    public void showVideoDialog(final int dialogType, String dataJson) {
        if (dialogType != 1) {
            if (dialogType == 2 && !StringUtils.isEmpty(dataJson)) {
                try {
                    final QfqPullVideoDialog2Model qfqPullVideoDialog2Model = new QfqPullVideoDialog2Model();
                    qfqPullVideoDialog2Model.jsonToObject(new JSONObject(dataJson));
                    if (!StringUtils.isEmpty(dataJson)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", qfqPullVideoDialog2Model);
                        intent.setClass(this, QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    this.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QfqX5WebViewActivity.this.webJsBridge.showVideoAdWithType(qfqPullVideoDialog2Model.adConfig.adType, qfqPullVideoDialog2Model.adConfig.adCode, (String) null);
                        }
                    }, qfqPullVideoDialog2Model.adConfig.time * 1000);
                } catch (Exception unused) {
                }
            }
        } else if (!StringUtils.isEmpty(dataJson)) {
            try {
                final QfqPullVideoDialogModel qfqPullVideoDialogModel = new QfqPullVideoDialogModel();
                qfqPullVideoDialogModel.jsonToObject(new JSONObject(dataJson));
                if (!StringUtils.isEmpty(dataJson)) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("ext_pull_video_dialog_model", qfqPullVideoDialogModel);
                    intent2.setClass(this, QfqVideoDialog1Activity.class);
                    startActivity(intent2);
                }
                this.uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QfqX5WebViewActivity.this.webJsBridge.showVideoAdWithType(qfqPullVideoDialogModel.adConfig.adType, qfqPullVideoDialogModel.adConfig.adCode, (String) null);
                    }
                }, qfqPullVideoDialogModel.adConfig.time * 1000);
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Keeps the info so onActivityResult can repeat the check after the user returns from the
     * usage-access screen.
     */
    public void setRunningInfo(QfqRunningInfo qfqRunningInfo) {
        this.runningInfo = qfqRunningInfo;
        UsageAccessHelper.checkAppRunning(qfqRunningInfo, this);
    }

    /**
     * Acts only on the first call; the flag is set before posting, so repeat calls do not post
     * onShow() again. Later onShow() calls come from onResume.
     */
    @Override
    public void onReady() {
        if (!this.hasShown) {
            this.hasShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqX5WebViewActivity.this.webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void notifyReward() {
        JsVideoCallbacks.notifyRewardClosed(this.webView);
    }

    /**
     * Returns the same WebView held in the webView field.
     */
    public WebView getCurrentWebView() {
        return this.webView;
    }

    /**
     * The guarded part runs once even if back and close are pressed in quick succession; finish is
     * called every time. Disabling JavaScript first keeps page scripts from calling the bridges
     * while the activity closes.
     */
    public final void exitPage() {
        if (!this.exiting) {
            this.exiting = true;
            this.webView.getSettings().setJavaScriptEnabled(false);
            unregisterNotifications();
        }
        finish();
    }

    public final void unregisterNotifications() {
        // Posts a null result under the popup-finish key built from notifyTag; this happens even
        // when no callbacks were registered.
        PendingCallbackManager.getInstance().scheduleCallback("notification_popwindow_finish" + this.notifyTag, null);
        // Removes the two callbacks added in registerBackgroundCallbacks, only when they were
        // registered, which needs both a tag and a URL.
        if (this.notifyTag != null && !StringUtils.isEmpty(this.fromUrl)) {
            PendingCallbackManager.getInstance().removeByKey(this.notifyTag);
            PendingCallbackManager.getInstance().removeByKey("NOTIFICATION_QFQ_IN_BACKGROUND" + this.notifyTag);
        }
    }

    /**
     * Builds a call with the number quoted as a string, for example callback "cb" and result 1
     * give javascript:cb('1'), and runs it on the UI thread since WebView calls need the main
     * thread.
     */
    @Override
    public void callJsCallback(final String callback, int result) {
        final String script = "javascript:" + callback + "('" + result + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QfqX5WebViewActivity.this.getCurrentWebView().loadUrl(script);
            }
        });
    }

    /**
     * closeSelf, finishFromBack and finishFromClose each only call applyTransitionAnimation; they
     * are named after the listener that calls them.
     */
    public static void closeSelf(QfqX5WebViewActivity activity) {
        activity.applyTransitionAnimation();
    }

    /**
     * Static entry point used by the click listeners; same as calling exitPage on the instance.
     */
    public static void exitPage(QfqX5WebViewActivity activity) {
        activity.exitPage();
    }

    public static void finishFromBack(QfqX5WebViewActivity activity) {
        activity.applyTransitionAnimation();
    }

    public static void finishFromClose(QfqX5WebViewActivity activity) {
        activity.applyTransitionAnimation();
    }

    public static Context getContext(QfqX5WebViewActivity activity) {
        return activity.context;
    }

    public static String getFromUrl(QfqX5WebViewActivity activity) {
        return activity.fromUrl;
    }

    public static String getReferer(QfqX5WebViewActivity activity) {
        return activity.referer;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(QfqX5WebViewActivity activity) {
        return activity.swipeRefreshLayout;
    }

    public static WebJsBridge getWebJsBridge(QfqX5WebViewActivity activity) {
        return activity.webJsBridge;
    }

    public static QfqBaseX5WebView getWebView(QfqX5WebViewActivity activity) {
        return activity.webView;
    }

    public static void openImageChooser(QfqX5WebViewActivity activity) {
        activity.startImageChooser();
    }

    /**
     * Each of these setters returns the value it stored, so a caller can set and use it in one
     * expression.
     */
    public static ValueCallback setFilePathCallback(QfqX5WebViewActivity activity, ValueCallback valueCallback) {
        activity.filePathCallback = valueCallback;
        return valueCallback;
    }

    public static String setReferer(QfqX5WebViewActivity activity, String referer) {
        activity.referer = referer;
        return referer;
    }

    public static ValueCallback setUploadCallback(QfqX5WebViewActivity activity, ValueCallback valueCallback) {
        activity.uploadCallback = valueCallback;
        return valueCallback;
    }

    public static void setLoadingVisibility(QfqX5WebViewActivity activity, int visibility) {
        activity.setLoadingVisible(visibility);
    }

    public static QfqPageConfig getPageConfig(QfqX5WebViewActivity activity) {
        return activity.pageConfig;
    }

    /**
     * Unlike the hardware back key, the toolbar back button checks history before the intercept
     * flag. With intercept on and history present, this button goes back a page while the back key
     * sends onBack() to the page; the intercept flag matters here only once history is exhausted.
     */
    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    if (QfqX5WebViewActivity.this.pageConfig != null && QfqX5WebViewActivity.this.pageConfig.getButtonInfo() != null) {
                        if (QfqX5WebViewActivity.this.webView.canGoBack()) {
                            QfqX5WebViewActivity.this.webView.goBack();
                        } else if (!QfqX5WebViewActivity.this.pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                            QfqX5WebViewActivity.exitPage(QfqX5WebViewActivity.this);
                            QfqX5WebViewActivity.finishFromBack(QfqX5WebViewActivity.this);
                        } else {
                            QfqX5WebViewActivity.this.webView.loadUrl("javascript:onBack()");
                        }
                    } else if (QfqX5WebViewActivity.this.webView.canGoBack()) {
                        QfqX5WebViewActivity.this.webView.goBack();
                    } else {
                        QfqX5WebViewActivity.exitPage(QfqX5WebViewActivity.this);
                        QfqX5WebViewActivity.closeSelf(QfqX5WebViewActivity.this);
                    }
                }
            }
        };
    }

    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QfqX5WebViewActivity.exitPage(QfqX5WebViewActivity.this);
                QfqX5WebViewActivity.finishFromClose(QfqX5WebViewActivity.this);
            }
        };
    }

    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spins the refresh icon once while the current page reloads.
                view.startAnimation(AnimationUtils.loadAnimation(QfqX5WebViewActivity.getContext(QfqX5WebViewActivity.this), R.anim.qfq_360_anim_rotate));
                QfqX5WebViewActivity.getWebView(QfqX5WebViewActivity.this).reload();
            }
        };
    }

    public final View.OnClickListener createReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads from the error view; onPageStarted then hides that view again.
                QfqX5WebViewActivity.getWebView(QfqX5WebViewActivity.this).reload();
            }
        };
    }

    /**
     * A cancelled or empty result gives null. Otherwise every clip data item is copied, but a data
     * string, when present, replaces that array with a single URI; for example one picked image
     * with a data string yields a one-element array. The callback is cleared afterwards so the
     * next chooser request starts fresh.
     */
    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        Uri[] uriArr;
        if (requestCode == 10000) {
            if (this.filePathCallback == null) {
                return;
            }
            if (resultCode != -1 || intent == null) {
                uriArr = null;
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uriArr = new Uri[clipData.getItemCount()];
                    for (int i3 = 0; i3 < clipData.getItemCount(); i3++) {
                        uriArr[i3] = clipData.getItemAt(i3).getUri();
                    }
                } else {
                    uriArr = null;
                }
                if (dataString != null) {
                    uriArr = new Uri[]{Uri.parse(dataString)};
                }
            }
            this.filePathCallback.onReceiveValue(uriArr);
            this.filePathCallback = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * No fragment is hosted, so this always returns null.
     */
    public Fragment getCurrentFragment() {
        return null;
    }

    /**
     * Returns this activity, like getActivity.
     */
    public Activity getHostActivity() {
        return this;
    }
}
