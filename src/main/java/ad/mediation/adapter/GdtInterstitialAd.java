package ad.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.api.SplashAd;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Interstitial adapter. It creates and loads the ad inside show() and displays it as soon as it is
 * received.
 */
public class GdtInterstitialAd extends AdEventTracker implements SplashAd {
    public UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(QfqAdSlot canlendar, QfqAdInfo qfqAdInfo, Activity activity) {
        super(canlendar, qfqAdInfo, activity, false);
    }

    @Override
    public void show(ViewGroup container, SplashAd.SplashListener listener) {
        // With an empty ad id, no ad is created and error 3300 is reported at once; the reporter
        // is not created on that path.
        if (!StringUtils.isEmpty(getAdInfo().getAdId())) {
            eventReporter = QfqEventReporter.create(this.adSlot, 3, getAdInfo());
            interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // The field is assigned when the constructor returns, before loadAD() starts,
                    // so it is normally set by the time the ad arrives.
                    if (interstitialAd != null) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    onAdEvent("QFQInteractionAd", "onError", adError.getErrorMsg());
                    // The SDK message goes only to tracking. The caller gets the fixed code 3300
                    // and the same text as the empty-id path.
                    listener.onError(3300, "插屏广告异常");
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    // A show is counted on exposure, not on onADOpened.
                    onAdEvent("QFQInteractionAd", "onAdShow", "");
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    onAdEvent("QFQInteractionAd", "onAdClicked", "");
                    listener.onAdClicked();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    listener.onDismiss();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {
                    onAdEvent("QFQInteractionAd", "onError", "插屏广告异常");
                    listener.onError(3300, "插屏广告异常");

                }
            });
            if (interstitialAd != null) {
                interstitialAd.loadAD();
            }
        } else {
            onAdEvent("QFQInteractionAd", "onError", "插屏广告异常");
            listener.onError(3300, "插屏广告异常");
        }
    }
}
