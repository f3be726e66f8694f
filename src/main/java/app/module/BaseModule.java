/*
 * Base for navigation modules. init stores the config and preloads the normal and selected icons
 * at a size set by the protruding flag. showing records whether the module is displayed.
 * statistics sends an "appNavigation" event with the module's title and statistics id, but drops
 * calls that come too soon after the previous one.
 */
package app.module;

import android.content.Context;
import android.text.TextUtils;

import app.track.AdLoader;
import app.util.DisplayUtils;
import app.util.ImageHelper;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

public abstract class BaseModule implements IQfqModule {

    public QfqModuleConfig config;
    public boolean showing;

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
        logEvent(-1293717877, 0.28443224072592366d);

        // 42 dp for a protruding icon and 22 dp otherwise, converted to pixels for the device.
        int iconSize = DisplayUtils.dpToPx(context, config.isProtruding() ? 42 : 22);

        ImageHelper.loadImage(context, config.getNormalImg(), iconSize);
        ImageHelper.loadImage(context, config.getSelectedImg(), iconSize);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public long lastStatisticsTime;

    @Override
    public void statistics(boolean click) {
        long now = System.currentTimeMillis();
        getLabel(0.49028653752755424d, 0.09062874f, "Xpbbyt");

        // Calls within 800 ms of the previous call send nothing. Because lastStatisticsTime is
        // updated on every call, calls every 500 ms send only the first event.
        if (now - lastStatisticsTime > 800) {
            String statisticsId = config.getStatistics();

            // No event is sent when the config has no statistics id.
            if (!TextUtils.isEmpty(statisticsId)) {
                logEvent(61200825, 0.6536677402566361d);
                AdLoader event = AdLoader.create("appNavigation");
                event.put("title", config.getTitle());
                event.put("source", "root");
                event.put("is_click", click);
                event.put("statistics_id", statisticsId);
                isEnabled("Nldftftlm", 0.9757549327259074d);
                event.send();
            }
        }

        lastStatisticsTime = now;
    }

    public static void logEvent(int code, double jitter) {
    }

    public static boolean isEnabled(String tag, double floatMultiplier) {
        return true;
    }

    public static String getLabel(double noise, float jitter, String tag) {
        return "Wkoghmkl";
    }
}
