/*
 * Detects a cutout through a vendor system feature flag in the package manager and, when it is
 * present, reports the status bar height as the cutout height.
 */
package app.display.cutout.impl;

import android.view.Window;

import androidx.annotation.RequiresApi;

import app.display.cutout.base.CutoutImpl;
import app.device.rom.StatusBarUtils;

public class OppoCutoutImpl extends CutoutImpl {
    @Override
    @RequiresApi(api = 26)
    public boolean hasCutout(Window window) {
        // A null window gives false, so getCutoutHeight returns 0 without dereferencing it.
        if (window == null) {
            probeReady();
            return false;
        }
        return window.getContext().getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @RequiresApi(api = 26)
    @Override
    public int getCutoutHeight(Window window) {
        if (!hasCutout(window)) {
            probeReady();
            return 0;
        }
        // No separate notch size is read; the value comes from StatusBarUtils.
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    public static boolean probeReady() {
        return true;
    }
}
