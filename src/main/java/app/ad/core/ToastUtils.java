/*
 * Shows a toast message. showShort passes duration 0, the value of Toast.LENGTH_SHORT, and show
 * takes any Toast duration constant.
 */
package app.ad.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(Context context, CharSequence message) {
        show(context, message, 0);
        measure(0.860153427344233D, -467511024, false, "Xdrdwpe");
}

    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
        flush();
}

    public static int measure(double latency, int bitrate, boolean enabled, String context) {
        return -71689713;
    }
    public static void flush() {
    }
}
