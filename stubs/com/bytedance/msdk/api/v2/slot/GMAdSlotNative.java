// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. A native (feed) request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative extends GMAdSlotBase {
    private final int adCount;

    private GMAdSlotNative(int adCount) {
        this.adCount = adCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder extends GMAdSlotBase.Builder<Builder> {
        private int adCount = 1;

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(adCount);
        }
    }
}
