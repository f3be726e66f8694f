// Stand-in for the Hume channel SDK, which no registry serves. The real SDK reads a channel that a
// distribution platform writes into the APK's signing block; this build is not repacked by one, so
// there is never such a channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    /** The channel written into the installed APK, or null when there is none. */
    public static String getChannel(Context context) {
        return null;
    }
}
