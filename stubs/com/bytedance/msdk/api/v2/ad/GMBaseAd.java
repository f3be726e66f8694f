// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. What every ad shares: its ad unit id,
// whether it is loaded and not yet shown, and the network that served it.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;

import com.bytedance.msdk.api.AdError;

import standin.AdStandIn;

public abstract class GMBaseAd {
    protected final Context context;
    protected final String adUnitId;
    private volatile boolean ready;

    protected GMBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Loaded, and not yet shown or destroyed. */
    public boolean isReady() {
        return ready;
    }

    protected void setReady(boolean ready) {
        this.ready = ready;
    }

    /** A placeholder is served by no ad network, so it names none (0). */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** The ad unit the ad was served for. */
    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        ready = false;
    }

    /** The error of a load for an empty ad unit id, or null when the id is usable. */
    public static AdError checkUnit(String adUnitId) {
        return AdStandIn.isBlank(adUnitId)
                ? new AdError(AdError.ERROR_CODE_NO_AD_UNIT, "empty ad unit id") : null;
    }
}
