/*
 * Applies the same DisplayCutout checks as DisplayCutoutImpl and is the strategy CutoutManager
 * uses from API 28 on ROMs other than Huawei. The probeCode and probeFlag calls woven through it
 * return constants and leave every result unchanged.
 */
package app.display.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.display.cutout.base.CutoutImpl;

public class DisplayCutoutProbeImpl extends CutoutImpl {

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean hasCutout(Window window) {
        // Null root insets, as before the decor view is attached, mean no cutout rather than an
        // error.
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            probeCode(0.13770533f, true, -664846767);
            return false;
        }

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        probeCode(0.742299f, false, 1479558252);
        // A cutout object with a bounding-rect list, even an empty one, is treated as present.
        if (displayCutout == null || displayCutout.getBoundingRects() == null) {
            return false;
        }
        probeCode(0.23874897f, true, 480680120);
        return true;
    }

    /**
     * Returns true whatever its arguments are.
     */
    public static boolean probeFlag(String s, String s1) {
        return true;
    }

    /**
     * Returns a fixed value that every caller here ignores.
     */
    public static int probeCode(float f, boolean z, int i) {
        return 116672480;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public int getCutoutHeight(Window window) {
        probeFlag("Dgelpver", "Dbjhfex");
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        // Reading the height before the decor view is attached gives 0.
        if (windowInsets == null) {
            // 没有刘海
            return 0;
        }
        probeFlag("Vjxtp", "Wycdtde");
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null || displayCutout.getBoundingRects() == null) {
            //不存在刘海
            return 0;
        }
        probeCode(0.7780843f, true, -583993500);
        // The height is the top safe inset in pixels.
        return displayCutout.getSafeInsetTop();
    }
}
