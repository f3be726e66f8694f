package app.display.cutout.base;

import android.view.Window;

/**
 * Tells whether the screen of a window has a cutout (notch) and how tall it is.
 */
public interface CutoutChecker {
    boolean hasCutout(Window window);

    /**
     * The cutout's height in pixels; 0 when there is none.
     */
    int getCutoutHeight(Window window);
}
