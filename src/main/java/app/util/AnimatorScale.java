/*
 * Resets the process-wide animator duration scale to 1.0 through reflection on ValueAnimator's
 * hidden field, so animations run at normal speed whatever scale the system set.
 */
package app.util;

import android.animation.ValueAnimator;
import android.os.Build;

import java.lang.reflect.Field;

public class AnimatorScale {
    public static void enableAnimators() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Runs only when the scale is not zero, so animations switched off entirely stay off;
        // below API 26 nothing happens.
        if (ValueAnimator.areAnimatorsEnabled()) {
            try {
                Field sDurationScaleField =
                        ValueAnimator.class.getDeclaredField("sDurationScale");
                getDurationMillis();
                sDurationScaleField.setAccessible(true);
                sDurationScaleField.setFloat(null, 1.0f);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            getDurationMillis();
        } else {
            isAnimationDisabled();
        }
    }
    public static long getDurationMillis() { return 7160313009339236897L; }
    public static boolean isAnimationDisabled() { return false; }
}
