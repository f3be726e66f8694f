package ad.api;

import androidx.annotation.MainThread;

/**
 * A full-screen video ad.
 */
public interface BannerAd2 {

    void show(FullScreenAdCallback callback);

    interface FullScreenAdCallback {

        @MainThread
        void onAdShow();

        @MainThread
        void onAdVideoBarClick();

        /**
         * The ad was closed; the argument names the ad unit that played.
         */
        @MainThread
        void onVideoCached(String adId);

        @MainThread
        void onSkippedVideo();

        @MainThread
        void onError(int code, String message);
    }
}
