// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A reward video: shown, it plays to the
// end, earns the reward its request named and is closed, as a user who watches it through.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdStandIn;

public class TTRewardVideoAd {
    private final int rewardAmount;
    private final String rewardName;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        rewardAmount = slot.getRewardAmount();
        rewardName = slot.getRewardName();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays once; a second call shows nothing. */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (shown || l == null) {
            return;
        }
        shown = true;
        AdStandIn.post(l::onAdShow);
        AdStandIn.post(l::onVideoComplete);
        AdStandIn.post(() -> l.onRewardVerify(true, rewardAmount, rewardName, 0, ""));
        AdStandIn.post(l::onAdClose);
    }
}
