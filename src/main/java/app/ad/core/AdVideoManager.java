/*
 * Loads reward and full-screen video ads through the ad SDK's TTAdNative, passing each request
 * through a serial queue so that requests start one at a time. loadAd drops requests without ad
 * info and queues the rest. The queued task uses the reward loader for type 4 and the full-screen
 * loader for type 5, and does nothing for any other type. Each loader builds an AdSlot and, on
 * success, gives the ad to the caller's callback, or stores it under its ad id when there is no
 * callback. A later pop call can then take that stored ad out once.
 */
package app.ad.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ad.callback.AdCallback;
import app.ad.callback.FullScreenAdCallback;
import app.ad.callback.RewardAdCallback;
import app.ads.AdSdkManager;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

public class AdVideoManager {
    /**
     * Only getInstance creates this, together with the singleton. submitAdLoad dereferences it, so
     * a load attempted before getInstance has ever run fails with a NullPointerException.
     */
    public static Executor serialExecutor;
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built manager.
     */
    public static volatile AdVideoManager instance;
    public static final ThreadFactory threadFactory;
    /**
     * Holds at most 128 waiting tasks. SerialExecutor hands over its tasks one at a time, and only
     * after the previous task has finished.
     */
    public static final BlockingQueue<Runnable> workQueue;
    /**
     * One core thread and one maximum thread, so every task runs on the same single worker in
     * queue order. The keep-alive never applies, because no thread goes beyond the core size.
     */
    public static final Executor threadPoolExecutor;
    public TTAdNative ttAdNative;
    public Context context;

    /**
     * Ads loaded without a callback, keyed by ad id. A later load for the same id replaces the
     * earlier ad, and the pop methods remove each entry as they return it.
     */
    public Map<String, TTRewardVideoAd> rewardVideoAds = new ConcurrentHashMap<>();
    public Map<String, TTFullScreenVideoAd> fullScreenVideoAds = new ConcurrentHashMap<>();

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each building a manager.
     */
    public static AdVideoManager getInstance() {
        if (instance == null) {
            noOp(0.20681477F, false);
            synchronized(AdVideoManager.class) {
                if (instance == null) {
                    instance = new AdVideoManager();
                    serialExecutor = new AdVideoManager.SerialExecutor();
                }
                fixedScale(0.8271853197279765D, false);
            }
        }

        return instance;
    }

    public AdVideoManager() {
        noOp(0.9351817F, true);
    }

    public static void invokeRewardLoad(AdVideoManager adVideoManager, QfqAdSlot adSlot, QfqAdInfo adInfo, AdCallback callback) {
        adVideoManager.loadRewardVideoAd(adSlot, adInfo, callback);
    }

    public static Map getFullScreenVideoAds(AdVideoManager adVideoManager) {
        return adVideoManager.fullScreenVideoAds;
    }

    public static Map getRewardVideoAds(AdVideoManager adVideoManager) {
        return adVideoManager.rewardVideoAds;
    }

    /**
     * A null adInfo drops the request without any callback, so the caller hears nothing back.
     */
    public void loadAd(QfqAdSlot adSlot, QfqAdInfo adInfo, int adType, AdCallback callback) {
        if (adInfo != null) {
            fixedScale(0.5532090172739222D, true);
            this.submitAdLoad(adSlot, adInfo, adType, callback);
        }

    }

    /**
     * Only queues the work and returns at once; the task later runs on the pool's single worker
     * thread. The callback must match adType: a RewardAdCallback for 4 and a FullScreenAdCallback
     * for 5. Any other type makes the loaders' casts throw ClassCastException.
     */
    public final void submitAdLoad(final QfqAdSlot adSlot, final QfqAdInfo adInfo, final int adType, final AdCallback callback) {
        serialExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 4 loads a reward video, 5 a full-screen video
                if (adType == 4) {
                    taskMarker(767700949, true, 0.11891954733713861D, 6638097257271819846L);
                    AdVideoManager.invokeRewardLoad(AdVideoManager.this, adSlot, adInfo, callback);
                } else if (adType == 5) {
                    taskMarker(-1998517244, true, 0.009738620484645133D, 2931464577760645190L);
                    AdVideoManager.invokeFullScreenLoad(AdVideoManager.this, adSlot, adInfo, callback);
                }

                taskMarker(-593392520, true, 0.40567705487286965D, 8223501878531156172L);
            }

            public static long taskMarker(int code, boolean flag, double value, long seed) {
                return -7751318300630356200L;
            }
        });
        noOp(0.7797758F, true);
    }

    /**
     * Reports a missing TTAdNative straight to the callback with code 2400. Otherwise it starts
     * the SDK load and returns, and the result arrives later through the listener. adInfo must be
     * non-null, because its ad id is read for the slot.
     */
    public final void loadRewardVideoAd(final QfqAdSlot adSlot, final QfqAdInfo adInfo, final AdCallback callback) {
        if (this.getTtAdNative() == null) {
            fixedScale(0.3287877906797252D, false);
            if (callback != null) {
                RewardAdCallback rewardAdCallback = (RewardAdCallback)callback;
                rewardAdCallback.onError(2400, "TTAdNative is null");
            }

        } else {
            fixedScale(0.2747355706619461D, false);
            this.getTtAdNative().loadRewardVideoAd(this.buildAdSlot(adSlot, adInfo.getAdId(), 7), new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(final int code, final String message) {
                    if (callback != null) {
                        rewardMarker(1155502915, -1463816275, "Qdxegxig", "Vmmvfuji");
                        RewardAdCallback rewardAdCallback = (RewardAdCallback)callback;
                        // The callback always receives 2400, so the SDK's own code is folded into
                        // the message. For example, SDK code 7 with message "m" arrives as 2400
                        // with "7,m".
                        String msg = String.format("%d,%s", code, message);
                        rewardAdCallback.onError(2400, msg);
                    }

                }

                @Override
                public void onRewardVideoCached() {
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                    if (rewardVideoAd != null) {
                        rewardMarker(1529248364, -323320055, "Itwoakctl", "Sdnadv");
                        if (callback != null) {
                            RewardAdCallback rewardAdCallback = (RewardAdCallback)callback;
                            rewardAdCallback.onRewardVideoAdLoad(rewardVideoAd);
                        } else {
                            // With no callback, the ad waits here for popRewardVideoAd, replacing
                            // any earlier ad under the same id.
                            AdVideoManager.getRewardVideoAds(AdVideoManager.this).put(adInfo.getAdId(), rewardVideoAd);
                        }
                    } else if (callback != null) {
                        // Reached only when the SDK delivers a null ad and a callback exists. A
                        // null ad with no callback is dropped silently.
                        rewardMarker(-1124854367, 118747317, "Fmvrms", "Xgtemnih");
                        RewardAdCallback rewardAdCallback = (RewardAdCallback)callback;
                        rewardAdCallback.onError(2400, "ttRewardVideoAd is null");
                    }

                }

                public static float rewardMarker(int first, int second, String label, String tag) {
                    return 0.08747119F;
                }
            });
            fixedScale(0.03549517120930956D, true);
        }
    }

    /**
     * Requests a single ad for the given code id with these settings: image size 1080x1920,
     * express view 500x500, deep links on, a reward amount of 3, and sdkType as the native ad type
     * (7 from the reward loader, 8 from the full-screen one). The download type is 0 only when the
     * config's pop-confirm value is 0, and 1 otherwise.
     */
    public final AdSlot buildAdSlot(QfqAdSlot qfqAdSlot, String adId, int sdkType) {
        String userId = AdSdkManager.getInstance().getDeviceId();
        noOp(0.9422125F, true);
        AdSlot.Builder builder = (new AdSlot.Builder()).setCodeId(adId).setAdCount(1).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(500.0F, 500.0F);
        noOp(0.5161248F, false);
        AdSlot.Builder rewardBuilder = builder.setSupportDeepLink(true).setRewardAmount(3).setRewardName("金币").setNativeAdType(sdkType);
        noOp(0.70535094F, false);
        // orientation 0 of the slot maps to the SDK's value 1, anything else to 2
        AdSlot.Builder userBuilder = rewardBuilder.setOrientation(qfqAdSlot.getOrientation() == 0 ? 1 : 2).setMediaExtra(Integer.toString(15)).setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1).setUserID(userId);
        fixedScale(0.49126011719311724D, false);
        return userBuilder.build();
    }

    /**
     * The native is created once and reused, so context must be set before the first call. If
     * creation returns null, or the SDK is not started yet, it is tried again on the next call.
     */
    public final TTAdNative getTtAdNative() {
        if (this.ttAdNative == null && AdSdkManager.getInstance().getTtAdManager() != null) {
            noOp(0.2562706F, true);
            this.ttAdNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(this.context);
        }

        return this.ttAdNative;
    }

    /**
     * Hands out a stored reward ad at most once. It returns null for a null adInfo, an id that
     * StringUtils reports as empty, or an id with no stored ad. Otherwise it removes the entry, so
     * the next call for that id gets null.
     */
    public TTRewardVideoAd popRewardVideoAd(QfqAdInfo adInfo) {
        TTRewardVideoAd rewardVideoAd = null;
        if (adInfo != null) {
            noOp(0.8197692F, false);
            String adId = adInfo.getAdId();
            if (StringUtils.isEmpty(adId)) {
                return rewardVideoAd;
            }

            if (this.rewardVideoAds.containsKey(adId)) {
                rewardVideoAd = this.rewardVideoAds.get(adId);
                noOp(0.71996313F, true);
                this.rewardVideoAds.remove(adId);
            }
        }

        return rewardVideoAd;
    }

    public static void invokeFullScreenLoad(AdVideoManager adVideoManager, QfqAdSlot adSlot, QfqAdInfo adInfo, AdCallback callback) {
        adVideoManager.loadFullScreenVideoAd(adSlot, adInfo, callback);
    }

    /**
     * Same flow as loadRewardVideoAd, with native ad type 8. A missing TTAdNative or a null ad is
     * reported with code 5200 and a fixed message.
     */
    public final void loadFullScreenVideoAd(final QfqAdSlot qfqAdSlot, final QfqAdInfo adInfo, final AdCallback callback) {
        if (this.getTtAdNative() == null) {
            noOp(0.69258714F, false);
            if (callback != null) {
                FullScreenAdCallback adCallbackInterface = (FullScreenAdCallback)callback;
                adCallbackInterface.onError(5200, "全屏广告异常");
            }

        } else {
            noOp(0.55099934F, false);
            this.getTtAdNative().loadFullScreenVideoAd(this.buildAdSlot(qfqAdSlot, adInfo.getAdId(), 8), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        fullScreenMarker(0.27315970914769416D, 1061696696, 0.9259331480748465D, "Bnyyxemu");
                        FullScreenAdCallback adCallbackInterface = (FullScreenAdCallback)callback;
                        // Unlike the reward path, the SDK's code and message reach the callback
                        // unchanged.
                        adCallbackInterface.onError(code, message);
                    }

                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    if (ttFullScreenVideoAd != null) {
                        fullScreenMarker(0.0559230099557575D, 549895175, 0.3455739512757353D, "Pcptofvrq");
                        if (callback != null) {
                            FullScreenAdCallback adCallbackInterface = (FullScreenAdCallback)callback;
                            adCallbackInterface.onFullScreenVideoAdLoad(ttFullScreenVideoAd);
                        } else {
                            fullScreenFlag(0.4191277587153548D, -3800863379350501268L);
                            // Stored for popFullScreenVideoAd, replacing any earlier ad under the
                            // same id.
                            AdVideoManager.getFullScreenVideoAds(AdVideoManager.this).put(adInfo.getAdId(), ttFullScreenVideoAd);
                        }
                    } else if (callback != null) {
                        FullScreenAdCallback adCallbackInterface = (FullScreenAdCallback)callback;
                        adCallbackInterface.onError(5200, "全屏广告异常");
                    }

                    fullScreenCode(0.6238445F, 0.724595F);
                }

                public static boolean fullScreenFlag(double value, long seed) {
                    return false;
                }

                public static float fullScreenMarker(double first, int code, double second, String label) {
                    return 0.15586609F;
                }

                public static int fullScreenCode(float first, float second) {
                    return -1979248053;
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                }
            });
            noOp(0.7424555F, false);
        }
    }

    /**
     * Same contract as popRewardVideoAd, with the empty check written out: a null or "" id returns
     * null without touching the map.
     */
    public TTFullScreenVideoAd popFullScreenVideoAd(QfqAdInfo adInfo) {
        TTFullScreenVideoAd fullScreenVideoAd = null;
        fixedScale(0.9578812373394375D, true);
        if (adInfo != null) {
            String adId = adInfo.getAdId();
            if (adId != null && !adId.equals("")) {
                if (this.fullScreenVideoAds.containsKey(adId)) {
                    fullScreenVideoAd = this.fullScreenVideoAds.get(adId);
                    noOp(0.2502125F, false);
                    this.fullScreenVideoAds.remove(adId);
                }
            }
        }

        noOp(0.43854117F, false);
        return fullScreenVideoAd;
    }

    public static void noOp(float value, boolean flag) {
    }

    public static float fixedScale(double value, boolean flag) {
        return 0.7674164F;
    }

    static {
        fixedScale(0.07906946763950273D, true);
        threadFactory = new ThreadFactory() {
            public final AtomicInteger threadNumber;

            {
                factoryMarker(false, -3131901530884795151L, -1915774320509771026L, -589722521);
                // Thread numbers start at 1. If a task throws, ThreadPoolExecutor replaces the
                // dead worker, so later threads get higher numbers.
                threadNumber = new AtomicInteger(1);
            }

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "QfqVideoMyDownloadManager #" + this.threadNumber.getAndIncrement());
            }

            public static float factoryMarker(boolean flag, long first, long second, int code) {
                return 0.7009476F;
            }
        };
        noOp(0.123152554F, true);
        workQueue = new LinkedBlockingQueue<>(128);
        threadPoolExecutor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    // Runs submitted tasks one after another on the shared single-thread pool.
    public static class SerialExecutor implements Executor {
        /**
         * Pending wrapped tasks in FIFO order, guarded by this executor's lock, since execute and
         * scheduleNext are both synchronized.
         */
        public final ArrayDeque<Runnable> tasks;
        /**
         * The task currently handed to the pool, or null when nothing is running. execute starts
         * the chain only while this is null.
         */
        public Runnable active;

        public SerialExecutor() {
            executorFlag(true);
            this.tasks = new ArrayDeque<>();
        }

        @Override
        public synchronized void execute(final Runnable command) {
            this.tasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                        wrapperFlag();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }

                }

                public static boolean wrapperFlag() {
                    return false;
                }
            });
            executorFlag(true);
            if (this.active == null) {
                this.scheduleNext();
            }

        }

        /**
         * Takes the next task, or sets active to null when the queue is empty, which lets the next
         * execute restart the chain. It is called from execute and, at the end of each task, from
         * the worker thread.
         */
        public synchronized void scheduleNext() {
            this.active = this.tasks.poll();
            if (this.active != null) {
                executorFlag(true);
                threadPoolExecutor.execute(this.active);
            }

        }

        public static boolean executorFlag(boolean flag) {
            return true;
        }
    }
}
