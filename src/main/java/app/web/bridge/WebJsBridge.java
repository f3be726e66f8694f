/*
 * Exposes native features to a WebView's JavaScript through @JavascriptInterface methods: ad
 * displays, pop-up screens, loading tips, analytics events, APK installs, page refresh and status
 * bar height. The host ActivityHolder and an optional QfqWebViewFragment are held only through
 * weak references, and most calls look up the Activity through currentActivity() each time. Ad
 * requests read actionId and taskId from an action JSON, build a QfqAdSlot and hand it to AdSdk's
 * factory. Results go back to the host through showVideo, onRewardDone or callJsCallback.
 * Interface methods are not called on the UI thread, so view work is posted with runOnUiThread or
 * View.post. For typeCode 4, a reward video is shown first and then a full-screen ad.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;
import ran5.uk4.prxxmefkdss.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPopActivity;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPopWindowModel;

import ad.api.AdSdk;
import ad.api.BannerAd2;
import ad.api.RewardVideoAd;
import ad.api.SplashAd;
import ad.api.AdDisplay;
import app.display.cutout.CutoutManager;
import app.ads.AdSdkManager;
import ad.rewardsdk.AdUtils;
import qfq.webview.ui.QfqWebViewFragment;
import app.ad.core.AdActionRouter;
import app.ad.core.StringUtils;
import app.ad.core.ToastUtils;
import app.loading.LoadingViewBase;
import app.loading.ProgressLoadingView;
import app.loading.TipManager;

/**
 * Web与客户端交互的JS桥
 */
public class WebJsBridge {

    //fragment或native加载WebView的句柄
    public WeakReference<ActivityHolder> hostRef;
    /**
     * Only setFragmentRef sets this, and only stopPullToRefresh reads it; pullToRefreshNative uses
     * getFragment, which looks at hostRef instead. A weak reference does not keep the fragment
     * from being collected.
     */
    public WeakReference<QfqWebViewFragment> fragmentRef;

    /**
     * The holder becomes the target of the ready, config and video callbacks and the source of the
     * Activity for every other call.
     */
    public WebJsBridge(ActivityHolder activityHolder) {
        hostRef = new WeakReference<>(activityHolder);
    }

    /**
     * Each call replaces the earlier reference, so only the latest fragment is seen by
     * stopPullToRefresh.
     */
    public void setFragmentRef(QfqWebViewFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Passes the page's ready signal on to the holder's onReady. The guard checks only that
     * hostRef was set.
     */
    @JavascriptInterface
    public void onQfqReady() {
        if (hostRef != null) {
            hostRef.get().onReady();
        }
    }

    //设置网页配置
    @JavascriptInterface
    public void setupWebPageConfig(String configJson) {
        // The raw JSON string is passed on unparsed; the holder interprets it.
        if (hostRef != null) {
            hostRef.get().setupWebPageConfig(configJson);
        }
    }

    /**
     * typeCode and code reach the holder's showVideoDialog unchanged.
     */
    @JavascriptInterface
    public void pullVideoWithDialog(int typeCode, String code) {
        if (hostRef != null) {
            hostRef.get().showVideoDialog(typeCode, code);
        }
    }

    //展示激励视频
    @JavascriptInterface
    public void showVideoAdWithType(int typeCode, String code, String adActionJson) {
        // If StringUtils reports no video ready, the holder is asked to showVideo with a null
        // path. Otherwise dispatchAction runs, which acts only on typeCode 4 or 5.
        if (!StringUtils.isVideoReady()) {
            if (hostRef != null) {
                hostRef.get().showVideo(null);
            }
        } else {
            dispatchAction(typeCode, code, adActionJson);
        }
    }

    //打开普通Native Dialog广告
    @JavascriptInterface
    public void openDialogWithType(int typeCode, String code, String adActionJson) {
        // Routing by typeCode is left to AdActionRouter. The Activity is looked up at call time,
        // so it is null once the holder has been collected.
        AdActionRouter.openPopWindow(typeCode, code, currentActivity(), adActionJson);
    }

    //拉取交互Dialog广告，交互类型，是否启动广告activity
    @JavascriptInterface
    public void openInteractionDialog(String containerId, int type, String adActionJson) {
        //获取正常流程必要参数
        String actionId = "";
        // These defaults stay when adActionJson is empty or not valid JSON: empty ids, and
        // launchActivity true, which starts the dialog Activity. A parse error only prints a stack
        // trace.
        String taskId = "";
        boolean launchActivity = true;
        if (!StringUtils.isEmpty(adActionJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adActionJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
                // optBoolean returns true when the key is missing or its value cannot be read as a
                // boolean.
                launchActivity = jsonObject.optBoolean("launchActivity", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // First path: the values go to QfqCsjAdDialogActivity as extras, and containerId travels
        // under the key code.
        if (launchActivity) {
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("code", containerId);
            intent.putExtra("actionId", actionId);
            intent.putExtra("taskId", taskId);
            intent.setClass(currentActivity(), QfqCsjAdDialogActivity.class);
            currentActivity().startActivity(intent);
        } else {
            // Second path: the ad is shown in place with no new Activity. It is created and shown
            // on the UI thread.
            currentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqAdSlot interactSlot = new QfqAdSlot.Builder()
                            .adCode(containerId)
                            .interactionType(type)
                            .build();
                    //默认使用开屏广告加载
                    SplashAd splashAd = AdSdk.getAdFactory().createSplashAd(interactSlot, currentActivity());
                    // A null from the factory ends the request with no feedback to the page.
                    if (splashAd == null) {
                        return;
                    }
                    // Every listener method has an empty body, so this path reports nothing back
                    // to JavaScript or the holder.
                    splashAd.show(null, new SplashAd.SplashListener() {
                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onError(int code, String message) {
                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });
                }
            });
        }
    }

    //打开独立WebView页面
    @JavascriptInterface
    public void openWebModuleWithType(int typeCode, String adActionJson) {
        // Overload for pages that send no extra; it passes null in that place.
        AdActionRouter.openPageByType(typeCode, adActionJson, null, currentActivity());
    }

    /**
     * JavaScript can call openWebModuleWithType with two or three arguments, and both forms go to
     * the same router call.
     */
    @JavascriptInterface
    public void openWebModuleWithType(int typeCode, String adActionJson, String extra) {
        AdActionRouter.openPageByType(typeCode, adActionJson, extra, currentActivity());
    }

    //事件上报
    @JavascriptInterface
    public void track(String eventName, String jsonString) {
        // If jsonString is not a JSON object, the event is dropped silently. Otherwise its fields
        // become the event properties given to SensorsDataAPI.
        try {
            JSONObject properties = new JSONObject(jsonString);
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (JSONException e) {
            //do not print stacktrace
        }
    }

    //提示框
    //type:1为Toast提示；2、3为加载视图状态
    @JavascriptInterface
    public void showToastWithType(int type, final String tip) {
        // Type 1 shows a short toast. Example: a null tip displays the text null, because tip + ""
        // turns null into that string. Types 2 and 3 show a loading view, and any other type does
        // nothing.
        if (type == 1) {
            final Activity activity = currentActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(activity, tip + "");
                }
            });
        } else if (type == 2 || type == 3) {
            // If the content root is missing, the call does nothing.
            final ViewGroup rootView = currentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            if (rootView == null) {
                return;
            }
            currentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each call creates and attaches a new ProgressLoadingView, with type passed
                    // as its state.
                    LoadingViewBase loadingView = new ProgressLoadingView();
                    loadingView.attach(rootView);
                    loadingView.updateState(type);
                }
            });
        }
    }

    //显示加载框
    @JavascriptInterface
    public void showLoading(String cancelable, String finishUrl) {
        // The cancelable string goes to TipManager, keyed by the current Activity. hideLoading
        // removes the tip for the same Activity.
        TipManager.getInstance().showTipOnActivity(currentActivity(), cancelable);
    }

    //隐藏加载框
    @JavascriptInterface
    public void hideLoading() {
        TipManager.getInstance().hideTipFor(currentActivity());
    }

    //关闭当前页面
    @JavascriptInterface
    public void closeDialog(String resultJson) {
        // Nothing is finished here directly; resultJson goes unchanged to
        // AdActionRouter.dismissPopWindow.
        AdActionRouter.dismissPopWindow(resultJson);
    }

    //是否记过弹窗弹出标记
    @JavascriptInterface
    public boolean isAdPopConfirm() {
        // The router's flag is returned to JavaScript as a boolean.
        return AdActionRouter.isAdPopConfirmed();
    }

    //安装APK并通过JS回调返回结果
    @JavascriptInterface
    public void reinstallApk(String downloadUrl, final String callbackFun, String actionJson) {
        // The call is logged first with result -1, which reportEvent turns into an empty return
        // value.
        reportEvent(actionJson, "reinstallApk", downloadUrl, -1);
        // This type check runs once at call time and decides which return path the callback takes.
        final boolean isWebViewActivity = currentActivity() instanceof QfqWebViewActivity;
        Activity activity = currentActivity();

        StringUtils.installApk(activity, downloadUrl, new AdDisplay.AdResultCallback() {
            @Override
            public void onResult(int resultCode) {
                // Example: callbackFun onInstall with resultCode 1 loads
                // javascript:QFQ.onInstall('1') into the Activity's WebView. Otherwise the holder
                // gets the name QFQ.onInstall and the int 1.
                if (isWebViewActivity) {
                    ((QfqWebViewActivity) currentActivity()).getWebView()
                        .loadUrl("javascript:QFQ." + callbackFun + "('" + resultCode + "')");
                } else {
                    hostRef.get().callJsCallback("QFQ." + callbackFun, resultCode);
                }
            }
        });
    }

    //打开原生弹窗
    @JavascriptInterface
    public void openExpPopDialog(String fromUrl, String adActionJson) {
        // Any exception is swallowed, including bad JSON or a null Activity, so the page gets no
        // sign that the pop-up did not open.
        try {
            JSONObject jsonObject = new JSONObject(adActionJson);
            QfqPopWindowModel windowModel = new QfqPopWindowModel();
            windowModel.jsonToObject(jsonObject);
            // fromUrl is set after jsonToObject, so it replaces whatever that step may have
            // written.
            windowModel.fromUrl = fromUrl;
            Intent intent = new Intent();
            // The model goes in as one extra, so QfqPopWindowModel must be Parcelable or
            // Serializable for putExtra to accept it.
            intent.putExtra("ext_popwindow_model", windowModel);
            intent.setClass(currentActivity(),
                QfqPopActivity.class);
            currentActivity().startActivity(intent);
        } catch (Exception e) {
            //do not print stacktrace
        }
    }

    //toolSdk缓存的接口数据
    @JavascriptInterface
    public String getConfig() {
        // This getter and the three below return AdUtils state to JavaScript right away; the
        // bridge stores none of it.
        return AdUtils.getCachedAdInfo();
    }

    //ToolSdk视频播放的turn
    @JavascriptInterface
    public int getTurn() {
        return AdUtils.getTurn();
    }

    //有广告进入
    @JavascriptInterface
    public int getAdTurn() {
        return AdUtils.getAdTurnCount();
    }

    //无广告进入
    @JavascriptInterface
    public int getExAdTurn() {
        return AdUtils.getExtraAdTurn();
    }

    //下拉刷新
    @JavascriptInterface
    public void pullToRefreshNative(boolean skip) {
        // When skip is true, the method returns at once and nothing is reloaded.
        if (skip) {
            return;
        }
        // Two separate reloads can happen on one call: the Activity's WebView when the Activity is
        // a QfqWebViewActivity, and then the fragment's WebView.
        if (currentActivity() != null) {
            if (currentActivity() instanceof QfqWebViewActivity) {

                final QfqWebViewActivity webActivity = (QfqWebViewActivity) currentActivity();
                if (null != webActivity
                    .getWebView()) {
                    // reload is posted to the WebView's own queue because WebView methods must run
                    // on the UI thread.
                    webActivity
                            .getWebView().post(new Runnable() {
                        @Override
                        public void run() {
                            webActivity
                                .getWebView()
                                .reload();
                        }
                    });
                }
            }
        }

        // getFragment returns the host only when the host is itself a QfqWebViewFragment. It is
        // looked up again inside run.
        if (null != getFragment() && getFragment().getWebView() != null) {
            getFragment().getWebView().post(new Runnable() {
                @Override
                public void run() {
                    getFragment()
                            .getWebView()
                            .reload();
                }
            });
        }
    }

    //关闭刷新
    @JavascriptInterface
    public void stopPullToRefresh() {
        // Clears the spinner on the Activity's refresh layout, and also, as a separate step, on
        // the fragment held by fragmentRef.
        if (currentActivity() instanceof QfqWebViewActivity) {
            //关闭下拉刷新
            final QfqWebViewActivity activity = ((QfqWebViewActivity) currentActivity());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.getRefreshLayout() != null) {
                        activity.getRefreshLayout().setRefreshing(false);
                    }
                }
            });
        }
        if (fragmentRef != null && fragmentRef.get() != null && fragmentRef.get() instanceof QfqWebViewFragment) {
            // The fragment update is posted through the current Activity's UI thread.
            currentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QfqWebViewFragment fragment = fragmentRef.get();
                    if (fragment.getRefreshLayout() != null) {
                        fragment.getRefreshLayout().setRefreshing(false);
                    }
                }
            });

        }
    }

    //获取状态栏高度
    @JavascriptInterface
    public int getStatusBarHeight() {
        // A notched window returns the cutout height, and any other window returns CutoutManager's
        // fallback height.
        Activity activity = currentActivity();
        CutoutManager cutoutUtil = CutoutManager.getInstance();
        if (cutoutUtil.hasNotch(activity.getWindow())) {
            return cutoutUtil.getCutoutHeight(activity.getWindow());
        }

        return cutoutUtil.getFallbackHeight(activity.getWindow());
    }

    /*********************Utils*****************************/
    //获取唯一标识id
    @JavascriptInterface
    public String getDistinctId() {
        // Reads the id from the same SensorsDataAPI shared instance that track uses.
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * Returns null when hostRef was never set or its holder has been collected.
     */
    public final Activity currentActivity() {
        ActivityHolder holder = hostRef != null ? hostRef.get() : null;
        if (holder != null) {
            return holder.getActivity();
        } else {
            return null;
        }
    }

    /**
     * Does not read fragmentRef; it returns the host only when the ActivityHolder is also a
     * QfqWebViewFragment.
     */
    public final QfqWebViewFragment getFragment() {
        if (hostRef != null && hostRef.get() instanceof QfqWebViewFragment) {
            return (QfqWebViewFragment) hostRef.get();
        } else {
            return null;
        }
    }

    //上报JS接口调用事件
    public void reportEvent(String actionJson, String methodName, String paramValue, int result) {
        // Any exception while parsing or reporting is caught and printed, so the caller never sees
        // a failure and no event is sent.
        try {
            JSONObject jsonObject = new JSONObject(actionJson);
            QfqEventReporter reporter = QfqEventReporter.create()
                    .actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId"))
                    .taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code"));
            // result maps to returnValue: 1 or more gives "1", 0 gives "0", and a negative value
            // gives "". Example: -1 from reinstallApk gives "".
            reporter.className("QFQ2019").methodName(methodName).paramValue(paramValue)
                    .returnValue(result >= 0 ? result > 0 ? "1" : "0" : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在UI线程按类型加载广告
    public final void dispatchAction(final int typeCode, final String code, final String adActionJson) {
        // typeCode 4 goes to requestAd and 5 to loadRewardVideo, both on the UI thread. Other
        // codes, or no current Activity, do nothing.
        if (currentActivity() != null) {
            currentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (typeCode) {
                        case 4:
                            requestAd(code, adActionJson);
                            break;
                        case 5:
                            loadRewardVideo(code, adActionJson);
                            break;
                    }
                }
            });
        }
    }

    //类型4：激励视频完成后加载全屏广告
    public final void requestAd(final String code, final String adActionJson) {
        //获取正常流程必要参数
        String actionId = "";
        // Same defaults as openInteractionDialog: empty ids stay when the JSON is empty or cannot
        // be parsed.
        String taskId = "";
        if (!StringUtils.isEmpty(adActionJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adActionJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The accepted view size is fixed at 1080 by 1920, and userId comes from the AdSdkManager
        // singleton.
        final QfqAdSlot slot = new QfqAdSlot.Builder()
                //广告类型码
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        // When the factory returns null, the chain ends without calling onRewardDone.
        RewardVideoAd rewardVideo = AdSdk.getAdFactory().createRewardVideoAd(slot, currentActivity());
        if (rewardVideo == null) return;
        rewardVideo.showAd(new RewardVideoAd.RewardVideoListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardVerify() {
            }

            // Only this callback starts stage two, whatever isRewardValid holds. rewardName and
            // errorCode go into loadFullScreenAd's code and adActionJson parameters.
            @Override
            public void onRewardVerifyResult(int isRewardValid, String rewardAmount, String rewardName,
                                             String errorCode) {
                //激励视频完成，开始展示全屏广告
                loadFullScreenAd(slot, rewardName, errorCode);
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onError(int code, String message) {
            }

            // Passes the cached file path to the host through showVideo.
            @Override
            public void onVideoCached(String videoFilePath) {
                if (hostRef != null) {
                    hostRef.get().showVideo(videoFilePath);
                }
            }
        });
    }

    //类型5：加载视频广告
    public final void loadRewardVideo(final String code, final String adActionJson) {
        //获取正常流程必要参数
        String actionId = "";
        String taskId = "";
        if (!StringUtils.isEmpty(adActionJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adActionJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        QfqAdSlot slot2 = new QfqAdSlot.Builder()
                //广告类型码
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        // The type 5 path builds a native ad with createNativeAd and shows it through a
        // full-screen callback.
        BannerAd2 bannerAd = AdSdk.getAdFactory().createNativeAd(slot2, currentActivity());
        if (bannerAd == null) {
            return;
        }

        bannerAd.show(new BannerAd2.FullScreenAdCallback() {
            @Override
            public void onVideoCached(String videoFile) {
                if (hostRef != null) {
                    hostRef.get().showVideo(videoFile);
                }
            }

            @Override
            public void onAdShow() {
            }

            // Only the error path tells the host the flow ended, by calling onRewardDone.
            @Override
            public void onError(int code, String message) {
                if (hostRef != null) {
                    hostRef.get().onRewardDone();
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onAdVideoBarClick() {
            }
        });
    }

    //加载全屏广告
    public final void loadFullScreenAd(final QfqAdSlot slot, String code, String adActionJson) {
        // Even when the factory returns null, onRewardDone is called, so the host is told the flow
        // ended.
        RewardVideoAd fullScreenAd = AdSdk.getAdFactory().createRewardVideoAdWithIds(slot, code, adActionJson, currentActivity());
        if (fullScreenAd == null) {
            if (hostRef != null) {
                hostRef.get().onRewardDone();
            }
            return;
        }
        fullScreenAd.showAd(new RewardVideoAd.RewardVideoListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify() {
            }

            // The holder gets onRewardDone whatever isRewardValid holds, and the collected-holder
            // case is checked before the call.
            @Override
            public void onRewardVerifyResult(int isRewardValid, String rewardAmount, String rewardName,
                                             String errorCode) {
                ActivityHolder holder = hostRef != null ? hostRef.get() : null;
                if (holder != null) {
                    holder.onRewardDone();
                }
            }

            @Override
            public void onDownloadFinished() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onVideoCached(String videoFilePath) {
                // Passes the full-screen ad's cached video path to the host, as in stage one.
                if (hostRef != null) {
                    hostRef.get().showVideo(videoFilePath);
                }
            }
        });

    }

}
