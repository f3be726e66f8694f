// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. Entry point: the process-wide ad manager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
