package app.ad.core;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import app.web.bridge.ActivityHolder;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqRunningInfo;

/**
 * Answers a page that asks whether an app has run since a time: 1 when the usage stats show the
 * package in the foreground since info.timestamp (seconds), 0 otherwise. Without usage access the
 * settings page is opened (request code 17); the host checks again when it returns.
 */
public class UsageAccessHelper {

    public static final int REQUEST_USAGE_ACCESS = 17;

    public static void checkAppRunning(QfqRunningInfo info, ActivityHolder host) {
        if (info == null || host == null || host.getActivity() == null) {
            return;
        }
        Activity activity = host.getActivity();
        if (!hasUsageAccess(activity)) {
            try {
                activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
            } catch (Exception e) {
                host.callJsCallback(info.callback, 0);
            }
            return;
        }
        host.callJsCallback(info.callback, hasRunSince(activity, info.pkgName, info.timestamp * 1000L) ? 1 : 0);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) {
            return false;
        }
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasRunSince(Context context, String packageName, long sinceMillis) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return false;
        }
        UsageEvents events = usm.queryEvents(sinceMillis, System.currentTimeMillis());
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (packageName.equals(event.getPackageName())
                    && event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
