/*
 * Receives the parsed update model after a successful update check.
 */
package ad.rewardsdk;

import ran5.uk4.prxxmefkdss.tool.inner.entities.QfqUpdateInfoModel;

public interface UpdateInfoCallback {
    void onUpdateInfo(QfqUpdateInfoModel updateInfo);
}
