package app.ad.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Result of a Pangle reward video load.
 */
public interface RewardAdCallback extends AdCallback {

    void onError(int code, String message);

    void onRewardVideoAdLoad(TTRewardVideoAd ad);
}
