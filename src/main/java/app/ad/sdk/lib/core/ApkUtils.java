package app.ad.sdk.lib.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import ad.api.AdDisplay;

/**
 * Installs downloaded APK files.
 */
public class ApkUtils {

    /**
     * Authority of the SDK's FileProvider (ran5 QfqSdkProvider), which serves the Download folders.
     */
    public static String authority(Context context) {
        return context.getPackageName() + ".qfq.sdk.fileprovider";
    }

    public static boolean apkExists(String path) {
        return path != null && new File(path).isFile() && new File(path).length() > 0;
    }

    /**
     * Starts the system installer for the APK at path. Returns false, and answers 0, when the file
     * is missing or the installer cannot be started; true, and 1, otherwise.
     */
    public static boolean installApk(Context context, String path, AdDisplay.AdResultCallback callback) {
        boolean started = false;
        if (context != null && apkExists(path)) {
            try {
                File apk = new File(path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, authority(context), apk);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apk);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
                started = true;
            } catch (Exception e) {
                started = false;
            }
        }
        if (callback != null) {
            callback.onResult(started ? 1 : 0);
        }
        return started;
    }
}
