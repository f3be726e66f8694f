package util.permission.core.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the step-counting permission (ACTIVITY_RECOGNITION, a runtime permission from
 * Android 10) when it is not granted yet.
 */
public class PermissionHelper {
    /** The code the step page also uses for this request. */
    public static final int REQUEST_CODE = 123;

    public static void requestPermission(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, REQUEST_CODE);
        }
    }
}
