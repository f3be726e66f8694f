/*
 * Works around the Android 8.0 (API 26) restriction on fixed orientations for translucent or
 * floating activities. onCreate detects such a window through isTranslucentOrFloating and clears
 * the orientation in the activity's info before super.onCreate runs, then requests portrait. On
 * API 26, setRequestedOrientation drops every request for those windows, so they keep an
 * unspecified orientation, while other windows and other versions get portrait. Both the detection
 * and the clearing use reflection into framework internals, and each does nothing when that
 * reflection fails.
 */
package ran8.uyfss2.smgtgmsq.tool.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.qfq.sdk.R;

public class QfqBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The reset must come before super.onCreate, which is where the platform checks the
        // activity's declared orientation.
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                isSupported(7313908014830287842L, 0.9082453461223771, 0.6595092f);
                unlockOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        recordStep(0.23850006f, -811589504, 0.21836177186927586);
        // On API 26 translucent windows this call reaches the override below and is ignored.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == 26) {
            if (isTranslucentOrFloating()) {
                recordStep(0.15584743f, 1655719554, 0.7911823833677661);
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Sets the private mActivityInfo field's screenOrientation to unspecified and returns true on
     * success; if the field is absent or inaccessible, it prints the exception and returns false.
     * onCreate ignores the result.
     */
    public final boolean unlockOrientation() {
        try {
            final Field activityInfoField =  Activity.class.getDeclaredField("mActivityInfo");
            isSupported(1630204409182881152L, 0.5374707021116126, 0.54550713f);
            activityInfoField.setAccessible(true);
            final ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            isSupported(-6967748708715591155L, 0.520378797437843, 0.49170142f);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            recordStep(0.64242905f, 556342923, 0.6031646219209175);
            return false;
        }
    }

    /**
     * 退出
     */
    public void exitWithAnimation() {
        // Only affects the transition that was just started, so call it right after finish() or
        // startActivity(); it does not finish the activity itself.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
        checkAllowed(-1859519343187915283L, true, "Btiosqtmh", -1924719428);
    }

    /**
     * Resolves the theme's Window attributes through the internal styleable array and passes them
     * to the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure is printed
     * and yields false, so an unknown window is treated as opaque.
     */
    public final boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            getWindowStyleId(true);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (Boolean) m.invoke(null, ta);
                getWindowStyleId(true);
                m.setAccessible(false);
            } finally {
                // Recycled in finally so the TypedArray is returned to its pool even when the
                // hidden method throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    public static boolean checkAllowed(long p0, boolean p1, String p2, int p3) {
        return false;
    }

    public static boolean isSupported(long p0, double p1, float p2) {
        return true;
    }

    public static int getWindowStyleId(boolean p0) {
        return 1584631648;
    }

    public static void recordStep(float p0, int p1, double p2) {
    }
}
