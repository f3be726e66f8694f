// Stand-in for the Kuaishou (KS) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. The loader: a request without a position
// id (0 or less) answers with onError, any other with the ads it asked for.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class KsLoadManager {
    /** The error code of a request that names no position. */
    public static final int ERROR_NO_POS_ID = -1;

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public void loadFeedAd(KsScene scene, final FeedAdListener listener) {
        if (scene.getPosId() <= 0) {
            AdStandIn.post(() -> listener.onError(ERROR_NO_POS_ID, "no position id"));
            return;
        }
        final List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
            ads.add(new KsFeedAd());
        }
        AdStandIn.post(() -> listener.onFeedAdLoad(ads));
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        if (scene.getPosId() <= 0) {
            AdStandIn.post(() -> listener.onError(ERROR_NO_POS_ID, "no position id"));
            return;
        }
        AdStandIn.post(() -> listener.onRequestResult(1));
        AdStandIn.post(() -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        if (scene.getPosId() <= 0) {
            AdStandIn.post(() -> listener.onError(ERROR_NO_POS_ID, "no position id"));
            return;
        }
        final List<KsRewardVideoAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
            ads.add(new KsRewardVideoAd());
        }
        AdStandIn.post(() -> listener.onRequestResult(ads.size()));
        AdStandIn.post(() -> listener.onRewardVideoAdLoad(ads));
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        if (scene.getPosId() <= 0) {
            AdStandIn.post(() -> listener.onError(ERROR_NO_POS_ID, "no position id"));
            return;
        }
        final List<KsFullScreenVideoAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
            ads.add(new KsFullScreenVideoAd());
        }
        AdStandIn.post(() -> listener.onRequestResult(ads.size()));
        AdStandIn.post(() -> listener.onFullScreenVideoAdLoad(ads));
    }
}
