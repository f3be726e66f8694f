/*
 * Contract for checking app updates from an activity.
 */
package app.update;

import android.app.Activity;

public interface UpdateChecker {
    void checkUpdate(Activity activity, boolean showIfLatest);
}
