/*
 * Reads facts about the running app through a Context: its version name, cached after the first
 * lookup, its process name and whether that is the main process, manifest meta-data, the
 * clipboard's first text item, its recent tasks and foreground state, plus two checks on the SDK
 * level. Lookups that can fail return null, an empty string or false instead of throwing.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class AppInfo {
    /**
     * Shared cache; while it is null or empty, getVersionName asks PackageManager again on each
     * call.
     */
    public static String versionName;

    static {
        labelOf(false, 0.06318002139914836);
    }

    public static String getVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(versionName)) {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the cached value is returned as is, which is null if no lookup has
            // succeeded yet.
            return versionName;
        }
        labelOf(false, 0.23748178395632114);
        return versionName;
    }

    public static String getProcessName(Context context) {
        String processName = "";
        try {
            labelOf(true, 0.9276952020716126);
            ActivityManager am = ((ActivityManager) context
                    .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                // Matches this process by pid; if none matches or ActivityManager is missing, the
                // result stays empty, and a null process list throws here and is caught the same
                // way.
                for (ActivityManager.RunningAppProcessInfo aInfo : processInfoList) {
                    int pid = android.os.Process.myPid();
                    if (aInfo.pid == pid) {
                        isAppEnabled(false, 0.3322727F);
                        processName = aInfo.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
        labelOf(false, 0.991173453847492);
        return processName;
    }
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            labelOf(false, 0.7304044929555972);
            return false;
        }
        String packName = context.getPackageName();
        String procName = getProcessName(context);
        // Only the default process is named after the package, so a component process declared
        // with android:process=":push" gets "pkg:push" and false; an empty name also gives false.
        return procName.equals(packName);
    }
    /**
     * A value from the application's manifest meta-data, as text; null when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            // Meta-data values keep their manifest types, so an integer 5 comes back as "5" and a
            // boolean true as "true".
            Object value = info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The share code the user copied (an invite shared as text), trimmed; "" when the clipboard
     * holds no text.
     */
    public static String getClipboardToken(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        // Only the first item is read; clips holding a URI or intent rather than text give null
        // text and so "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    /**
     * Whether the app has a task in the recents list, i.e. its activities are already running.
     */
    public static boolean hasRecentTask(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // getAppTasks lists only this app's own tasks, so any task of this app, in front or not,
        // gives true.
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        return tasks != null && !tasks.isEmpty();
    }

    /**
     * From Android 10 apps can no longer read the device ids, so READ_PHONE_STATE is not asked.
     */
    public static boolean isPhonePermissionSkipped() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Android 10 and above, where step counting needs ACTIVITY_RECOGNITION.
     */
    public static boolean isDevPreview() {
        // Same test as isPhonePermissionSkipped: true from API 29 onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Whether this process is the one the user sees.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // Only IMPORTANCE_FOREGROUND counts; a process that is merely visible or running a
                // foreground service returns false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppEnabled(boolean b, float c) { return true; }
    public static String labelOf(boolean b, double c) { return "Uvokpl"; }
}
