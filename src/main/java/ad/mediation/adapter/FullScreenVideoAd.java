package ad.mediation.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.api.BannerAd2;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Kuaishou full-screen video: loaded on show and played at once, landscape when the slot asks for
 * it. Every failure reports 8500.
 */
public class FullScreenVideoAd extends AdEventTracker implements BannerAd2 {

    public FullScreenVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(@NonNull final FullScreenAdCallback callback) {
        eventReporter = QfqEventReporter.create(adSlot, 5, getAdInfo());
        if (getAdInfo() == null || StringUtils.isEmpty(getAdInfo().getAdId())) {
            notifyFullScreenError(8500, "ks广告id为空", callback);
            return;
        }
        if (KsAdSDK.getLoadManager() == null) {
            notifyFullScreenError(8500, "快手SDK尚未初始化", callback);
            return;
        }
        long posId;
        try {
            posId = Long.parseLong(getAdInfo().getAdId());
        } catch (NumberFormatException e) {
            notifyFullScreenError(8500, "ks广告id异常", callback);
            return;
        }
        KsScene scene = new KsScene.Builder(posId).build();
        scene.setAdNum(1);
        onAdEvent("QFQFullScreenVideoAd", "OnAdRequest", "");
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                notifyFullScreenError(8500, String.format("%d,%s", code, msg), callback);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                Activity activity = getActivity();
                if (list == null || list.isEmpty() || !list.get(0).isAdEnable()) {
                    notifyFullScreenError(8500, "没广告返回", callback);
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    notifyFullScreenError(8500, "activity is null", callback);
                    return;
                }
                showFullScreenAd(list.get(0), activity, callback);
            }
        });
    }

    public final void showFullScreenAd(KsFullScreenVideoAd ad, Activity activity, final FullScreenAdCallback callback) {
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                onAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onPageDismiss() {
                onAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                callback.onVideoCached(getAdInfo().getAdId());
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                notifyFullScreenError(8500, String.format("onVideoPlayError,%d,%d", code, extra), callback);
            }

            @Override
            public void onVideoPlayEnd() {
                onAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayStart() {
                onAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                incrementVideo(getAdInfo().getChannel(), 5);
                callback.onAdShow();
            }

            @Override
            public void onSkippedVideo() {
                onAdEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }
        });
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                .showLandscape(adSlot.getOrientation() == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        ad.showFullScreenVideoAd(activity, config);
    }
}
