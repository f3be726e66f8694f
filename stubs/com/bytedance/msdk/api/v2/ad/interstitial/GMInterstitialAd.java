// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. An interstitial: shown, then closed by
// the user.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import standin.AdStandIn;

public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitial slot, final GMInterstitialAdLoadCallback callback) {
        final AdError error = checkUnit(adUnitId);
        if (error != null) {
            AdStandIn.post(() -> callback.onInterstitialLoadFail(error));
            return;
        }
        AdStandIn.post(() -> {
            setReady(true);
            callback.onInterstitialLoad();
        });
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final GMInterstitialAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!isReady()) {
            AdStandIn.post(() -> l.onInterstitialShowFail(new AdError(-2, "ad not ready")));
            return;
        }
        setReady(false);
        AdStandIn.post(l::onInterstitialShow);
        AdStandIn.post(l::onInterstitialClosed);
    }
}
