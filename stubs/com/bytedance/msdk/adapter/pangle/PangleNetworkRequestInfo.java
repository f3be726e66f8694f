// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. The fallback splash unit (app id and
// ad unit id) used when the mediation config gives none.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String adUnitId;

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
