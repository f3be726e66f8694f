/*
 * Shows a web page in a WebView inside a toolbar that the page itself can configure. Page settings
 * come from saved state, an intent JSON string or a parcelable model, in that order, and decide
 * the layout, the toolbar, the status bar and the buttons. Pages talk to the app through two
 * JavaScript bridges, local broadcasts and NotificationCenter keys derived from the start URL. The
 * app answers them by running `javascript:` URLs. onCreate must restore the config before
 * inflating views, and bind views before registering receivers, because each of those steps reads
 * what the one before it set. closeWebView and onDestroy share the closed flag, so the finish
 * notification is sent once.
 */
package ran8.uyfss2.smgtgmsq.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ran8.uyfss2.smgtgmsq.R;
import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;
import ran8.uyfss2.smgtgmsq.tool.activity.dialog.QfqVideoDialog1Activity;
import ran8.uyfss2.smgtgmsq.tool.activity.dialog.QfqVideoDialog2Activity;
import ran8.uyfss2.smgtgmsq.tool.model.QfqPageConfig;
import ran8.uyfss2.smgtgmsq.tool.model.QfqWebViewConfig;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqPullVideoDialog2Model;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqPullVideoDialogModel;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqRunningInfo;
import ran8.uyfss2.smgtgmsq.tool.receive.callback.CallbackReceive;
import ran8.uyfss2.smgtgmsq.tool.view.QfqBaseWebView;
import ran8.uyfss2.smgtgmsq.tool.view.QfqNetErrorView;

import u1c61.u348c.u348c.u648_2;

import qfq.sdk.core.base.contract.InitParams;
import qfq.sdk.core.base.helper.NotificationCenter;
import qfq.sdk.core.base.helper.SdkInitCallback;
import qfq.sdk.core.base.helper.TaskRunner;
import qfq.sdk.core.base.jsbridge.InterfaceImpl2;
import qfq.sdk.core.base.jsbridge.SdkConfig;
import qfq.sdk.core.base.manager.SdkManager;
import qfq.sdk.core.base.screen.ScreenUtil;
import qfq.sdk.core.base.session.page.AppSession;
import qfq.sdk.core.base.util.ActivityUtil;
import qfq.sdk.core.base.util.CommonUtil;
import qfq.sdk.core.base.util.HashUtil;
import qfq.sdk.core.base.util.StringUtil;
import qfq.sdk.core.base.util.ToastUtil;

/**
 * Also serves as the AppSession and InitParams host, so SDK code reaches the WebView, the activity
 * and its JavaScript callbacks through the overrides below.
 */
public class QfqWebViewActivity extends QfqBaseActivity implements AppSession, InitParams {

    /**
     * Holds this activity. The WebViewClient and the click listeners use it where they need a
     * Context.
     */
    public Context context;


    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public ImageView closeButton;
    public ImageView refreshButton;
    public TextView titleText;

    /**
     * Single-Uri upload callback for the openFileChooser variants. It is answered and cleared in
     * onActivityResult.
     */
    public ValueCallback<Uri> fileUploadCallback;
    /**
     * Multi-Uri callback from onShowFileChooser. It is answered once in handleFileChooserResult
     * and then cleared.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Created on first use in setLoadingVisible, then reused and started or stopped each time the
     * indicator is shown or hidden.
     */
    public u648_2 loadingDrawable;

    /**
     * Written from shouldInterceptRequest, which WebView calls off the UI thread, and read in
     * shouldOverrideUrlLoading on the UI thread. volatile makes the latest value visible across
     * the two.
     */
    public volatile String referer;

    public QfqRunningInfo runningInfo;

    /**
     * Hash of fromUrl. It names this page's NotificationCenter registrations, and it stays null
     * when fromUrl is empty.
     */
    public String notifyKey;


    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;


    public SwipeRefreshLayout swipeRefreshLayout;

    public QfqPageConfig pageConfig;

    public QfqBaseWebView webView;

    /**
     * Set once by showWebPage. After that, every onResume calls the page's onShow() again.
     */
    public boolean pageShown = false;

    public String fromUrl;

    /**
     * Set by closeWebView, so onDestroy does not post the finish notification a second time.
     */
    public boolean closed = false;

    public InterfaceImpl2 jsInterface2;

    public SdkConfig jsBridge;

    public TaskRunner taskRunner;

    public ImageView loadingIv;


    /**
     * Only the title and URL are taken from the given config. The rest is fixed: portrait, back
     * button only, toolbar status 1 and a red status bar. Because no JSON extra is set,
     * restoreState falls back to this parcelable model.
     */
    public static void startActivity(Activity activity, QfqWebViewConfig qfqWebViewConfig) {
        Intent intent = new Intent();

        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        builder.title((StringUtil.isEmpty(qfqWebViewConfig.getTitle())) ? "" : qfqWebViewConfig.getTitle())
                .url(qfqWebViewConfig.getUrl())
                .orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url", qfqWebViewConfig.getUrl());
        intent.setClass(activity, QfqWebViewActivity.class);
        activity.startActivity(intent);

    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The bridge objects must exist before bindViews, because addJsInterfaces attaches them
        // there.
        jsInterface2 = new InterfaceImpl2(this);
        jsBridge = new SdkConfig(this);
        taskRunner = new TaskRunner();
        // Must run before setupContentLayout, which picks the layout from pageConfig.
        restoreState(savedInstanceState);
        // Without a start URL there is nothing to load. The activity finishes before any view
        // exists, so onDestroy finds webView null.
        if (CommonUtil.isEmpty(fromUrl)) {
            finish();
            return;
        }
        applyEnterAnimation();
        setupContentLayout();
        bindViews();

        applyToolbarConfig(pageConfig);
        // Recreated from saved state while the SDK is no longer set up
        if (savedInstanceState != null && SdkManager.getInstance().getConfig() == null) {
            finish();
            return;
        }

        // Runs after bindViews, because CallbackReceive is built around the now-bound webView.
        registerReceivers();
        registerNotificationListeners();
        loadInitialUrl();
    }

    @Override
    public void showWebPage() {
        // Only the first call fires onShow(). Later calls do nothing, and onResume takes over
        // sending it.
        if(!pageShown) {
            pageShown = true;
            // WebView.loadUrl must run on the UI thread. Posting here lets callers on other
            // threads use this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void resumeWebView() {
        SdkInitCallback.resume(webView);
    }

    @Override
    public void pauseWebView() {
        SdkInitCallback.pause(webView);
    }

    @Override
    public void onBackPressed() {
        closeWebView();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy(), with loading stopped and
        // JavaScript turned off first, so no script runs during teardown.
        if(webView != null) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }

        // Each receiver is registered in registerReceivers. Null checks cover an activity that
        // finished early in onCreate, before registration.
        if(downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }

        if(wxShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareReceiver);
        }

        if(wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        // Covers a finish that did not go through closeWebView. If onCreate exited early,
        // notifyKey is still null, and the posted key ends in the text "null".
        if(!closed) notifyBackgroundFinish();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(webView != null) {
            webView.onResume();
            // Once the page has been shown, each return to the foreground tells the page again
            // through onShow().
            if(pageShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used by openImageChooser.
        if (requestCode == 10000) {
            if (null == fileUploadCallback && null == filePathCallback)
                return;

            // A cancelled pick or missing data yields null, which the single-Uri callback receives
            // as the result.
            Uri result = data == null || resultCode != RESULT_OK ? null
                    : data.getData();
            // The Uri[] callback takes priority when both are set. Its result is built separately,
            // because it can carry several files.
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        } else if(requestCode == 17) {

            // Re-applies the stored running info through setRunningInfo when request 17 returns.
            setRunningInfo(runningInfo);

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (null == filePathCallback)
                return;
            // Stays null on cancel, so the page receives null rather than an empty array.
            Uri[] results = null;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Collects every picked item. For example, three photos with no data string give
                // an array of three Uris.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces the ClipData array with a single Uri, even when both are
                // present.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            filePathCallback.onReceiveValue(results);
            // Cleared so the next chooser can store a fresh callback.
            filePathCallback = null;
        }
    }

    public final void setLoadingVisible(final int visible) {
        try {
            loadingIv.setVisibility(visible);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new u648_2(getResources(), R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(loadingDrawable);
                // Every visible call queues its own five-second hide, and none of them is
                // cancelled. A timer left from an earlier page start can therefore hide the
                // indicator of a later load early.
                loadingDrawable.start();
                // Hide the loading indicator again after five seconds at the latest
                taskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(View.GONE);
                            }
                        });

                    }
                }, 5000L);
            } else {
                // Reached on GONE. If the indicator was never shown, the drawable is still null,
                // and the catch below absorbs the resulting exception.
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a config or button info, the key falls through to super, which calls
        // onBackPressed and so closeWebView.
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            // The page handles the back button itself
            if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                webView.loadUrl("javascript:onBack()");
                return true;
            }
            // Order here: page interception first, then WebView history, then close. The toolbar
            // back button checks history before interception.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {

                closeWebView();
                // closeWebView has already called finish(). This adds the exit transition.
                exitWithAnimation();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public final void applyEnterAnimation() {
        // Slides this activity in from the right while the previous one fades out.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    public final void restoreState(@Nullable Bundle savedInstanceState) {

        String str = null;
        // After recreation the saved bundle is used. On a fresh start the intent's extras are
        // used.
        if(savedInstanceState != null) {
            str = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        }
        else {
            str = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }

        // A JSON config takes precedence over the parcelable model. The model is still read from
        // the intent even when restoring from a bundle that had no JSON.
        if(!CommonUtil.isEmpty(str)) {
            pageConfig = new Gson().fromJson(str, QfqPageConfig.class);
        } else if (getIntent().getParcelableExtra("ext_webView_model") != null) {
            // startActivity passes the page's settings as the model
            pageConfig = ((QfqWebViewConfig) getIntent().getParcelableExtra("ext_webView_model")).toPageConfig();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The config is saved as JSON so restoreState can parse it back with Gson.
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    public final void registerReceivers() {
        // One CallbackReceive is shared by all three receivers, and each one acts on this webView
        // and jsInterface2.
        CallbackReceive callbackReceive = new CallbackReceive(webView, jsInterface2);
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        // LocalBroadcastManager delivers only broadcasts sent inside this process. Each receiver
        // is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);

        wxShareReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareReceiver, intentFilter2);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, intentFilter3);
    }


    @Override
    public void sendWebData(String value) {
        SdkInitCallback.sendData(webView, value);
    }

    @Override
    public void invokeJsCallback(final String funcName, final int success) {
        // Builds a call with the result as a quoted string. For example, funcName "cb" with
        // success 1 gives javascript:cb('1').
        final String url = "javascript:" + funcName + "('" + success + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCurrentWebView().loadUrl(url);
            }
        });
    }

    public WebView getCurrentWebView() {
        return webView;
    }

    public final void setupContentLayout() {
        // The second layout is used only when the config defines a toolbar. applyToolbarConfig
        // follows the same split.
        if (pageConfig == null || pageConfig.getToolbar() == null) {
            setContentView(R.layout.qfq_activity_broswer);
        } else {
            setContentView(R.layout.qfq_activity_broswer2);
        }
    }


    public final void bindViews() {

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (QfqBaseWebView) findViewById(R.id.tbsWebview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts off. applyToolbarConfig can enable it later.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        backButton = (ImageView) findViewById(R.id.back_iv);
        closeButton = (ImageView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        refreshButton = (ImageView) findViewById(R.id.refresh_iv);
        loadingIv = (ImageView) findViewById(R.id.loadingIv);
        // The error view is stored on the WebView, because showError uses it and onPageStarted
        // hides it.
        webView.errorView = (QfqNetErrorView) findViewById(R.id.netErrorView);
        backButton.setOnClickListener(createBackClickListener());
        closeButton.setOnClickListener(createCloseClickListener());
        refreshButton.setOnClickListener(createRefreshClickListener());
        webView.errorView.reloadButton.setOnClickListener(createRetryClickListener());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                setLoadingVisible(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // A new load hides any error view from the previous failure.
                setLoadingVisible(View.VISIBLE);
                QfqWebViewActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                
                // Records the Referer of the most recent request that carried one. It is reused
                // for the next link the page navigates to.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if(requestHeaders.containsKey("Referer")) {
                    referer = requestHeaders.get("Referer");
                    
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Web links are loaded by this WebView itself, with the captured referer header
                // when there is one. Returning true stops WebView from loading the link a second
                // time without the header.
                if (url.startsWith("http") || url.startsWith("https")) {
                    Map<String, String> map = new HashMap<>();
                    if(!TextUtils.isEmpty(referer)) {
                        
                        map.put("referer", referer);
                        webView.loadUrl(url, map);
                    }
                    else {
                        
                        webView.loadUrl(url, map);
                    }

                    return true;
                }

                // Other schemes are handed to an installed app
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // No app handles the scheme. A toast is shown, and true is returned so the WebView
                // does not try to load the scheme itself.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    ToastUtil.show(QfqWebViewActivity.this, "应用未安装");

                    return true;
                }
                
                // NEW_TASK puts the handling app in its own task, outside this activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                QfqWebViewActivity.this.startActivity(intent);
                return true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                

                // On M and above only main-frame failures show the error view. A failed image or
                // script leaves the page as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {

                    webView.showError(context, error.getErrorCode());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels that load.
                handler.cancel();
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                

                // This older callback acts only below M, and the newer overload acts only from M
                // up, so each failure shows the error view once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    webView.showError(context, errorCode);
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);


            }

            @Override
            public boolean onShowFileChooser(WebView mView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true means the app owns this callback and must answer it, which
                // handleFileChooserResult does after the picker returns.
                QfqWebViewActivity.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }

            // These openFileChooser variants have no @Override. They take effect only on WebViews
            // that look for these signatures, and each stores the single-Uri callback that
            // onActivityResult answers.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileUploadCallback = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback uploadMsg,
                                        String acceptType) {
                fileUploadCallback = uploadMsg;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                fileUploadCallback = uploadMsg;
                openImageChooser();
            }
        });

        addJsInterfaces();
    }

    public void addJsInterfaces() {
        // Pages reach jsBridge as QFQ and jsInterface2 as QFQ2019. Scripts run here call
        // QFQ.pullToRefreshWeb and QFQ2019.onQFQInBackground under those names.
        webView.addJavascriptInterface(jsBridge, "QFQ");
        webView.addJavascriptInterface(jsInterface2, "QFQ2019");
    }

    public final void openImageChooser() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Only images are offered. The request code must stay 10000 to match onActivityResult.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);

    }

    public void applyToolbarConfig(QfqPageConfig pageConfig) {
        // Any failure here is caught, such as a colour string Color.parseColor rejects, and every
        // setting after the failing step is skipped.
        try {

            if (pageConfig != null) {
                
                if (pageConfig.getToolbar() != null) {
                    
                    // With no toolbar colour, the toolbar uses the SDK background colour resource
                    // and the status bar uses the fixed red.
                    if (CommonUtil.isEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                    }
                    if (!CommonUtil.isEmpty(pageConfig.getToolbar().getTitle())) {
                        titleText.setText(pageConfig.getToolbar().getTitle());
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }

                    if (CommonUtil.isEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                        CommonUtil.setStatusBar(this, false, "#ee4235", false);
                    } else {
                        CommonUtil.setStatusBar(this, false, pageConfig.getToolbar().getToolbarBgColor(), false);
                    }
                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            // With a toolbar, hidden buttons are INVISIBLE and keep their space,
                            // so the title position does not shift. The no-toolbar branch below
                            // uses GONE instead.
                            backButton.setVisibility(View.INVISIBLE);
                        }

                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.INVISIBLE);
                        }

                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.INVISIBLE);
                        }

                        if (swipeRefreshLayout != null) {
                            // In the toolbar layout pull-to-refresh is always off. Only the
                            // no-toolbar branch can turn it on.
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }

                } else {
                    if (pageConfig.getStatusbar() != null) {
                        // Content draws under the status bar, so the toolbar is moved below it
                        if (pageConfig.getStatusbar().isPenetrable()) {
                            CommonUtil.setStatusBar(this, true, null, pageConfig.getStatusbar().isDark());

                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // On a notched screen the notch height is used, otherwise the status
                            // bar height. The cast assumes the toolbar sits in a FrameLayout, and
                            // anything else throws into the catch.
                            lp.topMargin = ScreenUtil.hasNotch(this) ? ScreenUtil.getNotchHeight(this) : ScreenUtil.getStatusBarHeight(this);
                            toolbarLayout.setLayoutParams(lp);
                        } else {
                            if (!CommonUtil.isEmpty(pageConfig.getStatusbar().getStatusbarColor()))
                                CommonUtil.setStatusBar(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            // A non-penetrable status bar needs no offset. The margin is reset in
                            // case an earlier config set one.
                            lp.topMargin = 0;
                            toolbarLayout.setLayoutParams(lp);
                        }
                    }

                    if (pageConfig.getButtonInfo() != null) {
                        if (pageConfig.getButtonInfo().isHasBack()) {
                            backButton.setVisibility(View.VISIBLE);
                        } else {
                            backButton.setVisibility(View.GONE);
                        }

                        if (pageConfig.getButtonInfo().isHasClose()) {
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            closeButton.setVisibility(View.GONE);
                        }

                        if (pageConfig.getButtonInfo().isHasRefresh()) {
                            refreshButton.setVisibility(View.VISIBLE);
                        } else {
                            refreshButton.setVisibility(View.GONE);
                        }

                        if (swipeRefreshLayout != null) {
                            if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        // The page does its own refreshing through the QFQ bridge.
                                        // The spinner stops when the next onPageFinished calls
                                        // setRefreshing(false).
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            } else {

                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerNotificationListeners() {
        if (!CommonUtil.isEmpty(fromUrl)) {
            // The key depends only on the URL, so two pages opened with the same URL register
            // under the same keys.
            notifyKey = HashUtil.hash(fromUrl);
            NotificationCenter.getInstance().register(notifyKey, new NotificationCenter.Callback() {
                @Override
                public void onReceive(String parameter) {
                    // Passes the dialog's parameter and this page's URL back to the page as two
                    // quoted strings.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + parameter + "','" + fromUrl + "')");
                    
                }
            });

            // The background notification uses the same hash with a fixed prefix, and
            // notifyBackgroundFinish unregisters both keys.
            NotificationCenter.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + notifyKey, new NotificationCenter.Callback() {
                @Override
                public void onReceive(String parameter) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });

        }
    }


    public final void loadInitialUrl() {
        webView.loadUrl(fromUrl);
    }

    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageConfig != null) {
                    if (pageConfig.getButtonInfo() != null) {
                        // The toolbar back button goes back in history before checking
                        // interception. The intercept flag matters only when there is no history
                        // left.
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {

                                closeWebView();
                                

                                exitWithAnimation();

                            }
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {

                            closeWebView();
                            exitWithAnimation();
                        }
                    }
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    closeWebView();
                    exitWithAnimation();
                }
            }
        };
    }

    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeWebView();

                exitWithAnimation();
            }
        };
    }

    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon once while the page reloads.
                Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(operatingAnim);
                webView.reload();
            }
        };
    }

    public final View.OnClickListener createRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the failed page. onPageStarted then hides the error view.
                webView.reload();
            }
        };
    }

    public final void closeWebView() {
        // The closed flag makes repeated calls send the finish notification once. finish() is
        // still called every time.
        if (!closed) {

            closed = true;
            // JavaScript is turned off at once, so the page runs no more script while the activity
            // is finishing.
            webView.getSettings().setJavaScriptEnabled(false);
            notifyBackgroundFinish();
        }

        finish();
    }

    public final void notifyBackgroundFinish() {
        // The post happens even when notifyKey is null. Unregistering happens only when both
        // registrations from registerNotificationListeners were made.
        NotificationCenter.getInstance().post("notification_popwindow_finish" + notifyKey, null);
        if (notifyKey != null && !CommonUtil.isEmpty(fromUrl)) {
            NotificationCenter.getInstance().unregister(notifyKey);
            NotificationCenter.getInstance().unregister("NOTIFICATION_QFQ_IN_BACKGROUND" + notifyKey);
        }
    }



    @Override
    public void applyPageConfigJson(String json) {
        // An empty string leaves the current config in place. Malformed JSON makes Gson throw to
        // the caller.
        if (CommonUtil.isEmpty(json)) {
            
            return;
        }
        pageConfig = new Gson().fromJson(json, QfqPageConfig.class);
        
        // Parsing happens on the calling thread. The views are then updated on the UI thread,
        // using the pageConfig field as it stands when the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                applyToolbarConfig(pageConfig);

            }
        });
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        // The host is an activity, so there is no fragment to hand out.
        return null;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onPullVideoDialog(int dialogType, String dialogInfo) {
        // Type 1 and type 2 differ only in the model and the dialog activity. Any other type is
        // ignored.
        if (dialogType == 1) {
            if (!CommonUtil.isEmpty(dialogInfo)) {
                final QfqPullVideoDialogModel model;
                try {
                    JSONObject jsonObject = new JSONObject(dialogInfo);
                    model = new QfqPullVideoDialogModel();
                    model.jsonToObject(jsonObject);
                    if (!CommonUtil.isEmpty(dialogInfo)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(this, QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    // The ad is delayed by adConfig.time seconds. For example, a time of 3 gives a
                    // delay of 3000 ms.
                    taskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jsBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    
                }

            }
        } else if (dialogType == 2) {
            if (!CommonUtil.isEmpty(dialogInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(dialogInfo);
                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(jsonObject);
                    if (!CommonUtil.isEmpty(dialogInfo)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(this, QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    taskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            QfqPullVideoDialog2Model.AdConfig adConfig = model.adConfig;
                            jsBridge.showVideoAdWithType(adConfig.adType, adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);

                } catch (Exception e) {
                    
                }

            }
        }
    }

    public void setRunningInfo(QfqRunningInfo runningInfo) {
        // The info is stored so that request code 17 in onActivityResult can apply it again.
        this.runningInfo = runningInfo;
        ActivityUtil.handleRunningInfo(runningInfo, this);
    }

}
