/*
 * Declares one creator per ad format, each taking a QfqAdSlot and the Activity that will host the
 * ad, plus getAdSettings, which returns an AdLoader. Two variants take extra inputs:
 * createRewardVideoAdWithIds adds platform and code ids, and createInterstitialAdWithPlacement
 * adds a tag. createNativeAd returns a BannerAd2.
 */
package ad.api;

import android.app.Activity;

import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

public interface AdFactory {

    AdLoader getAdSettings(Activity activity);


    FeedAd createFeedAd(QfqAdSlot slot,Activity activity);
    RewardVideoAd createRewardVideoAd(QfqAdSlot slot,Activity activity);
    RewardVideoAd createRewardVideoAdWithIds(QfqAdSlot slot, String adPlatId, String adCodeId, Activity activity);

    BannerAd createBannerAd(QfqAdSlot slot,  Activity activity);

    BannerAd2 createNativeAd(QfqAdSlot slot, Activity activity);

    InterstitialAd createInterstitialAd(QfqAdSlot slot,  Activity activity);
    InterstitialAd createInterstitialAdWithPlacement(QfqAdSlot slot,  String tag, Activity activity);
    SplashAd createSplashAd(QfqAdSlot slot,  Activity activity);

}
