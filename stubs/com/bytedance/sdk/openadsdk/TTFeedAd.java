// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A self-rendered feed ad: a large-image ad
// whose ad view is the placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdStandIn;

public class TTFeedAd extends TTNativeAd {
    private View adView;

    TTFeedAd(Context context) {
        super(context);
    }

    /** Placeholder feed ads have no video, so this listener is never called. */
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public View getAdView() {
        if (adView == null) {
            adView = AdStandIn.placeholder(context);
        }
        return adView;
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }
}
