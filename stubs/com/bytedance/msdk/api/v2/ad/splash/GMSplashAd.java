// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. A splash: an empty ad unit falls back
// to the fallback unit; shown, its placeholder goes into the container, and its countdown ends
// after AdStandIn.SPLASH_MILLIS.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import standin.AdStandIn;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;
    private String servedUnitId;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback,
            final GMSplashAdLoadCallback callback) {
        String unit = adUnitId;
        if (AdStandIn.isBlank(unit) && fallback != null) {
            unit = fallback.getAdUnitId();
        }
        final AdError error = checkUnit(unit);
        if (error != null) {
            AdStandIn.post(() -> callback.onSplashAdLoadFail(error));
            return;
        }
        servedUnitId = unit;
        AdStandIn.post(() -> {
            setReady(true);
            callback.onSplashAdLoadSuccess();
        });
    }

    @Override
    public String getAdNetworkRitId() {
        return servedUnitId != null ? servedUnitId : adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        final GMSplashAdListener l = listener;
        if (!isReady()) {
            if (l != null) {
                AdStandIn.post(() -> l.onAdShowFail(new AdError(-2, "ad not ready")));
            }
            return;
        }
        setReady(false);
        if (container != null) {
            View view = AdStandIn.splash(context);
            view.setOnClickListener(v -> {
                if (l != null) {
                    l.onAdClicked();
                }
            });
            container.addView(view);
        }
        if (l != null) {
            AdStandIn.post(l::onAdShow);
            AdStandIn.postDelayed(l::onAdDismiss, AdStandIn.SPLASH_MILLIS);
        }
    }
}
