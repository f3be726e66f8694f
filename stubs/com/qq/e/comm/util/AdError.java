// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A load or show failure.
package com.qq.e.comm.util;

public class AdError {
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The error of a load for an empty position id, or null when the id is usable. */
    public static AdError checkPosId(String posId) {
        return posId == null || posId.trim().isEmpty() ? new AdError(-1, "empty position id") : null;
    }
}
