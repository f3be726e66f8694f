/*
 * Implements InterstitialAd by passing every show call to a HomeInterstitialAd built in the
 * constructor from the slot's other-splash flag, the show type and the ad name.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.api.InterstitialAd;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

public class KsSplashDelegate extends AdEventTracker implements InterstitialAd {

    public HomeInterstitialAd interstitialAd;

    public KsSplashDelegate(QfqAdSlot adSlot, QfqAdInfo adInfo, String adName, Activity activity, int showType) {
        super(adSlot, adInfo, adName, activity, false);
        setup(0.13118827962233004, 0.42974836F, 840514332);
        interstitialAd = new HomeInterstitialAd(adSlot.isOtherSplash(), showType, adName);
    }

    @Override
    public void show(ViewGroup container, @NonNull InterstitialAd.InterstitialListener listener, boolean showCountDown) {

        // Only the listener and activity are passed on; the container and showCountDown arguments
        // are not used.
        interstitialAd.loadAdWithDelay(listener, getActivity());
    }

    // No-op helper.
    public static void setup(double delta, float factor, int code) {
    }
}
