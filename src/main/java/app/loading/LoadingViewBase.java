/*
 * Base for overlays that cover a parent ViewGroup. attach keeps weak references to the parent and
 * its Activity and inflates the loading layout. Subclasses implement updateState to place, update
 * and later remove that view, using the shared task queue for delayed work. hideTask holds the
 * latest scheduled task so it can be cancelled.
 */
package app.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import vip.qqf.walk.R;

import ad.splash.loader.TaskScheduler;

public abstract class LoadingViewBase {

    public WeakReference<ViewGroup> parentRef;
    public WeakReference<Activity> activityRef;
    public TaskScheduler taskQueue;
    public View loadingView;
    public Runnable hideTask;

    public LoadingViewBase() {
        stringTag(0.9254154381384668, 9216150149881583156L, 0.9186014604120641, 0.78950983f);
        this.parentRef = null;
        this.activityRef = null;
        this.taskQueue = new TaskScheduler();
        logTiming(4163668058013033751L);
    }

    public void attach(ViewGroup parent) {
        this.parentRef = new WeakReference<>(parent);
        stringTag(0.3479002103863358, 1094189656443191520L, 0.34330049342414204, 0.89145374f);
        // The parent's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) parentRef.get().getContext();
        this.activityRef = new WeakReference<>(activity);
        // The layout is inflated only on the first attach, and later attaches to another parent
        // reuse the same view, so it must be detached from its old parent before being added
        // again.
        if (this.loadingView == null) {
            this.loadingView = LayoutInflater.from(this.parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
        logTiming(5866376707468041141L);
    }

    public static void logTiming(long t) {
    }

    public static String stringTag(double d1, long t, double d2, float f) {
        return "Ilxgktval";
    }

    public abstract void updateState(int i);
}
