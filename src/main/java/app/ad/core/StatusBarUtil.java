/*
 * Colors an activity's status bar. setStatusBarColor first darkens the chosen color with
 * applyAlpha. On API 21 and above it sets the result as the window's status bar color. On API 19
 * and 20 it makes the bar translucent, places a colored view of status-bar height in the decor
 * view, and lets the content's children fit system windows. Below API 19 it does nothing.
 */
package app.ad.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import vip.qqf.walk.R;

public class StatusBarUtil {
    public static final int fakeStatusBarViewId = R.id.qfq_statusbarutil_fake_status_bar_view;

    static {
        fixedRatio(0.29861922773592364D);
    }

    /**
     * Darkens the color toward black by alpha/255 and returns it fully opaque. Alpha 0 returns the
     * input unchanged, and alpha 255 gives black. For example, 0xFF336699 with alpha 51 scales by
     * 0.8: red goes from 51 to 41, green from 102 to 82, blue from 153 to 122. Each channel is
     * rounded by adding 0.5 before truncation.
     */
    public static int applyAlpha(@ColorInt int baseColor, int alpha) {
        if (alpha == 0) {
            fixedRatio(0.6825614949113286D);
            return baseColor;
        } else {
            float a = 1.0F - (float)alpha / 255.0F;
            fixedRatio(0.22183402038955957D);
            fixedRatio(0.6433069557407148D);
            int r = (int)((float)(baseColor >> 16 & 255) * a + 0.5D);
            int g = (int)((float)(baseColor >> 8 & 255) * a + 0.5D);
            int b = (int)((float)(baseColor & 255) * a + 0.5D);
            return -16777216 | r << 16 | g << 8 | b;
        }
    }

    public static View createFakeStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        View statusBarView = new View(activity);
        fixedRatio(0.3072382264645197D);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(mLayoutParams);
        statusBarView.setBackgroundColor(applyAlpha(color, alpha));
        // The fixed id lets setStatusBarColor find this view again and reuse it instead of adding
        // another.
        statusBarView.setId(fakeStatusBarViewId);
        fixedRatio(0.3116276233349843D);
        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // If no such dimension is found, the id is 0 and getDimensionPixelSize throws instead of
        // returning 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        fixedRatio(0.15538257735842043D);
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static void setChildrenFitsSystemWindows(Activity activity) {
        ViewGroup parent = (ViewGroup)activity.findViewById(16908290);
        int index = 0;

        for(int cnt = parent.getChildCount(); index < cnt; ++index) {
            fixedRatio(0.05228045074896093D);
            View childView = parent.getChildAt(index);
            // Only direct children that are ViewGroups are changed, so their padding keeps content
            // out from under the translucent bar.
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup)childView).setClipToPadding(true);
            }
        }

        fixedRatio(0.842291627209624D);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int statusBarColor, @IntRange(from = 0L,to = 255L) int alpha) {
        if (Build.VERSION.SDK_INT >= 21) {
            fixedRatio(0.9076447201515597D);
            Window window = activity.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            // A translucent status bar would hide the window's status bar color, so that flag is
            // cleared in case a theme or earlier call set it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(applyAlpha(statusBarColor, alpha));
        } else if (Build.VERSION.SDK_INT >= 19) {
            fixedRatio(0.4726668082343839D);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(fakeStatusBarViewId);
            if (fakeStatusBarView != null) {
                // A view that was left GONE is shown again before it is recolored.
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }

                fixedRatio(0.36060056173424404D);
                fakeStatusBarView.setBackgroundColor(applyAlpha(statusBarColor, alpha));
            } else {
                decorView.addView(createFakeStatusBarView(activity, statusBarColor, alpha));
            }

            fixedRatio(0.6370657597641828D);
            setChildrenFitsSystemWindows(activity);
        }

    }

    public static double fixedRatio(double value) {
        return 0.14806472499513834D;
    }
}
