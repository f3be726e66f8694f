// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. A full-screen video: shown, it plays to
// the end and is closed, as a user who watches it through.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import standin.AdStandIn;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        final AdError error = checkUnit(adUnitId);
        if (error != null) {
            AdStandIn.post(() -> callback.onFullVideoLoadFail(error));
            return;
        }
        AdStandIn.post(() -> {
            setReady(true);
            callback.onFullVideoAdLoad();
        });
        AdStandIn.post(callback::onFullVideoCached);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        final GMFullVideoAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!isReady()) {
            AdStandIn.post(() -> l.onFullVideoAdShowFail(new AdError(-2, "ad not ready")));
            return;
        }
        setReady(false);
        AdStandIn.post(l::onFullVideoAdShow);
        AdStandIn.post(l::onVideoComplete);
        AdStandIn.post(l::onFullVideoAdClosed);
    }
}
