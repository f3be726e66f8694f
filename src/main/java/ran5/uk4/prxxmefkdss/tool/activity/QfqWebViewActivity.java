/*
 * Shows one web page from a start URL in a WebView, with a configurable toolbar, status bar,
 * back/close/refresh buttons and pull-to-refresh, and links the page to native code through two
 * JavaScript bridge objects. onCreate reads the URL and page config from the saved state or the
 * intent, picks a layout from that config, binds the views, applies the config, registers local
 * broadcast receivers and keyed dialog callbacks, and then loads the URL. Native code reaches the
 * page by loading javascript: URLs such as onShow(), onBack() and named callback functions.
 * Closing goes through finishWebView, whose finishing flag keeps onDestroy from sending the close
 * notice a second time. File chooser results and the usage-access check come back through
 * onActivityResult, and delayed work runs on a shared TaskScheduler.
 */
package ran5.uk4.prxxmefkdss.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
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
import ran5.uk4.prxxmefkdss.tool.view.QfqBaseWebView;
import ran5.uk4.prxxmefkdss.tool.view.QfqNetErrorView;

import pl.droidsonroids.gif.GifDrawable;

import app.web.bridge.JsBridge;
import app.web.bridge.WebJsBridge;
import app.web.bridge.ActivityHolder;
import ad.rewardsdk.AdUtils;
import ad.splash.loader.JsVideoCallbacks;
import ad.splash.loader.PendingCallbackManager;
import ad.splash.loader.TaskScheduler;
import app.ads.AdSdkManager;
import app.ad.core.RequestSigner;
import app.ad.core.StringUtils;
import app.ad.core.ToastUtils;
import app.ad.core.UsageAccessHelper;

/**
 * Implements ActivityHolder so the bridge objects can drive this screen: run JS callbacks, replace
 * the page config, open video dialogs and mark the page ready.
 */
public class QfqWebViewActivity extends QfqBaseActivity implements ActivityHolder {
    public QfqBaseWebView webView;
    public SwipeRefreshLayout refreshLayout;
    //reload web page
    public ImageView refreshImage;
    //close window button
    public ImageView closeImage;
    public ImageView backImage;
    public TextView titleText;
    public RelativeLayout toolbarLayout;
    public ImageView loadingImage;

    public JsBridge jsBridge;
    public WebJsBridge webJsBridge;

    /**
     * Single-Uri callback set by the older openFileChooser hooks; it is cleared after one delivery
     * in onActivityResult.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Uri-array callback set by onShowFileChooser; handleFileChooserResult answers it once and
     * then clears it.
     */
    public ValueCallback<Uri[]> filePathCallbacks;
    public Context context;
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public QfqPageConfig pageConfig;
    public QfqRunningInfo runningInfo;
    public TaskScheduler delayHandler;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;
    public GifDrawable loadingDrawable;

    /**
     * Start URL; it is also the host that navigations are compared against and the input hashed
     * into notificationId.
     */
    public String fromUrl;
    /**
     * Last Referer header seen by shouldInterceptRequest. WebView calls that method off the UI
     * thread, hence volatile, and shouldOverrideUrlLoading sends the value on same-host
     * navigations.
     */
    public volatile String referer;

    /**
     * Set by the first onReady call; from then on, each onResume calls the page's onShow() again.
     */
    public boolean pageShown = false;
    /**
     * md5 of fromUrl, used as the key for this page's pending callbacks; it stays null when
     * fromUrl is empty.
     */
    public String notificationId;
    /**
     * True once finishWebView has sent the close notice, so onDestroy does not send it again.
     */
    public boolean finishing = false;

    /**
     * Builds a portrait config that shows only the back button, uses toolbar status 1 and a fixed
     * status bar color, and keeps the caller's title (blank becomes "") and URL; no other field of
     * the caller's config is copied.
     */
    public static void startActivity(Activity activity, QfqWebViewConfig config) {
        Intent intent = new Intent();
        QfqWebViewConfig.Builder intentModelBuilder = new QfqWebViewConfig.Builder();
        intentModelBuilder.title(StringUtils.isBlank(config.getTitle()) ? "" : config.getTitle())
                .url(config.getUrl())
                .orientation(Configuration.ORIENTATION_PORTRAIT)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");

        // The built model travels under "ext_webView_model", and the URL is also put under
        // "ext_webView_from_url", the key that readIntentExtras reads.
        intent.putExtra("ext_webView_model", intentModelBuilder.build());
        intent.putExtra("ext_webView_from_url", config.getUrl());

        intent.setClass(activity, QfqWebViewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10000 is the request code that openImageChooserIntent starts the chooser with; if no
        // file callback is waiting, the result is dropped.
        if (requestCode == 10000) {
            if (null == filePathCallback && null == filePathCallbacks) {
                return;
            }
            // A cancelled pick or an intent without data gives a null result, which still has to
            // be delivered so the page's chooser ends.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();

            // The array callback takes priority; the single-Uri callback is used only when no
            // array callback is waiting.
            if (filePathCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else if (requestCode == UsageAccessHelper.REQUEST_USAGE_ACCESS) {
            // Coming back from the usage access screen repeats the check with the runningInfo
            // stored before the screen was opened.
            setRunningInfo(runningInfo);
        }
    }

    /**
     * Stores the info so onActivityResult can rerun the same check after the user returns from the
     * usage access settings.
     */
    public void setRunningInfo(QfqRunningInfo runningInfo) {
        this.runningInfo = runningInfo;
        UsageAccessHelper.checkAppRunning(runningInfo, this);
    }

    @Override
    public void onBackPressed() {
        // Back reaches this method only when onKeyDown hands the key to super, which happens when
        // pageConfig or its button info is null; in that case there is no history step.
        finishWebView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        jsBridge = new JsBridge(this);
        webJsBridge = new WebJsBridge(this);
        delayHandler = new TaskScheduler();

        // Must come first: setLayoutForConfig chooses its layout from pageConfig, and the
        // empty-URL check below needs fromUrl.
        readIntentExtras(savedInstanceState);

        // Without a start URL there is nothing to load, so the activity ends before any layout is
        // inflated.
        if (StringUtils.isEmpty(fromUrl)) {
            //如果域名为空就finish
            finish();
            return;
        }

        applyOpenTransition();

        // setContentView has to run before initViews, because initViews looks every view up by id,
        // and applyPageConfig then needs those bound views.
        setLayoutForConfig();

        initViews();

        applyPageConfig(pageConfig);

        // When state is restored and AdSdkManager has no user token, the activity ends before any
        // receivers, callbacks or page load are set up.
        if (null != savedInstanceState && AdSdkManager.getInstance().getUserToken() == null) {
            finish();
            return;
        }

        // Comes after initViews because CallbackReceive is built with the webView, which would
        // otherwise still be null.
        registerReceivers();

        registerDialogCallbacks();

        loadPageUrl();
    }

    @Override
    public void onDestroy() {
        // webView is null when onCreate returned before initViews; otherwise it is detached from
        // its parent, stopped, has JavaScript turned off, history and content cleared, and is
        // destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        // Each receiver is null if onCreate returned before registerReceivers ran, so only
        // registered receivers are unregistered.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareReceiver);
        }
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }
        // finishWebView has already sent the close notice on user-driven exits; this covers
        // destruction that happens without it.
        if (!finishing) {
            notifyWebViewClosed();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // With the intercept flag off, back first steps through page history and then finishes;
        // with it on, every back key goes to the page's onBack(), even when there is history.
        // Without button info, default handling applies.
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            if (!pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finishWebView();
                    applyTransitionAnimation();

                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                webView.loadUrl("javascript:onBack()");
                return true;
            }

        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null when onCreate finished early, and then there is nothing to resume.
        if (webView != null) {
            webView.onResume();
            if (pageShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    /**
     * One CallbackReceive holding webView and jsBridge backs three inner receivers, each
     * registered for one action through LocalBroadcastManager, so only broadcasts from inside this
     * app arrive; onDestroy unregisters all three.
     */
    public final void registerReceivers() {
        CallbackReceive callbackReceive = new CallbackReceive(webView, jsBridge);

        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);

        wxShareReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter wxShareFilter = new IntentFilter();
        wxShareFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareReceiver, wxShareFilter);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperFilter);
    }

    public final void registerDialogCallbacks() {
        // Registers two callbacks: one keyed by the md5 of fromUrl and one keyed by the same hash
        // with a prefix. Two screens with the same start URL use the same keys, and
        // notifyWebViewClosed removes both.
        if (!StringUtils.isEmpty(fromUrl)) {
            notificationId = RequestSigner.md5(fromUrl);
            PendingCallbackManager.getInstance().addCallback(notificationId, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String arg) {
                    // Both values are quoted with toJsStringLiteral, so the page receives
                    // QFQ.onDialogButtonClick("arg","url") as two JS strings.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick(" + toJsStringLiteral(arg) + "," + toJsStringLiteral(fromUrl) + ")");
                }
            });
            PendingCallbackManager.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationId, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String arg) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    @Override
    public void callJsCallback(final String method, final int arg) {
        // For example, method "cb" with arg 5 gives javascript:cb('5'); the call is posted with
        // runOnUiThread because WebView methods must run on the UI thread.
        final String url = "javascript:" + method + "('" + arg + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(url);
            }
        });
    }

    @Override
    public void showVideo(String jsUrl) {
        // Passes the webView and the given URL on to JsVideoCallbacks, which reports the event to
        // the page.
        JsVideoCallbacks.notifyVideoClosed(webView, jsUrl);
    }

    @Override
    public void onRewardDone() {
        // Forwards to JsVideoCallbacks with the webView; this screen keeps no state of its own for
        // it.
        JsVideoCallbacks.notifyVideoError(webView);
    }

    @Override
    public void notifyReward() {
        // Also forwarded to JsVideoCallbacks with the webView and nothing else.
        JsVideoCallbacks.notifyRewardClosed(webView);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * No fragment hosts this page, so null is returned, while getActivity and getHostActivity both
     * return this activity.
     */
    public Fragment getFragment() {
        return null;
    }

    public Activity getHostActivity() {
        return this;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // With a picked result, a ClipData of two items gives an array of two URIs; when a data
        // string is present, the result becomes just that one URI, even if ClipData was read
        // first.
        if (requestCode == 10000 && filePathCallbacks != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            // A cancel or an empty result passes null. The callback is cleared afterwards so the
            // next onShowFileChooser can set a new one.
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        }
    }

    public final void openImageChooserIntent() {
        // Only images are offered, whatever accept types the page asked for; the result comes back
        // to onActivityResult under request code 10000.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    public final void initViews() {
        // Ids are looked up in whichever of the two layouts setLayoutForConfig set.
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);

        webView = (QfqBaseWebView) findViewById(R.id.tbsWebview);
        SwipeRefreshLayout srl = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        refreshLayout = srl;
        // Pull-to-refresh starts disabled; applyPageConfig enables it only when the button info
        // asks for it.
        webView.setSwipeRefreshLayout(srl, false);
        backImage = (ImageView) findViewById(R.id.back_iv);
        closeImage = (ImageView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        refreshImage = (ImageView) findViewById(R.id.refresh_iv);
        loadingImage = (ImageView) findViewById(R.id.loadingIv);

        webView.errorView = (QfqNetErrorView) findViewById(R.id.netErrorView);

        backImage.setOnClickListener(createBackListener());
        closeImage.setOnClickListener(createCloseListener());
        refreshImage.setOnClickListener(createReloadListener());
        // The error view's reload button reloads the current page, with no rotation animation.
        webView.errorView.reloadButton.setOnClickListener(createPullRefreshListener());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Hides the loading GIF and stops any pull-to-refresh spinner once a page has
                // loaded.
                setLoadingVisible(View.GONE);
                getRefreshLayout().setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shows the loading GIF and hides a leftover error view from an earlier failure at
                // the start of each load.
                setLoadingVisible(View.VISIBLE);
                QfqWebViewActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error view; the SDK checks in this overload
                // and the older one below let each failure be handled by just one of them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    webView.showError(context, error.getErrorCode());
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Below API 23, this older overload is the one that reports errors.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webView.showError(context, errorCode);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // pages with an invalid certificate are not loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // non-http schemes and links off the start page's host are handed to an installed app
                if ((!url.startsWith("http") && !url.startsWith("https")) || !QfqWebViewConfig.isSameHost(url, fromUrl)) {
                    Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (clickIntent.resolveActivity(QfqWebViewActivity.this.getPackageManager()) == null) {
                        ToastUtils.showShort(QfqWebViewActivity.this, "应用未安装");
                    } else {
                        clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        QfqWebViewActivity.this.startActivity(clickIntent);
                    }
                    return true;
                }

                // Same-host links are loaded again by hand so the captured referer can be added;
                // when there is none, an empty header map is sent.
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                if (!TextUtils.isEmpty(referer)) {
                    extraHeaders.put("referer", referer);
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url, extraHeaders);
                }

                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Runs for every request, subresources included, so the latest request that
                // carries a Referer header sets the value.
                Map<String, String> headers = request.getRequestHeaders();

                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }

                return super.shouldInterceptRequest(view, request);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells WebView the callback will be answered, which happens in
                // handleFileChooserResult after the chooser returns.
                filePathCallbacks = callback;
                openImageChooserIntent();
                return true;
            }

            // These openFileChooser overloads are not overrides; older WebViews call them by name,
            // and each one stores the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> callback) {
                filePathCallback = callback;
                openImageChooserIntent();
            }

            public void openFileChooser(ValueCallback callback, String acceptType) {
                filePathCallback = callback;
                openImageChooserIntent();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                filePathCallback = valueCallback;
                openImageChooserIntent();
            }
        });

        addJavascriptInterfaces();
    }

    public void addJavascriptInterfaces() {
        // Page script reaches the bridges as the global objects QFQ and QFQ2019.
        webView.addJavascriptInterface(webJsBridge, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    @Override
    public void setupWebPageConfig(final String config) {
        // Empty input is ignored. The JSON is parsed on the calling thread, and the views are
        // changed on the UI thread; the layout picked in onCreate stays, so only the views are
        // adjusted.
        if (StringUtils.isEmpty(config)) {
            return;
        }

        pageConfig = new Gson().fromJson(config, QfqPageConfig.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
            }
        });
    }

    @Override
    public void showVideoDialog(int dialogType, String dataJson) {
        // Type 1 and type 2 differ only in their model, extra key and dialog activity; any other
        // type does nothing.
        if (dialogType == 1) {
            if (!StringUtils.isEmpty(dataJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                    model.jsonToObject(jsonObject);

                    if (!StringUtils.isEmpty(dataJson)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(this, QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }

                    // adConfig.time is in seconds, so a time of 3 shows the ad after 3000 ms. An
                    // exception anywhere in the block returns quietly, and one thrown while
                    // parsing stops both the dialog and the ad.
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webJsBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    return;
                }
            }
        } else if (dialogType == 2) {
            if (!StringUtils.isEmpty(dataJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(jsonObject);

                    if (!StringUtils.isEmpty(dataJson)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(this, QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }

                    // Same delay rule as type 1: seconds times 1000 gives the wait in
                    // milliseconds.
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webJsBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    public final void setLoadingVisible(int visibility) {
        try {
            // The GIF is decoded only the first time it is shown and is then reused; any exception
            // is printed and swallowed.
            loadingImage.setVisibility(visibility);
            if (loadingImage.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new GifDrawable(getResources(), R.drawable.qfq_loading);
                }

                loadingImage.setImageDrawable(loadingDrawable);
                loadingDrawable.start();

                // Each time the GIF is shown, a hide is posted 5000 ms later, so a spinner on a
                // page that never finishes loading still goes away.
                delayHandler.postDelayed(new Runnable() {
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
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReady() {

        // Only the first call counts; later onShow() calls come from onResume.
        if (!pageShown) {
            pageShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWebView().loadUrl("javascript:onShow()");
                }
            });
        }
    }

    //=====================================================click listener===============================================

    public final View.OnClickListener createPullRefreshListener() {
        // Used by the error view's reload button.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWebView().reload();
            }
        };
    }

    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the tapped refresh icon once while the page reloads.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(animation);
                getWebView().reload();
            }
        };
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            // Always closes the screen, whatever the page history.
            @Override
            public void onClick(View v) {
                finishWebView();
                applyTransitionAnimation();
            }
        };
    }

    public final View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // The toolbar back button steps through history before anything else, even
                    // when the intercept flag is set; only with no history left does the flag send
                    // onBack() to the page. This differs from the back key.
                    if (pageConfig != null && pageConfig.getButtonInfo() != null) {
                        if (getWebView().canGoBack()) {
                            getWebView().goBack();
                        } else if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                            getWebView().loadUrl("javascript:onBack()");
                        } else {
                            finishWebView();
                            applyTransitionAnimation();
                        }
                    } else {
                        if (getWebView().canGoBack()) {
                            getWebView().goBack();
                        } else {
                            finishWebView();
                            applyTransitionAnimation();
                        }
                    }
                }
            }
        };
    }

    public final void notifyWebViewClosed() {
        // The close notice is scheduled before the null check, so it goes out even when
        // notificationId was never set; the two dialog callbacks are removed only when they were
        // registered.
        PendingCallbackManager.getInstance().scheduleCallback("notification_popwindow_finish" + notificationId, null);
        if (notificationId != null && !StringUtils.isEmpty(fromUrl)) {
            PendingCallbackManager.getInstance().removeByKey(notificationId);

            PendingCallbackManager.getInstance().removeByKey("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationId);
        }
    }

    public final void finishWebView() {
        // JavaScript is turned off and the close notice is sent only once, but finish() is called
        // each time.
        if (!finishing) {
            finishing = true;
            webView.getSettings().setJavaScriptEnabled(false);
            notifyWebViewClosed();
        }
        finish();
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys readIntentExtras reads from a bundle, so a restore gets the
        // URL and any config set through setupWebPageConfig.
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    public final void readIntentExtras(@Nullable Bundle savedInstanceState) {
        String pageConfigStr;
        // A saved bundle wins over the intent. pageConfigOf is called even when no config string
        // was found, in which case it gets null.
        if (savedInstanceState != null) {
            pageConfigStr = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigStr = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }

        if (!StringUtils.isEmpty(pageConfigStr)) {
            pageConfig = new Gson().fromJson(pageConfigStr, QfqPageConfig.class);
        }
        pageConfig = QfqWebViewConfig.pageConfigOf(this, pageConfig);
    }

    public final void applyOpenTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    public final void loadPageUrl() {
        // Loads the start URL with no extra headers; later same-host navigations go through
        // shouldOverrideUrlLoading.
        webView.loadUrl(fromUrl);
    }

    public final void setLayoutForConfig() {
        // A config with a toolbar section selects the second browser layout, and any other case
        // selects the first.
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }

    public void applyPageConfig(QfqPageConfig pageConfig) {
        if (pageConfig == null) {
            return;
        }

        // An exception is printed and stops the remaining steps; for example, a malformed color
        // string makes Color.parseColor throw IllegalArgumentException.
        try {
            // The toolbar branch colors the toolbar and status bar and shows or hides the title;
            // the statusbar section is ignored here.
            if (pageConfig.getToolbar() != null) {

                if (StringUtils.isEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                    //防止标题栏背景色为空
                    toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                }

                if (!StringUtils.isEmpty(pageConfig.getToolbar().getTitle())) {
                    //防止标题栏文字为空
                    titleText.setText(pageConfig.getToolbar().getTitle());
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }

                // The status bar takes the toolbar color, or the default red when no toolbar color
                // is given.
                if (StringUtils.isEmpty(pageConfig.getToolbar().getToolbarBgColor())) {
                    StringUtils.setStatusBarStyle(this, false, "#ee4235", false);
                } else {
                    StringUtils.setStatusBarStyle(this, false, pageConfig.getToolbar().getToolbarBgColor(), false);
                }

                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasBack()) {
                        backImage.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the button's space in the toolbar; the other branch uses
                        // GONE.
                        backImage.setVisibility(View.INVISIBLE);
                    }

                    if (pageConfig.getButtonInfo().isHasClose()) {
                        closeImage.setVisibility(View.VISIBLE);
                    } else {
                        closeImage.setVisibility(View.INVISIBLE);
                    }

                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshImage.setVisibility(View.INVISIBLE);
                    }


                    if (refreshLayout != null) {
                        // Pull-to-refresh stays disabled in the toolbar branch.
                        webView.setSwipeRefreshLayout(refreshLayout, false);
                    }
                }
            } else {
                if (pageConfig.getStatusbar() != null) {
                    // A see-through status bar lets content run under it, so the toolbar is pushed
                    // down by the cutout height on notched screens or by a fallback height
                    // elsewhere.
                    if (pageConfig.getStatusbar().isPenetrable()) {
                        StringUtils.setStatusBarStyle(this, true, null, pageConfig.getStatusbar().isDark());
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();

                        int height = AdUtils.hasNotch(this) ? AdUtils.getCutoutHeight(this) : AdUtils.getFallbackHeight(this);
                        layoutParams.topMargin = height;
                        toolbarLayout.setLayoutParams(layoutParams);
                    } else {
                        if (!StringUtils.isEmpty(pageConfig.getStatusbar().getStatusbarColor())) {
                            StringUtils.setStatusBarStyle(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                        }

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                        // An opaque status bar takes the toolbar margin back to 0.
                        layoutParams.topMargin = 0;
                        toolbarLayout.setLayoutParams(layoutParams);
                    }
                }

                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasBack()) {
                        backImage.setVisibility(View.VISIBLE);
                    } else {
                        backImage.setVisibility(View.GONE);
                    }

                    if (pageConfig.getButtonInfo().isHasClose()) {
                        closeImage.setVisibility(View.VISIBLE);
                    } else {
                        closeImage.setVisibility(View.GONE);
                    }

                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshImage.setVisibility(View.GONE);
                    }

                    if (refreshLayout != null) {
                        // Pulling the page down asks the page to refresh itself through
                        // QFQ.pullToRefreshWeb() instead of reloading it natively.
                        if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                            webView.setSwipeRefreshLayout(refreshLayout, true);
                            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    getWebView().loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                }
                            });
                        } else {
                            webView.setSwipeRefreshLayout(refreshLayout, false);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
