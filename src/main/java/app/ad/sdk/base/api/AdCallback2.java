package app.ad.sdk.base.api;

/**
 * Events of a Kuaishou reward video, as RewardVideoManager passes them on.
 */
public interface AdCallback2 {

    void onError(int code, String message);

    void onVideoPlayStart();

    void onVideoPlayEnd();

    void onVideoPlayError(int code, int extra);

    void onAdClicked();

    void onRewardVerify();

    void onPageDismiss();
}
