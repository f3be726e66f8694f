package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.api.FeedAd;
import app.ad.core.ScreenUtil;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * FeedAd
 * <p>
 * 1.只管加载广告展示到容器中
 * <p>
 * 2.影响页面生命周期的回调只用于上层逻辑更新，不处理任何复杂逻辑
 */
public class KsFeedAdapter extends AdEventTracker implements FeedAd {

    public KsFeedAdapter(QfqAdSlot config, QfqAdInfo adNetworkSlotId, Activity activity) {
        super(config, adNetworkSlotId, activity, false);
    }

    @Override
    public void show(final ViewGroup adContainer, final FeedListener adListener) {

        QfqAdInfo info = getAdInfo();
        // With no info or no ad id, nothing is loaded and adListener is never called, so the
        // caller gets no callback at all.
        if (info == null || StringUtils.isEmpty(info.getAdId())) {
            getPlacement("Afdqfncyj", "Owfwqdykx");
            return;
        }

        // A reporter is created on each show, with type 0. That matches the 0 passed to
        // incrementVideo.
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());

        // The ad id must parse as a decimal long. Otherwise Long.parseLong throws
        // NumberFormatException out of show.
        KsScene feedScene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId()))
                .build();
        getPlacement("Wgocgvj", "Pjtywubta");
        feedScene.setAdNum(1); // 请求广告数量


        // With no load manager, the listener gets the same 8000 error as a failed load.
        if (KsAdSDK.getLoadManager() == null) {
            adListener.onError(8000, "信息流异常");
            getPlacement("Athuyyc", "Hdwgubnn");
            return;
        }

        KsAdSDK.getLoadManager().loadFeedAd(feedScene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (eventReporter != null) {
                    onAdEvent("QFQFeedAd", "onError", msg);
                }
                // The SDK's own code and message go only to the reporter. The listener always gets
                // 8000 with fixed text.
                adListener.onError(8000, "信息流异常");
                loadValue(0.6401283063585084);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // A null or empty list is reported to the listener as the same 8000 error. Only the
                // first ad is used.
                if (adList != null && adList.size() > 0) {
                    loadValue(0.5242788127797217);
                    KsFeedAd ksFeedAd = adList.get(0);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            onAdEvent("QFQFeedAd", "onAdClicked", "");
                            clickTag("Sbxoiogkd", 0.51121837F, false);
                            adListener.onAdClicked();
                        }

                        @Override
                        public void onAdShow() {
                            onAdEvent("QFQFeedAd", "onAdShow", "");
                            showCode();
                            adListener.onAdShow();
                            incrementVideo(getAdInfo().getChannel(), 0);
                        }

                        public static int showCode() {
                            return -594438231;
                        }

                        public static String clickTag(String text, float weight, boolean flag) {
                            return "Gghvkro";
                        }

                        @Override
                        public void onDislikeClicked() {
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                    viewCode(965157328);

                    View adView = ksFeedAd.getFeedView(getActivity());
                    // Only a view without a parent is added, since adding an attached view throws
                    // IllegalStateException. The container is cleared first so it holds one ad.
                    if (adView != null && adView.getParent() == null) {
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }

                    // 容器内边距：上下 10dp，左右 12dp
                    int verticalPaddingPixel = ScreenUtil.dpToPx(getActivity(), 10f);
                    // Padding is set even when no view was added. At density 2.0, 10dp gives 20px
                    // and 12dp gives 24px.
                    paddingSeed();
                    int horizontalPaddingPixel = ScreenUtil.dpToPx(getActivity(), 12f);
                    adContainer.setPadding(horizontalPaddingPixel, verticalPaddingPixel, horizontalPaddingPixel, verticalPaddingPixel);
                } else {
                    adListener.onError(8000, "信息流异常");
                }
            }

            public static int viewCode(int code) {
                return -904267889;
            }

            public static long paddingSeed() {
                return 7103236377763491138L;
            }

            public static double loadValue(double value) {
                return 0.35185144398681556;
            }
        });
    }

    /**
     * The loaded KsFeedAd is not kept in a field, so nothing is released here.
     */
    @Override
    public void destroy() {

    }

    public static String getPlacement(String placement, String detail) {
        return "Tpelaxso";
    }
}
