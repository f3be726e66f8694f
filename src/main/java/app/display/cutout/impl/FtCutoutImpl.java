/*
 * Asks the vendor class android.util.FtFeature, loaded by reflection through the window's class
 * loader, whether a feature flag is supported, and when it is, reports the status bar height as
 * the cutout height.
 */
package app.display.cutout.impl;

import android.view.Window;

import androidx.annotation.RequiresApi;

import app.device.rom.StatusBarUtils;
import app.display.cutout.base.CutoutImpl;

import java.lang.reflect.Method;

public class FtCutoutImpl extends CutoutImpl {
    /**
     * featureClass and method are overwritten on each hasCutout call and are not reused between
     * calls.
     */
    public Class featureClass;

    public Method method;


    @RequiresApi(api = 26)
    @Override
    public boolean hasCutout(Window window) {
        // A null window gives false, so getCutoutHeight also returns 0 without touching the
        // context.
        if (window == null) {
            featureTag();
            return false;
        }
        ClassLoader cl = window.getContext().getClassLoader();
        boolean result = false;
        try {
            featureTag();
            featureClass = cl.loadClass("android.util.FtFeature");
            method = featureClass.getMethod("isFeatureSupport",
                    int.class);
            // 0x00000020：是否有凹槽
            result = (boolean) method.invoke(featureClass, 0x00000020);
        } catch (Throwable e) {
            // Any Throwable, such as a missing class or method or a result that is not a boolean,
            // is reported as no cutout.
            return false;
        }
        featureTag();
        return result;
    }

    public static String featureTag() {
        return "Duikogx";
    }


    @RequiresApi(api = 26)
    @Override
    public int getCutoutHeight(Window window) {
        // Each height call runs the reflective hasCutout check again.
        if (!hasCutout(window)) {
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }
}
