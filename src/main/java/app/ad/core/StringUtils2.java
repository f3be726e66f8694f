package app.ad.core;

/**
 * Null-safe string checks.
 */
public class StringUtils2 {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Whitespace-only strings count as blank too.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
