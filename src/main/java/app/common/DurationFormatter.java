package app.common;

import android.content.Context;

import java.util.Locale;

/**
 * Formats a count of seconds as "HH:mm:ss"; hours run past 24 rather than wrapping.
 */
public class DurationFormatter {
    public static DurationFormatter instance;

    public static DurationFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new DurationFormatter();
        }
        return instance;
    }

    /**
     * A negative count is shown as 00:00:00.
     */
    public String formatDuration(int seconds) {
        int total = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
    }
}
