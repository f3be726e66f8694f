/*
 * Holds one entry's coin amount, status code, message and isMeetViewCount flag. roundAmount,
 * parseRate and ratioOf ignore their inputs and return constants.
 */
package ran7.rg5.xjhtiagq.storage;

public class QfqWithdrawModel {
    public int coin;
    public boolean isMeetViewCount;
    public String message;
    public int status;

    public static int roundAmount(float amount) {
        return -775990488;
    }

    public static float parseRate(String s) {
        return 0.04350114F;
    }

    public static double ratioOf(long seed) {
        return 0.08337252274054774D;
    }
}
