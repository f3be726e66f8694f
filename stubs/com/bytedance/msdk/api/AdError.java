// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. A load or show failure.
package com.bytedance.msdk.api;

public class AdError {
    /** The code of a load for an empty ad unit id. */
    public static final int ERROR_CODE_NO_AD_UNIT = -1;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
