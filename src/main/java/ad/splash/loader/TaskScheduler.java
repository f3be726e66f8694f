package ad.splash.loader;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper, so posted tasks run on the UI thread whoever creates it.
 */
public class TaskScheduler extends Handler {

    public TaskScheduler() {
        super(Looper.getMainLooper());
    }
}
