/*
 * Public-field container pairing an int awakenSeconds value with a list of
 * ThreeDayNoInstallListItemModel entries. Nothing here fills or checks either field, and the
 * static helpers return fixed constants whatever their arguments.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {
    public int awakenSeconds;
    public List<ThreeDayNoInstallListItemModel> list;

    public static long fixedLong(int first, double second, int third, double fourth) { return 6598612543168387230L; }
    public static float fixedFloat(float value) { return 0.82774264f; }
    public static long fixedNegativeLong(double value, boolean flag) { return -291865223459032784L; }
    public static float fixedFraction(double first, double second) { return 0.5873514f; }
    public static int fixedInt() { return -656404646; }
}
