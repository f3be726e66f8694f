/*
 * Acts as an invisible pass-through screen. It shrinks its window to a single non-focusable,
 * non-touchable pixel at the top-left corner. It hands its launching intent to the IntentCallback
 * held by QfqManager, if one is set, and then finishes and removes its task.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.scheme;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import app.intent.callback.IntentCallback;

public class QfqSchemeActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = 1;
        attributes.height = 1;
        // Plain assignment drops any flags the window already had before the touch flag is added.
        attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        attributes.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        window.setAttributes(attributes);


        IntentCallback intentCallback = QfqManager.getInstance().getIntentCallback();
        if (intentCallback != null) {
            // Whether the callback returns or throws, both paths end in finishAndRemoveTask,
            // closing the activity and its task.
            try {
                intentCallback.onIntent(getIntent());
            } catch (Exception ignored) {
                finishAndRemoveTask();
                return;
            }
        }
        finishAndRemoveTask();
    }
}
