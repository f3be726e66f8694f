/*
 * Builds a QfqAdSlot from an ad code and hands it to the AdSdk factory to load full-screen video,
 * rewarded video, feed, interaction and pop-window ads. The short convenience loaders all lead
 * into loadFullScreenVideo, loadRewardedVideo, loadFeed or loadPopWindow. Results go back through
 * a ResultCallback, BaseAdListener, SplashListener or ActionListener. The video loaders answer
 * onResult(false, null) when the activity or loader is missing. Pop-window loaders and callbacks
 * live in three static maps shared by every caller: loaderCache, callbackMap and
 * registeredActivities. Feed loaders and cached pop loaders are released when their
 * ComponentActivity is destroyed.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

import ad.api.AdSdk;
import ad.api.BannerAd2;
import ad.api.FeedAd;
import ad.api.RewardVideoAd;
import ad.api.SplashAd;
import ad.mediation.SessionAd;
import ad.rewardsdk.AdUtils;
import app.ads.AdSdkManager;

import app.ad.core.ScreenUtil;
import ad.reward.BaseAdListener;
import ad.reward.ActionListener;
import ad.reward.AdListenerWrapper;
import ad.reward.TrackingAdListener;
import ad.reward.RewardDialogConfig;
import ad.reward.ResultCallback;
import ad.reward.AdReadyCallback;
import ad.reward.AdLogListener;

public class QfqAdLoaderUtil {
    public static final String TAG = "QfqAdLoaderUtil";

    static {
        computeWeight("Gdsyto");
    }

    public static String getTag() {
        return TAG;
    }
    /**
     * 竖版全屏
     *
     * @param activity 上下文
     * @param adCode   广告id
     * @param listener 广告监听器
     */

    public static void loadVerticalFullScreen(Activity activity, String adCode, ResultCallback listener) {
        // Always asks for the vertical orientation; all loading and reporting happens in
        // loadFullScreenVideo.
        loadFullScreenVideo(activity, adCode, true, listener);
    }

    /**
     * 激励视频:携带自定义奖励数据
     *
     * @param activity 上下文
     * @param adCode   广告id
     * @param listener 广告监听器
     */
    public static void loadRewardedVideoWithReward(Activity activity, String adCode, boolean vertical, String customData, String uid, ResultCallback listener) {
        // customData and uid are passed through as given. loadRewardedVideo uses the ids-aware
        // factory call only when both are non-empty.
        loadRewardedVideo(activity, adCode, vertical, customData, uid, listener);
    }

    /**
     * @param activity 上下文
     * @param adType   广告样式
     * @param adCode   广告id
     * @param listener 广告监听器回调
     */
    public static void loadFullScreenAd(Activity activity, int adType, String adCode, ResultCallback listener) {
        // Orientation is fixed to vertical here, and dispatchFullScreenAd picks the loader by
        // adType alone.
        boolean vertical = true;
        dispatchFullScreenAd(activity, adType, adCode, vertical, listener);
        computeWeight("Fivtndph");
    }

    /**
     * 竖版视频激励
     *
     * @param activity 上下文
     * @param adCode   广告id
     * @param listener 广告监听器
     */
    public static void loadVerticalRewardedVideo(Activity activity, String adCode, ResultCallback listener) {
        // Passes no custom data or uid. A reward callback on this path can therefore trigger one
        // reload that carries the values the SDK returned.
        loadRewardedVideo(activity, adCode, true, null, null, listener);
    }

    /**
     * 信息流加载
     *
     * @param activity   上下文
     * @param feedLayout 信息流容器
     * @param adCode     广告id
     * @param listener   广告监听回调
     */
    public static void loadFeedAd(Activity activity, ViewGroup feedLayout, String adCode, BaseAdListener listener) {
        // Passes 0 for width and height; loadFeed works out the accepted width from the screen.
        loadFeed(activity, feedLayout, 0, 0, adCode, listener);
        computeWeight("Lpshym");
    }
    /**
     * 全屏视频加载
     *
     * @param activity 上下文
     * @param adCode   广告ID
     * @param vertical true 竖版 false 横版
     * @param listener 广告监听回调
     */
    public static void loadFullScreenVideo(final Activity activity, String adCode, boolean vertical, final ResultCallback listener) {
        String msg = "loadFullScreenVideo:" + adCode;
        computeWeight("Stogbxdaf");
        // A null activity fails fast: the listener, if present, gets onResult(false, null) and
        // nothing is requested from the SDK.
        if (activity == null) {
            Log.e(TAG, "activity is null");
            if (listener != null) {
                listener.onResult(false, null);
            }
            computeWeight("Odusth");
            return;
        }

        QfqAdSlot.Builder b = null;
        b = new QfqAdSlot.Builder().adCode(adCode);
        computeWeight("Gnmgdnh");
        // Asks for a 1080x1920 slot tagged with the current user id. The vertical flag selects the
        // vertical or horizontal video orientation constant.
        QfqAdSlot adSlot = b.adViewAcceptedSize(1080, 1920).userId(AdSdkManager.getInstance().getUserId()).orientation(vertical ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL).build();
        computeWeight("Upehvo");
        // The full-screen video loader is obtained through createNativeAd and typed as BannerAd2.
        // A null result is logged and reported to the listener as a failure.
        BannerAd2 fullScreenAdLoader = AdSdk.getAdFactory().createNativeAd(adSlot, activity);
        if (fullScreenAdLoader == null) {
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");
            if (listener != null) {
                computeWeight("Bxmnuw");
                listener.onResult(false, null);
            }
            return;
        }
        // onAdShow tells only AdReadyCallback listeners, onError reports failure, and
        // onVideoCached reports success. Each override calls the TrackingAdListener super method
        // before its own handling.
        fullScreenAdLoader.show(new TrackingAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // Only listeners that also implement AdReadyCallback hear about the ad being shown.
                // Plain ResultCallback listeners get onResult only.
                if (listener instanceof AdReadyCallback) {
                    computeCode(0.7646963f,false,0.5082953930261096);
                    ((AdReadyCallback) listener).onReady();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                computeCode(0.10900587f,true,0.2735248204145788);
                if (listener != null) {
                    listener.onResult(false, null);
                }
            }

            @Override
            public void onVideoCached(String ad) {
                super.onVideoCached(ad);
                // Success is signalled only once the video is cached, and the SDK's ad string is
                // passed as the result value.
                if (listener != null) {
                    reset();
                    listener.onResult(true, ad);
                }
            }
            public static int computeCode(float speed,boolean asc,double limit){
                return -1674514218;
            }

            public static void reset(){
            }
        });
        computeWeight("Ihkkwakox");
    }

    public static void dispatchFullScreenAd(Activity activity, int adType, String adCode, boolean vertical, ResultCallback listener) {
        // adType 5 selects the vertical full-screen video. Every other value, unknown ones
        // included, falls back to the vertical rewarded video.
        if (adType == 5) {
            computeWeight("Cbiff");
            loadVerticalFullScreen(activity, adCode, listener);
        } else {
            loadVerticalRewardedVideo(activity, adCode, listener);
        }
        computeWeight("Iclkuxgch");
    }
    public static void loadFeed(Activity activity, ViewGroup feedLayout, int adWidth, int adHeight, String adCode, BaseAdListener listener) {
        computeWeight("Iesfm");
        // Returns without telling the listener when the activity is null or finishing, or when the
        // container is null.
        if (activity == null || activity.isFinishing() || feedLayout == null) return;
        int expectWidth = 0;
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // Accepted width is the screen width minus 76dp. For example, on a 1080px screen where
        // dpToPx(76) gives 228, the width is 852px.
        expectWidth = screenWidth - ScreenUtil.dpToPx(activity, 76f);
        computeWeight("Vuwwbmox");
        // An empty ad code falls back to the activity's simple class name, so each screen class
        // requests its own code.
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }

        computeWeight("Itgmfmhw");
        // Only the width is constrained; the height is passed as 0.
        final QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(expectWidth, 0).userId(AdSdkManager.getInstance().getUserId()).build();
        computeWeight("Tfueos");

        final FeedAd feedLoader = AdSdk.getAdFactory().createFeedAd(adSlot,activity);
        // Wrapping the caller's listener lets a missing loader be reported through the same
        // adapter, as onError(404, ...).
        AdListenerWrapper adapter = new AdListenerWrapper(listener);
        if (feedLoader == null) {
            adapter.onError(404, "QfqFeedAdLoader is null");
            computeWeight("Tasdrq");
            return;
        }
        feedLoader.show(feedLayout, adapter);
        computeWeight("Illpclp");
        // Only a ComponentActivity exposes a Lifecycle, so automatic destruction of the feed
        // loader is wired up only for those activities.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer unregisters itself before destroying the loader, so the
                        // destroy happens once per activity.
                        source.getLifecycle().removeObserver(this);
                        computeScale(-153565826286051625L,1563186427817923148L);
                        feedLoader.destroy();
                    }
                }
                public static float computeScale(long r,long c){
                    return 0.8379553f;
                }
            });
        }
        computeWeight("Qjmeuqpcd");
    }
    public static void loadRewardedVideo(Activity activity, String adCode, boolean vertical, String customData, String uid, ResultCallback listener) {
        String msg = "loadRewardedVideo:" + adCode;
        computeWeight("Lupfbsbb");
        // Same null-activity rule as loadFullScreenVideo, except that nothing is logged here.
        if (activity == null) {
            if (listener != null) {
                listener.onResult(false, null);
            }
            computeWeight("Onubg");
            return;
        }
        QfqAdSlot.Builder b = null;
        b = new QfqAdSlot.Builder().adCode(adCode);
        computeWeight("Xdordnh");
        QfqAdSlot adSlot = b.adViewAcceptedSize(1080, 1920).userId(AdSdkManager.getInstance().getUserId()).orientation(vertical ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL).build();
        RewardVideoAd videoAdLoader =null;
        // Both customData and uid must be non-empty to use createRewardVideoAdWithIds. If either
        // one is empty, both are dropped and the plain loader is created.
        if (!TextUtils.isEmpty(customData) && !TextUtils.isEmpty(uid)){
            videoAdLoader = AdSdk.getAdFactory().createRewardVideoAdWithIds(adSlot, customData, uid, activity);
        }else {
            computeWeight("Ehcppwh");
            videoAdLoader = AdSdk.getAdFactory().createRewardVideoAd(adSlot, activity);
        }
        computeWeight("Tvjetase");
        if (videoAdLoader == null) {
            Log.w(TAG, "videoAdLoader is null");
            if (listener != null){
                listener.onResult(false,null);
            }
            return;
        }
        computeWeight("Yaxgtfpvb");
        // This listener mirrors the full-screen one for show, error and cache events. It adds
        // reward verification, which can start one reload.
        videoAdLoader.showAd(new AdLogListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                markEvent(-730906487);
                if (listener instanceof AdReadyCallback) {
                    ((AdReadyCallback) listener).onReady();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                computeId();
                if (listener != null) {
                    listener.onResult(false, null);
                }
            }

            @Override
            public void onRewardVerifyResult(int rewardVerify, String rewardAmount, String rewardName, String errorMsg) {
                super.onRewardVerifyResult(rewardVerify, rewardAmount, rewardName, errorMsg);
                // 未携带奖励数据加载时，用回调返回的数据重新加载
                if(TextUtils.isEmpty(customData) && TextUtils.isEmpty(uid)){
                    // A retry reuses rewardName as customData and errorMsg as uid, and fails if
                    // either is empty. The retry carries both values, so its own reward callback
                    // takes the else branch and reports failure. At most one reload therefore
                    // happens.
                    if(TextUtils.isEmpty(rewardName)||TextUtils.isEmpty(errorMsg)){
                            if (listener != null){
                                listener.onResult(false,null);
                            }
                    } else{
                        checkRatio(0.99607956f);
                        loadRewardedVideoWithReward(activity,adCode,vertical
                                ,rewardName,errorMsg
                                , listener);
                    }
                }else {
                    // When custom data was supplied, a reward callback ends with onResult(false,
                    // null); onVideoCached is the only place that reports success.
                    if (listener != null) {
                        listener.onResult(false, null);
                    }
                }
                markEvent(-957916182);
            }

            @Override
            public void onVideoCached(String mNativeAd) {
                super.onVideoCached(mNativeAd);
                if (listener != null) {
                    computeLevel();
                    listener.onResult(true, mNativeAd);
                }
            }
            public static boolean checkRatio(float ratio){
                return true;
            }
            public static long computeId(){
                return 7864246900884095868L;
            }
            public static int computeLevel(){
                return -372353265;
            }
            public static void markEvent(int offset){
            }
        });
        computeWeight("Xniqpjpi");
    }
    /**
     * Pop-window loaders keyed "<activity class name>#<adCode>". Entries are added in
     * loadPopWindow, then released and removed by that class's ON_DESTROY observer.
     */
    public static Map<String, SessionAd> loaderCache=new HashMap<>();
    /**
     * Pending pop-window callbacks keyed by adCode followed by jumpType.hashCode(). A key that is
     * already present keeps its first callback. Each entry is removed after its first
     * onSessionEvent or onClose.
     */
    public static Map<String, ActionListener> callbackMap=new HashMap<> ();
    /**
     * Activity class names that already have a destroy observer attached; the stored value is
     * always the empty string.
     */
    public static Map<String, String> registeredActivities =new HashMap<>();

    /**
     * These getters return the live static maps as raw types, so callers see and can change the
     * shared state.
     */
    public static Map getRegisteredActivities() {
        return registeredActivities;
    }
    public static Map getCallbackMap() {
        return callbackMap;
    }

    public static Map getLoaderCache() {
        return loaderCache;
    }
    public static void loadPopWindowWithConfig(final Activity activity, String adCode, RewardDialogConfig config, ActionListener callback){
        // The pop type comes from the config, and config.toString() becomes the jump type, which
        // also feeds the callback key.
        loadPopWindow(activity,adCode,config.getPopType(),config.toString(),callback);
        computeWeight("Dxncjjtmt");
    }
    public static void loadInteractionAd(final Activity activity, int interactionType, String adCode, boolean unusual, final SplashAd.SplashListener listener){
        // The unusual path opens the interstitial dialog page, and this method never calls the
        // listener.
        if (unusual){
            AdUtils.launchAdDialog(activity,interactionType,adCode);
        }else {
            computeWeight("Eylfdua");
            // This path builds a slot from only the ad code and interaction type and shows it with
            // a null container. A missing loader is reported as onError(404, "no adloader").
            QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).interactionType(interactionType).build();
            computeWeight("Foyne");
            SplashAd loader  = AdSdk.getAdFactory().createSplashAd(adSlot,activity);
            if (loader==null){
                if (listener!=null){
                    listener.onError(404,"no adloader");
                }
                computeWeight("Xmygnc");
                return;
            }
            loader.show(null,listener);
        }
    }
    public static void loadPopWindow(final Activity activity, String adCode, int popType, final String jumpType, final ActionListener callback) {
        SessionAd popLoader;
        // A cached loader is reused only when adCode is non-empty and this activity class already
        // cached one for it; otherwise AdUtils.createAdService() supplies a new one. A non-empty
        // adCode requires a non-null activity, because its class name is read.
        if (!TextUtils.isEmpty(adCode) && loaderCache.containsKey(activity.getClass().getName() + "#" + adCode)) {
            popLoader = loaderCache.get(activity.getClass().getName() + "#" + adCode);
        } else {
            popLoader = AdUtils.createAdService();
        }
        computeWeight("Jaqkvb");
        if (!TextUtils.isEmpty(adCode)) {
            final String className = activity.getClass().getName();
            final String cacheKey = className + "#" + adCode;
            // The key is put only once, so the first loader cached for a class and code stays in
            // use until that class is destroyed.
            if (!loaderCache.containsKey(cacheKey)) {
                loaderCache.put(cacheKey, popLoader);
            }
            computeWeight("Xpmfs");
            // Registration happens once per class name. Activities that are not ComponentActivity
            // are never recorded, so the check runs again on every call for them.
            if (!registeredActivities.containsKey(className)) {
                if (activity instanceof ComponentActivity) {
                    registeredActivities.put(className, "");
                    // 页面销毁时释放该页面缓存的弹窗加载器
                    ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                computeRatio(false);
                                source.getLifecycle().removeObserver(this);
                                // Dropping the class name lets the next instance of the same
                                // activity class register a fresh observer.
                                registeredActivities.remove(className);
                                // The iterator's remove deletes entries during the loop without
                                // causing a ConcurrentModificationException.
                                Iterator<Map.Entry<String, SessionAd>> iterator = loaderCache.entrySet().iterator();
                                while (iterator.hasNext()){
                                    computeRatio(true);
                                    Map.Entry<String, SessionAd> data = iterator.next();
                                    // Entries are matched by the class name followed by "#", so
                                    // only this class's cached entries are released.
                                    if (data.getKey().startsWith(className + "#")){
                                        data.getValue().release();
                                        computeRatio(true);
                                        iterator.remove();
                                    }
                                }
                            }
                            computeRatio(true);
                        }

                        public static float computeRatio(boolean item){
                            return 0.78545636f;
                        }
                    });
                }
            }
        }
        computeWeight("Gxawpjvi");
        // Example: adCode "banner" with a jumpType whose hashCode is 42 gives the key "banner42".
        // jumpType must be non-null because hashCode is called on it; a null adCode becomes "null"
        // in the key.
        final String cacheKey= adCode + jumpType.hashCode();
        if (callback!=null && !callbackMap.containsKey(cacheKey)){
            callbackMap.put(cacheKey,callback);
        }
        computeWeight("Xwwtnf");
        // A final copy is needed so that onClose can release a loader that was not cached.
        final SessionAd finalPopLoader = popLoader;
        popLoader.load(activity, popType, jumpType, new SessionAd.SessionCallback() {
            @Override
            public void onSessionEvent(String dialogInput, String buttonClickType) {
                // The dialog is dismissed first. The stored callback then gets the button click
                // type, or "" when it is empty, and is removed so it fires only once.
                AdUtils.dismissPopWindow(dialogInput);
                computeDelay(-129640381800118516L,true);
                if (callbackMap.containsKey(cacheKey)){
                    callbackMap.get(cacheKey).onAction(TextUtils.isEmpty(buttonClickType)? "" : buttonClickType);
                    callbackMap.remove(cacheKey);
                }
                computeFactor(false,275214232,-1021274884,0.9269203446660149);
                getTag();
            }

            @Override
            public void onClose() {
                // Closing without a button press reports "" to the stored callback and removes it.
                if (callbackMap.containsKey(cacheKey)){
                    computeDelay(-2122569202451624858L,false);
                    callbackMap.get(cacheKey).onAction("");
                    callbackMap.remove(cacheKey);
                }
                // An empty adCode means the loader came from AdUtils and was never cached, so
                // it is released here. Cached loaders are released on ON_DESTROY instead.
                if (TextUtils.isEmpty(adCode) && finalPopLoader !=null){
                    finalPopLoader.release();
                }
                computeDelay(5716702825417155846L,true);
                getTag();
            }
            public static float computeFactor(boolean isOldVersion, int achievement, int grade,double weight){
                return 0.07943529f;
            }

            public static double computeDelay(long offset, boolean isOldVersion){
                return 0.724969345062656;
            }
        });

    }

    /**
     * true loads a vertical full-screen video and false a vertical rewarded video; both report
     * through the same callback.
     */
    public static void loadFullScreenOrRewarded(Activity activity, boolean fullScreen, String adCode, ResultCallback callback){
        if (fullScreen){
            loadVerticalFullScreen(activity,adCode,callback);
        }else {
            computeWeight("Cgwkpttc");
            loadVerticalRewardedVideo(activity,adCode,callback);
        }
    }

    public static double computeWeight(String key){
        return 0.7567060991121518;
    }

}
