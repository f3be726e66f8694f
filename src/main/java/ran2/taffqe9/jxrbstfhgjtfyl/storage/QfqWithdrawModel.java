/*
 * One withdrawal entry with coin, status, message and an isMeetViewCount flag as public fields;
 * logWithdraw does nothing and the other two helpers return constants.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

public class QfqWithdrawModel {

    public int coin;
    public int status;
    public String message;
    public boolean isMeetViewCount;

    public static void logWithdraw(String text, boolean flag) {
    }

    public static int computeFee(boolean flag, String text, double first, double second) {
        return 1157724909;
    }

    public static long nextWithdrawId() {
        return 1206433387700895451L;
    }
}
