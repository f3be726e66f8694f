// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A banner view: loaded, it shows the
// placeholder and counts as shown; a click on it is reported.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdStandIn;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = AdError.checkPosId(posId);
        if (error != null) {
            AdStandIn.post(() -> listener.onNoAD(error));
            return;
        }
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            addView(AdStandIn.placeholder(getContext()));
            setOnClickListener(v -> listener.onADClicked());
            listener.onADReceive();
            AdStandIn.post(() -> {
                if (!destroyed) {
                    listener.onADExposure();
                }
            });
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
