// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. There is no load manager until init() is
// given a config with an app id.
package com.kwad.sdk.api;

import android.content.Context;

import standin.AdStandIn;

public final class KsAdSDK {
    private static volatile KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        if (config != null && !AdStandIn.isBlank(config.getAppId())) {
            loadManager = new KsLoadManager();
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
