/*
 * Loads and shows one native feed ad through the mediation SDK, with queueing handled by an
 * AdCache to which this class is the delegate. Both loadAd and show first need the SDK's global
 * config; when it is not loaded yet they register a one-shot config callback and hand off to the
 * cache only once it fires. loadAdAsync and showAd are the delegate side: the first requests a
 * single ad and reports its first result, the second binds listeners and starts rendering. A
 * successful render puts the express view into the container that show stored.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.api.AdController;
import ad.api.FeedAd;
import ad.api.AdDisplay.AdLoadCallback;
import app.ads.AdSdkManager;
import app.ad.core.ScreenUtil;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

public class FeedNativeAd extends AdEventTracker implements FeedAd, AdController, AdCache.AdDelegate<GMNativeAd, FeedAd.FeedListener> {
    /**
     * Set by show and read by the render-success and dislike callbacks, so it must be assigned
     * before rendering finishes.
     */
    public ViewGroup containerView;

    public AdCache adLoader;

    public FeedNativeAd(QfqAdSlot canlendar, QfqAdInfo qfqAdInfo, Activity activity) {
        super(canlendar, qfqAdInfo, activity, false);
        eventReporter = QfqEventReporter.create(canlendar, 0, getAdInfo());
        String networkName = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string before it reaches the cache.
        adLoader = new AdCache<>(networkName, 0, adId == null ? "" : adId);
    }

    @Override
    public void loadAd(@NonNull AdLoadCallback listener) {
        // Returning early after registering means the listener is enqueued exactly once, from
        // configLoad, rather than immediately as well.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // 监听穿山甲全局配置拉取完成事件
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // 重要：处理完配置,移除callback
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // FeedNativeAd.this is needed because plain this here is the config callback,
                    // which is not a delegate.
                    adLoader.enqueueAdListener(FeedNativeAd.this, listener);
                }
            });
            return;
        }
        adLoader.enqueueAdListener(this, listener);
    }

    /**
     * Results arrive asynchronously through GMNativeAdLoadCallback; both failure paths report code
     * 11000, with the SDK's own code and message moved into the text.
     */
    @Override
    public void loadAdAsync(AdCache.LoadCallback<GMNativeAd> callback) {
        //创建广告加载对象
        GMUnifiedNativeAd mTTFeedAd = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());
        //创建广告请求参数AdSlot,具体参数含义参考文档
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setAdStyleType(1) // 广告样式
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                // 单位dp
                .setImageAdSize(
                        ScreenUtil.pxToDp(getActivity(), this.adSlot.getAdWidth()),
                        0)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() != 0 ? 1 : 0)
                .setAdCount(1)
                .build();
        //加载广告
        mTTFeedAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                // Only the first ad is passed on, matching the count of 1 requested above; a null
                // or empty list is reported as a load error.
                if (ads != null && ads.size() > 0) {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), ads.get(0));
                    }
                } else {
                    if (callback != null) {
                        callback.onLoadError(11000, "没广告返回");
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The formatted text reads onAdLoadedFail, then the SDK's code and message
                // separated by commas.
                String errMsg = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (callback != null) {
                    callback.onLoadError(11000, errMsg);
                }
            }
        });
    }

    public final void bindAdListener(GMNativeAd ad, FeedListener listener) {
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                // The serving network's name and code id are attached to the reporter only when
                // the platform id is positive and maps to a non-empty name.
                if (ad.getAdNetworkPlatformId() > 0) {
                    String data = StringUtils.getPlatformName(ad.getAdNetworkPlatformId());
                    if (!StringUtils.isEmpty(data)) {
                        eventReporter.platform(data).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }
                }
                onAdEvent("QFQFeedAd", "onAdShow", "");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // Earlier children are removed first, so a re-render shows one view, not two.
                if (ad != null && ad.getExpressView() != null) {
                    containerView.removeAllViews();
                    containerView.addView(ad.getExpressView());
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failure goes through notifyError, so it is both tracked and forwarded to
                // the listener.
                String errMsg = String.format("onRenderFail,%d,%s", code, msg);
                notifyError(11000, errMsg, listener);
            }
        });
        // Dislike handling is attached only when the ad supports it; picking a reason clears the
        // container, and the other callbacks do nothing.
        if (ad.hasDislike()) {
            ad.setDislikeCallback(getActivity(), new TTDislikeCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int i, String s) {
                    if (containerView != null) {
                        containerView.removeAllViews();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }
    }

    @Override
    public void notifyError(int code, String msg, FeedListener listener) {
        // The event is recorded even when there is no listener to inform.
        onAdEvent("QFQFeedAd", "onError", msg);
        if (listener != null) {
            listener.onError(code, msg);
        }
    }

    @Override
    public void showAd(GMNativeAd ad, FeedListener listener) {
        // Listeners are bound before render so its success or failure callbacks have a target.
        bindAdListener(ad, listener);
        //在合适的时机进行渲染，render完成会在onRenderFail和onRenderSuccess回调中获取渲染结果
        ad.render();
    }

    @Override
    public void show(ViewGroup container, @NonNull FeedListener listener) {
        // The container is kept before the config check, so the deferred path also renders into
        // it.
        this.containerView = container;
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // 监听穿山甲全局配置拉取完成事件
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // 重要：处理完配置,移除callback
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // Like loadAd, this waits for the config, but it goes through enqueue with a
                    // feed listener instead of enqueueAdListener.
                    adLoader.enqueue(FeedNativeAd.this, listener);
                }
            });
            return;
        }
        adLoader.enqueue(this, listener);
    }

    @Override
    public void destroy() {

    }
}
