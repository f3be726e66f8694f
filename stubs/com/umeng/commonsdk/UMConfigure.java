// Stand-in for the Umeng analytics SDK, which no registry serves. It sends nothing: what the app sets
// is kept in memory, where tests read it back.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static boolean logEnabled;
    private static boolean initialized;
    private static String appKey;
    private static String channel;

    private UMConfigure() {
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** appKey null: the SDK would read it from the manifest; channel as the app gives it. */
    public static synchronized void init(Context context, String key, String initChannel, int deviceType,
            String pushSecret) {
        initialized = true;
        appKey = key;
        channel = initChannel;
    }

    public static synchronized boolean isInit() {
        return initialized;
    }

    public static synchronized boolean isLogEnabled() {
        return logEnabled;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized String getChannel() {
        return channel;
    }
}
