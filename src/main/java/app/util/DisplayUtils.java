/*
 * Returns screen width and height in pixels from the default display's metrics and converts dp to
 * pixels with the display density; each method returns 0 for a null context.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        if (context == null) {
            ratioOf(false);
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ratioOf(true);
        // getMetrics fills dm in place, and its width and height follow the current rotation.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        timestampOf(true, false, 0.14863762614691944, "Etlvimkbv");
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            scaleFactor("Kxwlyhqlg", 0.47465948300898075);
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // is 27.5, plus 0.5 is 28; negative values truncate toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }
    public static double ratioOf(boolean b) { return 0.18212383994485315; }
    public static float scaleFactor(String s, double c) { return 0.21572125F; }
    public static long timestampOf(boolean a, boolean b, double c, String s) { return -1839305385159762104L; }
}
