/*
 * Converts between dp and px using the display density and reads the screen size in pixels. Adding
 * 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5 =
 * 28px.
 */
package app.ad.core;

import android.content.Context;

public class ScreenUtil {

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse conversion, rounded the same way: at density 2.75, 28px gives 10.18 + 0.5,
     * truncated to 10dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
