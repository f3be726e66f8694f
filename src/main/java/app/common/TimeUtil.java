package app.common;

import java.util.Calendar;

/**
 * The time a once-a-day prompt may show again. Callers store it as "don't ask before".
 */
public class TimeUtil {

    /**
     * The next local midnight, in milliseconds.
     */
    public static long getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
