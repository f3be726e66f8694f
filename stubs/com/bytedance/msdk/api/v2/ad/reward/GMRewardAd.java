// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. A reward video: shown, it plays to the
// end, earns its reward and is closed, as a user who watches it through.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import standin.AdStandIn;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        final AdError error = checkUnit(adUnitId);
        if (error != null) {
            AdStandIn.post(() -> callback.onRewardVideoLoadFail(error));
            return;
        }
        AdStandIn.post(() -> {
            setReady(true);
            callback.onRewardVideoAdLoad();
        });
        AdStandIn.post(callback::onRewardVideoCached);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!isReady()) {
            AdStandIn.post(() -> l.onRewardedAdShowFail(new AdError(-2, "ad not ready")));
            return;
        }
        setReady(false);
        AdStandIn.post(l::onRewardedAdShow);
        AdStandIn.post(l::onVideoComplete);
        AdStandIn.post(() -> l.onRewardVerify(new RewardItem()));
        AdStandIn.post(l::onRewardedAdClosed);
    }
}
