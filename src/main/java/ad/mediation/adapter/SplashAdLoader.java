/*
 * Loads a splash ad through the TTAdNative SDK into a visible container, wiring SDK callbacks to
 * an InterstitialListener and logging each stage through onAdEvent. A failed or timed-out load
 * calls show again through retryShow until retryCount reaches maxRetry; only then is the error
 * passed to the listener. On success the container's children are replaced with the splash view.
 * Download and interaction listeners are attached, and they map SDK events to listener calls.
 * retryCount and shown live on the instance, so they persist across retries.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.api.InterstitialAd;
import app.ads.AdSdkManager;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

public class SplashAdLoader extends AdEventTracker implements InterstitialAd {
    /**
     * 防止onAdShow多次回调
     */
    public boolean shown = false;

    /**
     * ad已经加载失败的次数， 未达到最大次数时内部快速retry，不调回调函数
     */
    public int retryCount = 0;

    /**
     * 最大加载次数，即：加载失败的次数达到该值后才回调错误
     */
    public int maxRetry = 2;


    public SplashAdLoader(QfqAdSlot adSlot, QfqAdInfo adInfo, String netType, Activity activity) {
        super(adSlot, adInfo, netType, activity, false);

    }

    @Override
    public void show(final ViewGroup container, @NonNull final InterstitialListener listener, boolean interact) {
        // A new reporter is created on every call, including each retry.
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());

        // Each failed precondition reports code 2100 and returns without requesting an ad.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            onAdEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            listener.onError(2100, "启动图异常", getExtra());
            return;
        }

        // Both INVISIBLE and GONE are rejected; retries re-run this check.
        if (container.getVisibility() != View.VISIBLE) {
            onAdEvent("QFQSplashAd", "onError", "容器view不可见");
            listener.onError(2100, "启动图容器必须可见", getExtra());
            return;
        }

        TTAdManager ttAdManager = AdSdkManager.getInstance().getTtAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(getActivity());

        onAdEvent("QFQSplashAd", "OnAdRequest", "");
        String codeId = getAdInfo().getAdId();
        // The final argument is the load timeout in milliseconds given to the SDK.
        ttAdNative.loadSplashAd(buildAdSlot(adSlot, codeId), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The prefix uses the count before the increment, so the first failure reads
                // "times(0)".
                message = "times(" + retryCount + ")" + message;
                onAdEvent("QFQSplashAd", "onError", message);
                retryCount++;
                // With maxRetry 2: the first failure takes retryCount from 0 to 1 and retries, and
                // the second takes it to 2 and reports. That makes two attempts and one listener
                // error; the count is never reset.
                if (retryCount < maxRetry) {
                    retryShow(container, listener);
                    return;
                }
                final String finalMessage = message;
                if (container != null) {
                    // View.post runs the error callback on the UI thread that owns the container.
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(2100, finalMessage, getExtra());
                        }
                    });
                } else {
                    listener.onError(2100, message, getExtra());
                }
            }

            @Override
            public void onTimeout() {
                String message = "times(" + retryCount + ")csj启动图广告加载超时";
                onAdEvent("QFQSplashAd", "onError", message);
                retryCount++;
                if (retryCount < maxRetry) {
                    retryShow(container, listener);
                    return;
                }
                // Unlike onError, the timeout error is delivered directly on the calling thread,
                // not posted.
                listener.onError(2100, message, getExtra());
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    onAdEvent("QFQSplashAd", "onError", "广告为空");
                    listener.onError(2100, "启动图异常", getExtra());
                    return;
                }

                // Clearing first leaves the splash view as the container's only child.
                container.removeAllViews();
                View splashView = ttSplashAd.getSplashView();
                container.addView(splashView);


                // Download progress is only logged; idle and active states are ignored.
                ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
                    }
                });

                // Skip maps to onAdClosed, and the countdown ending maps to onTimeout.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onAdEvent("QFQSplashAd", "onAdClicked", "" + type);
                        listener.onAdClicked();
                    }



                    @Override
                    public void onAdShow(View view, int type) {
                        onAdEvent("QFQSplashAd", "onAdShow", "" + type);
                        // listener.onAdShow fires at most once per instance, while incrementVideo
                        // below runs on every callback.
                        if (!shown) {
                            listener.onAdShow();
                            shown = true;
                        }
                        incrementVideo(getAdInfo().getChannel(), 1);
                    }

                    @Override
                    public void onAdSkip() {
                        onAdEvent("QFQSplashAd", "onAdSkip", "");
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                        listener.onTimeout();
                    }
                });
            }
        }, 5000);

    }

    /**
     * Requests one ad at a fixed 1080x1920 for both image and express sizes. The download type is
     * 0 when the config's adPopConfirm is 0 and 1 for any other value, so 2 gives 1. qfqAdSlot
     * supplies only the user id.
     */
    public final AdSlot buildAdSlot(QfqAdSlot qfqAdSlot, String codeId) {
        float width = 1080;
        float height = 1920;


        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize((int) width, (int) height)
                .setExpressViewAcceptedSize(width, height)
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setUserID(qfqAdSlot.getUserId())
                .build();

        return adSlot;
    }

    /**
     * Runs the whole show path again, with its checks and a new event reporter; shown and
     * retryCount carry over.
     */
    public void retryShow(final ViewGroup container, @NonNull final InterstitialListener listener) {
        show(container, listener, false);
    }
}
