// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A reward video: loaded and cached; shown,
// it plays to the end, earns its reward and is closed, as a user who watches it through.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private volatile boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = AdError.checkPosId(posId);
        if (error != null) {
            AdStandIn.post(() -> listener.onError(error));
            return;
        }
        AdStandIn.post(() -> {
            loaded = true;
            listener.onADLoad();
        });
        AdStandIn.post(listener::onVideoCached);
    }

    /** Shows a loaded ad once; without one it does nothing. */
    public void showAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        // a placeholder's reward carries no server-side details
        final Map<String, Object> reward = new HashMap<>();
        AdStandIn.post(listener::onADShow);
        AdStandIn.post(listener::onADExpose);
        AdStandIn.post(listener::onVideoComplete);
        AdStandIn.post(() -> listener.onReward(reward));
        AdStandIn.post(listener::onADClose);
    }
}
