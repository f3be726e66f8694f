/*
 * Callback interface that receives an Intent.
 */
package app.intent.callback;

import android.content.Intent;

public interface IntentCallback {
    void onIntent(Intent intent);
}
