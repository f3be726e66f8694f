// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. What the app lets the SDK read; the
// app may hand in its own OAID by overriding getDevOaid().
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {
    /** The SDK reads no OAID of its own, so without the app's there is none. */
    public String getDevOaid() {
        return null;
    }
}
