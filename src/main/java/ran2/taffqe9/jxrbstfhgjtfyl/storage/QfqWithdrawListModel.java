/*
 * Holds a list of QfqWithdrawModel entries plus the wechat and todayVideoTime ints as public
 * fields; the static helpers ignore their inputs and return constants.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

import java.util.List;

public class QfqWithdrawListModel {

    /**
     * Null until assigned, because the class never creates it.
     */
    public List<QfqWithdrawModel> list;
    public int wechat;
    public int todayVideoTime;

    public static double estimateBonus(double value, long id, String note, long count) {
        return 0.09677830050178882;
    }

    public static boolean checkEligible(boolean flag, long id, boolean other, float ratio) {
        return true;
    }

    public static String labelFor(String text) {
        return "Ccbggv";
    }

    public static double calcWithdrawRate(String first, String second, int count) {
        return 0.8488927631110796;
    }
}
