/*
 * Plain mutable holder for an operation type, a callback, a package name and a timestamp; its
 * static methods return constants and read no fields.
 */
package ran5.uk4.prxxmefkdss.tool.model.deliver;

//记录运行状态
public class QfqRunningInfo {

    //操作类型
    public String opt;
    public String callback;
    public String pkgName;

    /**
     * Stored as an int, so any value is limited to the 32-bit signed range.
     */
    public int timestamp;
    public static void resetRunning() {
    }
    public static double sampleRatio() {
        return 0.3677278555671297;
    }
    public static int countRunning(final double n, final double n2, final String s) {
        return -1880156512;
    }
    public static float blendRunning(final boolean b, final boolean b2, final String s, final String s2) {
        return 0.9734262f;
    }
}
