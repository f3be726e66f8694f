package track.event.sdk.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.rewardclick.AutoClickController;

/**
 * Hands out the show-in-progress hook of a full-screen ad: start() when the ad is asked to show,
 * stop() once it is on screen or has failed. The hook records the Activity the ad shows over in
 * AutoClickController while the show is in progress.
 */
public class AdEventManager {
    public static final AdEventManager INSTANCE = new AdEventManager();

    public static AdEventManager getInstance() {
        return INSTANCE;
    }

    public AdEventListener create(Activity activity) {
        return new AdEventListener(activity);
    }

    public static class AdEventListener {
        public final WeakReference<Activity> activityRef;

        public AdEventListener(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void start() {
            AutoClickController.getInstance().begin(activityRef.get());
        }

        public void stop() {
            AutoClickController.getInstance().end(activityRef.get());
        }
    }
}
