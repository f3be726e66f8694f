package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Queries about other apps on the device.
 */
public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
