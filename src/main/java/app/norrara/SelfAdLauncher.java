/*
 * Contract for self-served ad launchers: launch starts an ad for an activity, ad code and ad info,
 * and setListener supplies the AdEventListener that receives its show, click, close, completion,
 * reward, report and error events.
 */
package app.norrara;

import android.app.Activity;

import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;

/**
 * 自主广告接口
 */
public interface SelfAdLauncher {

    void launch(Activity activity, String adCode, QfqAdInfo adInfo);

    void setListener(AdEventListener listener);

    public interface AdEventListener {

        void onAdShow();
        void onAdClicked();
        void onAdClose();

        /**
         * 视频广告播放完成
         */
        void onVideoComplete();

        void onReward(String reward);

        void onAdReport(String adcode);

        void onError(int code, String message);
    }
}
