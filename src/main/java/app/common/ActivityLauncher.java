package app.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

/**
 * Starts activities from any context and reports which activity is on top of the app's task.
 */
public class ActivityLauncher {

    /**
     * A context that is not an Activity has no task of its own, so the intent gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> target, int requestCode) {
        activity.startActivityForResult(new Intent(activity, target), requestCode);
    }

    /**
     * The top activity of the app's most recent task, or null when the app has no task.
     */
    public static ComponentName getTopComponent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks == null || tasks.isEmpty()) {
                return null;
            }
            return tasks.get(0).getTaskInfo().topActivity;
        }
        List<ActivityManager.RunningTaskInfo> running = am.getRunningTasks(1);
        if (running == null || running.isEmpty()) {
            return null;
        }
        return running.get(0).topActivity;
    }
}
