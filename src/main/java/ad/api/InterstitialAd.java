/*
 * Contract for an interstitial shown into a ViewGroup, with a fitScreenByWidth flag passed to the
 * implementation. Errors also carry an ad name, and onTimeout is the only listener callback
 * without a main-thread annotation.
 */
package ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface InterstitialAd {

    void show(final ViewGroup container,
              @NonNull final InterstitialListener listener, boolean fitScreenByWidth);

    interface InterstitialListener {

        @MainThread
        void onError(int code, String message, String adName);


        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();


        @MainThread
        void onAdClosed();

        void onTimeout();
    }
}
