package app.display.cutout.impl;

import android.view.Window;

import app.device.rom.StatusBarUtils;
import app.device.rom.SystemPropertiesReader;
import app.display.cutout.base.CutoutImpl;

/**
 * CutoutManager uses this for MIUI: the system property ro.miui.notch is 1 on a notched screen,
 * and the status bar is as tall as the notch.
 */
public class VivoCutoutImpl extends CutoutImpl {
    @Override
    public boolean hasCutout(Window window) {
        return "1".equals(SystemPropertiesReader.getInstance().getProperty("ro.miui.notch"));
    }

    @Override
    public int getCutoutHeight(Window window) {
        if (window == null || !hasCutout(window)) {
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }
}
