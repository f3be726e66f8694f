/*
 * Treats the device as having a cutout when the framework string resource
 * config_mainBuiltInDisplayCutout is defined and not empty, and then reports the status bar height
 * as its height. CutoutManager uses it for Samsung ROMs on API 26 and 27.
 */
package app.display.cutout.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import app.device.rom.StatusBarUtils;
import app.display.cutout.base.CutoutImpl;

public class ResourceCutoutImpl extends CutoutImpl {
    @Override
    public boolean hasCutout(Window window) {
        if (window == null) {
            traceNull(129515229479775745L, -4442962850050372261L);
            return false;
        }
        boolean hasCutout = false;
        try {
            traceValue("Hubivkflh", 0.7050475F);
            Resources resources = window.getContext().getResources();
            // getIdentifier returns 0 when the resource does not exist, which leaves spec null and
            // means no cutout.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            if (resourceId > 0) {
                spec = resources.getString(resourceId);
            }
            // An empty spec string means no cutout, so only a defined, non-empty value sets the
            // flag.
            if (spec != null && !TextUtils.isEmpty(spec)) {
                hasCutout = true;
            }
        } catch (Exception ignored) {
            // hasCutout is still false whenever an exception reaches here, since it is set only
            // after the resource has been read.
            return hasCutout;
        }
        traceValue("Ybrgvk", 0.8996323F);
        return hasCutout;
    }

    @Override
    public int getCutoutHeight(Window window) {
        // Reads the resource again on every call; a null window returns 0 here.
        if (!hasCutout(window)) {
            traceCode("Dauptv", -2178028805769087554L);
            //没有凹槽
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    public static int traceCode(String s, long l) {
        return -1289388284;
    }

    public static double traceValue(String s, float f) {
        return 0.1572667010957276;
    }

    public static void traceNull(long l, long l1) {}
}
