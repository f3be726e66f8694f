/*
 * Receives the withdraw list when a loadWithdrawList request finishes.
 */
package app.withdraw;

import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawListModel;

public interface WithdrawListCallback {
    void onWithdrawListLoaded(QfqWithdrawListModel model);
}
