package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.api.RewardVideoAd;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * GDT reward video: loaded on showAd and shown once its video is cached. A failure names this
 * channel and the backup channel, so the caller can retry on the other one; every failure is 3400.
 */
public class RewardVideoAdapter extends AdEventTracker implements RewardVideoAd {
    public RewardVideoAD rewardVideoAD;

    public RewardVideoAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String otherChannel, Activity activity) {
        super(adSlot, adInfo, otherChannel, activity, false);
    }

    @Override
    public void showAd(@NonNull final RewardVideoListener listener) {
        eventReporter = QfqEventReporter.create(adSlot, 4, getAdInfo());
        if (getAdInfo() == null || StringUtils.isEmpty(getAdInfo().getAdId()) || getActivity() == null) {
            notifyRewardError(3400, "gdt广告id为空", listener);
            return;
        }
        onAdEvent("QFQRewardVideoAd", "OnAdRequest", "");
        rewardVideoAD = new RewardVideoAD(getActivity(), getAdInfo().getAdId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    notifyRewardError(3400, "activity is null", listener);
                    return;
                }
                rewardVideoAD.showAD(activity);
            }

            @Override
            public void onADShow() {
                onAdEvent("QFQRewardVideoAd", "onAdShow", "");
                incrementVideo(getAdInfo().getChannel(), 4);
                listener.onAdShow();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                onAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                listener.onRewardVerify();
            }

            @Override
            public void onADClick() {
                onAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                onAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onADClose() {
                onAdEvent("QFQRewardVideoAd", "onAdClose", "");
                listener.onVideoCached(getAdInfo().getAdId());
            }

            @Override
            public void onError(AdError adError) {
                notifyRewardError(3400, adError == null ? "" : adError.getErrorMsg(), listener);
            }
        });
        rewardVideoAD.loadAD();
    }
}
