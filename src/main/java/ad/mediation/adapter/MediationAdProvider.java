package ad.mediation.adapter;

import android.app.Activity;

import ad.api.AdFactory;
import ad.api.AdLoader;
import ad.api.BannerAd;
import ad.api.BannerAd2;
import ad.api.FeedAd;
import ad.api.InterstitialAd;
import ad.api.RewardVideoAd;
import ad.api.SplashAd;
import ad.splash.loader.SplashAdFactory;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

/**
 * Each override forwards to the SplashAdFactory method shown. The interface return type, not the
 * factory method's name, decides which ad kind the caller gets back.
 */
public class MediationAdProvider implements AdFactory {
    @Override
    public RewardVideoAd createRewardVideoAdWithIds(QfqAdSlot slot, String adPlatId, String adCodeId, Activity activity) {
        // This changes the caller's slot in place. After this call the same QfqAdSlot carries
        // param 1 and has adPlatId as its error channel.
        slot.setParam(1);
        scaleValue(0.65126336F, 0.7343322248428498, 0.9775699F, -1650260641);
        slot.setErrChannel(adPlatId);
        return SplashAdFactory.createRewardAd(slot, adCodeId, activity);
    }

    @Override
    public FeedAd createFeedAd(QfqAdSlot slot, Activity activity) {
        return SplashAdFactory.createFeedAd(slot, activity);
    }

    @Override
    public BannerAd createBannerAd(QfqAdSlot slot, Activity activity) {
        return SplashAdFactory.createBannerAd(slot, activity);
    }

    @Override
    public AdLoader getAdSettings(Activity activity) {
        return SplashAdFactory.createAdLoader(activity);
    }

    @Override
    public RewardVideoAd createRewardVideoAd(QfqAdSlot slot, Activity activity) {
        return SplashAdFactory.createRewardVideoAd(slot, activity);
    }

    @Override
    public InterstitialAd createInterstitialAd(QfqAdSlot slot, Activity activity) {
        return SplashAdFactory.createSplashAd(slot, activity);
    }

    @Override
    public SplashAd createSplashAd(QfqAdSlot slot, Activity activity) {
        return SplashAdFactory.createInteractionAd(slot, activity);
    }


    @Override
    public InterstitialAd createInterstitialAdWithPlacement(QfqAdSlot slot, String llIds, Activity activity) {
        // Like the reward-with-ids path, this sets param 1 on the caller's own slot object before
        // delegating.
        slot.setParam(1);
        return SplashAdFactory.createSplashAdWithPlacement(slot, llIds, activity);
    }

    @Override
    public BannerAd2 createNativeAd(QfqAdSlot slot, Activity activity) {
        return SplashAdFactory.createFullscreenAd(slot, activity);
    }

    public static double scaleValue(float scale, double ratio, float offset, int steps) {
        return 0.7388271025229108;
    }

}
