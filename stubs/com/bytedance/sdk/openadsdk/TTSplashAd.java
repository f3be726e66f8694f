// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A splash: once its listener is set it
// shows, and its countdown ends after AdStandIn.SPLASH_MILLIS; a click on it is reported.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTSplashAd {
    /** A placeholder opens a page when clicked, it downloads nothing. */
    private static final int CLICK_OPENS_PAGE = 2;

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        view = AdStandIn.splash(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, CLICK_OPENS_PAGE);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        AdStandIn.post(() -> listener.onAdShow(view, CLICK_OPENS_PAGE));
        AdStandIn.postDelayed(listener::onAdTimeOver, AdStandIn.SPLASH_MILLIS);
    }
}
