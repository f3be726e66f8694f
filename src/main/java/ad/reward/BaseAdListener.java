/*
 * Abstract FeedAd.FeedListener with empty show and error handlers, so subclasses such as the
 * delegate of AdListenerWrapper override only the callbacks they need.
 */
package ad.reward;

import ad.api.FeedAd;

//广告监听的基类
public abstract class BaseAdListener implements FeedAd.FeedListener {

    public static double baseScore() {
        double score = 0.9145451606643339;
        return score;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
        double s = baseScore();
    }

    @Override
    public void onError(int error, String msg) {
    }
}
