/*
 * Hosts a full-screen embedded web page and connects it to the native side. startActivity packs a
 * URL and a page model into an Intent. onCreate reads them back, inflates one of two layouts
 * depending on whether a toolbar config exists, wires views, web clients and two JavaScript
 * bridges, registers local broadcast receivers and notification listeners, and then loads the
 * start URL. The page can later replace its config through onPageConfig, and every native-to-page
 * call is made by loading a javascript: URL. The closed flag links closeActivity and onDestroy so
 * that closing by button and then being destroyed send the finish notification only once.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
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

import app.qfq.sdk.R;
import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;
import ran8.uyfss2.smgtgmsq.tool.activity.dialog.QfqVideoDialog1Activity;
import ran8.uyfss2.smgtgmsq.tool.activity.dialog.QfqVideoDialog2Activity;
import ran8.uyfss2.smgtgmsq.tool.model.QfqPageConfig;
import ran8.uyfss2.smgtgmsq.tool.model.QfqWebViewConfig;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqPullVideoDialog2Model;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqPullVideoDialogModel;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqRunningInfo;
import ran8.uyfss2.smgtgmsq.tool.receive.callback.CallbackReceive;
import ran8.uyfss2.smgtgmsq.tool.view.QfqBaseX5WebView;

import media.widget.drawable.AdListener;

import qfqlib.sdk.core.common.util.ActivityUtil;
import qfqlib.sdk.core.common.util.CommonUtil;
import qfqlib.sdk.core.common.util.KeyUtil;
import qfqlib.sdk.core.common.util.StrUtil;
import qfqlib.sdk.core.common.util.ToastUtil;
import qfqlib.sdk.core.common.helper.HandlerHelper;
import qfqlib.sdk.core.common.helper.NotificationCenter;
import qfqlib.sdk.core.common.helper.SdkInitCallback;
import qfqlib.sdk.core.common.init.InitParams;
import qfqlib.sdk.core.common.host.api.AppSession;
import qfqlib.sdk.core.common.bridge.Qfq2019Bridge;
import qfqlib.sdk.core.common.bridge.SdkConfig;
import qfqlib.sdk.core.common.statusbar.StatusBarHelper;
import qfqlib.sdk.core.common.session.SessionManager;

/**
 * Implements AppSession and InitParams so bridge and SDK code can reach back into this screen. The
 * getters return this activity and no fragment, and the on* callbacks let the page push config,
 * callbacks, dialogs and visibility events.
 */
public class QfqX5WebViewActivity extends QfqBaseActivity implements AppSession, InitParams {

    public RelativeLayout toolbarLayout;
    public ImageView refreshImage;
    public SwipeRefreshLayout swipeRefreshLayout;
    public QfqBaseX5WebView webView;

    /**
     * Last Referer header seen in an intercepted request. shouldOverrideUrlLoading attaches it to
     * later web navigations.
     */
    public String referer;
    /**
     * Drives the layout choice, toolbar and button visibility, and back-key handling. When it is
     * null, none of the configured behaviour applies; for example, onKeyDown falls through to the
     * default handler.
     */
    public QfqPageConfig pageConfig;
    /**
     * Start URL and the seed for notificationKey. An empty value makes onCreate finish before any
     * layout is set.
     */
    public String fromUrl;
    public TextView titleText;
    /**
     * Pending callback from onShowFileChooser. It is answered and then cleared in
     * handleFileChooserResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Pending callback from the older openFileChooser path. onActivityResult answers it with a
     * single Uri or null.
     */
    public ValueCallback<Uri> uploadCallback;

    public Context context;
    public SdkConfig qfqBridge;
    public Qfq2019Bridge qfq2019Bridge;
    public QfqRunningInfo runningInfo;
    public ImageView backImage;
    public ImageView closeImage;
    /**
     * Built from fromUrl in registerNotificationCallbacks. It stays null when fromUrl is empty,
     * and sendFinishNotification then skips the listener removals.
     */
    public String notificationKey;
    /**
     * Set by the first onPageShow. After that, each onResume sends onShow() to the page again.
     */
    public boolean pageShown = false;
    /**
     * Set by closeActivity and checked by onDestroy, so the finish notification is not sent by
     * both.
     */
    public boolean closed = false;

    /**
     * Registered against local broadcasts in registerReceivers and unregistered in onDestroy. The
     * null checks there cover a screen that finished before registration ran.
     */
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;

    /**
     * Runs the delayed ad display in onDialog and the spinner timeout in updateLoading.
     */
    public HandlerHelper mainHandler;

    public ImageView loadingImage;
    /**
     * Created on the first show and reused for later loads.
     */
    public AdListener loadingDrawable;

    /**
     * Launches this screen for a plain config. Only the title and URL come from the caller;
     * orientation, buttons, toolbar status and status bar color are fixed here. The URL is passed
     * twice, inside the model and as ext_webView_from_url, because onCreate finishes immediately
     * when the from-url extra is empty. A title that StrUtil reports as empty is passed as "".
     */
    public static void startActivity(Activity activity, QfqWebViewConfig webViewConfig) {
        Intent intent = new Intent();
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder()
                        .title(StrUtil.isEmpty(webViewConfig.getTitle()) ? "" : webViewConfig.getTitle())
                        .url(webViewConfig.getUrl())
                        .orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .hasRefresh(false)
                        .hasBack(true)
                        .hasClose(false)
                        .toolbarStatus(1)
                        .statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url",  webViewConfig.getUrl());
        intent.setClass(activity, QfqX5WebViewActivity.class);
        // No flags are added, so the new screen opens in the caller's task.
        activity.startActivity(intent);
    }

    /**
     * Routes results by request code. Code 17 re-sends the running info, and code 10000 answers
     * whichever file-chooser callback is pending. The newer filePathCallback takes precedence, so
     * if both callbacks are set, only it is answered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 17: returning from a running-info screen
        if (requestCode == 17) {
            setRunningInfo(runningInfo);
            return;
        }

        // 10000: result of the image chooser opened for the web page
        if (requestCode != 10000 || (uploadCallback == null && filePathCallback == null)) {
            return;
        }

        // A cancelled chooser or a missing Intent gives null for the old-style callback. For
        // example, RESULT_CANCELED yields null even when the intent carries data.
        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
        if (filePathCallback != null) {
            handleFileChooserResult(requestCode, resultCode, intent);
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(result);
            // Cleared so a later result cannot answer the same page request twice.
            uploadCallback = null;
        }
    }

    /**
     * Reached only when onKeyDown does not consume the back key, that is, when pageConfig or its
     * button info is null. In that case, back closes the screen without walking web history.
     */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Order matters here. The bridges must exist before initViews registers them with the web
     * view. The intent must be read before setContentLayout picks a layout from pageConfig.
     * initViews must run before applyPageConfig touches the views and before registerReceivers
     * hands webView to the receivers.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        qfq2019Bridge = new Qfq2019Bridge(this);
        qfqBridge = new SdkConfig(this);
        mainHandler = new HandlerHelper();

        readIntentParams(savedInstanceState);

        // Without a start URL there is nothing to load and nothing to key notifications by, so the
        // activity ends before any view exists.
        if (CommonUtil.isEmpty(fromUrl)) {
            finish();
            return;
        }

        applyTransition();
        setContentLayout();
        initViews();
        applyPageConfig(pageConfig);

        // A restored instance with no session ID is finished, but the rest of onCreate still runs.
        if (savedInstanceState != null && SessionManager.getInstance().getSessionId() == null) {
            finish();
        }

        registerReceivers();
        registerNotificationCallbacks();
        loadStartUrl();
    }

    /**
     * Detaches the web view from its parent, stops it, turns off scripts and clears it before
     * destroying it. Receivers are then unregistered. The finish notification is sent only if
     * closeActivity has not already sent it.
     */
    @Override
    public void onDestroy() {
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

        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }

        if (wxShareResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }

        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        if (!closed) {
            sendFinishNotification();
        }

        super.onDestroy();
    }

    /**
     * Back-key handling applies only when pageConfig has button info. Interception wins over
     * history: with isHasInterceptBackBtn true, the page's onBack() is called even if the page can
     * go back. Otherwise history is walked back, and the screen closes only at the first page.
     * Other keys, and every key when there is no button info, go to the default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageConfig != null && pageConfig.getButtonInfo() != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                webView.loadUrl("javascript:onBack()");
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                closeActivity();
                exitWithAnimation();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards the resume to the web view. Once the page has reported itself shown, it also calls
     * onShow() so the page learns of each return to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if(pageShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    /**
     * Pairs the enter animation for this screen with a fade of the previous one.
     */
    public final void applyTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * Uses the "2" layout variant when a toolbar config exists. Both layouts need every ID that
     * initViews looks up, because those lookups are used without null checks.
     */
    public final void setContentLayout() {
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }

    /**
     * Looks up the views, binds the click handlers, installs the page and chrome clients, and then
     * registers the JS bridges. Pull-to-refresh starts disabled; applyPageConfig may enable it
     * later.
     */
    public final void initViews() {
        toolbarLayout = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);

        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        backImage = findViewById(R.id.back_iv);
        closeImage = findViewById(R.id.close_iv);
        titleText = findViewById(R.id.title_tv);
        refreshImage = findViewById(R.id.refresh_iv);
        loadingImage = findViewById(R.id.loadingIv);
        // The error view is stored on the web view so its showError can display it. onPageStarted
        // hides it again for the next load.
        webView.errorView = findViewById(R.id.netErrorView);

        backImage.setOnClickListener(createBackClickListener());
        closeImage.setOnClickListener(createCloseClickListener());
        refreshImage.setOnClickListener(createRefreshListener());
        webView.errorView.reloadButton.setOnClickListener(createNetErrorRetryListener());

        webView.setWebViewClient(new WebViewClient(){

            // Shows the spinner and hides any error view left over from a failed load.
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                updateLoading(View.VISIBLE);
                QfqX5WebViewActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            // Stops both the spinner and any pull-to-refresh indicator that is still running.
            @Override
            public void onPageFinished(WebView webView, String s) {
                updateLoading(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            // Handles every navigation here and returns true, so the web view never loads a URL on
            // its own. URLs starting with "http" are loaded with an explicit header map that
            // carries the last Referer when one is known. Any other scheme is handed to the system
            // as ACTION_VIEW, with a toast when no installed app can take it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    Map<String, String> headers = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        headers.put("referer", referer);
                        webView.loadUrl(url, headers);
                    } else {
                        webView.loadUrl(url, headers);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.show(QfqX5WebViewActivity.this, "应用未安装");
                    } else {
                        // NEW_TASK keeps the external app out of this screen's task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                return true;
            }

            // Old-style error callback, acted on only below API 23. Newer versions report through
            // the request-based overload, so each failure shows the error view once.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webView.showError(context, errorCode);
                }
            }

            // From API 23, only main-frame failures show the error view, so a failed sub-resource
            // such as an image does not hide the page.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceRequest.isForMainFrame()) {
                    QfqX5WebViewActivity.this.webView.showError(context, webResourceError.getErrorCode());
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            // Only observes requests: it remembers the Referer header and always returns the
            // default response. The key lookup matches the exact spelling "Referer".
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                Map<String, String> headers = webResourceRequest.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });

        // Both file-chooser hooks store their callback and open the same image picker. The result
        // comes back through onActivityResult with request code 10000.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                QfqX5WebViewActivity.this.filePathCallback = filePathCallback;
                openImageChooser();
                // Returning true means this activity takes responsibility for answering
                // filePathCallback.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;
                openImageChooser();
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });

        addJavascriptInterfaces();
    }

    /**
     * Exposes the two bridge objects to page scripts under the global names QFQ and QFQ2019. The
     * javascript: calls elsewhere in this class use the same names.
     */
    public void addJavascriptInterfaces() {
        webView.addJavascriptInterface(qfqBridge, "QFQ");
        webView.addJavascriptInterface(qfq2019Bridge, "QFQ2019");
    }

    /**
     * Both activity getters return this screen. There is no fragment host, so getFragment returns
     * null.
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    /**
     * Attach and detach pass this screen's web view to SdkInitCallback.
     */
    @Override
    public void onAttach() {
        SdkInitCallback.attach(webView);
    }

    @Override
    public void onDetach() {
        SdkInitCallback.detach(webView);
    }

    /**
     * Applies a config to the already inflated layout and can run again through onPageConfig. For
     * that reason, each branch sets both the shown and the hidden state. With a toolbar config,
     * hidden buttons become INVISIBLE and keep their space. Without one, they become GONE, and the
     * status bar settings decide the toolbar's top margin. Any exception, such as a bad color
     * string in Color.parseColor, is printed and leaves the remaining settings unapplied. A null
     * config changes nothing.
     */
    public void applyPageConfig(final QfqPageConfig pageConfig) {
        if (pageConfig != null) {
            try {
                if (pageConfig.getToolbar() != null) {
                    // An empty toolbar color falls back to the SDK background color for the
                    // toolbar and to #ee4235 for the status bar.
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
                            backImage.setVisibility(View.VISIBLE);
                        } else {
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

                        // Toolbar pages keep pull-to-refresh disabled.
                        if (swipeRefreshLayout != null) {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    if (pageConfig.getStatusbar() != null) {
                        // A penetrable status bar lets content run under it, so the toolbar is
                        // pushed down by the bar's height. The immersive height is used when
                        // StatusBarHelper reports immersive mode.
                        if (pageConfig.getStatusbar().isPenetrable()) {
                            CommonUtil.setStatusBar(this, true, null, pageConfig.getStatusbar().isDark());
                            // The cast requires toolbar_rl to sit inside a FrameLayout in the
                            // layout without a toolbar config.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            int top;
                            if (StatusBarHelper.isImmersive(this)) {
                                top = StatusBarHelper.getImmersiveHeight(this);
                            } else {
                                top = StatusBarHelper.getStatusBarHeight(this);
                            }
                            layoutParams.topMargin = top;
                            toolbarLayout.setLayoutParams(layoutParams);
                        } else {
                            // With a non-penetrable bar, the toolbar sits flush at the top. An
                            // empty color leaves the status bar color as it was.
                            if (!CommonUtil.isEmpty(pageConfig.getStatusbar().getStatusbarColor())) {
                                CommonUtil.setStatusBar(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                            }
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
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

                        if (swipeRefreshLayout != null) {
                            // Pulling calls the page's QFQ.pullToRefreshWeb(). The spinner is
                            // cleared in onPageFinished.
                            if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });
                            } else {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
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
     * Parses the JSON on the calling thread and applies it on the UI thread, since JavaScript
     * interface calls arrive off that thread. The field is replaced first, so onKeyDown and the
     * back button see the new buttons right away. Empty input keeps the old config.
     */
    @Override
    public void onPageConfig(String config) {
        if (CommonUtil.isEmpty(config)) {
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

    /**
     * Invokes a named page function with the code as a quoted string. For example, callback "done"
     * with code 1 loads javascript:done('1').
     */
    @Override
    public void onCallback(String callback, int code) {
        final String cb = "javascript:" + callback + "('"+ code + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getCurrentWebView().loadUrl(cb);
            }
        });
    }

    @Override
    public void onJsEvent(String event) {
        SdkInitCallback.loadJs(webView, event);
    }

    /**
     * Only the first call sends onShow(). Later shows come from onResume.
     */
    @Override
    public void onPageShow() {
        if (!pageShown) {
            pageShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    /**
     * Modes 1 and 2 each parse their own model from JSON, open the matching dialog activity, and
     * then schedule a video ad after adConfig.time seconds; for example, time 3 posts it 3000 ms
     * later. Other modes, empty data and any parse or field error are ignored. An error before
     * postDelayed means no ad is scheduled.
     */
    @Override
    public void onDialog(int mode, String data) {
        if (mode == 1) {
            if (CommonUtil.isEmpty(data)) {
                return;
            }

            try {
                final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                model.jsonToObject(new JSONObject(data));
                if (!CommonUtil.isEmpty(data)) {
                    Intent intent = new Intent();
                    intent.putExtra("ext_pull_video_dialog_model", model);
                    intent.setClass(this, QfqVideoDialog1Activity.class);
                    startActivity(intent);
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qfqBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                    }
                }, model.adConfig.time * 1000);
            } catch (Exception e) {
                return;
            }
        } else if (mode == 2) {
            if (CommonUtil.isEmpty(data)) {
                return;
            }
            try {
                final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                model.jsonToObject(new JSONObject(data));
                if (!CommonUtil.isEmpty(data)) {
                    Intent intent = new Intent();
                    intent.putExtra("ext_pull_video_dialog_2_model", model);
                    intent.setClass(this, QfqVideoDialog2Activity.class);
                    startActivity(intent);
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qfqBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                    }
                }, model.adConfig.time * 1000);

            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Stores the info so the request-17 path in onActivityResult can re-send the same object after
     * the screen returns.
     */
    public void setRunningInfo(final QfqRunningInfo runningInfo) {
        this.runningInfo = runningInfo;
        ActivityUtil.notifyRunningInfo(runningInfo, this);
    }

    /**
     * The toolbar back button checks history first, unlike the back key. With button info, a page
     * that can go back always does, and onBack() is offered only at the first page. Without button
     * info, it goes back or closes. With no pageConfig at all, the button does nothing.
     */
    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageConfig != null) {
                    if (pageConfig.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {
                                closeActivity();
                                exitWithAnimation();
                            }
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            closeActivity();
                            exitWithAnimation();
                        }
                    }
                }
            }
        };
    }

    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
                exitWithAnimation();
            }
        };
    }

    /**
     * Spins the tapped icon once and reloads the current page.
     */
    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation  = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(animation);
                webView.reload();
            }
        };
    }

    /**
     * Reloads after a failed load; onPageStarted then hides the error view.
     */
    public final View.OnClickListener createNetErrorRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    public WebView getCurrentWebView() {
        return webView;
    }

    /**
     * Requires initViews to have set webView.
     */
    public final void loadStartUrl() {
        webView.loadUrl(fromUrl);
    }

    /**
     * Registers two listeners keyed from the start URL. One forwards dialog button clicks to the
     * page together with fromUrl; the other tells the page the app went to the background.
     * sendFinishNotification removes both.
     */
    public final void registerNotificationCallbacks() {
        if (!CommonUtil.isEmpty(fromUrl)) {
            notificationKey = KeyUtil.buildKey(fromUrl);
            NotificationCenter.getInstance().register(notificationKey, new NotificationCenter.NotificationListener() {
                @Override
                public void onNotify(String info) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + info + "','" + fromUrl + "')");
                }
            });

            NotificationCenter.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey, new NotificationCenter.NotificationListener() {
                @Override
                public void onNotify(String s) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    /**
     * The three receivers share one CallbackReceive that holds the web view and the 2019 bridge,
     * and each listens for one local broadcast action.
     */
    public final void registerReceivers() {
        CallbackReceive callbackReceive = new CallbackReceive(webView, qfq2019Bridge);

        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadFilter);

        wxShareResultReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, intentFilter);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter wallpaperFilter = new IntentFilter();
        wallpaperFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, wallpaperFilter);
    }

    /**
     * A restored state takes priority over the launching intent. The page config comes from the
     * JSON string when present; otherwise it comes from the parcelable model that startActivity
     * puts in the intent.
     */
    public final void readIntentParams(@Nullable Bundle savedInstanceState) {
        String page = null;
        if (savedInstanceState != null) {
            page = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            page = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }

        if (!CommonUtil.isEmpty(page)) {
            pageConfig = new Gson().fromJson(page, QfqPageConfig.class);
        } else if (getIntent().getParcelableExtra("ext_webView_model") != null) {
            // startActivity passes the page's settings as the model
            pageConfig = ((QfqWebViewConfig) getIntent().getParcelableExtra("ext_webView_model")).toPageConfig();
        }
    }

    /**
     * Posts the finish event keyed by notificationKey, then drops this screen's two listeners. For
     * example, a key K removes both K and NOTIFICATION_QFQ_IN_BACKGROUND followed by K.
     */
    public final void sendFinishNotification() {
        NotificationCenter.getInstance().post("notification_popwindow_finish" + notificationKey, null);
        if (notificationKey != null  && !CommonUtil.isEmpty(fromUrl)) {
            NotificationCenter.getInstance().remove(notificationKey);
            NotificationCenter.getInstance().remove("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey);
        }
    }

    /**
     * Accepts only images from openable content, and the chooser title is fixed.
     */
    public final void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        QfqX5WebViewActivity.this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    /**
     * Builds the result array. Clip data yields one Uri per item, and a non-null data string
     * replaces that array with a single Uri. Cancelled or empty results send null. For example,
     * three clip items and no data string give an array of three.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 10000 && filePathCallback != null) {
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();

                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    // a single picked file overrides the clip data
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }

            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * The first call turns off page scripts and sends the finish notification. Every call finishes
     * the activity, so repeated calls are harmless.
     */
    public final void closeActivity() {
        if (!closed) {
            closed= true;
            webView.getSettings().setJavaScriptEnabled(false);
            sendFinishNotification();
        }
        this.finish();
    }

    /**
     * Shows or hides the animated spinner. Each show reuses the drawable, restarts it and
     * schedules a hide after 5000 ms, so a page that never finishes loading still clears the
     * spinner. Any failure is only printed.
     */
    public final void updateLoading(int visible) {
        try {
            loadingImage.setVisibility(visible);
            if (loadingImage.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new AdListener(this.getResources(), R.drawable.qfq_loading);
                }
                loadingImage.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // hide the loading indicator after at most five seconds
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable hops to the UI thread before touching the views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateLoading(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
