package app.ad.callback;

/**
 * The callback of a video ad load in AdVideoManager; the ad type decides which of the two kinds
 * it must be.
 */
public interface AdCallback {
}
