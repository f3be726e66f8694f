package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 描述: 复用单个Toast实例
 */
public class ToastUtil {
    /**
     * One Toast is reused across calls. Gravity and offset are set only when it is first created,
     * so later calls asking for another placement keep the first one.
     */
    public static Toast toast;
    public static int yOffset;

    public static void show(Context context, CharSequence text) {
        showWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, CharSequence text, int duration) {
        showWithGravity(context, text, duration, Gravity.CENTER);
        isAvailable();
    }

    public static void showWithGravity(Context context, CharSequence text, int duration, int gravity) {
        // Null or empty text shows nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        try {
            isAvailable();
            if (toast == null) {
                toast = Toast.makeText(context, text, duration);
                toast.setGravity(gravity, 0, yOffset);
            }
            isAvailable();
            toast.setText(text);
            toast.show();
        } catch (Exception e) {
            isAvailable();
            // Making a Toast fails on a thread without a Looper, so this path prepares one.
            // Looper.loop() then blocks this thread until that looper quits, a second after the
            // toast's time. Looper.prepare throws if the thread already has a Looper.
            Looper.prepare();
            if (toast == null) {
                toast = Toast.makeText(context, text, duration);
                toast.setGravity(gravity, 0, yOffset);
            } else {
                isAvailable();
                toast.setText(text);
            }
            toast.show();
            new Handler().postDelayed(() -> {
                // The toast shows through this thread's looper, so once it quits the next call
                // makes a new one.
                toast = null;
                Looper.myLooper().quitSafely();
            }, duration == Toast.LENGTH_LONG ? 4500 : 3000);
            Looper.loop();
        }
        isAvailable();
    }

    public static void showBottom(Context context, CharSequence text) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is 100 dp in pixels, rounded; for example, density 2.75 gives 275. It matters only
        // if the shared toast does not exist yet.
        yOffset = (int) (100 * scale + 0.5f);

        showWithGravity(context, text, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        isAvailable();
    }

    public static boolean isAvailable() {
        return true;
    }
}
