package app.rewardclick;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows which Activity a full-screen ad is being shown over, while that show is in progress.
 * release() forgets it, as a closed ad does.
 */
public class AutoClickController {
    public static final AutoClickController INSTANCE = new AutoClickController();

    public WeakReference<Activity> showing;

    public static AutoClickController getInstance() {
        return INSTANCE;
    }

    public synchronized void begin(Activity activity) {
        showing = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Ends the show over activity; a show over another Activity is left alone.
     */
    public synchronized void end(Activity activity) {
        if (showing != null && showing.get() == activity) {
            showing = null;
        }
    }

    public synchronized void release() {
        showing = null;
    }
}
