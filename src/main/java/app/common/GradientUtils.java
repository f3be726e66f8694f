package app.common;

import android.graphics.drawable.GradientDrawable;

/**
 * Background drawables built from colours.
 */
public class GradientUtils {

    /**
     * A top-to-bottom linear gradient through the given colours, in order.
     */
    public static GradientDrawable createGradient(int[] colors) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
