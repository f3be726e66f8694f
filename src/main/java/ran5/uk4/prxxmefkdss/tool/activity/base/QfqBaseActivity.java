/*
 * Base activity that locks itself to portrait, except on API 26 when its window theme is
 * translucent or floating. In that case onCreate clears the orientation held in the framework's
 * ActivityInfo by reflection before super.onCreate runs. The setRequestedOrientation override then
 * drops every request, including the portrait call onCreate makes itself. The translucency test
 * reads the theme's Window attributes through hidden framework members; if reflection fails it
 * reports false, so the activity is treated as opaque and locked to portrait.
 */
package ran5.uk4.prxxmefkdss.tool.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import vip.qqf.walk.R;

public class QfqBaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The ternary runs the reflective theme check only on API 26 exactly; other versions skip
        // it and go straight to the portrait lock. On that API level the platform rejects a fixed
        // orientation for translucent or floating activities, which is why the orientation is
        // cleared before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? isWindowTranslucent() : false) {
            unlockScreenOrientation();
        }
        super.onCreate(savedInstanceState);
        // This goes through the override below, so in the translucent API 26 case it does nothing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? isWindowTranslucent() : false) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    // 通过反射把当前 ActivityInfo 的方向重置为未指定
    public final boolean unlockScreenOrientation() {
        try {
            // Reads the private field holding this activity's ActivityInfo. Any reflection failure
            // is printed and yields false, a result onCreate ignores.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void applyTransitionAnimation() {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_bottom_anim_exit);
    }

    /**
     * Returns true only if the hidden ActivityInfo.isTranslucentOrFloating judges the theme's
     * Window attributes so. Any failure to find or call these members yields false, and the
     * TypedArray is recycled in the finally block even when the invocation throws.
     */
    public final boolean isWindowTranslucent() {
        boolean z = false;
        try {
            TypedArray array = this.obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            try {
                Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                method.setAccessible(true);
                z = (boolean) method.invoke(null, array);
                method.setAccessible(false);
            } finally {
                array.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

}
