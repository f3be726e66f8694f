/*
 * Reads Android system properties by calling android.os.SystemProperties.get(String) through
 * reflection. The constructor resolves the class and the method and stores the Method in a static
 * field, and getProperty then invokes it. The singleton means this lookup normally runs once. If
 * either lookup fails, the field stays null and every read returns an empty string.
 */
package app.device.rom;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 系统属性读取类，用于读取系统属性值
 */
public class SystemPropertiesReader {
    public static SystemPropertiesReader instance;

    public static Method getPropertyMethod = null;

    public final static String logTag = "\u0648";

    /**
     * 获取SystemPropertiesReader单例实例
     * @return SystemPropertiesReader实例
     */
    public static SystemPropertiesReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesReader.class) {
                if (instance == null) {
                    instance = new SystemPropertiesReader();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数，初始化get方法
     */
    public SystemPropertiesReader() {

        Class classType = loadClassByName("android.os.SystemProperties");
        Method get_property_method = findGetMethod(classType);
        // The Method is stored in a static field, so each new instance resolves it again and
        // overwrites the previous value.
        getPropertyMethod = get_property_method;
    }

    /**
     * 获取系统属性值
     * @param property_name 属性名
     * @return 属性值，如果获取失败返回空字符串
     */
    public final String getProperty(String property_name) {
        String property_value = "";
        if (property_name == null) {
            return property_value;
        }
        try {
            Object result = null;

            if (getPropertyMethod != null) {
                // The receiver is null because get is a static method. Any exception from the
                // invoke or the String cast is swallowed, leaving "". A non-null result is
                // trimmed, so " V12 " becomes "V12".
                result = getPropertyMethod.invoke(null, property_name);

            }

            if (result != null) {
                property_value = ((String) result).trim();
            }
        } catch (Exception e) {

        }
        return property_value;
    }

    /**
     * 根据类名加载类
     * @param className 类全名
     * @return 加载的类对象，如果加载失败返回null
     */
    public final Class loadClassByName(String className) {
        Class result = null;
        /**
         * 先尝试使用不同的ClassLoader来加载了SystemProperties
         * 通过其他ClassLoader加载SystemProperties
         *
         */
        try {
            // Tries Class.forName with the caller's loader first, then the system class loader.
            // Each failure is logged, and null is returned if both fail.
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(logTag, e.getMessage());
            try {
                result = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e1) {
                Log.e(logTag, e1.getMessage());
                result = null;
            }
        }
        return result;
    }

    /**
     * 查找SystemProperties的get方法
     * @param c SystemProperties类的Class对象
     * @return get方法，如果查找失败返回null
     */
    public final Method findGetMethod(Class c) {
        Method get_property_method = null;
        try {
            if (c != null) {
                // Only a public get taking a single String is looked up. A null class or any
                // lookup exception yields null, with the exception logged.
                get_property_method = c.getMethod("get", String.class);
            }

        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
            get_property_method = null;
        }
        return get_property_method;
    }
}
