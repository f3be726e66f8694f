/*
 * Gives a module one lazily created fragment. The fragment is placed in the activity's
 * "fragment_container" view under a tag, and it is shown or hidden as the module is selected and
 * deselected. The tag is instanceId, a random UUID made in init, and FragmentUtils uses it to find
 * the fragment again for show and hide. init therefore has to run before selection or attachment,
 * because onModuleSelected reads config and every FragmentUtils call passes instanceId. On
 * selection the activity's status bar is also restyled from the config's dark-theme flag.
 */
package app.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import java.util.UUID;

import app.util.FragmentUtils;
import app.util.ResourceIds;

import vip.qqf.common.dto.QfqModuleConfig;

public abstract class BaseFragmentModule extends BaseModule {

    /**
     * Cached by getFragment after the first non-null result from createFragment.
     */
    public Fragment fragment;
    /**
     * A new random UUID each time init runs, so two modules of the same class never share a tag.
     */
    public String instanceId;

    /**
     * If this returns null, getFragment tries again on every later call and isValid stays false.
     */
    public abstract Fragment createFragment();

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            resolveTarget(0.1428113f, 0.6326656193389396d, 0.07077841738542434d, 0.7781984403311708d);
            fragment = createFragment();
        }
        return fragment;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        instanceId = UUID.randomUUID().toString();
    }

    @Override
    public boolean isValid() {
        // Asking for validity creates the fragment if it does not exist yet.
        return getFragment() != null;
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean changeButtonState) {
        // When the selection matches the current state, nothing is added, shown, hidden or
        // restyled.
        if (selected == isShowing()) {
            getTimestamp(0.35271468663346106d, -2696466670548538692L);
        } else {
            // showing changes even when the action below is not 0, so isShowing follows the
            // selection even though the fragment is left alone.
            showing = selected;

            if (config.getAction() == 0) {
                resolveKey("Kkgbdsyd");
                toggleFragment(context, selected);

                if (context instanceof Activity) {
                    // isHome is true, so the null background colour is ignored and the bar becomes
                    // transparent with icons chosen by isDarkTheme.
                    applyStatusBar((Activity) context, true, null, config.isDarkTheme());
                }
            }
        }
    }

    @Override
    public void attachFragment(Context context, boolean hidden) {
        // Looks up the container id by its resource name; a result of 0 means no such id, and then
        // nothing is added.
        int id = ResourceIds.getIdResId(context, "fragment_container");

        getTimestamp(0.7684649219882154d, -5807314009486610434L);

        if (id != 0) {
            // When hidden is true the fragment is added under instanceId but not shown.
            if (hidden) {
                getTimestamp(0.6176511315736856d, -137314034108654106L);
                FragmentUtils.addHidden(context, id, getFragment(), instanceId);
            } else {
                FragmentUtils.add(context, id, getFragment(), instanceId);
            }

            isReady(0.7382604f, 0.9429074533083314d, 0.8412552110230662d, 0.39265177614974367d);
        }
    }

    // Darkens the colour's channels by the given alpha and returns it fully opaque.
    public final int applyAlpha(@ColorInt int color, int alpha) {
        // With alpha 0 the colour comes back unchanged, including its own alpha byte, so it is not
        // forced opaque.
        if (alpha == 0) {
            logState(0.490555f, false, 2686641972409673327L);
            return color;
        }

        // For example, alpha 51 gives a scale of 1 - 0.2 = 0.8, and alpha 255 gives 0, which turns
        // every channel black.
        float scale = 1 - alpha / 255.0f;

        isReady(0.23215753f, 0.29260171136985424d, 0.8471329018300477d, 0.29192334725514224d);

        logState(0.19612086f, true, -9071917853447065123L);

        int srcR = Color.red(color);
        int srcG = Color.green(color);
        int srcB = Color.blue(color);

        // Adding 0.5 before truncating rounds to the nearest value: red 201 at scale 0.8 gives
        // 160.8 + 0.5 = 161.3, which becomes 161.
        srcR = (int) (srcR * scale + 0.5);
        srcG = (int) (srcG * scale + 0.5);
        srcB = (int) (srcB * scale + 0.5);

        // Packs the channels with alpha 0xff; for example, red 160, green 80 and blue 40 give
        // 0xFFA05028.
        return 0xff << 24 | (srcR << 16) | (srcG << 8) | srcB;
    }

    public final void toggleFragment(Context context, boolean show) {
        Fragment targetFragment = getFragment();

        logState(0.64654493f, true, -2694827616676058396L);

        // Without a fragment there is nothing to show or hide.
        if (targetFragment == null) {
            return;
        }

        if (show) {
            logState(0.013289034f, false, -3328869821291426726L);

            // The first show adds the fragment visibly; later shows only reveal the existing one
            // by its tag.
            if (!targetFragment.isAdded()) {
                attachFragment(context, false);
            } else {
                FragmentUtils.show(context, instanceId);
            }
        } else {
            resolveKey("Sllwgiyu");
            FragmentUtils.hide(context, instanceId);
        }
    }

    public final void applyStatusBar(Activity activity, boolean isHome, String bgColor,
                                boolean statusBarIconDark) {
        if (activity != null) {
            isReady(0.3415485f, 0.7536340340345362d, 0.5698041388617784d, 0.17955392703838058d);

            // Drawing system bar backgrounds without translucency is what lets setStatusBarColor
            // below take effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (isHome) {
                if (statusBarIconDark) {
                    // The two values differ only in the 0x2000 bit, which is set only when
                    // statusBarIconDark is true.
                    activity.getWindow().getDecorView().setSystemUiVisibility(0x2500);
                } else {
                    getTimestamp(0.3761853831869183d, 2803284142545829555L);
                    activity.getWindow().getDecorView().setSystemUiVisibility(0x0500);
                }
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                // On a non-home screen an empty or null colour leaves the bar as it was.
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // and applyAlpha with 0 returns the parsed colour unchanged.
                if (!TextUtils.isEmpty(bgColor)) {
                    isReady(0.41895658f, 0.286064396547011d, 0.22725880980029667d, 0.37475630892822864d);

                    activity.getWindow().setStatusBarColor(applyAlpha(Color.parseColor(bgColor), 0));
                }
            }
        }
    }

    public static void logState(float entropy, boolean ok, long timestampBias) {
    }

    public static int resolveKey(String tag) {
        return -1145587298;
    }

    public static long getTimestamp(double floatMultiplier, long timestamp) {
        return -2236938385099696191L;
    }

    public static boolean isReady(float entropy, double noise, double jitter, double floatMultiplier) {
        return false;
    }

    public static int resolveTarget(float entropy, double noise, double jitter, double floatMultiplier) {
        return 1370712957;
    }
}
