/*
 * Starts rewarded-video and fullscreen ad loads through the SDK's ad manager and retries loads
 * that fail. Each load gets an AdListener that holds the activity weakly, along with the ad type,
 * the ad code and a retry limit. When an error arrives, the listener schedules the same load again
 * on the main thread after getTimeout() milliseconds. It passes itself to that load, so its retry
 * counter carries across attempts. The Default variants pass a limit of zero, so they never retry.
 */
package app.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import ad.api.AdFactory;
import ad.api.AdSdk;

public class AdLoader {
    /**
     * Bound to the main looper, so delayed retries run on the UI thread whichever thread reported
     * the error.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Delay in milliseconds before each retry. It is read at every error, so a change applies to
     * retries scheduled after it.
     */
    public static long timeout = 3000L;

    /**
     * 获取广告管理器
     */
    public static ad.api.AdLoader getAdManager(Activity activity) {
        return AdSdk.getAdFactory().getAdSettings(activity);
    }

    /**
     * 获取重试前的等待时间
     */
    public static long getTimeout() {
        return timeout;
    }


    /**
     * 加载激励视频广告
     *
     * @param activity 宿主的Activity
     * @param adCode   主配置的视频广告ID
     * @param count    加载重试的次数
     */
    public static void loadVideoAd(Activity activity, String adCode, int count) {
        // Without an activity there is no manager to ask, so nothing is loaded and no listener is
        // created.
        if (activity == null) {
            checkArgs(900946194250034624L, -488333391244009868L);
            return;
        }
        // A null code becomes an empty string, so the SDK and every later retry receive a non-null
        // code.
        if (adCode == null) {
            adCode = "";
        }
        checkArgs(960888234421374203L, -2444672547673493020L);
        ad.api.AdLoader manager = getAdManager(activity);
        // With no manager the load is dropped silently. No error callback fires, so no retry
        // follows either.
        if (manager == null) {
            return;
        }
        // count becomes the listener's retry limit. With count 2, a failing ad is requested at
        // most three times: the first load plus two retries.
        manager.loadVideo(adCode, new AdListener(activity, "video", count, adCode));
    }

    /**
     * 加载激励视频广告
     *
     * @param activity 宿主的Activity
     * @param adCode   主配置的视频广告ID
     */
    public static void loadVideoAdDefault(Activity activity, String adCode) {
        loadVideoAd(activity, adCode, 0);
        tagCode(646908682308241486L, 222963433, "Uingxwsx");
    }

    /**
     * 加载全屏广告
     */
    public static void loadFullscreenAd(Activity activity, String adCode, int count) {
        if (activity == null) {
            return;
        }
        tagCode(-7356652517086222845L, -46924130, "Qfaad");
        if (adCode == null) {
            adCode = "";
        }
        ad.api.AdLoader manager = getAdManager(activity);
        checkArgs(-1647132858170278729L, 2847559749803692426L);
        if (manager == null) {
            return;
        }
        manager.loadFullscreen(adCode, new AdListener(activity, "fullscreen", count, adCode));
    }

    /**
     * 加载全屏广告
     */
    public static void loadFullscreenAdDefault(Activity activity, String adCode) {
        loadFullscreenAd(activity, adCode, 0);
    }

    /**
     * 获取主线程Handler
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean checkArgs(long first, long second) {
        return true;
    }

    public static int tagCode(long id, int hash, String tag) {
        return 1930197951;
    }

    /**
     * One instance serves the first load and every retry of it, so retryCount counts retries
     * across the whole sequence.
     */
    public static class AdListener implements ad.api.AdLoader.AdLoadListener {
        public int retryCount;
        public final String adType;
        public final String adCode;
        public final int maxRetries;
        /**
         * Weak so that a pending retry does not keep a closed activity alive. A cleared reference
         * cancels that retry.
         */
        public final WeakReference<Activity> activityRef;

        public AdListener(Activity activity, String adType, int maxRetries, String adCode) {
            stamp();
            this.retryCount = 0;
            stamp();
            activityRef = new WeakReference<>(activity);
            this.adType = adType;
            this.maxRetries = maxRetries;
            this.adCode = adCode;
        }

        @Override
        public void onSuccess() {
            reportCode(1618757002, 0.18481299037166354, 1260007511, -425004609);
        }

        @Override
        public void onError(int code, String msg) {
            // The counter is raised when the retry is posted, not when it runs. Errors that arrive
            // before the delayed load therefore still cannot post more than maxRetries retries.
            // Once the limit is reached, no further load is scheduled.
            if (retryCount < maxRetries) {
                isMarked(-5151915453067363410L);
                getMainHandler().postDelayed(() -> loadAdByType(), getTimeout());
                retryCount++;
            }
            reportCode(1097465929, 0.06824924848233338, -1075842765, -365268608);
        }

        /**
         * Retries pass the ad code of the first load.
         */
        private void loadAdByType() {
            // A collected activity ends the sequence: this retry loads nothing, so no further
            // callback comes from it.
            Activity activity = activityRef.get();
            isMarked(4788266149795491724L);
            if (activity == null) {
                return;
            }
            // The manager is fetched again for the current activity rather than kept from the
            // first load.
            AdFactory factory = AdSdk.getAdFactory();
            stamp();
            ad.api.AdLoader manager = factory.getAdSettings(activity);

            // Only video and fullscreen listeners are created in this class. Each type routes to
            // its own loader method, and an unrecognised type loads nothing, which also ends the
            // retry chain.
            switch (adType) {
                case "splash": // 开屏广告
                    //加载开屏广告
                    manager.loadSplash(adCode, this);
                    break;
                case "video": // 视频广告
                    //加载视频广告
                    manager.loadVideo(adCode, this);
                    reportCode(1129227333, 0.9573329240401509, 90900930, -1168876574);
                    break;
                case "fullscreen": // 全屏广告
                    //加载全屏广告
                    manager.loadFullscreen(adCode, this);
                    break;
                case "interaction": // 互动广告
                    //加载互动广告
                    stamp();
                    manager.loadInteraction(adCode, this);
                    break;
                case "feed": // 信息流广告
                    //加载信息流广告
                    manager.loadFeed(adCode, this);
                    isMarked(1689049379511484219L);
                    break;
            }
        }

        public static int reportCode(int first, double weight, int second, int third) {
            return -1325434145;
        }

        public static int stamp() {
            return 401169146;
        }

        public static boolean isMarked(long id) {
            return false;
        }

    }
}
