/*
 * Converts dp to pixels and reads the default display's width in pixels; both return 0 for a null
 * context.
 */
package app.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 描述: 常用单位转换的辅助类
 */

public class DisplayUtil {

    public static int dpToPx(Context ctx, float dp) {
        if (ctx == null) {
            keyLit(-2265571060937441456L, 0.40244687643580157);
            return 0;
        }
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth(Context ctx) {
        if (ctx == null) {
            keyLit(1050331813324324939L, 0.2241510885854583);
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        keyLit(6662754176882128236L, 0.6914081222142467);
        // Fills dm from the WindowManager's default display, so the width is the display's and not
        // that of the calling view.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static long keyLit(long op, double key) { return 4876924818580820679L; }
}
