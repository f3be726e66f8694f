/*
 * Measures how long the app stays in the foreground and sends each span to the "stay" endpoint.
 * registerLifecycle routes every activity's resume and pause into setForeground, which stores the
 * flag in shared static state and reschedules reportTask 500 ms later on the main thread. Each
 * call cancels the pending task, so the quick pause-then-resume while moving between two
 * activities collapses into one run that sees no change. When a run does see a change, going to
 * the foreground records the start time, and going to the background reports the elapsed time and
 * notifies PendingCallbackManager.
 */
package ad.splash.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import ad.api.net.ApiClient;
import app.net.ApiCallbacks;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

public class StayTimeReporter {

    public static long startTime;

    public static boolean foreground;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean lastForeground = false;

    public static Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            // Only the latest flag is compared with lastForeground, the state last acted on.
            // lastForeground starts false, so the first change acted on is always to the
            // foreground, which sets startTime before any stay is reported. Example: foreground
            // seen at 1000 ms and background at 61000 ms reports 60000.
            if (foreground != lastForeground) {
                if (foreground) {
                    reportPending();
                    setStartTime(System.currentTimeMillis());
                } else {
                    reportStay(System.currentTimeMillis() - getStartTime());

                    PendingCallbackManager.getInstance().notifyBackground();
                }
                lastForeground = foreground;
            }
        }
    };


    public static void setForeground(boolean foreground) {
        StayTimeReporter.foreground = foreground;
        if (mainHandler != null) {
            // Removing the pending task before reposting debounces rapid changes; only the state
            // after 500 ms of quiet is acted on.
            mainHandler.removeCallbacks(reportTask);
            mainHandler.postDelayed(reportTask, 500);
        }
    }

    public void registerLifecycle(Context context) {
        // The context must belong to an Application so this cast works. Calling registerLifecycle
        // twice adds two listeners, but both set the same flag and the debounce still yields a
        // single run.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                StayTimeReporter.setForeground(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StayTimeReporter.setForeground(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static void reportStay(long time) {
        postStayTime(time);
    }

    public static void postStayTime(long stayMs) {
        try {
            JSONObject object = new JSONObject();
            // The request body is {"ms": stayMs}. Both the response and any error are ignored, and
            // a JSONException drops the report silently.
            object.put("ms", stayMs);
            ApiClient.getInstance().getFromUrl(null, "stay", object, new ApiCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, new ApiCallbacks.ErrorListener() {
                @Override
                public void onError(QfqVolleyError e) {

                }
            });
        } catch (JSONException e) {
        }
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long setStartTime(long startTime) {
        StayTimeReporter.startTime = startTime;
        return startTime;
    }


    public static void reportPending() {
        // 切到前台时调用，当前不执行任何操作
    }
}
