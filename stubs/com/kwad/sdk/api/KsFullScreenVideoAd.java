// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A full-screen video: shown, it plays to
// the end and its page is closed, as a user who watches it through.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdStandIn;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private volatile boolean enabled = true;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    /** Usable until it has been shown once. */
    public boolean isAdEnable() {
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        final FullScreenVideoAdInteractionListener l = listener;
        enabled = false;
        if (l == null) {
            return;
        }
        AdStandIn.post(l::onVideoPlayStart);
        AdStandIn.post(l::onVideoPlayEnd);
        AdStandIn.post(l::onPageDismiss);
    }
}
