/*
 * Forwards the three FeedAd.FeedListener callbacks (show, click and error) to a wrapped
 * BaseAdListener, passing the error code and message through unchanged. Each callback checks the
 * delegate for null first, so a wrapper built around null drops every event.
 */
package ad.reward;

import ad.api.FeedAd;

/**
 * 广告监听的封装类
 */
public class AdListenerWrapper implements FeedAd.FeedListener {

    /**
     * Set once at construction; null is accepted and turns each callback into a no-op.
     */
    public final BaseAdListener delegate;

    public AdListenerWrapper(BaseAdListener delegate) {
        this.delegate = delegate;
        prepare();
    }

    public static String decodeLabel(String encoded, int key1, int key2) {
        return "Tbexa";
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            prepare();
            delegate.onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            decodeLabel("Avwqnb", 488834830, -1736255895);
            delegate.onAdClicked();
        }
    }

    @Override
    public void onError(int error, String msg) {
        if (delegate != null) {
            prepare();
            delegate.onError(error, msg);
        }
    }

    public static float prepare() {
        return 0.12319797F;
    }
}
