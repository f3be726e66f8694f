package ad.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ad.api.BannerAd;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * GDT banner: the SDK's banner view fills the container's width. Every failure reports 3200.
 */
public class GdtBannerAd extends AdEventTracker implements BannerAd {
    public UnifiedBannerView bannerView;

    public GdtBannerAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(final ViewGroup container, @NonNull final BannerListener2 listener) {
        eventReporter = QfqEventReporter.create(adSlot, 2, getAdInfo());
        if (getAdInfo() == null || StringUtils.isEmpty(getAdInfo().getAdId()) || getActivity() == null) {
            onAdEvent("QFQBannerAd", "onError", "gdt广告id为空");
            listener.onError(3200, "banner广告异常");
            return;
        }
        destroy();
        bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                onAdEvent("QFQBannerAd", "onError", adError == null ? "" : adError.getErrorMsg());
                listener.onError(3200, "banner广告异常");
            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onADExposure() {
                onAdEvent("QFQBannerAd", "onAdShow", "");
                listener.onAdShow();
                incrementVideo(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onADClosed() {
                container.removeAllViews();
                listener.onAdClosed();
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQBannerAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        container.removeAllViews();
        container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView.loadAD();
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
