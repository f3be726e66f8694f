/*
 * Loads and shows a KsAdSDK rewarded video through a process-wide singleton. loadAd resolves the
 * slot's code to a "ks" ad id and records the orientation. It then either shows a cached ad that
 * is still enabled or calls requestAd, which loads one ad and shows it when it arrives. showAd
 * forwards playback events to AdCallback2. release drops the current ad and preloads the next one
 * with a null context and callback, which leaves it in adCache for the next loadAd.
 */
package app.ad.core;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.sdk.base.api.AdCallback2;
import app.ads.AdSdkManager;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

public class RewardVideoManager {
    /**
     * Set by loadAd from the slot. showAd plays only for the vertical or horizontal constants; any
     * other value shows nothing and calls no callback.
     */
    public int orientation;
    /**
     * The last id passed to requestAd; release uses it to evict the cache entry.
     */
    public String adId;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile RewardVideoManager instance;
    public KsRewardVideoAd rewardVideoAd;

    // Loaded ads keyed by ad id
    public Map<String, KsRewardVideoAd> adCache;

    public RewardVideoManager() {
        adId = "";
        adCache = new ConcurrentHashMap<>();
    }

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns silently when callback or context is null, which is how a preloaded ad stays
     * unshown. context is cast to Activity, so any other Context throws ClassCastException.
     */
    public final void showAd(final Context context, final AdCallback2 callback) {
        if (callback == null || context == null) {
            return;
        }
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            callback.onError(8400, "激励视频异常");
        } else {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if(callback != null){
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    // adCache still holds this ad, so the next loadAd finds it there and relies on
                    // isAdEnable to choose between reuse and a new request.
                    rewardVideoAd = null;
                    if(callback != null){
                        callback.onPageDismiss();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {

                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if(callback != null){
                        callback.onVideoPlayError(code,extra);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if(callback != null){
                        callback.onVideoPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if(callback != null){
                        callback.onVideoPlayStart();
                    }

                }

                @Override
                public void onRewardVerify() {
                    if (callback != null) {
                        callback.onRewardVerify();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
                rewardVideoAd.showRewardVideoAd((Activity)context, null);
            } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
                KsVideoPlayConfig config =  new KsVideoPlayConfig.Builder().showLandscape(true).build();
                rewardVideoAd.showRewardVideoAd((Activity)context, config);
            }
        }
    }

    /**
     * Loads only when no current ad is held; otherwise nothing happens and callback is never
     * called, which is why loadAd clears rewardVideoAd first. A non-numeric adId makes
     * Long.parseLong throw NumberFormatException.
     */
    public final void requestAd(final Context context, final String adId, final AdCallback2 callback) {
        this.adId = adId;
        if (rewardVideoAd == null) {
            final KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
            scene.setAdNum(1);
            if(KsAdSDK.getLoadManager() == null){
                if (callback != null) {
                    callback.onError(8400,"激励视频异常");
                }
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The device id is sent as the third-party user id in the reward callback data.
            map.put("thirdUserId", AdSdkManager.getInstance().getDeviceId());
            map.put("extraData", Integer.toString(28));
            scene.setRewardCallbackExtraData(map);
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if(callback != null){
                        callback.onError(code,msg);
                    }
                }

                @Override
                public void onRequestResult(int i) {
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    if (list != null && list.size() > 0) {
                        // The first ad becomes the current ad and is cached under the id that was
                        // requested.
                        rewardVideoAd = list.get(0);
                        adCache.put(adId, rewardVideoAd);
                        // During a preload from release, context and callback are null, so showAd
                        // returns and the ad waits in the cache.
                        showAd(context, callback);
                    } else if (callback != null) {
                        callback.onError(8400, "激励视频异常");
                    }
                }
            });
        }
    }

    public void loadAd(final Context context, final QfqAdSlot adSlot, final AdCallback2 callback) {
        // An ad info without an id reports error 8400 before any request is made.
        QfqAdInfo adInfo = AdInfoFactory.createAdInfoByCode(adSlot.getAdCode(), "ks", 4);
        if (adInfo == null || adInfo.getAdId() == null || adInfo.getAdId().equals("")) {
            if (callback != null) {
                callback.onError(8400, "激励视频异常");
            }
            return;
        }
        final String adId = adInfo.getAdId();

        // Recorded before showing, because showAd reads it to choose portrait or landscape
        // playback.
        orientation = adSlot.getOrientation();

        if (adCache.containsKey(adId)) {
            rewardVideoAd = adCache.get(adId);
            if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                showAd(context, callback);
            } else {
                // A spent or expired ad is dropped and a fresh one is requested.
                adCache.remove(adId);
                rewardVideoAd = null;
                requestAd(context, adId, callback);
            }
        } else {
            // A preloaded ad of another code stays in the cache; it must not stop this load.
            rewardVideoAd = null;
            requestAd(context, adId, callback);
        }
    }

    /**
     * Evicts the entry under this.adId, the last requested id, not the id derived from adCode,
     * then preloads for adCode. For example, after showing id A, release with a code resolving to
     * B removes A and loads B into the cache.
     */
    public void release(String adCode) {
        QfqAdInfo adInfo = AdInfoFactory.createAdInfoByCode(adCode, "ks", 4);

        if (rewardVideoAd != null) {
            adCache.remove(adId);
            rewardVideoAd = null;
        }
        // A missing or blank id skips the preload.
        if (adInfo == null || StringUtils.isBlank(adInfo.getAdId())) {
            return;
        }
        // Preload the next ad without showing it
        requestAd(null, adInfo.getAdId(), null);
    }
}
