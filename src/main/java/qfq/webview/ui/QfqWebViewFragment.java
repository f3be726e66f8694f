/*
 * Hosts a web page inside a fragment and connects it to native features: file picking, local
 * broadcasts, pending-callback notifications, a login check and video dialogs. Setup runs in
 * lifecycle order. onAttach stores the host activity, onCreate restores the page URL and config,
 * and onCreateView builds the two JS bridges, binds the views and clients, registers receivers and
 * callbacks, and finally loads the page. Native events reach the page by loading "javascript:"
 * URLs into the same web view. isShown and showCount together decide when the page's onShow() is
 * called.
 */
package qfq.webview.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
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
import ran5.uk4.prxxmefkdss.tool.activity.dialog.QfqVideoDialog1Activity;
import ran5.uk4.prxxmefkdss.tool.activity.dialog.QfqVideoDialog2Activity;
import ran5.uk4.prxxmefkdss.tool.model.QfqPageConfig;
import ran5.uk4.prxxmefkdss.tool.model.QfqUserInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqWebViewConfig;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPullVideoDialog2Model;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPullVideoDialogModel;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqRunningInfo;
import ran5.uk4.prxxmefkdss.tool.receive.callback.CallbackReceive;
import ran5.uk4.prxxmefkdss.tool.view.QfqBaseX5WebView;

import pl.droidsonroids.gif.GifDrawable;

import ad.api.AccountApi;
import ad.api.AdSdk;
import app.web.bridge.JsBridge;
import app.web.bridge.WebJsBridge;
import app.ads.AdSdkManager;
import ad.splash.loader.JsVideoCallbacks;
import ad.splash.loader.PendingCallbackManager;
import ad.splash.loader.TaskScheduler;
import ad.rewardsdk.AdUtils;
import app.usercenter.ServerUrls;
import app.ad.core.RequestSigner;
import app.ad.core.StringUtils;
import app.ad.core.ToastUtils;
import app.ad.core.UsageAccessHelper;
import app.web.bridge.ActivityHolder;

@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class QfqWebViewFragment extends Fragment implements ActivityHolder {

    /**
     * Request code shared by openImageChooser and onActivityResult, so results can be routed to
     * whichever file callback is pending.
     */
    private static final int FILECHOOSER_RESULTCODE = 10000;

    /**
     * Local broadcast receivers created in registerReceivers and unregistered by the same
     * instances in unregisterReceivers.
     */
    public CallbackReceive.DownloadReceiver downloadReceiver;
    public CallbackReceive.WxShareResultReceiver wxShareReceiver;
    public CallbackReceive.WallpaperReceiver wallpaperReceiver;

    public QfqBaseX5WebView webView;
    public QfqPageConfig pageConfig;
    /**
     * Single-file callback set by openFileChooser. It is cleared after it has received a value.
     */
    public ValueCallback<Uri> uploadMessage;// 表单的数据信息
    /**
     * Multi-file callback set by onShowFileChooser. It takes priority over uploadMessage in
     * onActivityResult and is nulled after each delivery.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ImageView closeView;
    public ImageView backView;
    public ImageView refreshView;
    public RelativeLayout toolbarLayout;
    public JsBridge jsBridge;
    public WebJsBridge webJsBridge;
    public TaskScheduler uiHandler;
    public ImageView loadingView;
    public GifDrawable loadingDrawable;
    public Activity activity;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page URL read from arguments or saved state. It is loaded when a page config exists and also
     * keys the pending callbacks.
     */
    public String fromUrl;
    /**
     * Last Referer header seen. It is written inside shouldInterceptRequest and read in
     * shouldOverrideUrlLoading, so it is volatile for cross-thread visibility.
     */
    public volatile String referer;
    /**
     * Guards loadPage so the page is loaded at most once, even if a login callback and a direct
     * call both reach it.
     */
    public boolean pageLoaded;
    public QfqRunningInfo runningInfo;
    /**
     * MD5 of fromUrl, used as the key for both PendingCallbackManager entries so they can be
     * removed by the same key later.
     */
    public String pageKey;
    /**
     * Counts onPageShown calls. onReady only fires onShow when at least one show request arrived
     * before readiness.
     */
    public int showCount = 0;
    /**
     * Becomes true in onReady. Until then onPause, onResume and onPageShown leave the web view
     * alone.
     */
    public boolean isShown = false;

    /**
     * Routes results by request code. File picks go to the array callback if one is set, otherwise
     * to the single-Uri callback, while usage-access results re-run the running check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessage && filePathCallback == null) {
                return;
            }
            // A cancelled pick or missing data gives null, so the single-Uri callback is still
            // answered and the page's chooser is released.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }

        } else if (requestCode == UsageAccessHelper.REQUEST_USAGE_ACCESS) {
            // Repeats the check with the stored info once the usage access request returns, so the
            // new permission state is picked up.
            setRunningInfo(runningInfo);
        }
    }

    /**
     * Builds the Uri array for the multi-file callback. A non-OK result or null data delivers
     * null, which tells the page the pick was cancelled.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || this.filePathCallback == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // Multi-select returns a clip list. For example, three picked images produce an
                // array of three Uris in clip order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                // When a data string is present, it replaces any clip list with a one-element
                // array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Each callback is answered exactly once and then dropped, so a later result cannot reach
        // a stale callback.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Keeps the context as an Activity. The cast fails if the host is not an Activity, and most
     * later steps depend on this field.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
    }

    /**
     * Order matters here. The bridges must exist before bindViews adds them as JS interfaces,
     * bindViews must run before applyPageConfig touches the toolbar, and the receivers need
     * webView and jsBridge.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        jsBridge = new JsBridge(this);
        webJsBridge = new WebJsBridge(this);
        webJsBridge.setFragmentRef(this);

        // Scheduler used for the delayed video ads in showVideoDialog and for the 5-second loading
        // timeout.
        uiHandler = new TaskScheduler();
        View rootView = inflateLayout(inflater);
        bindViews(rootView);
        applyPageConfig(pageConfig);
        // When the fragment is restored but no user token is cached, the host activity is finished
        // instead of showing a page without a session.
        if (savedInstanceState != null) {
            Object cacheToken = AdSdkManager.getInstance().getUserToken();
            if (cacheToken == null) {
                activity.finish();
            }
        }
        // Receivers and callbacks are registered before loading, so events arriving during the
        // first load already reach the page.
        registerReceivers();
        registerNotifications();
        checkLoginAndLoad();
        return rootView;
    }

    public Activity getCurrentActivity() {
        return null;
    }

    /**
     * Unregisters here and again in onDestroy. A second unregister of a LocalBroadcastManager
     * receiver that is already removed simply returns.
     */
    @Override
    public void onDestroyView() {
        unregisterReceivers();
        super.onDestroyView();
    }

    /**
     * Destroys the web view after receivers are gone, so no broadcast or callback can load
     * JavaScript into it afterwards.
     */
    @Override
    public void onDestroy() {
        unregisterReceivers();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Saves the URL and a Gson serialisation of the page config under the same keys that
     * readArguments reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    /**
     * Pauses the web view only after onReady has marked the page as shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isShown) {
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShown) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    public void onEventReceived(String type) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The count is incremented first, so the check passes on every call. For example, the first
     * call sets showCount to 1 and fires onShow if onReady has already run. Otherwise onReady
     * fires it later.
     */
    public void onPageShown() {
        showCount++;
        if (webView != null && isShown && showCount > 0) {
            webView.loadUrl("javascript:onShow()");
        }
    }

    /**
     * Handles the ready signal from the page. It runs once, and fires onShow on the UI thread only
     * if a show was requested earlier.
     */
    @Override
    public void onReady() {

        if (!isShown) {
            isShown = true;
            if (showCount > 0) {
                // 必须在 showCount > 0 的前提下才回调 onShow
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }
    }

    /**
     * Tells the page it was hidden by calling its QFQ.onHide() function.
     */
    public void onFragmentHide() {
        if (webView != null) {
            webView.loadUrl("javascript:QFQ.onHide()");
        }
    }

    public Fragment getHostFragment() {
        return null;
    }


    public final View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.qfq_fragment_broswer, null);
    }

    /**
     * Prefers saved state over arguments. When nothing is being restored, the fragment must have
     * arguments. An empty config string leaves pageConfig as it was.
     */
    public final void readArguments(@Nullable Bundle savedInstanceState) {
        String pageConfigJson;
        Bundle args = getArguments();
        if (savedInstanceState != null) {
            pageConfigJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigJson = args.getString("ext_webView_pageconfig");
            fromUrl = args.getString("ext_webView_from_url");
        }

        if (!StringUtils.isEmpty(pageConfigJson)) {
            pageConfig = new Gson().fromJson(pageConfigJson, QfqPageConfig.class);
        }
    }

    /**
     * Finds the views and wires the clients. It relies on the layout containing every id used
     * here, and it ends by exposing the JS bridges.
     */
    public final void bindViews(View rootView) {
        toolbarLayout = rootView.findViewById(R.id.toolbar_rl);
        webView = (QfqBaseX5WebView) rootView.findViewById(R.id.tbsWebview);
        backView = rootView.findViewById(R.id.back_iv);
        closeView = rootView.findViewById(R.id.close_iv);
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        refreshView = rootView.findViewById(R.id.refresh_iv);
        loadingView = rootView.findViewById(R.id.loadingIv);
        swipeRefreshLayout = rootView.findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled. applyPageConfig enables it only when the config asks
        // for it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);

        // Attaches the error view and its reload button to the web view, so showError and
        // onPageStarted can toggle it.
        webView.errorView = rootView.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = rootView.findViewById(R.id.reloadPageBtn);
        backView.setOnClickListener(createEmptyClickListener());
        closeView.setOnClickListener(createCloseListener());
        refreshView.setOnClickListener(createRefreshListener());
        webView.errorView.reloadButton.setOnClickListener(createReloadListener());

        // Loads same-host links inside the web view and sends every other link to an external app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // A link stays in-app when it starts with "http" and shares a host with fromUrl or
                // the start URL. The last captured Referer is passed as a header when one exists;
                // otherwise the header map is empty.
                if ((s.startsWith("http") || s.startsWith("https")) && (QfqWebViewConfig.isSameHost(s, fromUrl) || QfqWebViewConfig.isSameHost(s, getStartUrl()))) {
                    HashMap<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        map.put("referer", referer);
                        view.loadUrl(s, map);
                    } else {
                        view.loadUrl(s, map);
                    }
                    return true;
                }
                //非站内链接交给外部应用处理
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                // When no installed app can handle the link, a toast is shown instead of starting
                // an activity, which would throw.
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    // 未安装直接提示
                    ToastUtils.showShort(activity, "应用未安装");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Records the Referer of each outgoing request, so later in-app navigation can
                // resend it. The request itself is not changed.
                Map<String, String> heard = request.getRequestHeaders();
                if (heard.containsKey("Referer")) {
                    referer = heard.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            //开始加载网页
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Shows the loading GIF and hides any earlier error view at the start of each page
                // load.
                setLoadingVisibility(View.VISIBLE);
                QfqWebViewFragment.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            //加载完成
            @Override
            public void onPageFinished(WebView webView, String s) {
                setLoadingVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On API 23 and above, only main-frame failures show the error page, so failed
                // sub-resources do not hide the content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    webView.showError(activity, error.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Legacy error callback. It shows the error only below API 23, so one failure does
                // not show the error twice on newer systems.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webView.showError(activity, errorCode);
                }
            }


            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

        });


        //加载进度监听
        webView.setWebChromeClient(new WebChromeClient() {
            //进度
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Stores the single-file callback and opens the picker. The result comes back
                // through onActivityResult.
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the web view the chooser was handled, and filePathCallback
                // must later receive a value or null.
                QfqWebViewFragment.this.filePathCallback = filePathCallback;
                openImageChooser();
                return true;
            }
        });
        addJsInterfaces();
    }

    /**
     * Opens the system chooser limited to openable image content. The result returns with
     * FILECHOOSER_RESULTCODE.
     */
    public final void openImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * All three receivers share one CallbackReceive built from the current webView and jsBridge,
     * so it must run after bindViews.
     */
    public final void registerReceivers() {
        CallbackReceive callbackReceive = new CallbackReceive(webView, jsBridge);
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, intentFilter);

        wxShareReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter intentFilterWx = new IntentFilter();
        intentFilterWx.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(activity).registerReceiver(wxShareReceiver, intentFilterWx);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter intentFilterWs = new IntentFilter();
        intentFilterWs.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(activity).registerReceiver(wallpaperReceiver, intentFilterWs);
    }

    /**
     * Runs only when fromUrl is non-empty, since the key is its MD5. The first callback forwards a
     * dialog button type and the page URL to QFQ.onDialogButtonClick; the second calls
     * QFQ2019.onQFQInBackground.
     */
    public final void registerNotifications() {
        if (!StringUtils.isEmpty(fromUrl)) {
            pageKey = RequestSigner.md5(fromUrl);

            PendingCallbackManager.getInstance().addCallback(pageKey, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String type) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + type + "','" + fromUrl + "')");
                }
            });

            PendingCallbackManager.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + pageKey, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String args) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    /**
     * Safe to call more than once. Receivers are skipped while still null, and callbacks are
     * removed only when pageKey was set.
     */
    public final void unregisterReceivers() {
        if (activity != null) {
            if (downloadReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(downloadReceiver);
            }
            if (wxShareReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(wxShareReceiver);
            }
            if (wallpaperReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(wallpaperReceiver);
            }
        }
        // Removes both entries by the same two keys used in registerNotifications.
        if (pageKey != null && !StringUtils.isEmpty(fromUrl)) {
            PendingCallbackManager.getInstance().removeByKey(pageKey);
            PendingCallbackManager.getInstance().removeByKey("NOTIFICATION_QFQ_IN_BACKGROUND" + pageKey);
        }
    }

    /**
     * Loads at once when user info exists. Otherwise it logs in first and loads on success, while
     * a failed login leaves the page unloaded.
     */
    public final void checkLoginAndLoad() {
        Object token = AdSdk.getAccountApi().getUserInfo();
        if (token == null) {
            AdSdk.getAccountApi().login(new AccountApi.LoginCallback() {
                @Override
                public void onLoginSuccess(QfqUserInfo token, String requestData) {
                    loadPage();
                }

                @Override
                public void onLoginFailed(String message) {
                }
            });
        } else {
            loadPage();
        }
    }

    /**
     * With no page config the start URL is loaded; with a config, fromUrl is loaded. The flag
     * blocks any repeat load.
     */
    public final void loadPage() {
        if (pageLoaded) {
            return;
        }
        if (pageConfig == null) {
            webView.loadUrl(getStartUrl());
        } else {
            webView.loadUrl(fromUrl);
        }
        pageLoaded = true;
    }


    public Activity getPageActivity(){
        return activity;
    }

    /**
     * Returns the web base URL. The debug check leaves the same value in place.
     */
    public final String getStartUrl() {
        String url = ServerUrls.getWebBaseUrl();
        if (AdSdkManager.getInstance().appConfig != null) {
            if (AdSdkManager.getInstance().appConfig.isDebug()) {
                url = ServerUrls.getWebBaseUrl();
            }
        }
        return url;
    }

    public final View.OnClickListener createEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public final View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        };
    }

    public final View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.view.animation.Animation anim = android.view.animation.
                        AnimationUtils.loadAnimation(activity, R.anim.qfq_360_anim_rotate);
                view.startAnimation(anim);
                webView.reload();
            }
        };
    }

    public final View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    /**
     * Registers the two bridges under the JS names "QFQ" and "QFQ2019". These are the names used
     * in the javascript: calls throughout this fragment.
     */
    public void addJsInterfaces() {
        webView.addJavascriptInterface(webJsBridge, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    /**
     * Applies the status bar style, toolbar offset and refresh options from the config. Any
     * exception is caught and printed, so a bad config cannot crash view creation.
     */
    public void applyPageConfig(QfqPageConfig pageConfig) {
        try {
            if (pageConfig != null) {
                applyStatusBarStyle();

                //状态条适配
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                // Offsets the toolbar below the cutout on notched screens, otherwise by a fallback
                // height.
                int topMargin = AdUtils.hasNotch(activity) ? AdUtils.getCutoutHeight(activity) : AdUtils.getFallbackHeight(activity);
                params.topMargin = topMargin;
                toolbarLayout.setLayoutParams(params);

                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshView.setVisibility(View.VISIBLE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                    }
                    // Returns early without a refresh layout, so the pull-to-refresh settings
                    // below are skipped. The refresh button visibility is already set by then.
                    if (swipeRefreshLayout == null) {
                        return;
                    }
                    // Pull-to-refresh does not reload the page itself. It asks the page to refresh
                    // through QFQ.pullToRefreshWeb().
                    if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                            }
                        });
                    } else {
                        //取消下拉刷新
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupWebPageConfig(final String config) {
        // An empty string is ignored. Otherwise the Gson-parsed config replaces the current one,
        // and the views are updated on the UI thread.
        if (StringUtils.isEmpty(config)) {
            return;
        }
        pageConfig = new Gson().fromJson(config, QfqPageConfig.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
            }
        });
    }

    public void applyStatusBarStyle() {
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            StringUtils.setStatusBarStyle(getActivity(), true, null, pageConfig.getStatusbar().isDark());
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void callJsCallback(String callback, int code) {
        // Builds a call with the code as a quoted string. For example, callback "cb" and code 0
        // give "javascript:cb('0')", which is loaded on the UI thread.
        final String url = "javascript:" + callback + "('" + code + "')";
        this.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getWebView().loadUrl(url);

            }
        });
    }

    @Override
    public void showVideoDialog(int adConfig, String jsonString) {
        // Selects the dialog type: 1 and 2 open their own dialog activities, and any other value
        // does nothing. Parse errors are swallowed silently.
        switch (adConfig) {
            case 1:
                if (!StringUtils.isEmpty(jsonString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                        model.jsonToObject(jsonObject);
                        if (!StringUtils.isEmpty(jsonString)) {
                            Intent intent = new Intent();
                            intent.putExtra("ext_pull_video_dialog_model", model);
                            intent.setClass(getActivity(), QfqVideoDialog1Activity.class);
                            startActivity(intent);
                        }
                        // Schedules the video ad after the configured delay in seconds. For
                        // example, time 3 gives 3000 ms, whether or not the dialog was closed.
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webJsBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                            }
                        }, model.adConfig.time * 1000);
                    } catch (Exception e) {
                    }
                }
                break;
            case 2:
                if (!StringUtils.isEmpty(jsonString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                        model.jsonToObject(jsonObject);
                        if (!StringUtils.isEmpty(jsonString)) {
                            Intent intent = new Intent();
                            intent.putExtra("ext_pull_video_dialog_2_model", model);
                            intent.setClass(getActivity(), QfqVideoDialog2Activity.class);
                            startActivity(intent);
                        }
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webJsBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                            }
                        }, model.adConfig.time * 1000);
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }

    @Override
    public void onRewardDone() {
        JsVideoCallbacks.notifyVideoError(webView);
    }

    @Override
    public void notifyReward() {
        JsVideoCallbacks.notifyRewardClosed(webView);
    }

    @Override
    public void showVideo(String js) {
        JsVideoCallbacks.notifyVideoClosed(webView, js);
    }

    /**
     * Stores the info, so onActivityResult can repeat the check after a usage access request.
     */
    public void setRunningInfo(QfqRunningInfo info) {
        this.runningInfo = info;
        UsageAccessHelper.checkAppRunning(runningInfo, this);
    }

    /**
     * Shows or hides the loading GIF. Exceptions are caught and printed, so a missing drawable
     * cannot break page callbacks.
     */
    public final void setLoadingVisibility(int visibility) {
        try {
            loadingView.setVisibility(visibility);
            // The GIF drawable is created lazily once and reused on every later show.
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new GifDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                // Hides the loader after 5000 ms even if onPageFinished never arrives. The hide is
                // posted to the UI thread.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisibility(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                // Hiding stops the animation, while the drawable is kept for the next show.
                loadingDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
