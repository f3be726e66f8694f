// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. The manager hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
