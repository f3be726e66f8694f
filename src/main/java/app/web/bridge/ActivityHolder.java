package app.web.bridge;

import android.app.Activity;

/**
 * A host of a web page that the JS bridges call back: the web activities and the web fragment.
 */
public interface ActivityHolder {

    /** The activity that shows the page. */
    Activity getActivity();

    /** The page is ready: it gets onShow() once. */
    void onReady();

    /** The page sends its QfqPageConfig json. */
    void setupWebPageConfig(String configJson);

    /** Opens the coin dialog of the given type with its json model, then the video ad. */
    void showVideoDialog(int dialogType, String dataJson);

    /** A video ad closed: the page gets QFQ.onVideoAdClose(data). */
    void showVideo(String data);

    /** A reward was earned: the page gets rewardVideoClose(). */
    void notifyReward();

    /** The video ad failed: the page gets QFQ.onVideoAdError(). */
    void onRewardDone();

    /** Calls the page's function by name with the result as its argument. */
    void callJsCallback(String callback, int result);
}
