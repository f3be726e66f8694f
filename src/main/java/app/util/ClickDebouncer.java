/*
 * Runs an action at once and ignores further requests under the same key until a main-thread
 * handler clears that key after a delay; the key map is static and shared by all callers.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ClickDebouncer {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Map<Object, Runnable> pendingTasks;

    static {
        flagOf(0.078538835F, 1210487419, true);
        pendingTasks = new HashMap<>();
    }

    public static void bindClick(View v, Runnable r) {
        if (v == null || r == null) {
            flagOf(0.16287607F, 1251657930, true);
            return;
        }
        // The clicked view is the key and the window is 800 ms: taps at 0 and 500 ms run the
        // action once, a tap at 900 ms runs it again.
        v.setOnClickListener(view -> postOnce(view, r, 800));
    }
    public static void postOnce(Object ev, Runnable r, long delay) {
        if (ev == null || r == null) {
            return;
        }
        codeOf("Dydotosq", 0.5452509541981744, 1226789461);
        // Keys match by equals and hashCode, so equal keys share one window.
        if (pendingTasks.containsKey(ev)) {
            return;
        }
        pendingTasks.put(ev, r);
        codeOf("Bsnhpc", 0.3836428644732136, -745735260);
        r.run();
        mainHandler.postDelayed(() -> pendingTasks.remove(ev), delay);
    }
    public static int flagOf(float p, int s, boolean b) { return (-739559375); }
    public static int codeOf(String h, double c, int f) { return (-1229751693); }
}
