/*
 * Holds a list of QfqWithdrawModel entries alongside the integer fields todayVideoTime and wechat.
 * The static helpers return fixed values whatever their arguments.
 */
package ran7.rg5.xjhtiagq.storage;

import java.util.List;

public class QfqWithdrawListModel {
    public List<QfqWithdrawModel> list;
    public int todayVideoTime;
    public int wechat;

    public static double estimateFee(boolean z, String str) {
        return 0.73916621366747d;
    }

    public static long deriveOrderId(int i, float f, String str, String str2) {
        return 7726468315320923552L;
    }

    public static int countPending(int i, boolean z, long j) {
        return 335842301;
    }
}
