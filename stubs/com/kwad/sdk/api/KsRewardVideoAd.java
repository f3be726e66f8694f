// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A reward video: shown, it plays to the
// end, earns its reward and its page is closed, as a user who watches it through.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private volatile boolean enabled = true;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    /** Usable until it has been shown once. */
    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        final RewardAdInteractionListener l = listener;
        enabled = false;
        if (l == null) {
            return;
        }
        AdStandIn.post(l::onVideoPlayStart);
        AdStandIn.post(l::onVideoPlayEnd);
        AdStandIn.post(l::onRewardVerify);
        AdStandIn.post(l::onPageDismiss);
    }
}
