// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. The loader: a request with an empty code
// id answers with onError, any other with the ads it asked for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdStandIn;

public class TTAdNative {
    /** The error code of a request that names no code id. */
    public static final int ERROR_NO_CODE_ID = -1;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, final NativeExpressAdListener listener) {
        if (rejects(slot)) {
            postError(listener::onError);
            return;
        }
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count(slot); i++) {
            ads.add(new TTNativeExpressAd(context));
        }
        AdStandIn.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
        if (rejects(slot)) {
            postError(listener::onError);
            return;
        }
        final List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count(slot); i++) {
            ads.add(new TTFeedAd(context));
        }
        AdStandIn.post(() -> listener.onFeedAdLoad(ads));
    }

    /** The timeout only bounds a real network request; a placeholder arrives at once. */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeoutMillis) {
        if (rejects(slot)) {
            postError(listener::onError);
            return;
        }
        final TTSplashAd ad = new TTSplashAd(context);
        AdStandIn.post(() -> listener.onSplashAdLoad(ad));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (rejects(slot)) {
            postError(listener::onError);
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        AdStandIn.post(() -> listener.onRewardVideoAdLoad(ad));
        AdStandIn.post(() -> listener.onRewardVideoCached());
        AdStandIn.post(() -> listener.onRewardVideoCached(ad));
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        if (rejects(slot)) {
            postError(listener::onError);
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        AdStandIn.post(() -> listener.onFullScreenVideoAdLoad(ad));
        AdStandIn.post(() -> listener.onFullScreenVideoCached());
        AdStandIn.post(() -> listener.onFullScreenVideoCached(ad));
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    private static boolean rejects(AdSlot slot) {
        return slot == null || AdStandIn.isBlank(slot.getCodeId());
    }

    private static int count(AdSlot slot) {
        return Math.max(1, slot.getAdCount());
    }

    private static void postError(final ErrorSink sink) {
        AdStandIn.post(() -> sink.onError(ERROR_NO_CODE_ID, "empty code id"));
    }
}
