/*
 * Opens the system live wallpaper picker with QfqLiveWallpaperService preselected, trying three
 * intent forms in turn. It reports the outcome to an optional listener and to a "wallPaper"
 * analytics event. A launch counts as a success when startActivityForResult does not throw; it
 * does not mean the user applied the wallpaper. isLiveWallpaperActive separately checks whether
 * the current wallpaper comes from this app's package.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ran5.uk4.prxxmefkdss.tool.wallpaper.QfqLiveWallpaperService;

import ad.rewardsdk.SensorsTracker;

public class LiveWallpaperHelper {

    public List<Intent> pendingIntents = new ArrayList<>();
    public WallpaperOpenListener openListener;
    public WallpaperSession userSession;

    public static LiveWallpaperHelper instance;

    /**
     * The instance is created on the first call; later calls skip the lock.
     */
    public static LiveWallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (LiveWallpaperHelper.class) {
                if (instance == null) {
                    instance = new LiveWallpaperHelper();
                }
            }
        }
        return instance;
    }

    public LiveWallpaperHelper() {
    }

    public void setOpenListener(WallpaperOpenListener listener) {
        this.openListener = listener;
    }

    public WallpaperSession getUserSession() {
        return userSession;
    }

    /**
     * The enter stat is sent before any launch attempt; onOpened and the "opened" state are sent
     * only after an attempt succeeds.
     */
    public void openLiveWallpaperPicker(Activity activity, int requestCode) {
        // This enter event is always reported, even when every launch attempt fails.
        QfqEventReporter.create()
                .className("QFQStat")
                .methodName("wallpaperEnter")
                .returnValue("1")
                .report();
        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        // This extra names the service the picker should preselect.
        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                new ComponentName(activity, QfqLiveWallpaperService.class));

        // 尝试不同的启动方式
        // 1. 指定动态壁纸选择器组件
        intent.setComponent(new ComponentName("com.android.wallpaper.livepicker",
                "com.android.wallpaper.livepicker.LiveWallpaperChange"));
        // The same intent is changed between attempts. The first names the picker component
        // directly, the second clears the component so the system resolves the action, and the
        // third swaps the action while the component stays null.
        if (startActivityForResult(activity, intent, requestCode)) {
            notifyOpened();
            return;
        }

        // 2. 标准方式
        intent.setComponent(null);
        if (startActivityForResult(activity, intent, requestCode)) {
            notifyOpened();
            return;
        }

        // 3. Action chooser方式
        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        if (startActivityForResult(activity, intent, requestCode)) {
            notifyOpened();
            return;
        }

        // After all three attempts throw, the failure stat is reported and any listener is told.
        WallpaperOpenListener failedListener = getOpenListener();
        if (failedListener != null) {
            failedListener.onOpenFailed();
        }
        // This failure event is reported after the listener has been told.
        reportWallpaperState("打开失败");

    }

    private void notifyOpened() {
        // A local copy, so the null check and the call use the same reference.
        WallpaperOpenListener listener = openListener;
        if (listener != null) {
            listener.onOpened();
        }
        reportWallpaperState("打开成功");
    }

    /**
     * Returns false on any exception, such as ActivityNotFoundException. On success, the result
     * later arrives in the activity's onActivityResult with requestCode.
     */
    private boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLiveWallpaperActive(Context context) {
        if (context == null) return false;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // This is null for a static wallpaper, which makes the method return false.
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null) {
            // True only when the live wallpaper's package equals this app's package.
            return wallpaperInfo.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    /**
     * Sends the event "wallPaper" with a single property, {"wall_state": wallpaperState}; a
     * JSONException is only printed.
     */
    public final void reportWallpaperState(String wallpaperState) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("wall_state", wallpaperState);
            SensorsTracker.trackEvent("wallPaper", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<Intent> getPendingIntents() {
        return pendingIntents;
    }

    public WallpaperOpenListener getOpenListener() {
        return openListener;
    }
}
