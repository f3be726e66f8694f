/*
 * Registers, at most once per process, an application-wide activity lifecycle callback that
 * attaches a QfqReportFragment to each activity created afterwards. The static AtomicBoolean makes
 * repeated register calls return without adding a second callback.
 */
package app.ui.dialog.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

import ran2.taffqe9.jxrbstfhgjtfyl.splash.lifecycle.QfqReportFragment;

/**
 * Helper class to register activity lifecycle callbacks.
 * 中文说明：注册页面生命周期回调的辅助类。
 */
public class LifecycleRegistrar {
    /**
     * The first register call sets this to true and nothing here resets it. If that first call
     * then fails, for example on the Application cast, the flag still stays set.
     */
    public static AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * Register callbacks once.
     * 中文说明：只注册一次生命周期回调，避免重复。
     */
    public static void register(Context context) {
        if (registered.getAndSet(true)) {
            isExpired(9054352896458938903L);
            return;
        }
        // The caller's context must have an Application as its application context, or the cast
        // throws.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    public static boolean isExpired(long now) {
        return false;
    }

    @VisibleForTesting
    public static class ActivityCallbacks extends BaseActivityCallbacks {
        /**
         * This runs only for activities created after registration; activities that already exist
         * get no fragment.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            QfqReportFragment.attachTo(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
