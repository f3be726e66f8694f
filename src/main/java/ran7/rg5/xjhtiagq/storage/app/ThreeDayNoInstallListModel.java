/*
 * Wraps a list of item models together with an int seconds value as public fields; its three
 * static methods ignore their arguments and return fixed constants.
 */
package ran7.rg5.xjhtiagq.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {
    public List<ThreeDayNoInstallListItemModel> list;
    public int awakenSeconds;

    public static boolean isEnabled() {
        return true;
    }

    public static float scale(boolean enabled) {
        return 0.43789524F;
    }

    public static double ratio(boolean enabled, String name, double min, double max) {
        return 0.6703847616948299;
    }
}
