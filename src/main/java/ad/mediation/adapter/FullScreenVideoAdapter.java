package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.api.BannerAd2;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * GDT full-screen video (the full-screen form of the unified interstitial): loaded on show and
 * shown as soon as it arrives. Every failure reports 3500.
 */
public class FullScreenVideoAdapter extends AdEventTracker implements BannerAd2 {
    public UnifiedInterstitialAD fullScreenAD;

    public FullScreenVideoAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(@NonNull final FullScreenAdCallback callback) {
        eventReporter = QfqEventReporter.create(adSlot, 5, getAdInfo());
        if (getAdInfo() == null || StringUtils.isEmpty(getAdInfo().getAdId()) || getActivity() == null) {
            notifyFullScreenError(3500, "gdt广告id为空", callback);
            return;
        }
        onAdEvent("QFQFullScreenVideoAd", "OnAdRequest", "");
        fullScreenAD = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    notifyFullScreenError(3500, "activity is null", callback);
                    return;
                }
                fullScreenAD.showFullScreenAD(activity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                notifyFullScreenError(3500, adError == null ? "" : adError.getErrorMsg(), callback);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                onAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                incrementVideo(getAdInfo().getChannel(), 5);
                callback.onAdShow();
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                onAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                callback.onVideoCached(getAdInfo().getAdId());
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                notifyFullScreenError(3500, "填充成功，展示失败", callback);
            }
        });
        fullScreenAD.loadFullScreenAD();
    }
}
