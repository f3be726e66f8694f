package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;

import ad.rewardsdk.SensorsTracker;
import app.net.ServerHost;
import app.ui.dialog.lifecycle.BaseActivityCallbacks;

/**
 * Third-party setup that may run only after the user has agreed to the privacy policy, and the
 * wallpaper picture under the main activity.
 */
public class SdkInitializer {
    /**
     * Where the analytics SDK sends its events; read through the one server setting.
     */
    public static final String SENSORS_SERVER_URL = "https://service.example/sa?project=default";

    public static boolean initialized;

    /**
     * Starts the analytics SDK (main process only; SensorsTracker checks) once per process. Callers
     * call it after consent, then report the install through SensorsTracker.
     */
    public static void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        SensorsTracker.initSensors(application, new SAConfigOptions(ServerHost.resolve(SENSORS_SERVER_URL)));
        // The fragments marked with @SensorsDataFragmentTitle count as pages from now on.
        SensorsTracker.trackAppViewScreen();
    }

    /**
     * Lays the wallpaper picture under the main activity's content, as its window background: the
     * main activity is the given class, or the launcher activity when none is given. A zero
     * resource changes nothing.
     */
    public static void setupActivityOverlay(Application application, Class<? extends Activity> mainActivity, final int wallpaperRes) {
        if (wallpaperRes == 0) {
            return;
        }
        final String mainClassName;
        if (mainActivity != null) {
            mainClassName = mainActivity.getName();
        } else {
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (launch == null || launch.getComponent() == null) {
                return;
            }
            mainClassName = launch.getComponent().getClassName();
        }
        application.registerActivityLifecycleCallbacks(new BaseActivityCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity.getClass().getName().equals(mainClassName)) {
                    activity.getWindow().setBackgroundDrawableResource(wallpaperRes);
                }
            }
        });
    }
}
