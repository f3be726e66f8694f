/*
 * Shows splash ads and shows them again when the app returns to the foreground, through one
 * process-wide INSTANCE. init registers a process lifecycle observer: ON_STOP stamps
 * backgroundTime, and ON_START checks the elapsed time against the config and calls startSplash.
 * startSplash skips whitelisted top activities, consults the intercept, and then opens
 * QfqSplashActivity or fires the launcher intent. The splash screen then calls showSplash, which
 * arms a main-thread deadline, creates the interstitial and forwards its callbacks to registered
 * SplashCallback listeners. Until loadConfig runs, config is null, so defaults apply and no
 * foreground relaunch happens.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

import app.util.JsonUtils;
import app.util.SpUtil;
import app.track.AdLoader;

import ad.api.AdSdk;
import ad.api.InterstitialAd;

import app.util.AppInfo;
import app.common.ActivityLauncher;
import app.ui.dialog.SplashCallback;
import app.ui.dialog.SplashIntercept;
import app.ui.dialog.lifecycle.ProcessLifecycle;

import vip.qqf.common.module.IQfqModule;

/**
 * 开屏管理器
 *
 */
public class QfqSplashManager {
    public static final String TAG = "QfqSplashManager";

    // 最后一次加载的后台开屏代码
    public String lastBackgroundCode;

    /**
     * Fallback intercept: getSplashLoader returns it only while config is null, and this class
     * never assigns it.
     */
    public SplashIntercept loader;

    // splash loading flag
    public boolean splashLoading;

    // 进入后台的时间
    public long backgroundTime;

    // 开屏配置
    public QfqSplashConfig config;

    // 监听者
    public final List<SplashCallback> listeners = new ArrayList<>();

    // 用于超时
    public final Handler mTimeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 46 is the load deadline armed in loadSplash. It reports result 4 unless
            // cancelTimeout removes it first.
            if (msg.what == 46) {
                notifyListeners(4);
            }
        }
    };

    public QfqSplashManager() {
    }

    /**
     * With an empty backupType this is a primary load, which arms the deadline and refuses to
     * start while one is pending. With a backupType it is a retry through that placement, and it
     * keeps the deadline already running.
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(final AppCompatActivity activity, ViewGroup container, final String code, final String backupType, boolean isOther) {
        // 加载开屏
        QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .isOtherSplash(isOther)
                .build();


        InterstitialAd ad = null;

        if(TextUtils.isEmpty(backupType)) {
            // A pending message 46 means a primary load is still in flight. Returning here
            // notifies nobody, so waiting listeners stay registered.
            if(mTimeoutHandler.hasMessages(46)) {
                Log.w(TAG, "u can't load splash, because the splash is loading");
                return;
            }

            // 如果配置设置了超时，则默认采用配置设置的超时
            long timeout = 15000; // 默认15秒
            // For example, a configured 5000 arms the message for 5 s, while 0 or a negative value
            // keeps 15000 ms.
            if(config != null && config.getLoadSplashTimeout() > 0) {
                timeout = config.getLoadSplashTimeout();
            }


            mTimeoutHandler.sendEmptyMessageDelayed(46, timeout);
            ad = AdSdk.getAdFactory().createInterstitialAd(slot, activity);
        } else {
            // No new deadline is armed here, so the first call's timeout still bounds the whole
            // retry chain.
            ad = AdSdk.getAdFactory().createInterstitialAdWithPlacement(slot, backupType, activity);
        }

        // Result 2 goes through notifyListeners, which also cancels the deadline armed above.
        if (ad == null) {
            Log.w(TAG, "loadSplash:\u65e0\u6cd5\u83b7\u53d6QfqSplashAdLoader");
            notifyListeners(2);
            return;
        }

        AdLoader.create("appSenseVisitor").send();

        boolean shouldCache = true;

        if (config != null) {
            // Caching defaults to true when no config is loaded.
            shouldCache = config.isShouldCache();
        }
        // Set before show so that an ON_START during loading skips startSplash. notifyListeners
        // clears it again.
        splashLoading = true;
        ad.show(container, new InterstitialAd.InterstitialListener() {
            @Override
            public void onAdShow() {
                // 记录启动页
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    // Only the two background codes are remembered, which lets
                    // getBackgroundSplashCode alternate between them on the next foreground.
                    lastBackgroundCode = code;
                }

                notifyListenersShown(code);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                notifyListeners(0);
            }

            @Override
            public void onError(int i, String s, String unionAdOwnerName) {
                Log.e(TAG, "onError:[code=" + i + ", message=" + s + ", message2=" + unionAdOwnerName + "]");

                // 未指定备用渠道时，使用返回的渠道重新加载
                if (TextUtils.isEmpty(backupType) && !TextUtils.isEmpty(unionAdOwnerName)) {
                    // The retry passes a non-empty backupType, so its own failure reaches
                    // notifyListeners(2) and the recursion stops after one extra attempt.
                    loadSplash(activity, container, code, unionAdOwnerName, isOther);
                } else {
                    notifyListeners(2);
                }
            }

            @Override
            public void onTimeout() {
                notifyListeners(1);
            }
        }, shouldCache);
    }

    public void init(final Application application, QfqSplashConfig config) {
        // Outside the main process nothing is set up, so stored config and foreground relaunch
        // apply only in the main process.
        if (!AppInfo.isMainProcess(application)) {
            return;
        }

        loadConfig(application, config);

        // 添加监听事件
        ProcessLifecycle.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                // nanoTime is monotonic, so wall-clock changes do not skew the elapsed time that
                // isTimeoutExceeded measures.
                backgroundTime = System.nanoTime();
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // A relaunch needs the SDK initialised, a background stay longer than the
                // configured maximum, and no splash already loading.
                if (QfqManager.getInstance().isInitSuccess() && isTimeoutExceeded() && !splashLoading) {
                    startSplash(application, getBackgroundSplashCode());
                }
                // 重置后台时间
                backgroundTime = 0;
            }
        });


    }

    /**
     * If the last shown code is "splash2", this returns "splash2_backup". If it is null or
     * anything else, this returns "splash2".
     */
    public final String getBackgroundSplashCode() {
        if (lastBackgroundCode == null) {
            return "splash2";
        }
        return lastBackgroundCode.equals("splash2") ? "splash2_backup" : "splash2";
    }

    public static void startSplash(Context context) {
        // A null code matches neither background code, so it bypasses the whitelist checks.
        startSplash(context, null);
    }

    /**
     * 启动开屏
     *
     * @param context context
     * @param code    广告位代码
     */
    public static void startSplash(final Context context, String code) {
        // Only the background codes are filtered by the whitelists. If the top component cannot be
        // found, the splash still starts.
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            ComponentName topComponent = ActivityLauncher.getTopComponent(context);
            if (topComponent != null) {
                String topClassName = topComponent.getClassName();
                for (String whiteClassName : sWhiteList) {
                    if (whiteClassName.equals(topClassName)) {
                        return;
                    }
                }
                for (String whiteClassName : IQfqModule.splashWhiteList) {
                    if (whiteClassName.equals(topClassName)) {
                        return;
                    }
                }
            }
        }

        SplashIntercept loader = QfqSplashManager.getInstance().getSplashLoader();

        // When an intercept exists, a code it does not match is rejected and waiting listeners
        // receive result 3. With no intercept, every code proceeds.
        if (loader != null && !loader.matches(code)) {
            QfqSplashManager.getInstance().notifyListeners(3);
            return;
        }
        // With a recent task, the splash activity starts directly without animation. Otherwise the
        // launcher intent carries the code as the "code" extra.
        if (AppInfo.hasRecentTask(context)) {
            Bundle extras = new Bundle();
            extras.putString("code", code);

            // Showing A Splash Ad
            Intent intent = new Intent(context, QfqSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(extras);
            ActivityLauncher.startActivity(context, intent);
        } else {
            sendSplashIntent(context, code);
        }

        // The transition is suppressed only for Activity callers. The Application passed from
        // onForeground skips this.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Fires the package's launcher activity with the code extra through a PendingIntent. If the
     * package has no launch intent, it only logs.
     */
    public static void sendSplashIntent(Context context, String code) {
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            Log.w(TAG, "\u83b7\u53d6launchIntent\u5931\u8d25");
            return;
        }
        // Set the code
        launchIntent.putExtra("code", code);
        // Each call draws a random request code, so successive calls usually produce distinct
        // PendingIntent records instead of matching an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(), launchIntent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(TAG, "PendingIntent\u53d1\u9001\u5931\u8d25:" + e.getMessage());
        }
    }

    /**
     * 给定白名单
     */
    public static void addWhiteList(Collection<String> classNames) {
        // Null or empty input is ignored, and duplicate names collapse because sWhiteList is a
        // HashSet.
        if (classNames == null || classNames.isEmpty()) {
            return;
        }
        sWhiteList.addAll(classNames);
    }

    public static Set<String> getWhiteList() {
        // Returns the live static set, so a caller's edits change what startSplash skips.
        return sWhiteList;
    }

    public void showSplash(final AppCompatActivity activity, ViewGroup container, String code, boolean isOther) {
        loadSplash(activity, container, code, null, isOther);
    }

    /**
     * 配置初始化
     *
     * @param context context
     * @param config  默认的配置
     */
    public final void loadConfig(Context context, QfqSplashConfig config) {
        // 读取数据
        String json = SpUtil.getStringOrNull(context, "qfq_splash_config");
        QfqSplashConfig storeConfig = JsonUtils.fromJson(json, QfqSplashConfig.class);

        // A stored config under "qfq_splash_config" takes precedence over the argument. The
        // argument is used only when the stored value yields no object, and a fresh default is
        // used when both are null.
        this.config = storeConfig == null ? config : storeConfig;

        if (this.config == null) {
            this.config = new QfqSplashConfig();
        }
    }

    public boolean isTimeoutExceeded() {
        if (config == null || !config.isSupportTimeoutStarted()) {
            return false;
        }
        // A backgroundTime of 0 means no ON_STOP has been seen since the last ON_START reset it.
        if (backgroundTime == 0) {
            return false;
        }
        // 当启动的时候，计算是否超时
        long timeout = (System.nanoTime() - backgroundTime) / 1000000;
        // Nanoseconds divided by 1,000,000 give milliseconds. For example, a 40 s stay yields
        // 40000, which exceeds a maximum of 30000 and triggers a relaunch.
        return timeout > config.getMaxTimeout();
    }

    /**
     * 获取当前配置
     */
    public QfqSplashConfig getConfig() {
        return config;
    }

    /**
     * 获取当前的开屏加载类
     */
    public SplashIntercept getSplashLoader() {
        // Once config is set, its intercept is used even when it is null, and the loader field is
        // ignored from then on.
        return config == null ? loader : config.getIntercept();
    }

    public void addListener(SplashCallback listener) {
        if (listener == null) {
            return;
        }
        // Skipping duplicates means each listener gets at most one onCode per round.
        if (listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    public final void cancelTimeout() {
        if (!mTimeoutHandler.hasMessages(46)) {
            return;
        }
        // This clears every message and callback on the handler, not only message 46.
        mTimeoutHandler.removeCallbacksAndMessages(null);
    }

    public final void notifyListeners(int result) {

        // Clearing the flag here lets the next foreground relaunch run.
        splashLoading = false;

        // 除超时消息本身触发的结果(4)外，都要取消超时处理
        if (result != 4) {
            cancelTimeout();
        }

        // Listeners are one-shot: each gets a single onCode and is then removed. Callers must
        // add themselves again for the next load. Results are 0 when the ad closes, 1 on the ad's
        // own timeout, 2 on error or no ad, 3 when intercepted, and 4 on the load timeout.
        Iterator<SplashCallback> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCode(result);
            // Removing through the iterator drops each listener right after its callback without
            // breaking the traversal.
            iterator.remove();
        }

    }

    /**
     * This does not reset splashLoading or remove listeners; they still get onCode when the ad
     * closes or fails.
     */
    public final void notifyListenersShown(String code) {
        // A shown ad counts as a successful load, so the deadline is cancelled and result 4 can no
        // longer arrive for this load.
        cancelTimeout();
        for (SplashCallback listener : listeners) {
            listener.onMessage(code);
        }
    }

    /**
     * Created when the class initialises, and shared by the static startSplash and the lifecycle
     * observer.
     */
    public static final QfqSplashManager INSTANCE = new QfqSplashManager();

    /**
     * 获取单例对象
     */
    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * 白名单
     */
    public static final Set<String> sWhiteList = new HashSet<>();

}
