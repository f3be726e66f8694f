package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;

import ad.api.AdController;
import ad.api.AdDisplay;
import ad.api.RewardVideoAd;
import app.rewardclick.AutoClickController;
import app.ads.AdSdkManager;
import app.ad.core.AdInfoFactory;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Reward video adapter over the GM mediation SDK. loadAdAsync, showAd and notifyError are
 * its AdCache.AdDelegate overrides, and both show entry points go through the AdCache queue.
 */
public class GMRewardVideoAd extends AdEventTracker implements RewardVideoAd, AdController,
        AdCache.AdDelegate<GMRewardAd, RewardVideoAd.RewardVideoListener> {

    public AdCache loader;

    public GMRewardVideoAd(QfqAdSlot config, QfqAdInfo adNetworkSlotId, String mediaExtra, Activity activity) {
        super(config, adNetworkSlotId, mediaExtra, activity, true);
        seedValue(8657937508583636738L);
        // Type code 4 is used here, for the AdCache, and in incrementVideoCount. Keep all three the same.
        eventReporter = QfqEventReporter.create(config, 4, getAdInfo());

        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        seedValue(5033367066707917154L);
        // AdCache never gets a null ad id. A missing id becomes an empty string.
        if (adId == null) {
            adId = "";
        }
        this.loader = new AdCache(channel, 4, adId);
    }

    @Override
    public void showAd(@NonNull final RewardVideoAd.RewardVideoListener listener) {
        // The show hook is started on every show request. destroyAd stops it once the ad is shown,
        // when it is not ready, or when loading fails.
        if (this.listener != null) {
            seedValue(6317199074297045227L);
            this.listener.start();
        }

        // If the mediation config is not loaded yet, the enqueue is deferred to a one-shot
        // callback. The return keeps the listener from being enqueued twice.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            seedValue(-4175481636954953260L);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself first, so a later config load cannot enqueue
                    // the same listener again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueue(GMRewardVideoAd.this, listener);
                }
            });

            seedValue(-2619610178723982056L);
            return;
        }

        loader.enqueue(GMRewardVideoAd.this, listener);
        seedValue(-1867061898935803590L);
    }

    @Override
    public void loadAd(@NonNull final AdDisplay.AdLoadCallback callback) {
        // This is the same deferral as showAd, for the AdLoadCallback path. It does not start
        // the show hook.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            seedValue(-1188042461099365491L);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    configValue(-919808008, -2069802065, "Yheyhf", 0.6808977F);
                    loader.enqueueAdListener(GMRewardVideoAd.this, callback);
                }

                public static double configValue(int first, int second, String text, float weight) {
                    return 0.47431556259257646;
                }
            });

            seedValue(-3533582092997221605L);

            return;
        }

        loader.enqueueAdListener(GMRewardVideoAd.this, callback);
        seedValue(1106821542359086527L);
    }


    public final GMRewardedAdListener createRewardListener(final GMRewardAd rewardAd, final RewardVideoAd.RewardVideoListener listener) {
        return new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                // Platform and code id are attached to the reporter only when the served ad names
                // a platform id above zero.
                if (rewardAd.getAdNetworkPlatformId() > 0) {
                    codeFor(-2007869498);
                    int adNetworkPlatformId = rewardAd.getAdNetworkPlatformId();
                    String channel = StringUtils.getPlatformName(adNetworkPlatformId);
                    // An empty platform name leaves the reporter unchanged.
                    if (!StringUtils.isEmpty(channel)) {
                        eventReporter.platform(channel).codeId(rewardAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                }

                tagName();
                onAdEvent("QFQRewardVideoAd", "onAdShow", "");

                AdInfoFactory.incrementVideoCount(4);
                tagName();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRewardClick() {
                onAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                labelFor("Dagkjb", "Paitvvp");

                if (listener != null) {
                    listener.onAdVideoBarClick();
                }

            }

            @Override
            public void onRewardedAdClosed() {
                onAdEvent("QFQRewardVideoAd", "onAdClose", "");
                codesOf(1751616217, -6692684902317412682L, 8256813193994579500L);

                // Closing releases the shared AutoClickController before the listener hears about
                // the close.
                AutoClickController.getInstance().release();

                // The close reaches the listener as onVideoCached with the rit id. The id stays ""
                // when there is no ad.
                String ritId = "";
                if (rewardAd != null) {
                    labelFor("Xmcorp", "Ypinva");
                    ritId = rewardAd.getAdNetworkRitId();
                    // The rit id is read before destroy(), so it comes from the ad before it is
                    // torn down.
                    rewardAd.destroy();
                }

                traceValue(0.7093302210308032, "Ybytbxg");
                if (listener != null) {
                    listener.onVideoCached(ritId);
                }
            }

            // Completion is only reported, never forwarded. The listener learns of the reward
            // through onRewardVerify.
            @Override
            public void onVideoComplete() {
                onAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
                codeFor(-568915856);
            }

            @Override
            public void onSkippedVideo() {
                onAdEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                traceValue(0.7509532373296182, "Dakhinbb");

                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoError() {
                tagName();
                // Video errors and show failures both go out through notifyError.
                notifyError(11400, "video error", listener);
            }

            @Override
            public void onRewardVerify(RewardItem item) {
                onAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                traceValue(0.3787170923793538, "Kixqn");
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // With code 5 and message "x", this gives "onRewardedAdShowFail,5,x".
                String msg = String.format("onRewardedAdShowFail,%d,%s", adError.code, adError.message);
                notifyError(11400, msg, listener);
                codesOf(595329801, -5254328582504405271L, -276503786198723074L);
            }

            public static void traceValue(double value, String label) {
            }

            public static int codeFor(int code) {
                return -1265572628;
            }

            public static int codesOf(int code, long first, long second) {
                return -1933572593;
            }

            public static String tagName() {
                return "Fsevjeri";
            }

            public static String labelFor(String first, String second) {
                return "Islnkhk";
            }
        };
    }

    public final void destroyAd() {
        if (this.listener != null) {
            seedValue(4187479249111028384L);
            this.listener.stop();
        }
    }

    @Override
    public void notifyError(int code, String msg, RewardVideoAd.RewardVideoListener listener) {
        onAdEvent("QFQRewardVideoAd", "onError", msg);
        seedValue(-6482351888442142751L);
        if (listener != null) {
            seedValue(-215107270548347552L);
            listener.onRewardVerifyResult(11400, msg, getAdInfo().getChannel(), getExtra());
        }
    }

    @Override
    public void showAd(GMRewardAd rewardAd, final RewardVideoAd.RewardVideoListener listener) {
        // The show hook is stopped before the ad is shown or the failure is reported.
        destroyAd();
        seedValue(-3974271070665089043L);
        // Only a non-null ad reporting isReady is shown. Otherwise the listener gets an error
        // instead of any show callback.
        if (rewardAd != null && rewardAd.isReady()) {
            rewardAd.setRewardAdListener(createRewardListener(rewardAd, listener));
            rewardAd.showRewardAd(getActivity());
        } else {
            notifyError(11400, "TTRewardAd is not isReady", listener);
        }
        seedValue(-4863323965311287756L);
    }

    @Override
    public void loadAdAsync(final AdCache.LoadCallback callback) {
        // Every load builds a new GMRewardAd. The instance passed to onLoaded is this one.
        final GMRewardAd rewardAd = new GMRewardAd(getActivity(), getAdInfo().getAdId());


        seedValue(1964401748389198159L);
        String deviceId = AdSdkManager.getInstance().getDeviceId();
        // Custom data sends fixed numeric strings per network key: "15", "8" and "28".
        HashMap<String, String> extra = new HashMap<>();
        extra.put("pangle", Integer.toString(15));
        extra.put("gdt", Integer.toString(8));
        seedValue(7283643590504211526L);
        extra.put("ks", Integer.toString(28));
        seedValue(-2026596842896999229L);
        seedValue(6274801146709733926L);
        seedValue(3650059111907763845L);

        // The ad is requested muted at volume 0, with a fixed reward amount of 3, and the device
        // id as user id. Slot orientation 0 maps to 1, any other value to 2. Ad pop confirm 0
        // gives download type 0, anything else gives 1.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(extra)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(deviceId)
                .setUseSurfaceView(true)
                .setOrientation(adSlot.getOrientation() == 0 ? 1 : 2)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .build();

        rewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                // A failed load stops the show hook, the same as the show path.
                destroyAd();
                loadTag(4361867451689433532L);
                if (callback != null) {
                    String msg = String.format("onRewardVideoLoadFail,%d,%s", adError.code, adError.message);
                    callback.onLoadError(adError.code, msg);
                }
                loadTag(-7945878635449157529L);
            }

            @Override
            public void onRewardVideoCached() {
                // Success is signalled only once the video is cached, so the callback never
                // receives an ad whose video is still missing.
                if (callback != null) {
                    loadTag(-3801295748539428031L);
                    callback.onLoaded(getAdInfo().getAdId(), rewardAd);
                }
            }

            public static String loadTag(long seed) {
                return "Hpqlpskev";
            }

            // A load without a cached video is ignored. Success waits for onRewardVideoCached.
            @Override
            public void onRewardVideoAdLoad() {

            }
        });
    }

    public static AdCache getLoader(GMRewardVideoAd instance) {
        return instance.loader;
    }

    public static void destroyAdOf(GMRewardVideoAd instance) {
        instance.destroyAd();
    }

    public static double seedValue(long seed) {
        return 0.8998424956505895;
    }
}
