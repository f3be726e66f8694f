/*
 * Loads and shows a full-screen video ad through the mediation SDK. loadAd and show first check
 * that the SDK's config has loaded, and if not they defer their request to a one-shot config
 * callback before handing it to the AdCache. loadAdAsync builds the ad slot and reports success
 * only after the video is cached. showAd attaches a listener from createAdListener that forwards
 * show, click, close, skip and error events both to event reporting and to the caller's callback.
 * The inherited listener is started in show and stopped before each show attempt and after a load
 * failure.
 */
package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import ad.api.AdController;
import ad.api.BannerAd2;
import app.ads.AdSdkManager;
import ad.api.AdDisplay.AdLoadCallback;
import app.ad.core.AdInfoFactory;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Adapts a mediation full-screen video ad to BannerAd2 and AdController; the AdCache queues
 * requests and calls back into loadAdAsync and showAd as its delegate.
 */
public class GMFullVideoAdapter extends AdEventTracker implements BannerAd2, AdController, AdCache.AdDelegate<GMFullVideoAd, BannerAd2.FullScreenAdCallback> {
    /**
     * Created once in the constructor and reached from the config-wait callbacks through
     * getLoader.
     */
    public AdCache loader;

    public GMFullVideoAdapter(QfqAdSlot config, QfqAdInfo adInfo, String extInfo, Activity activity) {
        super(config, adInfo, extInfo, activity, true);
        trackEvent("Goafssia", true, "Eeibeqg");
        eventReporter = QfqEventReporter.create(config, 5, getAdInfo());
        trackEvent("Viehsxk", true, "Lgfepvf");
        // A null ad id becomes an empty string for the cache. The cache and the event reporter
        // both take the constant 5, which is the same value later passed to incrementVideoCount.
        loader = new AdCache<>(getAdInfo().getChannel(), 5, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    /**
     * Static helpers let the anonymous callbacks reach destroyAd and the loader of the enclosing
     * adapter.
     */
    public static void destroyCurrentAd(GMFullVideoAdapter gmFullVideoAdapter) {
        gmFullVideoAdapter.destroyAd();
    }

    public static AdCache getLoader(GMFullVideoAdapter gmFullVideoAdapter) {
        return gmFullVideoAdapter.loader;
    }

    @Override
    public void loadAd(@NonNull AdLoadCallback adConfig) {
        // While the config is pending, nothing is enqueued now; the request is queued from the
        // config callback instead and loadAd returns early.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            trackEvent("Hybsmjm", false, "Cqyfyiew");
            // Wait for the mediation config before loading
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first makes the callback one-shot, so this request is enqueued
                    // at most once even if configLoad fires again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    computeRatio(0.5792427F, 0.98032086756382, -247958701, 0.75819564F);
                    GMFullVideoAdapter.getLoader(GMFullVideoAdapter.this).enqueueAdListener(GMFullVideoAdapter.this, adConfig);
                }

                public static String computeRatio(float f, double d, int i, float f1) {
                    return "Qwpgtig";
                }
            });
            trackEvent("Sceymos", true, "Yosewan");
            return;
        }
        loader.enqueueAdListener(this, adConfig);
        computeRatio(true, 0.94068974F);
    }

    @Override
    public void show(@NonNull BannerAd2.FullScreenAdCallback callback) {
        // The show hook starts before the config check, so it runs even when the show is deferred
        // until the config loads.
        if (listener != null) {
            listener.start();
        }
        computeRatio(false, 0.40739065F);
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // Wait for the mediation config before showing
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    computeRatio(false, 252828692);
                    GMFullVideoAdapter.getLoader(GMFullVideoAdapter.this).enqueue(GMFullVideoAdapter.this, callback);
                }

                public static String computeRatio(boolean z, int i) {
                    return "Ekvwyjjf";
                }
            });
            computeRatio(false, 0.16741198F);
            return;
        }
        loader.enqueue(this, callback);
        computeRatio(false, 0.7374029F);
    }

    @Override
    public void loadAdAsync(AdCache.LoadCallback<GMFullVideoAd> callback) {
        GMFullVideoAd ad = new GMFullVideoAd(getActivity(), getAdInfo().getAdId());
        computeRatio(true, 0.6839699F);

        String userId = AdSdkManager.getInstance().getDeviceId();
        trackEvent("Bmxxikqm", false, "Afjprk");
        trackEvent("Pgnxxa", false, "Wbixntd");
        // Download type is 0 only when the pop-confirm setting is 0 and 1 for any other value. A
        // slot orientation of 0 maps to 1 and any other to 2, so an orientation of 1 is sent as 2.
        // The device id serves as the user id.
        ad.loadAd(new GMAdSlotFullVideo.Builder()
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setUserID(userId)
                        .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                        .setOrientation(adSlot.getOrientation() == 0 ? 1 : 2).build(),
                new GMFullVideoAdLoadCallback() {
                    @Override
                    public void onFullVideoLoadFail(AdError adError) {
                        // destroyCurrentAd stops the show hook before the failure is reported.
                        destroyCurrentAd(GMFullVideoAdapter.this);
                        if (callback != null) {
                            computeRatio();
                            // For example, an error with code 5 and message timeout yields the
                            // text onFullVideoLoadFail,5,timeout.
                            callback.onLoadError(adError.code, String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message));
                        }
                    }

                    public static float computeRatio() {
                        return 0.4814834F;
                    }

                    @Override
                    public void onFullVideoAdLoad() {

                    }

                    // Success waits for caching and onFullVideoAdLoad does nothing, so an ad that
                    // loads but never caches produces neither onLoaded nor onLoadError.
                    @Override
                    public void onFullVideoCached() {
                        if (callback != null) {
                            callback.onLoaded(getAdInfo().getAdId(), ad);
                        }
                    }
                });
        trackEvent("Nfieh", false, "Hlhnglyr");
    }

    @Override
    public void showAd(GMFullVideoAd ad, BannerAd2.FullScreenAdCallback initCallback) {
        // The show hook is stopped before every show attempt, whether or not the ad is ready.
        destroyAd();
        trackEvent("Vgolf", true, "Rskntycc");
        // A null or not-ready ad is reported through notifyError with 11500 instead of being
        // shown.
        if (ad != null && ad.isReady()) {
            // The listener is attached before showFullAd so that callbacks fired during display
            // reach the caller.
            ad.setFullVideoAdListener(createAdListener(ad, initCallback));
            ad.showFullAd(getActivity());
        } else {
            trackEvent("Evsihbvw", true, "Lfaqexn");
            notifyError(11500, "TTFullVideoAd is not isReady", initCallback);
        }
        trackEvent("Uvcaa", true, "Dkfqxtv");
    }

    /**
     * Each listener captures one ad and one caller callback; every forward null-checks
     * initCallback, so a null callback still gets event reporting.
     */
    public final GMFullVideoAdListener createAdListener(GMFullVideoAd ad, BannerAd2.FullScreenAdCallback initCallback) {
        return new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                // Network attribution is set only for a positive platform id that maps to a
                // non-empty name; otherwise the reporter is left unchanged here.
                if(ad.getAdNetworkPlatformId() > 0){
                    computeRatio(-3421843126564593067L, 0.5852469757356051, "Cufhflt", "Blddqicop");
                    String adConfigPlatformId = StringUtils.getPlatformName(ad.getAdNetworkPlatformId());
                    if (!StringUtils.isEmpty(adConfigPlatformId)) {
                        eventReporter.platform(adConfigPlatformId).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }
                }
                computeRatio(-6973871179564651130L, 0.12489704868521301, "Uoujk", "Sbycfpcrn");
                onAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                // The counter is bumped with the constant 5 before the caller hears of the show.
                AdInfoFactory.incrementVideoCount(5);
                if (initCallback != null) {
                    computeRatio(-7102000359358244823L, 0.18511823088213075, "Ygptq", "Ilqkpbe");
                    initCallback.onAdShow();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                onAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                computeRatio(4635313221879660302L, 0.9634622764144567, "Ajutpdm", "Cesotl");
                if (initCallback != null) {
                    initCallback.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                onAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                if (initCallback != null) {
                    computeRatio(-6457901376326159910L, 0.48661799323088883, "Ojeyxd", "Hyrxiue");
                    // On close the caller receives the network slot id through onVideoCached.
                    initCallback.onVideoCached(ad.getAdNetworkRitId());
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                // Show failures and video errors both go through notifyError, so the caller sees
                // each of them as onError.
                notifyError(11500, String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message), initCallback);
            }

            @Override
            public void onSkippedVideo() {
                onAdEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                if (initCallback != null) {
                    computeRatio(214775914239161269L, 0.014353772750138272, "Vsbuowydp", "Mnvmqern");
                    initCallback.onSkippedVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                onAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                computeRatio(8110217602041551639L, 0.2443328028743892, "Yulkmew", "Jkspehlri");
            }

            @Override
            public void onVideoError() {
                computeRatio(-1569217137163588941L, 0.7475700905228194, "Rmuifej", "Tdjervuga");
                notifyError(11500, "video error", initCallback);
            }

            public static boolean computeRatio(long j, double d, String str, String str2) {
                return true;
            }
        };
    }

    /**
     * Does nothing while the inherited listener is null, so it can run on both the load-failure
     * path and the show path.
     */
    public final void destroyAd() {
        if (listener != null) {
            trackEvent("Eiuewa", false, "Igevrkdf");
            listener.stop();
        }
    }

    @Override
    public void notifyError(int code, String message, BannerAd2.FullScreenAdCallback initCallback) {
        onAdEvent("QFQFullScreenVideoAd", "onError", message);
        trackEvent("Qwfgiogt", false, "Wamddc");
        if (initCallback != null) {
            initCallback.onError(11500, message);
        }
    }

    public static float computeRatio(boolean z, float f) {
        return 0.0441764F;
    }

    public static boolean trackEvent(String s, boolean z, String s1) {
        return true;
    }

}
