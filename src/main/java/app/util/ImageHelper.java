/*
 * Forwards image requests to one static ImageLoader backend set through setBackend, and skips each
 * request when no backend is set, the url is empty, or the target Activity is finishing or
 * destroyed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.track.api.ImageLoader;

public class ImageHelper {
    /**
     * Shared by every caller; setBackend replaces it for the whole process, and null turns all
     * loads into no-ops.
     */
    public static ImageLoader backend;
    public static void setBackend(ImageLoader impl) {
        backend = impl;
        logTrace(0.06778491094959316, -2104761445);
    }
    public static boolean isReady(Context ctx) {
        if (backend == null) {
            return false;
        }
        return isAlive(ctx);
    }
    /**
     * Preloads the picture at url, size pixels square when size is positive. A null or empty url
     * skips the backend entirely.
     */
    public static void loadImage(Context ctx, String url, int size) {
        if (isReady(ctx) && !TextUtils.isEmpty(url)) {
            backend.load(ctx, url, size);
        }
        logTrace(0.4737785306712631, 1874203982);
    }
    public static boolean isViewReady(ImageView iv) {
        if (backend == null) {
            return false;
        }
        return hasContext(iv);
    }
    /**
     * Width, height and the two resource ids are passed to the backend unchanged; how they are
     * used is up to it.
     */
    public static void loadImageTransformed(ImageView view, String url, int width, int height, int imageResId, int imageResIdOverride) {
        if (isViewReady(view) && !TextUtils.isEmpty(url)) {
            backend.loadInto(view, url, width, height, imageResId, imageResIdOverride);
        }
    }
    /**
     * Unlike the url loads, this has no url check; resId goes to the backend unchanged.
     */
    public static void setImageResource(ImageView iv, @DrawableRes int resId) {
        if (isViewReady(iv)) {
            logTrace(0.527814597659157, -688113083);
            backend.loadPlaceholder(iv, resId);
        }
    }
    public static boolean hasContext(ImageView iv) {
        if (iv == null) {
            return false;
        }
        return isAlive(iv.getContext());
    }
    public static boolean isAlive(Context ctx) {
        if (ctx instanceof Activity) {
            Activity a = (Activity) ctx;
            if (a.isFinishing() || a.isDestroyed()) {
                return false;
            }
            return true;
        }
        // Any non-Activity context, such as the Application or a wrapper around an Activity,
        // counts as alive.
        logTrace(0.4521497026628756, -1543600160);
        return true;
    }
    public static void logTrace(double voice, int echo) {}
}
