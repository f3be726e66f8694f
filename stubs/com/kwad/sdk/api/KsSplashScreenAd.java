// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A splash shown as a fragment: when the
// fragment resumes it shows, and its countdown ends after AdStandIn.SPLASH_MILLIS.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import standin.AdStandIn;

public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    /** The splash page. Recreated by the system it has no listener, and only shows. */
    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;
        private boolean shown;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = AdStandIn.splash(inflater.getContext());
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (shown || listener == null) {
                return;
            }
            shown = true;
            final SplashScreenAdInteractionListener l = listener;
            l.onAdShowStart();
            AdStandIn.postDelayed(l::onAdShowEnd, AdStandIn.SPLASH_MILLIS);
        }
    }
}
