package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.api.RewardVideoAd;
import app.norrara.RewardVideoLauncher;
import app.norrara.SelfAdLauncher;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Reward video of the official (own) channel, played by the page RewardVideoLauncher starts. A
 * failure names this channel and the backup channel, so the caller can retry on the other one;
 * every failure is 1400.
 */
public class SelfRewardVideoAd extends AdEventTracker implements RewardVideoAd {
    public final RewardVideoLauncher launcher = new RewardVideoLauncher();

    public SelfRewardVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String otherChannel, Activity activity) {
        super(adSlot, adInfo, otherChannel, activity, false);
    }

    @Override
    public void showAd(@NonNull final RewardVideoListener listener) {
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            notifyRewardError(1400, "activity is null", listener);
            return;
        }
        launcher.setListener(new SelfAdLauncher.AdEventListener() {
            @Override
            public void onAdShow() {
                onAdEvent("QFQRewardVideoAd", "onAdShow", "");
                incrementVideo(getAdInfo().getChannel(), 4);
                listener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                onAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                onAdEvent("QFQRewardVideoAd", "onAdClose", "");
                listener.onVideoCached(getAdInfo().getAdId());
            }

            @Override
            public void onVideoComplete() {
                onAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onReward(String reward) {
                onAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                listener.onRewardVerify();
            }

            @Override
            public void onAdReport(String adcode) {
            }

            @Override
            public void onError(int code, String message) {
                notifyRewardError(1400, message, listener);
            }
        });
        launcher.launch(activity, adSlot.getAdCode(), getAdInfo());
    }
}
