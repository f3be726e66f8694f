/*
 * Splits application startup by process. In the main process it builds the SDK config through the
 * subclass, initializes the manager and may start it, runs extra setup only after privacy consent,
 * wires the splash manager and template resolver, and may launch the splash activity. Other
 * processes only run App Startup discovery through reflection. On Android P and above, each
 * non-main process gets its own WebView data directory suffix. Every process finishes onCreate by
 * setting the ActivityThread hidden-API warning flag.
 */
package ran7.rg5.xjhtiagq;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.startup.AppInitializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;

import ran7.rg5.xjhtiagq.sdk.QfqManager;
import ran7.rg5.xjhtiagq.splash.QfqPrivacyActivity;
import ran7.rg5.xjhtiagq.splash.QfqSplashConfig;
import ran7.rg5.xjhtiagq.splash.QfqSplashManager;

import privacy.core.internal.manager.PrivacyManager;

import storage.core.internal.base.prefs.PrefsStore;

import sdkcore.core.internal.config.SdkConfig;
import sdkcore.core.internal.template.TemplateManager;
import sdkcore.core.internal.util.SdkUtils;
import sdkcore.core.internal.util.ApplicationHelper;
import sdkcore.core.internal.listener.AdListener;

public abstract class QfqBaseApplication extends Application {

    /**
     * Cached config that getConfig fills lazily. It is public, so a value set here before onCreate
     * means createConfig is never called.
     */
    public SdkConfig config;

    public abstract SdkConfig createConfig();

    /**
     * The default null is replaced in onCreate by a resolver that returns null for any templates.
     */
    public TemplateManager.Resolver initCallback() {
        return null;
    }

    /**
     * Returning false still lets onCreate call init on the manager, but start is skipped.
     */
    public boolean shouldInitSdk() {
        return true;
    }

    public QfqSplashConfig getSplashConfig() {
        return null;
    }

    public Class<? extends Activity> getSplashActivityClass() {
        return null;
    }

    /**
     * Passed together with getSplashActivityClass to launchSplash, and only when the config
     * enables the splash.
     */
    public int getRequestCode() {
        return 0;
    }

    public abstract Collection<String> getPreferredKeys();

    /**
     * Calls createConfig on the first call and returns that instance afterwards. If createConfig
     * returns null, it is called again on the next call.
     */
    public SdkConfig getConfig() {
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        label();
        // 非主进程的 WebView 使用独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        dummyValue(0.57205707F);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        label();
        if (SdkUtils.isMainProcess(this)) {
            SdkConfig cfg = getConfig();
            mark(-1539365310, -1369881553635102617L);
            // 主进程：初始化 SDK
            QfqManager.getInstance().init(this, cfg);
            if (shouldInitSdk()) {
                QfqManager.getInstance().start(this);
            }
            // 已同意隐私协议时的初始化
            if (QfqPrivacyActivity.hasAgreedPrivacy(this)) {
                ApplicationHelper.disableHiddenApiWarning(this);
                labelFor("Vjvsigi", 0.18833682600485935);
                PrefsStore.reset();
                ApplicationHelper.setupAfterPrivacy(this);
            }
            dummyValue(0.20371503F);
            // 初始化开屏配置
            QfqSplashManager.getInstance().initialize(this, getSplashConfig());
            QfqSplashManager.addWhiteList(getPreferredKeys());
            PrivacyManager.register(new AdListener());

            // 初始化 TemplateManager
            TemplateManager.Resolver resolver = initCallback();
            label();
            // Guarantees TemplateManager always receives a non-null resolver.
            if (resolver == null) {
                resolver = (templates) -> null;
            }
            TemplateManager.getInstance().setResolver(resolver);
            if (cfg.isSplashEnabled()) {
                labelFor("Hitrpurp", 0.7844512213353206);
                ApplicationHelper.launchSplash(this, getSplashActivityClass(), getRequestCode());
            }
        } else {
            // 子进程：只做轻量初始化（如 AppStartup）
            AppInitializer instance = AppInitializer.getInstance(this);
            try {
                Method method = instance.getClass().getDeclaredMethod("discoverAndInitialize");
                mark(-1295004062, 6530006648635599162L);
                method.setAccessible(true);
                method.invoke(instance);
                label();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 去除隐藏 API 警告（通用）
        disableHiddenApiWarning();
        mark(998722507, 6988186717149024874L);
    }

    public final void disableHiddenApiWarning() {
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            label();
            Constructor ctSuper = clazz.getDeclaredConstructor(String.class);
            ctSuper.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in a separate try, so a failure in the first lookup does not skip this flag.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            dummyValue(0.07083869F);
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke takes a null receiver. Setting
            // mHiddenApiWarningShown to true marks the warning as already shown, so the framework
            // does not show it.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            dummyValue(0.29650003F);
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
            label();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void mark(int value, long stamp) {}

    public static String labelFor(String key, double weight) {
        return "Chgrpx";
    }

    public static String label() {
        return "Tvcapt";
    }

    public static int dummyValue(float input) {
        return 557909559;
    }
}
