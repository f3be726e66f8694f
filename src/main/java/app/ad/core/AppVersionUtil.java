package app.ad.core;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionUtil {

    /**
     * The version name of an installed package, or "" when the package is missing or has none, so
     * callers can use the result without a null check.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info != null && info.versionName != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            // not installed
        }
        return "";
    }
}
