package ad.mediation.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ad.api.AdSdk;
import ad.api.InterstitialAd;
import ad.api.SplashAd;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

/**
 * The splash of the own template: no splash ad goes into the container; once the splash page has
 * drawn, an interstitial ad is shown over it. showType is the interstitial's shape (the slot's
 * interaction type), isOtherSplash picks the second splash position's code, and adName is the
 * backup channel handed back with an error.
 */
public class HomeInterstitialAd {
    /** Lets the splash page draw before the interstitial covers it. */
    public static final long DELAY_MILLIS = 1000;

    public final boolean isOtherSplash;
    public final int showType;
    public final String adName;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public HomeInterstitialAd(boolean isOtherSplash, int showType, String adName) {
        this.isOtherSplash = isOtherSplash;
        this.showType = showType;
        this.adName = adName;
    }

    public void loadAdWithDelay(final InterstitialAd.InterstitialListener listener, final Activity activity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    listener.onError(1200, "启动页已关闭", adName);
                    return;
                }
                QfqAdSlot slot = new QfqAdSlot.Builder()
                        .adCode(isOtherSplash ? "splash2" : "splash")
                        .interactionType(showType)
                        .isOtherSplash(isOtherSplash)
                        .build();
                SplashAd ad = AdSdk.getAdFactory().createSplashAd(slot, activity);
                if (ad == null) {
                    listener.onError(1200, "启动图异常", adName);
                    return;
                }
                ad.show(null, new SplashAd.SplashListener() {
                    @Override
                    public void onError(int code, String message) {
                        listener.onError(code, message, adName);
                    }

                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                    }

                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                    }

                    @Override
                    public void onDismiss() {
                        listener.onAdClosed();
                    }
                });
            }
        }, DELAY_MILLIS);
    }
}
