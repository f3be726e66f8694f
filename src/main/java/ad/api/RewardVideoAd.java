/*
 * Contract for a reward video shown without a container. Its listener receives playback, reward,
 * click, skip, download and install events. Only onRewardVerifyResult and onVideoCached are marked
 * for the main thread.
 */
package ad.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface RewardVideoAd {

    void showAd(@NonNull final RewardVideoListener listener);

    interface RewardVideoListener {
        void onError(int code, String message);
        void onRewardVerify();
        void onAdShow();
        //广告点击
        void onAdVideoBarClick();


        @MainThread
        void onRewardVerifyResult(int code, String message, String rewardName, String rewardAmount);

        @MainThread
        void onVideoCached(String rewardName);


        void  onSkippedVideo();
        void onDownloadFinished();
        void onInstalled();

    }
}
