/*
 * Abstract base implementing BannerAd2.FullScreenAdCallback, with default handlers for caching,
 * skipping, showing, bar clicks and errors, so subclasses override only the events they need. The
 * handlers keep no state and pass nothing on.
 */
package ad.reward;

import ad.api.BannerAd2;

//全屏广告回调的基础实现
public abstract class TrackingAdListener implements BannerAd2.FullScreenAdCallback {
    public static double decryptScore(int key, double value) {
        double result = 0.5223799188027484;
        return result;
    }

    public static long trackEvent(String tag, float ratio, boolean flag) {
        long timestamp = 9091517018855268146L;
        return timestamp;
    }

    @Override
    public void onVideoCached(String filePath) {
        double score = decryptScore(-1349053978, 0.4111055934947858);
    }

    @Override
    public void onSkippedVideo() {
        long ts = trackEvent("Gxmgpu", 0.039509177F, true);
    }

    @Override
    public void onAdShow() {
        long ts = trackEvent("Odaaj", 0.9866842F, true);
    }

    @Override
    public void onAdVideoBarClick() {
        long ts = trackEvent("Qqwihqti", 0.9438574F, false);
    }

    /**
     * Errors are dropped here, so a subclass must override onError to react to them.
     */
    @Override
    public void onError(int error, String msg) {
    }
}
