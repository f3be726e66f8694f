/*
 * Turns one ad slot's callbacks into analytics events and reports. onAdEvent is the entry point:
 * it picks an event by name, builds the properties in sendAdEvent, sends them through
 * SensorsTracker, and also reports the call through a clone of eventReporter. Splash ads also get
 * request and show tracking in trackSplash, which keeps the request time in splashStartTime so a
 * later show can compute a duration. sendAdEvent and getLoadingSeconds read eventReporter without
 * a null check, so it must be assigned before they are called directly. The activity is held only
 * weakly, and the show hook listener exists only when the constructor gets isSupport true.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import ad.api.BannerAd2;
import ad.api.RewardVideoAd;
import ad.rewardsdk.SensorsTracker;
import app.ads.AdSdkManager;
import app.ad.core.AdConfig;
import app.ad.core.AdInfoFactory;
import app.ad.core.ApiUrls;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import track.event.sdk.core.AdEventManager;

public class AdEventTracker {
    public QfqAdSlot adSlot;
    public QfqEventReporter eventReporter;
    /**
     * Weak so this tracker does not keep the activity alive; getActivity returns null once it has
     * been collected or was never given.
     */
    public WeakReference<Activity> activityRef;
    public QfqAdInfo adInfo;
    public String extra;
    /**
     * Uptime in milliseconds of the last splash OnAdRequest; stays 0 until such a request is
     * tracked.
     */
    public long splashStartTime = 0;
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        } else {
            return null;
        }
    }
    /**
     * The test URL is chosen only when appConfig exists and reports test mode; a missing config
     * falls back to the official URL.
     */
    public String resolveUrl() {
        String testUrl = ApiUrls.officialUrl;
        if (AdSdkManager.getInstance().appConfig != null &&
            AdSdkManager.getInstance().appConfig.isTestMode()) {
            testUrl = ApiUrls.officialTestUrl;
        }
        return testUrl;
    }
    public AdEventManager.AdEventListener listener;
    public AdEventTracker(QfqAdSlot adSlot, QfqAdInfo adInfo, String extra, Activity activity, boolean isSupport) {
        this(adSlot, adInfo, activity, isSupport);
        this.extra = extra;
    }
    public AdEventTracker(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity, boolean isSupport) {
        this.adSlot = adSlot;
        this.activityRef = new WeakReference<>(activity);
        this.adInfo = adInfo;
        // The field has no initializer, so listener is always null here and only isSupport decides
        // whether a hook listener is created for the stored activity.
        if (isSupport && listener == null) {
            listener = AdEventManager.getInstance().create(activityRef.get());
        }
    }
    public String getExtra() {
        return extra;
    }
    /**
     * Does nothing while eventReporter is unset. Click and show events return early, so they skip
     * the generic report at the end; other named events fall through to it.
     */
    public void onAdEvent(String adName, String eventName, String errorMsg) {
        if (eventReporter != null) {
            if (!StringUtils.isEmpty(eventName)) {
                boolean isBackUpAdTrack = !StringUtils.isEmpty(this.adSlot.getErrChannel());
                trackSplash(adName, eventName, isBackUpAdTrack);
                if (eventName.equals("onAdVideoBarClick")
                    || eventName.equals("onAdClicked")) {
                    boolean isValid = true;
                    // The first click in the process, while the shared AdConfig.reportedFlag is
                    // false, is sent as is_valid false with paramValue "false" and then sets the
                    // flag; every later click is sent as valid. incrementVideo also sets this
                    // flag.
                    if (!AdConfig.reportedFlag) {
                        isValid = false;
                        reportClick(false);
                        eventReporter.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(adName).methodName(eventName).paramValue(String.valueOf(isValid)).report();
                        AdConfig.reportedFlag = true;
                    } else {
                        reportClick(true);
                        eventReporter.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(adName).methodName(eventName).paramValue(String.valueOf(isValid)).report();
                    }
                    return;
                } else if (eventName.equals("onAdShow")) {
                    reportShow(true, true);
                    // When param is 1, paramValue is "1", plus the error channel when one is set:
                    // an error channel "x" gives "1,x".
                    if (this.adSlot.getParam() == 1) {
                        String mem = "1";
                        if (!StringUtils.isEmpty(this.adSlot.getErrChannel())) {
                            mem += ("," + this.adSlot.getErrChannel());
                        }
                        eventReporter.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(adName).methodName(eventName).paramValue(mem).report();
                    } else {
                        eventReporter.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(adName).methodName(eventName).report();
                    }
                    return;
                } else if (eventName.equals("onError")) {
                    // Error and reward events also reach the generic report below, which carries
                    // errorMsg as its param value.
                    reportError(errorMsg);
                } else if (eventName.equals("onRewardVerify")) {
                    rewardVerify();
                }
            }
            // OnAdRequest is used only for the splash timing above and is never passed to
            // eventReporter.
            if (eventName.equals("OnAdRequest")) {
                return;
            }
            eventReporter.clone().actionId(adSlot.getActionId()).taskId(adSlot.getTaskId()).className(adName).methodName(eventName).paramValue(errorMsg).report();
        }
    }
    /**
     * Acts only for adName "QFQSplashAd" and a non-empty event name; every other ad is ignored.
     */
    public final void trackSplash(String adName, String eventName, boolean isBackUpAdTrack) {
        if (StringUtils.isEmpty(adName) || StringUtils.isEmpty(eventName)) {
            return;
        }
        //开屏广告Tracker
        if (adName.equals("QFQSplashAd")) {
            JSONObject jsonObj = new JSONObject();
            if (eventName.equals("onAdShow")) {
                //统计开屏show事件
                long splashEndTime = SystemClock.uptimeMillis();
                // A request at 10000 ms and a show at 12500 ms give 2500; the duration is attached
                // only when it is positive.
                long duration = splashEndTime - splashStartTime;
                try {
                    jsonObj.put("splash_event", "开屏展示");
                    jsonObj.put("is_supplement", isBackUpAdTrack);
                    if (duration > 0) {
                        jsonObj.put("splash_duration", duration);
                    }
                    SensorsTracker.trackEvent("loadSplash", jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (eventName.equals("OnAdRequest")) {
                //统计开屏请求事件
                splashStartTime = SystemClock.uptimeMillis();
                try {
                    jsonObj.put("splash_event", "开屏请求");
                    jsonObj.put("is_supplement", isBackUpAdTrack);
                    SensorsTracker.trackEvent("loadSplash", jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public final void rewardVerify() {
        sendAdEvent("onRewardVerify", false, false, false, null);
    }
    public final void reportClick(boolean isValid) {
        sendAdEvent("adClick", false, false, isValid, null);
    }
    public final void reportShow(boolean isFill, boolean isShow) {
        sendAdEvent("adShow", isFill, isShow, false, null);
    }
    public final void reportError(String errorMsg) {
        sendAdEvent("onError", false, false, false, errorMsg);
    }
    /**
     * Seconds since the reporter's begin time: a begin of 5000 ms read at 8250 ms gives 3.25. It
     * is 0 when no positive begin time is set.
     */
    public final double getLoadingSeconds() {
        double consumeTime = 0;
        if (eventReporter.getBeginTime() > 0) {
            long endTime = SystemClock.uptimeMillis();
            long beginTime = eventReporter.getBeginTime();
            consumeTime = (endTime - beginTime) / 1000.0;
        }
        return consumeTime;
    }
    /**
     * @param adName:事件名称
     * @param isFill:广告是否填充
     * @param isShow:广告是否展示
     * @param isValid:点击是否生效
     */
    public final void sendAdEvent(String adName, boolean isFill, boolean isShow, boolean isValid, String errorMsg) {
        if (StringUtils.isEmpty(adName)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("ad_platform", adInfo.getChannel());
            jsonObj.put("ad_app_id", AdInfoFactory.findPlatformId(adInfo.getChannel()));
            jsonObj.put("ad_id", eventReporter.getCodeId());
            jsonObj.put("ad_type", StringUtils.typeName(eventReporter.getType()));
            jsonObj.put("ad_code", adSlot.getAdCode());

            if (!StringUtils.isEmpty(adInfo.getDesc())) {
                jsonObj.put("ad_code_desc", adInfo.getDesc());
            }
            // Only the flags that match the event name are added, and the error message only for
            // onError with a non-empty message.
            if (adName.equals("adShow")) {
                jsonObj.put("is_fill", isFill);
                jsonObj.put("is_show", isShow);
            } else if (adName.equals("adClick")) {
                jsonObj.put("is_valid", isValid);
            } else if (adName.equals("onError") && !StringUtils.isEmpty(errorMsg)) {
                jsonObj.put("ad_error_message", errorMsg);
            }
            double loadingTime = getLoadingSeconds();
            // Loading times outside 0 to under 1000 seconds are left out of the event.
            if (loadingTime >= 0 && loadingTime < 1000) {
                jsonObj.put("ad_loading_time", loadingTime);
            }
            if (!StringUtils.isEmpty(adInfo.getAdModule())) {
                jsonObj.put("ad_module", adInfo.getAdModule());
            }
            if (!StringUtils.isEmpty(adInfo.getAdModuleName())) {
                jsonObj.put("ad_modulename", adInfo.getAdModuleName());
            }
            SensorsTracker.trackEvent(adName, jsonObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public QfqAdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Counts a video for tt_video through AdInfoFactory and sets reportedFlag, so the next click
     * is reported as valid.
     */
    public void incrementVideo(String channelId, int tt_video) {
        AdInfoFactory.incrementVideoCount(tt_video);
        AdConfig.reportedFlag = true;
    }

    /**
     * Ends the show-in-progress hook that an ad's show started.
     */
    public final void stopShowHook() {
        if (listener != null) {
            listener.stop();
        }
    }

    /**
     * A reward video failure: reported, then handed to the listener as errorCode with this channel
     * and the backup channel, so the caller can retry on the other one.
     */
    public final void notifyRewardError(int errorCode, String message, RewardVideoAd.RewardVideoListener listener) {
        // Goes through onAdEvent, so the onError analytics event and the reporter call are sent
        // before the listener is told.
        onAdEvent("QFQRewardVideoAd", "onError", message);
        if (listener != null) {
            // The channel is null when there is no adInfo; the last argument is this tracker's
            // extra string.
            listener.onRewardVerifyResult(errorCode, message, getAdInfo() == null ? null : getAdInfo().getChannel(), getExtra());
        }
    }

    /**
     * A full-screen video failure: reported, then handed to the callback as errorCode.
     */
    public final void notifyFullScreenError(int errorCode, String message, BannerAd2.FullScreenAdCallback callback) {
        onAdEvent("QFQFullScreenVideoAd", "onError", message);
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}
