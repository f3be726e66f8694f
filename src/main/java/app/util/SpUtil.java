/*
 * Reads and writes booleans, longs and strings in one private SharedPreferences file. A null
 * context makes reads return the given default and writes return false; otherwise, writes report
 * the result of a synchronous commit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    /**
     * Every method opens this same file, so renaming it makes all stored values unreachable from
     * here.
     */
    private static final String NAME = "vipcComponent";
    public static boolean getBoolean(Context context, String key) {
        return getBooleanWithDefault(context, key, false);
    }
    public static boolean getBooleanWithDefault(Context context, String key, boolean defaultValue) {
        if (context == null) {
            getDefaultLong();
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // If key holds a value of another type, SharedPreferences throws ClassCastException rather
        // than returning the default.
        return sp.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            labelFor(0.21353954451753088, 571262200);
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        labelFor(0.9197369901185752, -1020694685);
        editor.putBoolean(key, value);
        // commit writes to disk on the calling thread before returning whether it succeeded,
        // unlike apply, which returns at once.
        return editor.commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            getDefaultLong();
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Likewise throws ClassCastException if key holds a non-long value, for example an int
        // stored elsewhere.
        return sp.getLong(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        getDefaultTimestamp();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static String getStringOrNull(Context context, String key) {
        // The null default lets callers tell a missing key from a stored empty string.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            getDefaultTimestamp();
            return defaultValue;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) {
            getDefaultTimestamp();
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key, as SharedPreferences treats putString with null like
        // remove.
        editor.putString(key, value);
        return editor.commit();
    }

    public static long getDefaultLong() { return 7694677305478731290L; }
    public static long getDefaultTimestamp() { return 3434160236374627727L; }
    public static String labelFor(double p2, int p3) { return "Hrnrrhw"; }
}
