package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.api.AdController;
import ad.api.AdDisplay;
import ad.api.BannerAd2;
import app.ad.core.AdVideoManager;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Pangle full-screen video, loaded through AdVideoManager. loadAd keeps the loaded ad in the
 * manager until show takes it; show without one loads and shows at once. Every failure is 5200.
 */
public class TtFullScreenAd extends AdEventTracker implements BannerAd2, AdController {

    public TtFullScreenAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
        eventReporter = QfqEventReporter.create(adSlot, 5, getAdInfo());
    }

    @Override
    public void loadAd(@NonNull final AdDisplay.AdLoadCallback callback) {
        AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 5, new app.ad.callback.FullScreenAdCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AdVideoManager.getFullScreenVideoAds(AdVideoManager.getInstance()).put(getAdInfo().getAdId(), ad);
                callback.onSuccess();
            }
        });
    }

    @Override
    public void show(@NonNull final FullScreenAdCallback callback) {
        if (listener != null) {
            listener.start();
        }
        TTFullScreenVideoAd cached = AdVideoManager.getInstance().popFullScreenVideoAd(getAdInfo());
        if (cached != null) {
            showFullScreenAd(cached, callback);
            return;
        }
        onAdEvent("QFQFullScreenVideoAd", "OnAdRequest", "");
        AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 5, new app.ad.callback.FullScreenAdCallback() {
            @Override
            public void onError(int code, String message) {
                stopShowHook();
                notifyFullScreenError(5200, message, callback);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                showFullScreenAd(ad, callback);
            }
        });
    }

    public final void showFullScreenAd(TTFullScreenVideoAd ad, final FullScreenAdCallback callback) {
        stopShowHook();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            notifyFullScreenError(5200, "activity is null", callback);
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                onAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                incrementVideo(getAdInfo().getChannel(), 5);
                callback.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                onAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                onAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                callback.onVideoCached(getAdInfo().getAdId());
            }

            @Override
            public void onVideoComplete() {
                onAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onSkippedVideo() {
                onAdEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }
        });
        ad.showFullScreenVideoAd(activity);
    }
}
