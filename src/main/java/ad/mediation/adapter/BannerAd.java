/*
 * Loads one Pangle express banner through TTAdNative and puts its rendered view into the caller's
 * container. show checks that the SDK ad manager exists, creates adNative on first use and makes a
 * new event reporter. It goes on to loadExpressAd only when the render type is 1, and otherwise
 * reports error 2201. loadExpressAd requests a slot from buildSlot, swaps the held bannerAd for
 * the new one, wires the interaction, dislike and download listeners through bindExpressAd, and
 * then renders it. The container is filled only when rendering succeeds, and destroy releases
 * whichever bannerAd is held at that moment.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.ads.AdSdkManager;
import app.ad.core.ScreenUtil;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

public class BannerAd extends AdEventTracker implements ad.api.BannerAd {
    /**
     * Created once, on the first show that finds an ad manager, and reused by every later load.
     */
    public TTAdNative adNative;
    /**
     * Holds only the most recent loaded ad; a new load destroys the previous one before replacing
     * it.
     */
    public TTNativeExpressAd bannerAd;

    public BannerAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void show(final ViewGroup container, @NonNull final BannerListener2 listener) {
        // Without the ad manager no loader can be made, so this fails with 2200 before adNative or
        // the reporter is touched.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(2200, "banner广告异常");
            return;
        }

        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }
        // The reporter is recreated on every show with slot type 2, so events of each call go to a
        // fresh reporter.
        eventReporter = QfqEventReporter.create(adSlot, 2, getAdInfo());
        if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(container, listener);
        } else {
            listener.onError(2201, "渲染方式异常");
        }
    }

    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Asks for exactly one ad; download type is 0 when the ad pop confirm config is 0, else 1, and
     * deep links are allowed.
     */
    public final AdSlot buildSlot(QfqAdSlot adSlot, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);

        if (getAdInfo().getRenderType() == 1) {
            // Both sides are converted from px to dp, as the SDK takes them.
            builder.setExpressViewAcceptedSize(ScreenUtil.pxToDp(getActivity(), adSlot.getAdWidth()), ScreenUtil.pxToDp(getActivity(), adSlot.getAdHeight()));
        }

        return builder.build();
    }


    /**
     * 加载banner模板广告
     *
     * @param container 广告容器
     * @param listener  监听
     */
    public final void loadExpressAd(final ViewGroup container, final BannerListener2 listener) {
        // Precondition: adNative is non-null, which show guarantees before calling this.
        adNative.loadBannerExpressAd(buildSlot(adSlot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdEvent("QFQBannerAd", "onError", message);
                // SDK load errors are forwarded with the fixed code 2200 and the SDK's message;
                // the SDK's own code is dropped.
                listener.onError(2200, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result counts as a failure, the same as an SDK error.
                if (ads == null || ads.size() == 0) {
                    listener.onError(2200, "banner广告异常");
                    return;
                }
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                bannerAd = ads.get(0);
                // Listeners are attached before render so that render success or failure callbacks
                // reach the listener.
                bindExpressAd(bannerAd, container, listener);
                //第一次渲染
                bannerAd.render();
            }
        });
    }

    /**
     * 绑定banner模板广告数据
     *
     * @param ad        广告包装类
     * @param container 容器
     * @param listener  回调
     */
    public final void bindExpressAd(TTNativeExpressAd ad, final ViewGroup container, final BannerListener2 listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                onAdEvent("QFQBannerAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                onAdEvent("QFQBannerAd", "onAdShow", "");
                listener.onAdShow();
                // Each show callback also bumps a counter for this channel with kind 2, after the
                // listener is told.
                incrementVideo(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                onAdEvent("QFQBannerAd", "onRenderFail", msg);
                listener.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //渲染成功
                container.removeAllViews();
                container.addView(view);
            }
        });
        //dislike弹窗
        setDislikeListener(getActivity(), ad, container, listener);

        // The download listener is attached only when the interaction type equals 4; it reports
        // only failed, finished and installed events and ignores progress.
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    onAdEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    onAdEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    onAdEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onIdle() {
                }
            });
        }
    }

    /**
     * 设置广告的不喜欢回调
     *
     * @param ad        广告数据对象
     * @param container 子广告容器
     * @param listener  监听
     */
    public final void setDislikeListener(Activity activity, TTNativeExpressAd ad, final ViewGroup container, final BannerListener2 listener) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike option empties the container before reporting the close, so
                // the banner disappears even when listener is null.
                container.removeAllViews();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }

        });
    }
}
