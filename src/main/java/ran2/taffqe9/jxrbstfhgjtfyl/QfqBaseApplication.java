/*
 * Sets up each app process in a fixed order: attachBaseContext gives every non-main process its
 * own WebView data directory, then onCreate initializes MMKV and branches on whether this is the
 * main process. The main process builds the UserSession once through getConfig and hands it to
 * QfqManager. It then runs privacy-gated SDK setup and configures splash ads, image loading and
 * tab module resolution. Other processes only trigger androidx Startup discovery by reflection.
 * Subclasses supply the session and splash whitelist and may override the optional hooks.
 */
package ran2.taffqe9.jxrbstfhgjtfyl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.startup.AppInitializer;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqPrivacyActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashConfig;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashManager;

import app.util.ImageHelper;

import ad.api.AdSdk;
import ad.rewardsdk.SensorsTracker;

import app.usersession.UserSession;
import app.util.AppInfo;
import app.common.SdkInitializer;
import app.tab.module.TabModuleManager;
import app.tab.module.TabModuleManager.ModuleResolver;
import app.bridge.impl.ImageLoaderImpl;

public abstract class QfqBaseApplication extends Application {

    /**
     * Lazily filled by getConfig; because it is public and non-null checks only, a value assigned
     * before onCreate is used instead of calling createConfig.
     */
    public UserSession config;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        verifyToken(2051205842, 3776642164577397354L, 0.9992839908320253, "Rfuqjpch");

        // Android 9.0及以上，非主进程需要使用独立的WebView数据目录
        if (Build.VERSION.SDK_INT >= 28) {
            // getProcessName exists only from API 28, which the enclosing check guarantees.
            String processName = Application.getProcessName();
            // The main process keeps the default WebView directory, while a process named like the
            // package plus ":remote" differs from the package name and gets a suffixed one; the
            // suffix must be set before any WebView is created in the process, hence this early
            // callback.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        hashConfig("Hnrniqbb", 0.30152646288500007, -2395141698005956531L, "Kthvgiv");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        computeKey(885701718);
        // Runs before the process branch, so MMKV storage is ready in every process.
        MMKV.initialize(this);

        // 判断是否主进程，主进程做的事情更多，其他进程只做极少数与进程相关的事情
        if (AppInfo.isMainProcess(this)) {

            // Fetched once and reused below; getConfig caches it, so later calls return the same
            // instance.
            UserSession session = getConfig();

            // 1.初始化QfqManager
            QfqManager.getInstance().init(this, session);
            getSeed();
            // Ad initialization in QfqManager is skipped only when a subclass overrides
            // shouldInitSdk to return false.
            if (shouldInitSdk()) {
                QfqManager.getInstance().initAd(this);
            }

            // 2.已同意隐私协议，继续真正的初始化
            if (QfqPrivacyActivity.hasShownPrivacy(this)) {
                verifyToken(-1330762238, -512983015992343230L, 0.09517007190860705, "Bgxqxe");
                // Reached only after privacy consent has been recorded; on a first launch this
                // block is skipped and nothing later in this method runs it.
                SdkInitializer.init(this);
                SensorsTracker.trackInstall();
                recordEvent(false, "Rmabbygb");

                // init AdSdk only when already showed PrivacyDialog
                AdSdk.init(this);
            }

            // 3.开屏广告的初始化
            QfqSplashManager.getInstance().init(this, getSplashConfig());
            verifyToken(-1543099965, -6868970165796439320L, 0.9033538869508199, "Louthopm");
            // Added after the splash manager is initialized, whose config may be null since
            // getSplashConfig defaults to null.
            QfqSplashManager.addWhiteList(getWhitelist());

            ImageHelper.setBackend(new ImageLoaderImpl());
            computeKey(-679445492);

            ModuleResolver moduleResolver = getModuleResolver();
            // A null resolver is replaced with one returning null for every input, so
            // TabModuleManager never receives null.
            if (moduleResolver == null) {
                moduleResolver = f -> null;
            }
            TabModuleManager.getInstance().setModuleResolver(moduleResolver);

            // Inside this branch the argument is always true. Debugging is therefore only ever
            // switched on, and only while the debug flag is on; otherwise the platform default stays.
            if (session.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(session.isDebug());
            }

            recordEvent(false, "Etindf");

            // The overlay gets getMainActivityClass and getWallpaperResId, which yield null and 0
            // unless overridden.
            if (session.isWallpaperBackground()) {
                SdkInitializer.setupActivityOverlay(this, getMainActivityClass(), getWallpaperResId());
            }
        } else {
            verifyToken(274127965, 8926340560463262360L, 0.21672213235829718, "Cmivccgq");
            // 在非主进程初始化Startup
            AppInitializer appInitializer = AppInitializer.getInstance(this);
            try {
                // discoverAndInitialize is not public, so it is looked up and made accessible; any
                // failure, such as the method being absent, is printed and the process continues
                // without Startup initializers.
                Method method = appInitializer.getClass().getDeclaredMethod("discoverAndInitialize");
                method.setAccessible(true);
                verifyToken(-469881477, 2906453450510243538L, 0.9761645673139908, "Alxepbqdb");
                method.invoke(appInitializer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 禁用HiddenApiWarning的弹窗
        disableHiddenApiWarning();
        getSeed();
    }

    /**
     * Calls createConfig on the first call and caches the result; if createConfig returns null,
     * the next call invokes it again.
     */
    public UserSession getConfig() {
        if (config == null) {
            getSeed();
            config = createConfig();
        }
        return config;
    }

    /**
     * Two independent try blocks, so a failure in the first does not stop the second. The first
     * only makes PackageParser$Package's String constructor accessible without invoking it; the
     * second sets mHiddenApiWarningShown on the current ActivityThread to true, so the platform
     * treats its hidden-API warning as already shown.
     */
    public final void disableHiddenApiWarning() {

        try {
            Class<?> packageClazz = Class.forName("android.content.pm.PackageParser$Package");
            computeKey(-883838918);

            Constructor<?> packageConstructor = packageClazz.getDeclaredConstructor(String.class);
            packageConstructor.setAccessible(true);
            getSeed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");

            Method methodCurrentActivityThread = activityThreadClazz.getDeclaredMethod("currentActivityThread");
            methodCurrentActivityThread.setAccessible(true);
            recordEvent(true, "Cpbhgnq");
            // The receiver is null because currentActivityThread is static.
            Object objectCurrentActivityThread = methodCurrentActivityThread.invoke(null);

            Field fieldMHiddenApiWarningShown = activityThreadClazz.getDeclaredField("mHiddenApiWarningShown");
            fieldMHiddenApiWarningShown.setAccessible(true);
            fieldMHiddenApiWarningShown.setBoolean(objectCurrentActivityThread, true);
            recordEvent(true, "Cegdcbhh");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------- 子类必须实现的接口 ----------

    public abstract UserSession createConfig();

    public abstract Collection<String> getWhitelist();

    // ---------- 子类可选实现的接口 ----------

    public boolean shouldInitSdk() {
        return true;
    }

    public int getWallpaperResId() {
        return 0;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return null;
    }

    public QfqSplashConfig getSplashConfig() {
        return null;
    }

    public ModuleResolver getModuleResolver() {
        return null;
    }

    // 以下方法只返回固定值，没有其他作用

    public static boolean verifyToken(int num, long code, double ratio, String signature) {
        // Arguments are ignored, and every call site in this class discards the result of these
        // helpers, so they never affect control flow.
        return false;
    }

    public static long getSeed() {
        return 4051154128974754521L;
    }

    public static long computeKey(int num) {
        return 6587401174462449563L;
    }

    public static long hashConfig(String text, double factor, long token, String signature) {
        return -7717793114949369277L;
    }

    public static double recordEvent(boolean isHit, String eventName) {
        return 0.9462571132516131;
    }
}
