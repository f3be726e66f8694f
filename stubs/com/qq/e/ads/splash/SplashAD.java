// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A splash: fetched, its placeholder goes
// into the container and shows; its countdown ticks down to 0 after AdStandIn.SPLASH_MILLIS and
// it is dismissed. A click on it is reported.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class SplashAD {
    /** How long a fetched splash stays usable. */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /** fetchDelay bounds a real network fetch; a placeholder arrives at once. */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final AdError error = AdError.checkPosId(posId);
        if (error != null) {
            AdStandIn.post(() -> listener.onNoAD(error));
            return;
        }
        AdStandIn.post(() -> {
            listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MILLIS);
            View view = AdStandIn.splash(activity);
            view.setOnClickListener(v -> listener.onADClicked());
            container.addView(view);
            listener.onADPresent();
            listener.onADTick(AdStandIn.SPLASH_MILLIS);
            listener.onADExposure();
        });
        AdStandIn.postDelayed(() -> {
            listener.onADTick(0);
            listener.onADDismissed();
        }, AdStandIn.SPLASH_MILLIS);
    }
}
