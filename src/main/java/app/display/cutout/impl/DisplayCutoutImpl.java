/*
 * Reports a cutout from the platform DisplayCutout found in the decor view's root window insets;
 * CutoutManager picks this strategy for Huawei ROMs from API 28.
 */
package app.display.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.display.cutout.base.CutoutImpl;

public class DisplayCutoutImpl extends CutoutImpl {
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean hasCutout(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached to a window, so calling this too
        // early reports no cutout.
        if (windowInsets == null) {
            return false;
        }
        logProbe(0.15559882f, true);
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        // Any reported DisplayCutout that has a bounding-rect list counts as a cutout, whatever
        // the rects contain.
        if (displayCutout != null && displayCutout.getBoundingRects() != null) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing, so its calls here have no effect.
     */
    public static void logProbe(float f, boolean tag) {
        //nop
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public int getCutoutHeight(Window window) {
        logProbe(0.47353393f, true);
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            // 没有刘海
            return 0;
        }
        logProbe(0.7993357f, false);
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout == null || displayCutout.getBoundingRects() == null) {
            //不存在刘海
            return 0;
        }
        // Only the top safe inset is returned, in pixels; a notch with a top safe inset of 80
        // gives 80.
        return displayCutout.getSafeInsetTop();
    }
}
