/*
 * Checks runtime permissions and opens this app's system settings page. filterDenied runs each
 * permission through lacksPermission, which negates hasPermission; the overlay permission is
 * special-cased there. openAppSettings and startAppSettingsForResult both launch the intent built
 * by buildAppSettingsIntent.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断是否有权限
 */

public abstract class PermissionUtils {

    /**
     * 判断权限集合
     */
    public static List<String> filterDenied(Context context, @NonNull String... permissions) {
        // The input order is kept and duplicates stay duplicated. An empty argument list gives an
        // empty list.
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermission(Context context, @NonNull String permission) {
        return !hasPermission(context, permission);
    }

    /**
     * 判断是否拥有了权限
     */
    public static boolean hasPermission(Context context, @NonNull String permission) {
        // The overlay permission is not reported through the normal runtime check, so from API 23
        // on it is checked with Settings.canDrawOverlays. Below API 23 this method always reports
        // it as granted.
        if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Settings.canDrawOverlays(context);
            } else {
                return true;
            }
        }

        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 跳转到权限设置界面
     */
    public static void startAppSettingsForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(buildAppSettingsIntent(activity), requestCode);
    }

    public static Intent buildAppSettingsIntent(Context context) {
        // The package:<name> URI points the details screen at this app rather than another one.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.getPackageName()));
    }


    public static void openAppSettings(Activity context) {
        // The result comes back to the activity's onActivityResult with request code 2000.
        int REQUEST_SETTINGNI = 2000;
        startAppSettingsForResult(context, REQUEST_SETTINGNI);
    }
}
