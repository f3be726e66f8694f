package app.ad.core;

import android.util.Log;

import app.ads.AdSdkManager;

/**
 * Ad SDK logging. The two-argument form logs only while the ad config asks for logs; the forms with
 * a leading flag log whenever that flag is true.
 */
public class LogUtil {

    public static boolean isLogEnabled() {
        return AdSdkManager.getInstance().isLogEnabled();
    }

    public static void logDebug(String tag, String msg) {
        logDebug(isLogEnabled(), tag, msg);
    }

    public static void logDebug(boolean enabled, String tag, String msg) {
        if (enabled && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void logError(boolean enabled, String tag, String msg) {
        if (enabled && msg != null) {
            Log.e(tag, msg);
        }
    }
}
