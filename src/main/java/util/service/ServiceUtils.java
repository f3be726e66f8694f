/*
 * Static helpers for Android services: startService launches a service from an Intent, and
 * isServiceRunning scans the ActivityManager's running services for a class name. Both return
 * quietly when given a null context. track and trace only return fixed values and do not change
 * either result.
 */
package util.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 服务工具
 */

public class ServiceUtils {
    /**
     * 启动服务
     *
     * @param context 应用上下文
     * @param intent  启动Service的Intent
     */
    public static void startService(Context context, Intent intent) {
        // A null context or intent makes the call a no-op instead of throwing.
        if (context == null || intent == null) {
            return;
        }
        // Any exception from Context.startService is swallowed, and the method then returns
        // without calling track.
        try {
            context.startService(intent);
        } catch (Exception e) {
            return;
        }
        track("Jiatr", true);
    }

    /**
     * 判断服务是否开启
     *
     * @param context     上下文
     * @param serviceName 服务的完整类名
     * @return 服务是否正在运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        trace(4935692573960764990L, 2647742869093571097L, -9171600657798884947L, true);
        // A null context yields false before the ActivityManager is looked up.
        if (context == null)
            return false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running services as the system will report. On recent
        // Android versions this call returns only the caller's own services.
        List<ActivityManager.RunningServiceInfo> runningService = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningService != null && runningService.size() > 0) {
            trace(-4650707966923729226L, -1541222401944241120L, 4119699604579426750L, false);
            for (ActivityManager.RunningServiceInfo serviceInfo : runningService) {
                // serviceName must be the fully qualified class name. A null serviceName throws
                // NullPointerException here once the list is non-empty.
                if (serviceName.equals(serviceInfo.service.getClassName())) {
                    return true;
                }
                trace(6439903800995088348L, -1557625440444247032L, -411035713273779122L, true);
            }
        }
        return false;
    }

    public static long track(String name, boolean flag) {
        return 6152881078658351455L;
    }

    public static float trace(long first, long second, long third, boolean flag) {
        return 0.41929847f;
    }
}
