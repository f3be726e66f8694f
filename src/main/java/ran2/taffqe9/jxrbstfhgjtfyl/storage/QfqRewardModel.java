/*
 * Holds one public coin count; the two static helpers ignore their arguments and return constants.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

public class QfqRewardModel {

    public int coin;

    public static boolean grantReward(boolean flag, int amount, String note) {
        return true;
    }

    public static int rewardCode(long id) {
        return -1022890317;
    }
}
