// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. Hears the mediation config loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
