// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. An interstitial (or, loaded as such, a
// full-screen video): loaded, then shown and closed by the user.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private volatile boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = AdError.checkPosId(posId);
        if (error != null) {
            AdStandIn.post(() -> listener.onNoAD(error));
            return;
        }
        AdStandIn.post(() -> {
            loaded = true;
            listener.onADReceive();
        });
        AdStandIn.post(listener::onRenderSuccess);
    }

    /** Loads it as a full-screen video ad, which also reports its video cached. */
    public void loadFullScreenAD() {
        loadAD();
        if (AdError.checkPosId(posId) == null) {
            AdStandIn.post(listener::onVideoCached);
        }
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    /** Shows a loaded ad once; without one it does nothing. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdStandIn.post(listener::onADOpened);
        AdStandIn.post(listener::onADExposure);
        AdStandIn.post(listener::onADClosed);
    }
}
