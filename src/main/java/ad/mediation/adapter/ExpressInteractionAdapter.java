/*
 * Requests one express-rendered interstitial from the TT ad SDK and reports its lifecycle to a
 * SplashAd.SplashListener. show first checks for the TT manager and creates the TTAdNative on
 * first use. It then makes a fresh event reporter and, for render type 1 only, calls
 * loadExpressAd. That method builds an AdSlot sized from the screen width, keeps the first
 * returned ad in expressAd, wires its listeners through bindAdListener and starts rendering; the
 * ad is displayed only after render succeeds. Failures reach the listener as 2300, or 2301 for an
 * unsupported render type, and tracked events go through onAdEvent.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.api.SplashAd;
import app.ads.AdSdkManager;
import app.ad.core.ScreenUtil;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

public class ExpressInteractionAdapter extends AdEventTracker implements SplashAd {

    /**
     * Created on the first show call and reused afterwards; loadExpressAd dereferences it, so it
     * must be set before that method runs.
     */
    public TTAdNative adNative;
    /**
     * Holds the first ad from the latest successful load; onRenderSuccess shows, and onAdDismiss
     * destroys, whatever this field holds at that moment rather than the ad passed to
     * bindAdListener.
     */
    public TTNativeExpressAd expressAd;

    public ExpressInteractionAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    /**
     * Builds a request for a single ad whose download type is 0 when the config's ad pop confirm
     * value is 0, and 1 for any other value.
     */
    public final AdSlot buildAdSlot(QfqAdSlot adSlot, String codeId) {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        // The accepted width is the screen width less 20 dp on each side, converted to dp.
        int width = ScreenUtil.getScreenWidth(getActivity());
        int padding = ScreenUtil.dpToPx(getActivity(), 20.0f);
        width = ScreenUtil.pxToDp(getActivity(), width - 2 * padding);
        // Height follows the slot's interaction type, with the integer division done before the
        // multiply: for a width of 320, type 1 gives 320x320, type 2 gives 320/2*3 = 480 and type
        // 3 gives 320/3*2 = 106*2 = 212; any other type sets no express size.
        if (adSlot.getInteractionType() == 1) {
            builder.setExpressViewAcceptedSize(width, width);// 单位dp
        } else if (adSlot.getInteractionType() == 2) {
            builder.setExpressViewAcceptedSize(width, width / 2 * 3 + 0);// 单位dp
        } else if (adSlot.getInteractionType() == 3) {
            builder.setExpressViewAcceptedSize(width, width / 3 * 2 + 0);// 单位dp
        }
        return builder.build();
    }


    public final void loadExpressAd(final SplashAd.SplashListener listener) {
        // The request uses this adapter's QfqAdSlot and the ad id from its ad info.
        AdSlot adSlot = buildAdSlot(this.adSlot, getAdInfo().getAdId());

        // 请求广告, 对请求回调的广告作渲染处理
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdEvent("QFQInteractionAd", "onError", message);
                listener.onError(2300, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is treated as a failure, with the same 2300 code as a
                // request error.
                if (ads == null || ads.size() == 0) {
                    listener.onError(2300, "插屏广告异常");
                    return;
                }
                expressAd = ads.get(0);
                // Listeners are attached before render() because the render result arrives through
                // them.
                bindAdListener(expressAd, listener);
                expressAd.render(); //开始渲染广告
            }
        });
    }

    public final void bindAdListener(TTNativeExpressAd ad, final SplashListener listener) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                onAdEvent("QFQInteractionAd" ,"onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdDismiss() {
                // The ad is destroyed before the caller hears of the dismissal.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                listener.onDismiss();
            }

            @Override
            public void onAdShow(View view, int type) {
                onAdEvent("QFQInteractionAd" ,"onAdShow", "");
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                onAdEvent("QFQInteractionAd" ,"onRenderFail", msg);
                // The SDK's message goes only to the event log; the listener gets 2300 with a
                // fixed message.
                listener.onError(2300,"填充成功，展示失败");
            }

            // This is the only place the ad is displayed, so an ad that loads but never renders is
            // never shown.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                expressAd.showInteractionExpressAd(getActivity());
            }
        });
        // 下载类广告
        if (ad.getInteractionType() == 4) {
            // Only ads of interaction type 4 get a download listener. Failure, finish and install
            // are logged with the file and app names joined by a comma, and the other callbacks do
            // nothing.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                        String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                        String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                        String appName) {
                    onAdEvent("QFQInteractionAd" ,"onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    onAdEvent("QFQInteractionAd" ,"onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    onAdEvent("QFQInteractionAd" ,"onInstalled", String.format("%s,%s", fileName, appName));

                }

            });
        }
    }

    @Override
    public void show(ViewGroup group, @NonNull final SplashListener listener) {
        // Without a TT manager, the interstitial fails with 2300 before any request.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(2300, "插屏广告异常");
            return;
        }
        if (adNative == null) {
            // Created once per adapter and kept for later calls.
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }

        // Recreated on every show call, before the request is made.
        eventReporter = QfqEventReporter.create(adSlot, 3, getAdInfo());

        // Only render type 1 is supported; any other value fails with 2301 without contacting the
        // SDK.
        if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(listener);
        } else {
            listener.onError(2301, "渲染方式异常");
        }
    }
}
