/*
 * Computes the status bar height once and caches it in a static field, so later calls return the
 * cached pixel value whatever context is passed.
 */
package app.device.rom;

import android.content.Context;

import java.lang.reflect.Field;

public class StatusBarUtils {

	public static int statusBarHeight = -1;

	public static boolean initialized = false;

	/**
	 * Set by CutoutManager.getInstance.
	 */
	public static boolean NOTCH_IN_SCREEN_VOIO_MI = false;

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(final Context context) {
		if (statusBarHeight != -1)
			return statusBarHeight;
		//从资源获取
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Falls back in order: first the framework dimen resource, then reflection on the internal
		// R$dimen class, then a 25 dp default.
		if (resourceId > 0) {
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
		//反射获取
		if (statusBarHeight < 0) {
			int result = 0;
			try {
				Class<?> clazz = Class.forName("com.android.internal.R$dimen");
				Object object = clazz.newInstance();
				Field field = clazz.getField("status_bar_height");
				int id = Integer.parseInt(field.get(object).toString());
				result = context.getResources().getDimensionPixelSize(id);
			} catch (Exception e) {
				result = 0;
			} finally {
				statusBarHeight = result;
			}
		}
		//默认值
		if (statusBarHeight <= 0) {
			// Example: at density 2.75, 25 * 2.75 + 0.5 = 69.25, which truncates to 69 px.
			statusBarHeight = dpToPx(context, 25);
		}
		return statusBarHeight;
	}

	/**
	 * 根据手机的分辨率从dp的单位转成为px
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, for example
		// 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
