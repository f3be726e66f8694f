/*
 * Loads and shows an interstitial through the GM mediation SDK by handing requests to an AdCache,
 * which calls back into this adapter as its delegate. Both entry points, loadAd and show, wait for
 * the mediation config. If it is not yet loaded, they register a one-shot config callback that
 * removes itself and then passes the request to the cache. As the delegate, the adapter supplies
 * three callbacks: loadAdAsync fetches an ad, showAd displays one and notifyError logs and
 * forwards failures. Every failure it reports carries code 11300, and the show path forwards show,
 * click and dismiss events to the SplashListener.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import ad.api.AdController;
import ad.api.AdDisplay;
import ad.api.SplashAd;
import app.ads.AdSdkManager;
import app.ad.core.ScreenUtil;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Interstitial served through the GM mediation SDK. Loading is queued on AdCache, and the loaded
 * ad is shown to the caller through SplashListener.
 */
public class GmInterstitialAdapter extends AdEventTracker implements SplashAd, AdController,
        AdCache.AdDelegate<GMInterstitialAd, SplashAd.SplashListener> {
    /**
     * Created in the constructor from the ad's channel, the constant 3 and the ad id, or an empty
     * string when the ad id is null.
     */
    public AdCache<GMInterstitialAd, SplashListener> loader;

    public GmInterstitialAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        // Created once per adapter, so any platform details that onInterstitialShow adds to it
        // stay in place for later show attempts.
        eventReporter = QfqEventReporter.create(slot, 3, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        loader = new AdCache<>(channel, 3, adId != null ? adId : "");
    }

    @Override
    public void loadAd(@NonNull final AdDisplay.AdLoadCallback listener) {
        // When the config is ready the listener is queued at once; otherwise queuing waits for
        // configLoad.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loader.enqueueAdListener(this, listener);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first makes this callback a one-shot, so the same listener is
                    // queued only once.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueAdListener(GmInterstitialAdapter.this, listener);
                }
            });
        }
    }

    @Override
    public void notifyError(int code, String msg, SplashListener listener) {
        // The code argument is ignored: the listener always receives 11300, and with a null
        // listener the error is only logged.
        onAdEvent("QFQInteractionAd", "onError", msg);//所有异常日志上报
        if (listener != null) {
            listener.onError(11300, msg);
        }
    }

    @Override
    public void loadAdAsync(final AdCache.LoadCallback<GMInterstitialAd> listener) {
        // Without an activity no ad is created, and the callback gets 11300 at once.
        if (getActivity() == null) {
            if (listener != null) {
                listener.onLoadError(11300, "activity is null");
            }
            return;
        }

        GMInterstitialAd interstitialAd = new GMInterstitialAd(getActivity(), getAdInfo().getAdId());
        // Each call creates a new GMInterstitialAd; success is judged by isReady, not by the load
        // callback alone.
        interstitialAd.loadAd(buildSlot(adSlot), new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // isReady() 返回true，可认定广告已填充
                if (interstitialAd != null && interstitialAd.isReady()) {
                    if (listener != null) {
                        // The ready ad is handed back together with the ad id from ad info.
                        listener.onLoaded(getAdInfo().getAdId(), interstitialAd);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadError(11300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                if (listener != null) {
                    // The SDK error is folded into the message as
                    // onInterstitialLoadFail,code,message.
                    listener.onLoadError(11300, String.format("onInterstitialLoadFail,%d,%s",
                            adError.code, adError.message));
                }
            }
        });
    }

    /**
     * Builds the mediation slot with default Baidu and GDT options and volume 0.5.
     */
    public final GMAdSlotInterstitial buildSlot(QfqAdSlot adSlot) {
        GMAdSlotInterstitial.Builder builder = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build());
        builder.setVolume(0.5f);
        // The width is the screen width less 20 dp per side, in dp. With integer division first, a
        // width of 300 gives 300x300 for type 1, 300/2*3 = 450 for type 2 and 300/3*2 = 200 for
        // type 3; other types set no image size.
        int width = ScreenUtil.getScreenWidth(getActivity());
        int padding = ScreenUtil.dpToPx(getActivity(), 20.0f);
        width = ScreenUtil.pxToDp(getActivity(), width - 2 * padding);

        if (adSlot.getInteractionType() == 1) {
            builder.setImageAdSize(width, width);// 单位dp
        } else if (adSlot.getInteractionType() == 2) {
            builder.setImageAdSize(width, width / 2 * 3 + 0);// 单位dp
        }else if (adSlot.getInteractionType() == 3) {
            builder.setImageAdSize(width, width / 3 * 2 + 0);// 单位dp
        }

        // Download type is 1 unless the config's ad pop confirm value is 0.
        boolean isDownloadPop = AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? false : true;
        builder.setDownloadType(isDownloadPop ? 1 : 0);
        return builder.build();
    }

    /**
     * 展示插屏广告
     */
    @Override
    public void showAd(final GMInterstitialAd interstitialAd, final SplashListener adListener) {
        // A null or not-ready ad is reported through notifyError instead of shown.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            notifyError(11300, "TTInterstitialAd is not isReady", adListener);
            return;
        }
        // The listener is set before showAd so that the show, click and close callbacks reach this
        // adapter.
        interstitialAd.setAdInterstitialListener(createAdListener(interstitialAd, adListener));
        interstitialAd.showAd(getActivity());
    }

    public final GMInterstitialAdListener createAdListener(final GMInterstitialAd interstitialAd, final SplashListener adListener) {
        return new GMInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                // Platform details are attached to the reporter only when the SDK reports a
                // positive network id that maps to a non-empty name. The code id is the network's
                // rit id and the ext value is fixed.
                if (interstitialAd.getAdNetworkPlatformId() > 0) {
                    String platformName = StringUtils.getPlatformName(interstitialAd.getAdNetworkPlatformId());
                    if (!StringUtils.isEmpty(platformName)) {
                        eventReporter.platform(platformName).codeId(interstitialAd.getAdNetworkRitId()).extValue("csj_un");//广告位代码
                    }
                }

                onAdEvent("QFQInteractionAd", "onAdShow", "");
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                onAdEvent("QFQInteractionAd", "onAdClicked", "");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialClosed() {
                // The ad is destroyed on close, before the caller is told of the dismissal.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                if (adListener != null) {
                    adListener.onDismiss();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                // Show failures go through notifyError, so they are logged and reach the listener
                // as 11300.
                notifyError(11300, String.format("onInterstitialShowFail,%d,%s", adError.code,
                        adError.message), adListener);
            }

        };
    }

    @Override
    public void show(ViewGroup group, @NonNull final SplashListener listener) {
        // Same config wait as loadAd, but the SplashListener is passed to enqueue instead of a
        // load callback being queued.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loader.enqueue(this, listener);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueue(GmInterstitialAdapter.this, listener);
                }
            });
        }
    }

}
