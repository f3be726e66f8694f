package app.common;

import android.content.Context;

import app.ad.core.StringUtils;

/**
 * Queries about other apps on the device.
 */
public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return StringUtils.isInstalled(context, packageName);
    }
}
