/*
 * Holds a single coin count. Its static helpers ignore their arguments and either return fixed
 * values or do nothing.
 */
package ran7.rg5.xjhtiagq.storage;

public class QfqRewardModel {
    public int coin;

    public static float scaleFactor(double d, String str, boolean z, float f) {
        return 0.18043423f;
    }

    public static long computeReward(float f, String str) {
        return 6561399104470185230L;
    }

    public static void recordReward(String str) {
    }
}
