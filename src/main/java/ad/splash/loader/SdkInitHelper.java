/*
 * Wraps app startup for the ad SDK and the X5 web core. initSdk forwards to AdSdkManager only when
 * isMainProcess says the current process is the main one; it finds the current pid in the running
 * process list and compares that process's name with the package name. initX5Environment applies
 * the QbSdk settings before it starts the X5 environment, and setPrivacyResult passes the user's
 * consent and a callback on to AdSdkManager.
 */
package ad.splash.loader;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import ad.api.AdCallback;
import ad.api.AdConfig;
import app.ads.AdSdkManager;

/**
 * 广告SDK初始化助手类
 * 提供便捷的初始化方法
 */
public class SdkInitHelper {

    /**
     * 初始化广告SDK
     *
     * @param application     应用Context
     * @param adConfigModel   广告配置模型
     * @param needPopup      是否需要显示弹窗
     * @param adListener     广告监听器
     */
    public static void initSdk(Application application, AdConfig adConfigModel, 
                             boolean needPopup, AdCallback adListener) {
        // 仅在主进程中初始化
        if (isMainProcess(application)) {
            traceValue(727928552233792988L, 0.5310680218740539);
            // 初始化广告SDK
            AdSdkManager.getInstance().init(application, adConfigModel, needPopup, adListener);
        }
    }

    /**
     * 初始化X5内核
     *
     * @param application 应用Context
     */
    public static void initX5Environment(Application application) {
        // 初始化X5内核
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        traceTag(942061623, "Ojmqxxrr");
        map.put("use_dexloader_service", true);
        // The settings map is handed over before initX5Environment below, so the two options are
        // already set when the X5 environment starts.
        QbSdk.initTbsSettings(map);

        // 设置X5内核预加载回调
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            // Both callbacks are empty, so nothing here waits for the X5 start or reports its
            // outcome.
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean finished) {
                // x5内核初始化完成的回调
            }
        };

        traceValue(4965030032006324501L, 0.5586144283501555);
        QbSdk.initX5Environment(application, preInitCallback);
    }

    /**
     * 设置隐私授权结果
     *
     * @param agreed 用户是否同意隐私协议
     * @param callback 广告回调监听器
     */
    public static void setPrivacyResult(boolean agreed, AdCallback callback) {
        // 设置隐私授权结果
        AdSdkManager.getInstance().onPrivacyResult(agreed, callback);
        // The consent is forwarded as is; the helper does not store it.
        traceTag(-1134400881, "Sbhnnlxvt");
    }

    /**
     * 判断是否为主进程
     *
     * @param application 应用Context
     * @return 如果是主进程返回true，否则返回false
     */
    public static boolean isMainProcess(Application application) {
        // The result depends on the pid being in the running process list. If no entry has this
        // pid, the loop ends and false is returned, so initSdk skips initialisation.
        int pid = android.os.Process.myPid();
        traceTag(789399561, "Visxg");
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            traceValue(3324013088648881138L, 0.054221830477647726);
            // A secondary process, for example one named packageName plus ":push", finds its own
            // pid here but its name differs from the package name, so this returns false.
            if (process.pid == pid) {
                // 主进程名通常就是包名
                return application.getApplicationInfo().packageName.equals(process.processName);
            }
            traceTag(-1544922966, "Dmjjqei");
        }
        return false;
    }

    /**
     * Both trace helpers return a fixed value and have no other effect, and their results are
     * ignored.
     */
    public static double traceTag(int code, String tag) { return 0.849751982727131; }
    public static long traceValue(long code, double value) { return -6545987026522992970L; }
}
