package app.ad.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import ad.api.AdDisplay;
import ad.splash.loader.SplashAdFactory;
import app.ad.sdk.lib.core.ApkUtils;
import app.ads.AdSdkManager;
import app.common.StatusBarUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;

/**
 * Helpers of the ad SDK: string checks, ad info checks, device and app identity, and the status bar
 * setup the web pages ask for.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * An ad info can be built into an ad once it names a channel and an ad unit.
     */
    public static boolean isValidInfo(QfqAdInfo info) {
        return info != null && !isEmpty(info.getChannel()) && !isEmpty(info.getAdId());
    }

    /**
     * True once the ad SDK has loaded its config and started.
     */
    public static boolean isSdkReady() {
        return AdSdkManager.getInstance().getInitFlag().get()
                && AdSdkManager.getInstance().getAdConfigModel() != null;
    }

    /**
     * True while the ad config switches ads on.
     */
    public static boolean isAdEnabled() {
        return SplashAdFactory.isAdTurnOn();
    }

    /**
     * A video ad can be asked for: the SDK is started and ads are switched on.
     */
    public static boolean isVideoReady() {
        return isSdkReady() && isAdEnabled();
    }

    public static boolean hasNetwork() {
        return NetworkUtil.isNetworkAvailable(AdSdkManager.getInstance().getContext());
    }

    public static String newTraceCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Ad type codes as the reports name them: 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward,
     * 5 fullscreen; any other code gives "".
     */
    public static String typeName(int type) {
        switch (type) {
            case 0:
                return "feed";
            case 1:
                return "splash";
            case 2:
                return "banner";
            case 3:
                return "interaction";
            case 4:
                return "reward";
            case 5:
                return "fullscreen";
            default:
                return "";
        }
    }

    /**
     * The channel of the network a mediation ad was served by: 1 pangle (csj), 3 gdt, 7 ks. Any
     * other network id gives null.
     */
    public static String getPlatformName(int adNetworkPlatformId) {
        switch (adNetworkPlatformId) {
            case 1:
                return "csj";
            case 3:
                return "gdt";
            case 7:
                return "ks";
            default:
                return null;
        }
    }

    // ===== page data =====

    public static SharedPreferences dataPrefs() {
        return AdSdkManager.getInstance().getContext().getSharedPreferences("qfq_page_data", Context.MODE_PRIVATE);
    }

    public static void saveData(String key, String data) {
        dataPrefs().edit().putString(key, data).apply();
    }

    public static String loadData(String key) {
        return dataPrefs().getString(key, "");
    }

    public static void deleteData(String key) {
        dataPrefs().edit().remove(key).apply();
    }

    // ===== device and app identity =====

    /**
     * The IMEI, or "" without phone-state permission, after the user denied it, or where the
     * system no longer hands it out (API 29 and later).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (context == null || AdSdkManager.getInstance().isPhoneStateDenied()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The wlan0 hardware address as "aa:bb:cc:dd:ee:ff", or "" when the system does not give it.
     */
    public static String getMac(Context context) {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }

    /**
     * A stable id of this install: the Android id, else a random id kept in the "qfq_config"
     * preferences under "qfq_device_id".
     */
    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        if (!isEmpty(id)) {
            return id;
        }
        id = ConfigPrefs.getString(context, "qfq_device_id", null);
        if (isEmpty(id)) {
            id = newTraceCode();
            ConfigPrefs.putString(context, "qfq_device_id", id);
        }
        return id;
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        return AppVersionUtil.getAppVersionName(context, context.getPackageName());
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String name = tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * "wifi", "2g", "3g", "4g", "5g" or "mobile" for the active network, "" without one.
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || isEmpty(packageName)) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean fileExists(String path) {
        return !isEmpty(path) && new File(path).isFile();
    }

    // ===== partner apps and downloaded APKs =====

    /**
     * Leaves the launch options for the partner app in the shared Download folder, where that app
     * reads them on start.
     */
    public static boolean handleBeginOptions(Activity activity, String optionsJson) {
        return new FileStorage(activity).writeDownloadFile("qfq_begin_options.json", optionsJson);
    }

    /**
     * Installs the APK that was downloaded from url (the Download folder of the app's external
     * files, named after the URL's file name as QfqDownloadApkService saves it). Answers 1 when the
     * installer was started, 0 when no such file is there or it cannot be installed.
     */
    public static void installApk(Context context, String url, AdDisplay.AdResultCallback callback) {
        int result = 0;
        if (context != null && !isEmpty(url)) {
            int slash = url.lastIndexOf('/');
            int dot = url.lastIndexOf('.');
            String name = dot > slash ? url.substring(slash + 1, dot) : url.substring(slash + 1);
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null && !isEmpty(name)) {
                File apk = new File(dir, name + ".apk");
                if (ApkUtils.installApk(context, apk.getAbsolutePath(), null)) {
                    result = 1;
                }
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    // ===== status bar =====

    /**
     * Sets the status bar of a page. translucent lays the page under a transparent bar; otherwise
     * the bar takes color (a "#rrggbb" string; an empty or unreadable one keeps the current color).
     * darkText turns the bar's icons dark, for light backgrounds.
     */
    public static void setStatusBarStyle(Activity activity, boolean translucent, String color, boolean darkText) {
        if (activity == null) {
            return;
        }
        if (translucent) {
            StatusBarUtils.makeStatusBarTransparent(activity);
        } else if (!isEmpty(color)) {
            try {
                StatusBarUtil.setStatusBarColor(activity, Color.parseColor(color), 0);
            } catch (IllegalArgumentException e) {
                // not a colour: the bar keeps its colour
            }
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
