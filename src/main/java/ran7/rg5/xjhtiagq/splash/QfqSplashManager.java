/*
 * Shows splash ads, either on demand or when the app returns to the foreground after a long enough
 * absence, and reports the outcome to registered listeners. initialize must run first: it loads
 * the config and hooks the process lifecycle, recording the time on stop and checking it on start.
 * startSplash filters by whitelist and interceptor, then opens the splash activity directly or
 * through the app's launch intent. loadSplashInternal arms a main-thread timeout message and
 * requests a primary or backup ad. It routes each ad callback to onLoadFinished or
 * notifyListeners, which share the loading flag, the timeout message and the listener list.
 */
package ran7.rg5.xjhtiagq.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import ran7.rg5.xjhtiagq.sdk.QfqManager;

import ran8.uyfss2.smgtgmsq.tool.model.QfqAdSlot;

import support.base.base.tools.SdkInitCallback;
import support.base.base.tools.PrefsUtil;
import support.base.base.Tracker;

import adload.base.base.base.AdManager;
import adload.base.base.base.SplashAdLoader;

import common.base.base.util.ActivityUtils;
import common.base.base.util.SdkUtils;
import common.base.base.api.lifecycle.AdListener;
import common.base.base.api.LoginApi;
import common.base.base.api.SplashIntercept;

import vip.qqf.common.module.IQfqModule;

public class QfqSplashManager {

    /**
     * System.nanoTime() recorded on stop, or 0 while in the foreground; 0 makes isTimedOut return
     * false.
     */
    public long backgroundTime;
    /**
     * True from show() until onLoadFinished, which keeps the foreground hook from starting a
     * second splash.
     */
    public boolean loading;
    public QfqSplashConfig config;
    /**
     * Set only when an ad with code splash2 or splash2_backup has shown; getBackgroundSplashCode
     * picks the other one next time.
     */
    public String lastBackgroundCode;
    public SplashIntercept intercept;
    public final List<LoginApi> listeners = new ArrayList<>();

    public QfqSplashManager() {
        loading = false;
    }

    /**
     * Main-thread handler whose message 46 is the load timeout; when it fires, listeners finish
     * with result 4, the one code for which onLoadFinished leaves the handler queue alone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 46) {//加载开屏超时
                finishSplashStatic(QfqSplashManager.this, 4);
            }
        }
    };
    //--------------------------------------加载引导控制---------------------------------------------
    public static final String TAG = "QfqSplashManager";

    public static final QfqSplashManager INSTANCE = new QfqSplashManager();

    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns before loading config or registering anything when SdkUtils reports the application
     * unsupported, so config stays null and isTimedOut stays false.
     */
    public void initialize(final Application application, QfqSplashConfig config) {
        if (!SdkUtils.isSupported(application)) {
            return;
        }

        loadConfig(application, config);

        // 注册获取生命周期的监听
        AdListener.getInstance().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // Relaunches only when the SDK is ready, the background stint exceeded maxTimeout
                // and no splash is loading; the code alternates between splash2 and its backup.
                if (QfqManager.getInstance().isReady() && isTimedOut()) {
                    if (!loading) {
                        startSplash(application, backgroundCodeOf(QfqSplashManager.this));
                    }
                }
                // Cleared on every foreground return, so the next check measures only the next
                // background period.
                backgroundTime = 0;
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                backgroundTime = System.nanoTime();
            }
        });
    }

    /**
     * 主动加载开屏接口
     *
     * @param adContainer 开屏展示容器
     */
    public void loadSplash(AppCompatActivity activity, ViewGroup adContainer,
                           String code, boolean isOtherSplash) {
        loadSplashInternal(activity, adContainer, code, null, isOtherSplash);
    }

    public SplashIntercept getIntercept() {
        return intercept;
    }

    /**
     * Converts the nanosecond gap to milliseconds and compares it with maxTimeout: 45 s in the
     * background gives 45000 > 30000, true, while 20 s gives false. Returns false with no config,
     * with the feature off, or while backgroundTime is 0.
     */
    public boolean isTimedOut() {
        if (config != null && config.isSupportTimeoutStarted()) {
            if (backgroundTime == 0) return false;
            return (System.nanoTime() - backgroundTime) / 1000000 > config.getMaxTimeout();
        }else{
            return false;
        }
    }

    public static void launchSplash(Context context) {
        // A null code skips the whitelist check, and the interceptor is asked with null.
        startSplash(context, null);
    }

    public static void startSplash(Context context, String lastBackgroundCode) {
        // 请求在白名单中的开屏，智能屏蔽开屏
        if ("splash2".equals(lastBackgroundCode) || "splash2_backup".equals(lastBackgroundCode)) {
            ComponentName top = ActivityUtils.getTopActivity(context);
            if (top != null) {
                String topClassName = top.getClassName();
                for (String item : splashWhiteSet) {
                    if (item.equals(topClassName)) {
                        return;
                    }
                }

                for (String item : IQfqModule.splashWhiteList) {
                    if (item.equals(topClassName)) {
                        return;
                    }
                }
            }
        }

        // 请求在拦截器中，智能屏蔽开屏
        SplashIntercept intercept = getInstance().getIntercept();
        // Unlike the whitelist, an interceptor refusal finishes listeners with result 3, so
        // callers waiting on the splash are released.
        if (intercept != null && !intercept.isAllowed(lastBackgroundCode)) {
            // 被拦截屏蔽开屏, 通知上层
            getInstance().onLoadFinished(3);
            return;
        }

        // When SdkUtils allows it, the splash activity is started directly with the code in its
        // extras; otherwise the app's launch intent carries the code instead.
        if (SdkUtils.isAllowed(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", lastBackgroundCode);
            Intent intent = new Intent(context, QfqSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            ActivityUtils.startActivity(context, intent);
        } else {
            sendSplashIntent(context, lastBackgroundCode);
        }

        // The transition animation is turned off only when the caller is an Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(0, 0);
        }
    }

    public final void loadConfig(Context context, QfqSplashConfig def) {
        // A config stored in preferences wins over def; if parsing yields null, def is used, and a
        // new default config if def is also null, so config is never null after this.
        QfqSplashConfig config = SdkInitCallback.parse(PrefsUtil.getString(context, "qfq_splash_config"), QfqSplashConfig.class);
        if (config == null) {
            config = def;
        }
        if (config == null) {
            config = new QfqSplashConfig();
        }
        this.config = config;
    }

    public QfqSplashConfig getConfig() {
        return config;
    }

    public static void sendSplashIntent(Context context, String code) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Log.w(TAG, "获取launchIntent失败");
            return;
        }

        intent.putExtra("code", code);
        // A random request code from a nanoTime-seeded Random keeps separate calls from matching
        // an existing PendingIntent; the immutable flag is added from API 23 up.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(),
                intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(TAG, "PendingIntent发送失败:" + e.getMessage());
        }
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplashInternal(AppCompatActivity activity, ViewGroup adContainer,
                                    String code, String emergency, boolean isOtherSplash) {
        //开屏广告请求参数
        QfqAdSlot userInfo = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                //是否支持单页面开屏
                .isOtherSplash(isOtherSplash)
                .build();
        SplashAdLoader loader;
        // An empty emergency marks a primary request. It is refused while a timeout message is
        // pending, which allows one load at a time, and it arms the timeout with
        // loadSplashTimeout, or 15000 ms when that is 0 or less. Backup requests rely on the
        // timeout already armed.
        if (TextUtils.isEmpty(emergency)) {
            if (handler.hasMessages(46)) {
                Log.w(TAG, "u can't load splash, because the splash is loading");
                return;
            }
            handler.sendEmptyMessageDelayed(46, (config != null && config.getLoadSplashTimeout() > 0) ? config.getLoadSplashTimeout() : 15 * 1000);
            loader = AdManager.getInstance().requestSplash(userInfo, activity);
        } else {//备用开屏请求
            loader = AdManager.getInstance().requestBackupSplash(userInfo, emergency, activity);
        }

        // A null loader finishes listeners at once with result 2, which also cancels the timeout.
        if (loader == null) {
            Log.w(TAG, "loadSplash:无法获取QfqSplashAdLoader");
            onLoadFinished(2);
            return;
        }
        /* 开屏上报 */
        Tracker.getTracker("appSenseVisitor").send();

        boolean shouldCache = true;
        if (config != null) {
            shouldCache = config.isShouldCache();
        }
        // Set just before show so the foreground hook skips a relaunch while this ad is active.
        loading = true;
        loader.show(adContainer, new SplashAdLoader.Listener() {
            @Override
            public void onAdShow() {
                // Remembers a shown background code so the next return picks the other one.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastBackgroundCode = code;
                }

                forwardNotify(QfqSplashManager.this, code);
            }

            @Override
            public void onAdSkip() {
                //开屏广告跳过
                finishSplashStatic(QfqSplashManager.this, 0);
            }

            @Override
            public void onTimeout() {
                //拉取开屏广告超时
                finishSplashStatic(QfqSplashManager.this, 1);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(int errorCode, String message, String message2) {
                Log.e(TAG, "onError:" + "[code=" + errorCode + ", message=" + message + ", message2=" + message2 + "]");

                // A failing backup request ends with result 2. A failing primary request with a
                // non-empty message2 retries once as a backup, using message2 as the emergency
                // channel; otherwise it ends with 2.
                if (!TextUtils.isEmpty(emergency)) {
                    finishSplashStatic(QfqSplashManager.this, 2);
                    return;
                }

                if (!TextUtils.isEmpty(message2)) {
                    loadSplashStatic(QfqSplashManager.this, activity, adContainer, code, message2, isOtherSplash);
                } else {
                    //拉取开屏广告失败
                    finishSplashStatic(QfqSplashManager.this, 2);
                }
            }
        }, shouldCache);
    }

    /**
     * 获取回退开屏路由
     */
    public final String getBackgroundSplashCode() {
        // Alternates the code: null or any code other than splash2 gives splash2, and splash2
        // gives splash2_backup.
        if (lastBackgroundCode == null) {
            return "splash2";
        } else if (lastBackgroundCode.equals("splash2")) {
            return "splash2_backup";
        } else {
            return "splash2";
        }
    }

    public static String backgroundCodeOf(QfqSplashManager manager) {
        return manager.getBackgroundSplashCode();
    }

    public void addListener(LoginApi listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are found with List.contains, so the same listener is called only once per
        // event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public final void onLoadFinished(int resultCode) {
        loading = false;

        // Result 4 comes from the timeout message itself, so there is nothing left to cancel; any
        // other result clears the pending timeout.
        if (resultCode != 4)
            cancelTimeout();

        // Each listener is told once and then removed through the iterator, so listeners must
        // register again for the next splash.
        Iterator<LoginApi> it = listeners.iterator();
        while (it.hasNext()) {
            LoginApi item = it.next();
            item.onFinished(resultCode);
            it.remove();
        }
    }

    /**
     * Called when an ad shows; it stops the load timeout but keeps the listeners, which still wait
     * for onFinished.
     */
    public final void notifyListeners(String code) {
        cancelTimeout();

        for (LoginApi listener : listeners) {
            listener.onNotify(code);
        }
    }

    /**
     * 加载回调开屏
     */
    public static void loadSplashStatic(QfqSplashManager manager, AppCompatActivity activity,
                                 ViewGroup container, String lastBackgroundCode, String backupChannel, boolean isOtherSplash) {
        manager.loadSplashInternal(activity, container, lastBackgroundCode, backupChannel, isOtherSplash);
    }

    public static void finishSplashStatic(QfqSplashManager manager, int code) {
        manager.onLoadFinished(code);
    }

    public static void forwardNotify(QfqSplashManager manager, String code) {
        manager.notifyListeners(code);
    }

    public final void cancelTimeout() {
        if (!handler.hasMessages(46)) return;
        // Removes every pending message and callback on this handler, not only message 46.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared static set of activity class names that suppress background-return splashes;
     * addWhiteList only adds, and getWhiteList returns this same set, so a caller's changes apply
     * directly.
     */
    public static final Set<String> splashWhiteSet = new HashSet<String>() {
    };

    public static void addWhiteList(Collection<String> whiteList) {
        // Null or empty input leaves the set unchanged.
        if (whiteList == null || whiteList.isEmpty()) return;
        splashWhiteSet.addAll(whiteList);
    }

    public static Set<String> getWhiteList() {
        return splashWhiteSet;
    }
}
