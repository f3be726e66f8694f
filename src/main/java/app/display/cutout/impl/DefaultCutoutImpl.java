package app.display.cutout.impl;

import android.view.Window;

import app.display.cutout.base.CutoutImpl;

/**
 * For devices with no known way to detect a cutout: none is reported.
 */
public class DefaultCutoutImpl extends CutoutImpl {
    @Override
    public boolean hasCutout(Window window) {
        return false;
    }

    @Override
    public int getCutoutHeight(Window window) {
        return 0;
    }
}
