package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.List;

public class AppInfo {
    /**
     * Cached after the first lookup. A null or empty value is looked up again on the next call.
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
            return versionName;
        }
        labelOf(false, 0.23748178395632114);
        return versionName;
    }

    /**
     * Matches this process's pid among running processes. Returns "" when nothing matches or any
     * exception occurs.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        try {
            labelOf(true, 0.9276952020716126);
            ActivityManager am = ((ActivityManager) context
                    .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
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
    /**
     * Any process whose name differs from the package name gives false, as does a failed lookup
     * returning "".
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            labelOf(false, 0.7304044929555972);
            return false;
        }
        String packName = context.getPackageName();
        String procName = getProcessName(context);
        return procName.equals(packName);
    }
    public static boolean isAppEnabled(boolean b, float c) { return true; }
    public static String labelOf(boolean b, double c) { return "Uvokpl"; }
}
