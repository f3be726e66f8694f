/*
 * Identifies the device's ROM or maker. MIUI and vivo are detected by whether a vendor system
 * property, read through SystemPropertiesReader, is non-empty. Huawei, OPPO and Samsung are
 * detected from Build.MANUFACTURER. A single instance is created lazily.
 */
package app.device.rom;

import android.os.Build;
import android.text.TextUtils;

/**
 * ROM工具类，提供设备ROM相关信息获取功能
 * 检测各主要手机品牌系统
 */
public class RomUtils {
    public static RomUtils instance;

    /**
     * 获取RomUtils单例实例
     * @return RomUtils实例
     */
    public static RomUtils getInstance() {
        if (instance == null) {
            synchronized (RomUtils.class) {
                if (instance == null) {
                    instance = new RomUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否为MIUI系统
     * @return true表示是MIUI系统，false表示不是
     */
    public final boolean isMiui() {
        String uiName = getSystemProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(uiName);
    }

    /**
     * 判断是否为华为设备
     * @return true表示是华为设备，false表示不是
     */
    public final boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;
        // The contains check is case-sensitive, so "HUAWEI" matches but "huawei" does not. OPPO
        // and Samsung use case-insensitive exact equality instead, so "OPPO" and "oppo" match
        // while "OPPO Mobile" would not.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
    }

    /**
     * 判断是否为OPPO设备
     * @return true表示是OPPO设备，false表示不是
     */
    public final boolean isOppo() {
        String manufacturer = Build.MANUFACTURER;
        if ("oppo".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 获取系统属性值
     * @param property_name 属性名
     * @return 属性值，如果获取失败返回空字符串
     */
    public final String getSystemProperty(String property_name) {
        // SystemPropertiesReader returns "" when the property is absent or reflection failed, so
        // isMiui and isVivo then report false.
        SystemPropertiesReader spr = SystemPropertiesReader.getInstance();
        return spr.getProperty(property_name);
    }

    /**
     * 判断是否为三星设备
     * @return true表示是三星设备，false表示不是
     */
    public final boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if ("samsung".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为vivo设备
     * @return true表示是vivo设备，false表示不是
     */
    public final boolean isVivo() {
        String vivo_os = getSystemProperty("ro.vivo.os.name");
        return !TextUtils.isEmpty(vivo_os);
    }
}
