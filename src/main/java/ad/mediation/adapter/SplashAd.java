/*
 * Adapts a GMSplashAd splash ad to the InterstitialAd and AdController contracts, with reporting
 * under slot type 1. show remembers the container, requires it to be visible, and may reset the
 * loader before queueing a display request. loadAd queues a load-only request. When the server
 * forces waterfall and the mediation config has not loaded yet, both wait on a one-shot config
 * callback. When waterfall is not forced, each load needs a csj platform id and a splash bottom
 * code as its fallback slot, and fails with 11100 without them. The shown flag makes sure onAdShow
 * reaches the listener at most once per instance.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.api.AdController;
import ad.api.AdDisplay;
import ad.api.InterstitialAd;
import app.ads.AdSdkManager;
import app.ad.core.AdInfoFactory;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Splash adapter over GMSplashAd. AdCache queues requests and calls back into loadAdAsync, showAd
 * and notifyError through AdDelegate.
 */
public class SplashAd extends AdEventTracker
        implements InterstitialAd, AdController, AdCache.AdDelegate<GMSplashAd, InterstitialAd.InterstitialListener> {
    /**
     * Set on the first forwarded onAdShow and never reset here, so later shows on this instance do
     * not repeat onAdShow.
     */
    public boolean shown;
    /**
     * Keyed by channel, type 1 and the ad id, with an empty string used when the id is null.
     */
    public AdCache<GMSplashAd, InterstitialListener> loader;
    /**
     * Set by show; showAd renders into it, and load failures are posted through it when it is
     * present.
     */
    public ViewGroup container;

    public SplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String channel, Activity activity) {
        super(adSlot, adInfo, channel, activity, false);
        shown = false;
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        loader = new AdCache<>(getAdInfo().getChannel(), 1,
                getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    @Override
    public void show(ViewGroup container,
                               @NonNull InterstitialListener listener,
                               boolean testHideCache) {
        // The container is stored before the visibility check, so it is kept even when the call
        // then fails.
        this.container = container;
        //广告容器必须可见
        if (container.getVisibility() != View.VISIBLE) {
            listener.onError(11100, "启动图容器必须可见", getExtra());
            return;
        }
        // With testHideCache false the loader is released before queueing; with true it is queued
        // as it is.
        if (!testHideCache) {
            loader.release();
        }

        if (this.isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            // The callback unregisters itself in configLoad, so each registration queues this
            // request exactly once.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    SplashAd.this.loader.enqueue(SplashAd.this,listener);
                }
            });
        } else {
            loader.enqueue(this,listener);
        }

    }

    @Override
    public void loadAd(@NonNull AdDisplay.AdLoadCallback callback) {
        // Same config gating as show, but it queues a load callback instead of a display listener.
        if (this.isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    SplashAd.this.loader.enqueueAdListener(SplashAd.this,callback);
                }
            });
        } else {
            loader.enqueueAdListener(SplashAd.this,callback);
        }

    }

    @Override
    public void notifyError(int code, String reason, InterstitialListener callback) {
        // Every error is logged, and the listener always gets 11100 whatever code was passed in.
        onAdEvent("QFQSplashAd", "onError", reason);
        if (callback != null) {
            callback.onError(11100, reason, getExtra());
        }
    }
    @Override
    public void loadAdAsync(AdCache.LoadCallback<GMSplashAd> callback) {
        onAdEvent("QFQSplashAd", "OnAdRequest", "");
        final GMSplashAd ad = new GMSplashAd(getActivity(), getAdInfo().getAdId());
        // Fixed values: a 1080x1920 image, sound on at full volume, a 10000 ms timeout and button
        // type 1. Download type is 1 when the ad pop confirm config is non-zero, else 0.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setMuted(false)
                .setVolume(1.0f)
                //设置开屏的超时时间
                .setTimeOut(10000)
                //设置开屏底部按钮展示类型
                .setSplashButtonType(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() != 0 ? 1 : 0)
                .build();

        PangleNetworkRequestInfo preLoadStrategy = null;
        // The fallback slot is built only outside forced waterfall. The csj id and the bottom code
        // are both required; if either is empty, loading stops and the failure is reported.
        if (!this.isForceWaterfall()) {
            String codeID = AdInfoFactory.findPlatformId("csj");
            String bottomCodeId = null;
            if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null
                    && !StringUtils.isEmpty(AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode())) {
                bottomCodeId = AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode();
            }
            if (StringUtils.isEmpty(codeID) || StringUtils.isEmpty(bottomCodeId)) {
                if (callback != null) {
                    callback.onLoadError(11100,"兜底广告位为空");
                }
                return;
            }
            //设置兜底广告位
            preLoadStrategy = new PangleNetworkRequestInfo(codeID,bottomCodeId);
        }

        ad.loadAd(adSlot, preLoadStrategy, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (callback != null) {
                    callback.onLoaded(getAdInfo().getAdId(), ad);
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                final String msg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                // Failures are posted through the container when one is known, and otherwise
                // reported directly from the SDK callback.
                if (SplashAd.this.container != null) {
                    SplashAd.this.container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onLoadError(11100, msg);
                            }
                        }
                    });
                } else if (callback != null) {
                    callback.onLoadError(11100, msg);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                //超时也按加载成功回调
                if (callback != null) {
                    callback.onLoaded(getAdInfo().getAdId(), ad);
                }
            }
        });
    }

    @Override
    public void showAd(GMSplashAd ad, InterstitialListener listener) {
        ad.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                // A positive network platform id is mapped to a name; only a non-empty name tags
                // the reporter with platform, rit id and the ext value.
                if (ad.getAdNetworkPlatformId() > 0) {
                    String platformName = StringUtils.getPlatformName(ad.getAdNetworkPlatformId());
                    if(!StringUtils.isEmpty(platformName)){
                        eventReporter.platform(platformName).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }
                }
                onAdEvent("QFQSplashAd", "onAdShow", "");
                // shown goes true only after a non-null listener has been told, so a null listener
                // leaves it false.
                if (listener != null && !shown) {
                    listener.onAdShow();
                    shown = true;
                }
            }


            @Override
            public void onAdShowFail(AdError adError) {
                String msg = String.format("onAdShowFail,%d,%s",adError.code,adError.message);
                notifyError(11100,msg, listener);
            }

            @Override
            public void onAdSkip() {
                // A skip counts as a close, while a dismiss is logged as onAdTimeOver and reported
                // as a timeout.
                onAdEvent("QFQSplashAd", "onAdSkip", "");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdDismiss() {
                onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                if (listener != null) {
                    listener.onTimeout();
                }
            }

            @Override
            public void onAdClicked() {
                onAdEvent("QFQSplashAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        // The listener is set before showing so that show callbacks from this call are not missed.
        ad.showAd(container);
    }

    /**
     * 服务端配置是否强制走瀑布流
     */
    public final boolean isForceWaterfall() {
        // The config is read on every call, and only a value of exactly 1 forces waterfall.
        return AdSdkManager.getInstance().getAdConfigModel()
                .getIsForceWaterfall() == 1;
    }
}
