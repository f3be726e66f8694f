/*
 * Static helpers that read and write one private SharedPreferences file named "qfq_config". The
 * first call to any method opens the file and caches it in the shared static field, and later
 * calls reuse it whatever context they pass. Writes use commit(), which blocks until the value is
 * stored; its success flag is discarded.
 */
package app.ad.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    /**
     * This field is public and shared by every method, so assigning it from outside redirects all
     * reads and writes to another file.
     */
    public static SharedPreferences prefs;

    public static void putInt(Context context, String key, int value) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);

        // commit() writes synchronously on the calling thread; apply() would return at once and
        // write in the background.
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * The Boolean value is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);

        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        if(prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);

        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue ) {
        if(prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);

        return prefs.getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);

        return prefs.getInt(key, defaultValue);
    }

    /**
     * defaultValue is unboxed for getBoolean, so a null default throws NullPointerException even
     * when the key exists.
     */
    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (prefs == null)
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);

        return prefs.getBoolean(key, defaultValue);
    }
}
