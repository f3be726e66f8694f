package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.api.AdController;
import ad.api.AdDisplay;
import ad.api.RewardVideoAd;
import app.ad.callback.RewardAdCallback;
import app.ad.core.AdVideoManager;
import app.rewardclick.AutoClickController;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Pangle reward video, loaded through AdVideoManager. loadAd keeps the loaded ad in the manager
 * until showAd takes it; showAd without one loads and shows at once. A failure names this channel
 * and the backup channel, so the caller can retry on the other one; every failure is 2400.
 */
public class CsjRewardVideoAd extends AdEventTracker implements RewardVideoAd, AdController {

    public CsjRewardVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String otherChannel, Activity activity) {
        super(adSlot, adInfo, otherChannel, activity, true);
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
    }

    @Override
    public void loadAd(@NonNull final AdDisplay.AdLoadCallback callback) {
        AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 4, new RewardAdCallback() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdVideoManager.getRewardVideoAds(AdVideoManager.getInstance()).put(getAdInfo().getAdId(), ad);
                callback.onSuccess();
            }
        });
    }

    @Override
    public void showAd(@NonNull final RewardVideoListener listener) {
        if (this.listener != null) {
            this.listener.start();
        }
        TTRewardVideoAd cached = AdVideoManager.getInstance().popRewardVideoAd(getAdInfo());
        if (cached != null) {
            showRewardAd(cached, listener);
            return;
        }
        onAdEvent("QFQRewardVideoAd", "OnAdRequest", "");
        AdVideoManager.getInstance().loadAd(adSlot, getAdInfo(), 4, new RewardAdCallback() {
            @Override
            public void onError(int code, String message) {
                stopShowHook();
                notifyRewardError(2400, message, listener);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                showRewardAd(ad, listener);
            }
        });
    }

    public final void showRewardAd(TTRewardVideoAd ad, final RewardVideoListener listener) {
        stopShowHook();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            notifyRewardError(2400, "activity is null", listener);
            return;
        }
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                onAdEvent("QFQRewardVideoAd", "onAdShow", "");
                incrementVideo(getAdInfo().getChannel(), 4);
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                onAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                onAdEvent("QFQRewardVideoAd", "onAdClose", "");
                AutoClickController.getInstance().release();
                listener.onVideoCached(getAdInfo().getAdId());
            }

            @Override
            public void onVideoComplete() {
                onAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                notifyRewardError(2400, "video error", listener);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only a verified reward is passed on; a refused one is reported with its reason.
                if (rewardVerify) {
                    onAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                    listener.onRewardVerify();
                } else {
                    onAdEvent("QFQRewardVideoAd", "onRewardVerify", String.format("%d,%s", errorCode, errorMsg));
                }
            }

            @Override
            public void onSkippedVideo() {
                onAdEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
