// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
