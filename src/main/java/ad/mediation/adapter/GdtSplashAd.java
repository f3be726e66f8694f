package ad.mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.api.InterstitialAd;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * GDT splash ad, fetched and shown in the caller's container. A dismissal while more than half a
 * second of the countdown is left counts as a skip (onAdClosed), otherwise as the end of the
 * countdown (onTimeout). Every failure reports 3100 with the backup channel.
 */
public class GdtSplashAd extends AdEventTracker implements InterstitialAd {
    /** Fetch timeout of the SDK, in milliseconds. */
    public static final int FETCH_DELAY = 5000;

    public SplashAD splashAD;
    public long millisLeft;
    public boolean shown;

    public GdtSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String channel, Activity activity) {
        super(adSlot, adInfo, channel, activity, false);
    }

    @Override
    public void show(final ViewGroup container, @NonNull final InterstitialListener listener, boolean fitScreenByWidth) {
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        if (getAdInfo() == null || StringUtils.isEmpty(getAdInfo().getAdId()) || getActivity() == null) {
            onAdEvent("QFQSplashAd", "onError", "gdt广告id为空");
            listener.onError(3100, "启动图异常", getExtra());
            return;
        }
        if (container.getVisibility() != View.VISIBLE) {
            onAdEvent("QFQSplashAd", "onError", "容器view不可见");
            listener.onError(3100, "启动图容器必须可见", getExtra());
            return;
        }
        onAdEvent("QFQSplashAd", "OnAdRequest", "");
        splashAD = new SplashAD(getActivity(), getAdInfo().getAdId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (millisLeft > 500) {
                    onAdEvent("QFQSplashAd", "onAdSkip", "");
                    listener.onAdClosed();
                } else {
                    onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                    listener.onTimeout();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                onAdEvent("QFQSplashAd", "onError", adError == null ? "" : adError.getErrorMsg());
                listener.onError(3100, "启动图异常", getExtra());
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQSplashAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
            }

            @Override
            public void onADExposure() {
                onAdEvent("QFQSplashAd", "onAdShow", "");
                if (!shown) {
                    shown = true;
                    listener.onAdShow();
                }
                incrementVideo(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, FETCH_DELAY);
        container.removeAllViews();
        splashAD.fetchAndShowIn(container);
    }
}
