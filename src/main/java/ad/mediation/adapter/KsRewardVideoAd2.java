package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.api.RewardVideoAd;
import app.ad.core.RewardVideoManager;
import app.ad.sdk.base.api.AdCallback2;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Kuaishou reward video, loaded and played through RewardVideoManager. When the page closes, the
 * next ad of the slot is preloaded. A failure names this channel and the backup channel, so the
 * caller can retry on the other one; every failure is 8400.
 */
public class KsRewardVideoAd2 extends AdEventTracker implements RewardVideoAd {

    public KsRewardVideoAd2(QfqAdSlot adSlot, QfqAdInfo adInfo, String otherChannel, Activity activity) {
        super(adSlot, adInfo, otherChannel, activity, false);
    }

    @Override
    public void showAd(@NonNull final RewardVideoListener listener) {
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            notifyRewardError(8400, "activity is null", listener);
            return;
        }
        onAdEvent("QFQRewardVideoAd", "OnAdRequest", "");
        RewardVideoManager.getInstance().loadAd(activity, adSlot, new AdCallback2() {
            @Override
            public void onError(int code, String message) {
                notifyRewardError(8400, String.format("%d,%s", code, message), listener);
            }

            @Override
            public void onVideoPlayStart() {
                onAdEvent("QFQRewardVideoAd", "onAdShow", "");
                incrementVideo(getAdInfo().getChannel(), 4);
                listener.onAdShow();
            }

            @Override
            public void onVideoPlayEnd() {
                onAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                notifyRewardError(8400, String.format("onVideoPlayError,%d,%d", code, extra), listener);
            }

            @Override
            public void onAdClicked() {
                onAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onRewardVerify() {
                onAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                listener.onRewardVerify();
            }

            @Override
            public void onPageDismiss() {
                onAdEvent("QFQRewardVideoAd", "onAdClose", "");
                listener.onVideoCached(getAdInfo().getAdId());
                RewardVideoManager.getInstance().release(adSlot.getAdCode());
            }
        });
    }
}
