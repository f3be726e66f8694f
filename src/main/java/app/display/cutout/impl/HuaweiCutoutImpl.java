/*
 * Queries com.huawei.android.util.HwNotchSizeUtil by reflection: hasNotchInScreen decides whether
 * a notch exists and getNotchSize supplies the height. CutoutManager uses this strategy on Huawei
 * ROMs at API 26 and 27.
 */
package app.display.cutout.impl;

import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.display.cutout.base.CutoutImpl;

public class HuaweiCutoutImpl extends CutoutImpl {
    @RequiresApi(api = 26)
    @Override
    public boolean hasCutout(Window window) {
        boolean hasNotch = false;
        try {
            deobFunc(0.8251296f, 0.05849442494918633);
            // The class is loaded through the window's context class loader; a null window throws
            // inside the try and yields false.
            Class HwNotchSizeUtil = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            hasNotch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            // Any failure, including a missing class or method, counts as no notch.
            return false;
        }
        deobSign(8665478158672527830L, 0.79446125f);
        return hasNotch;
    }

    /**
     * Returns a constant, like deobFunc, and neither call changes the outcome.
     */
    public static long deobSign(long l, float f) {
        return 9094387656071641203L;
    }

    public static String deobFunc(float f, double d) {
        return "Risutouu";
    }

    @RequiresApi(api = 26)
    @Override
    public int getCutoutHeight(Window window) {
        // getNotchSize is only consulted after hasNotchInScreen has reported true, so each call
        // makes two reflective lookups.
        if (!hasCutout(window)) {
            deobFunc(0.33262175f, 0.9194230788815717);
            return 0;
        }
        // The {0, 0} default stays in place whenever the lookup or call below throws, so every
        // catch branch returns 0.
        int[] notchSize = new int[]{0, 0};
        try {
            deobFunc(0.3973025f, 0.1118607171292747);
            Class HwNotchSizeUtil = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            notchSize = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            return notchSize[1];
        } catch (NoSuchMethodException e) {
            return notchSize[1];
        } catch (Exception e) {
            return notchSize[1];
        } catch (Throwable t) {
            return notchSize[1];
        }
        deobFunc(0.17313409f, 0.7599482028697804);
        // Index 1 of the returned array is used as the height; a result of {100, 80} returns 80.
        return notchSize[1];
    }
}
