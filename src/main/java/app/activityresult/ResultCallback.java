package app.activityresult;

import android.content.Intent;

/**
 * Receives the result of an activity started through ActivityResultHelper.
 */
public interface ResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
