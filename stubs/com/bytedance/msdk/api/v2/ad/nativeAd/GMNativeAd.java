// Stand-in for the GroMore mediation ad SDK, which no registry serves: ad services are not rebuilt,
// so loads answer on the main looper with placeholder ads. A template native ad: render() answers
// with its placeholder express view, which then counts as shown; a click on it is reported.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import standin.AdStandIn;

public class GMNativeAd extends GMBaseAd {
    private final View expressView;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setReady(true);
        expressView = AdStandIn.placeholder(context);
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        return expressView;
    }

    /** A placeholder offers no dislike reasons. */
    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void render() {
        AdStandIn.post(() -> {
            if (listener == null || !isReady()) {
                return;
            }
            listener.onRenderSuccess(expressView.getWidth(), expressView.getHeight());
            AdStandIn.post(listener::onAdShow);
        });
    }
}
