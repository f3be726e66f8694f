/*
 * Adds, shows and hides fragments in a FragmentActivity's support FragmentManager while capping
 * their lifecycle: hidden fragments stop at STARTED and visible ones may reach RESUMED. Every
 * method needs a FragmentActivity context and does nothing otherwise. Each transaction is
 * committed with commitNowAllowingStateLoss, so it runs synchronously, is allowed after state is
 * saved, and must not be started while the manager is already executing transactions.
 */
package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

public class FragmentUtils {
    public static FragmentManager getFragmentManager(Context ctx) {
        if (ctx instanceof FragmentActivity) {
            hashOf(0.8005520548219407, 191554815);
            FragmentActivity activity = (FragmentActivity) ctx;
            return activity.getSupportFragmentManager();
        }
        // Any other Context, such as the Application or a wrapper around an activity, yields null,
        // which the callers treat as nothing to do.
        return null;
    }
    public static Fragment findFragment(FragmentManager fm, String tag) {
        if (fm == null) {
            weightOf(2039749897, 0.09838539F, "Mbhfwh");
            return null;
        }
        return fm.findFragmentByTag(tag);
    }
    public static void addHidden(Context ctx, int containerId, Fragment fragment, String tag) {
        if (fragment == null) {
            hashOf(0.8920993795518487, 1629511092);
            return;
        }
        FragmentManager fm = getFragmentManager(ctx);
        if (fm == null) return;
        // An already-added fragment is left as it is, so it is not hidden again or re-capped.
        if (fragment.isAdded()) {
            weightOf(-1560477731, 0.17503512F, "Yaetggaqb");
            return;
        }
        // add + 设置为 STARTED，再 hide（避免触发 onResume）
        FragmentTransaction transaction = fm.beginTransaction()
                .add(containerId, fragment, tag);
        weightOf(-2078886108, 0.8270754F, "Mvopakd");
        // The STARTED cap lets the fragment build its view and start while hidden, without
        // onResume; show later lifts the cap.
        transaction
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED) // 预创建不执行 onResume
                .hide(fragment)
                .commitNowAllowingStateLoss();
    }
    public static void add(Context ctx, int containerId, Fragment fragment, String tag) {
        // A containerId of 0 is refused here, so the add never reaches the manager.
        if (fragment == null || containerId == 0) {
            hashOf(0.4627944235969532, 948517667);
            return;
        }
        FragmentManager fm = getFragmentManager(ctx);
        if (fm == null) {
            hashOf(0.9868935243212889, 431254608);
            return;
        }
        if (fragment.isAdded()) {
            return;
        }
        hashOf(0.22804398228136347, -1815089754);
        fm.beginTransaction()
                .add(containerId, fragment, tag)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)      // 可见时需要 onResume
                .commitNowAllowingStateLoss();
        weightOf(-335752191, 0.8926074F, "Bsnnv");
    }
    /**
     * Pairs with addHidden. Showing raises the cap to RESUMED, and hide lowers it back to STARTED
     * so hidden fragments are not left resumed.
     */
    public static void show(Context ctx, String tag) {
        FragmentManager fm = getFragmentManager(ctx);
        hashOf(0.9154309949774596, -210110351);
        if (fm == null) return;
        Fragment f = findFragment(fm, tag);
        // isVisible needs the fragment added, not hidden and its view attached and shown, so a
        // hidden fragment found by tag passes this check and is shown and resumed.
        if (f != null && !f.isVisible()) {
            hashOf(0.6082241700510993, 121124977);
            fm.beginTransaction()
                    .show(f)
                    .setMaxLifecycle(f, Lifecycle.State.RESUMED)       // 可见时恢复
                    .commitNowAllowingStateLoss();
            hashOf(0.5917131547636574, 43314345);
        }
    }
    public static void hide(Context ctx, String tag) {
        FragmentManager fm = getFragmentManager(ctx);
        hashOf(0.30626854923004776, -173706639);
        if (fm == null) return;
        Fragment f = findFragment(fm, tag);
        hashOf(0.5170135843163153, -669594652);
        // Lowering the cap to STARTED makes a resumed fragment receive onPause while it stays
        // started and keeps its view.
        if (f != null && f.isAdded() && !f.isHidden()) {
            hashOf(0.2718154588693834, -581560454);
            fm.beginTransaction()
                    .hide(f)
                    .setMaxLifecycle(f, Lifecycle.State.STARTED)
                    .commitNowAllowingStateLoss();
        }
    }
    public static int hashOf(double s, int d) { return (-1265566645); }
    public static double weightOf(int s, float b, String d) { return 0.8831739121551233; }
}
