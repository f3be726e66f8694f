// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<GMNativeAd> ads);

    void onAdLoadedFail(AdError adError);
}
