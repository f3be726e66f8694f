/*
 * Contract for a banner placed into a ViewGroup the caller supplies. Click, show, error and close
 * are reported through BannerListener2, whose callbacks are all marked to run on the main thread.
 */
package ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;

public interface BannerAd {

    void show(final ViewGroup container, final BannerListener2 listener);

    void destroy();

    interface BannerListener2 {

        @MainThread
        void onAdClicked();

        @MainThread
        void onAdShow();

        @MainThread
        void onError(int code, String message);

        @MainThread
        void onAdClosed();
    }

}
