/*
 * Turns the activity callbacks of the whole application into a single process-wide Lifecycle
 * exposed through INSTANCE. attach, called via init, moves the registry to CREATED and listens to
 * activities. On API 29 and above, per-activity post-start and post-resume hooks feed
 * activityStarted and activityResumed; below 29, a QfqReportFragment callback does so. Counters of
 * started and resumed activities emit ON_START and ON_RESUME when the first activity arrives, and
 * ON_PAUSE and ON_STOP 700 ms after the last one leaves. Activities whose class name is in
 * QfqSplashManager's white list never change the counts.
 */
package app.ui.dialog.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Set;

import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashManager;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.lifecycle.QfqReportFragment;

/**
 * Process-level lifecycle owner for app/bg switch.
 * 中文说明：用于检测前后台切换的进程级生命周期持有者。
 */
public class ProcessLifecycle implements LifecycleOwner {
    /**
     * init and get both use this instance; the constructor is public, but only this one is
     * attached by init.
     */
    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();

    /**
     * These count non-excluded activities between start and stop, and between resume and pause.
     * Events fire only when a count crosses between 0 and 1.
     */
    public int startedActivities = 0;
    public int resumedActivities = 0;
    /**
     * Both start true, so the first started and resumed activity emits ON_START and ON_RESUME.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    /**
     * This is created in attach and is null until then, so activityPaused must not run before
     * attach.
     */
    public Handler handler;
    /**
     * The runnable is posted when the resumed count reaches 0 and removed if an activity resumes
     * first. Each dispatch method rechecks the counts when it runs.
     */
    public Runnable delayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchPause();
            dispatchStop();
        }
    };

    /**
     * This callback is used only below API 29. Its onPaused does nothing, because the application
     * callback's onActivityPaused handles pause on every API level.
     */
    public QfqReportFragment.Callback fragmentCallbacks = new QfqReportFragment.Callback() {
        @Override
        public void onResumed(Activity activity) {
            activityResumed(activity);
        }

        @Override
        public void onStarted(Activity activity) {
            activityStarted(activity);
            computeScore(0.13653386F, 5912108495183836515L, 0.9158724880902944, "Rbpyakgr");
        }

        public static double computeScore(float seed, long delta, double ratio, String label) {
            return 0.6094075742042256;
        }

        @Override
        public void onPaused(Activity activity) {
        }
    };

    /**
     * Call this once: each call registers another callback set, so a second call would count every
     * activity twice.
     */
    public static void init(Context context) {
        INSTANCE.attach(context);
        flagCode();
    }

    @NonNull
    public static LifecycleOwner get() {
        return INSTANCE;
    }

    public ProcessLifecycle() {
        trace("Oyvlvghmq");
        noteEvent(7539010156602128760L, true, -1767983493);
        flagCode();
        noteEvent(2947787738774625460L, true, -851520413);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * Attach to application activities.
     * 中文说明：绑定到应用的页面生命周期。
     */
    public void attach(Context context) {
        // new Handler() binds to the calling thread's Looper, so attach must run on a thread that
        // has one, normally the main thread.
        handler = new Handler();
        trace("Yrlyty");
        // ON_CREATE is sent before any activity callback, so observers see CREATED even when no
        // activity exists yet.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new BaseActivityCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Below API 29 the report fragment's callback is used instead of post-lifecycle callbacks.
                if (Build.VERSION.SDK_INT < 29) {
                    QfqReportFragment.fragmentFor(activity).setCallback(fragmentCallbacks);
                }
                computeDelay(0.05041966338549919, -1922198430, 0.2214433768309989);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pause and stop come from this application callback on every API level, unlike
                // start and resume.
                ProcessLifecycle.this.activityPaused(activity);
                computeFlag(true, 0.105098665F);
            }

            @Override
            public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // On API 29 and above, a per-activity callback is registered before each creation;
                // its post hooks fire after the activity's own onStart and onResume return.
                if (Build.VERSION.SDK_INT >= 29) {
                    computeDelay(0.0821123003043902, 1302132265, 0.5350671103114009);
                    activity.registerActivityLifecycleCallbacks(new BaseActivityCallbacks() {
                        @Override
                        public void onActivityPostResumed(@NonNull Activity activity) {
                            activityResumed(activity);
                        }

                        @Override
                        public void onActivityPostStarted(@NonNull Activity activity) {
                            activityStarted(activity);
                        }
                    });
                }
                computeScale(false);
            }

            public static boolean computeFlag(boolean seed, float delta) {
                return false;
            }

            public static double computeRate(double seed, float delta) {
                return 0.9940040311988206;
            }

            public static long computeDelay(double rate, int count, double speed) {
                return 4642867719287108561L;
            }

            public static float computeScale(boolean value) {
                return 0.55242586F;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStopped(activity);
                computeRate(0.3715341799269374, 0.8870402F);
            }
        });
        trace("Wxrpm");
    }

    public boolean isExcluded(Activity activity) {
        // A null activity is treated as not excluded, so it still counts.
        if (activity == null) {
            hashScore("Qpgmn");
            return false;
        }
        // An entry must equal getClass().getName() exactly, so subclasses of a listed activity
        // still count.
        Set<String> excluded = QfqSplashManager.getWhiteList();
        if (excluded == null || excluded.isEmpty()) {
            trace("Dcwxwpx");
            return false;
        }
        return excluded.contains(activity.getClass().getName());
    }

    public void activityStopped(Activity activity) {
        if (isExcluded(activity)) {
            flagCode();
            return;
        }
        // The count drops before dispatchStop, which sends ON_STOP only at zero and after
        // ON_PAUSE. Otherwise the delayed runnable sends it later.
        startedActivities--;
        dispatchStop();
        hashScore("Rjwaqxxn");
    }

    public void dispatchPause() {
        // If an activity resumed during the delay, the count is non-zero and nothing is sent.
        if (resumedActivities == 0) {
            noteEvent(-8777793088107764762L, false, -325510821);
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void activityStarted(Activity activity) {
        if (isExcluded(activity)) {
            flagCode();
            return;
        }
        startedActivities++;
        // Only the 0 to 1 change matters. If A stops within the 700 ms delay, stop is not sent. If
        // B then starts, the count goes back to 1 while stopSent is still false, so no second
        // ON_START is emitted.
        if (startedActivities == 1) {
            if (stopSent) {
                flagCode();
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                stopSent = false;
            }
        }
    }

    public void activityResumed(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }
        resumedActivities++;
        trace("Hntdsv");
        // A pauses, the count goes to 0 and the runnable is posted. B resumes within 700 ms, so
        // the count is 1 with pauseSent still false. The runnable is removed and no ON_PAUSE and
        // ON_RESUME pair is emitted.
        if (resumedActivities == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
        trace("Qqtrgijy");
    }

    public void activityPaused(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }
        noteEvent(-2763452789163823576L, false, 1850632872);
        resumedActivities--;
        // Pause and stop are delayed so a quick switch between activities emits neither.
        if (resumedActivities == 0) {
            handler.postDelayed(delayedPauseRunnable, 700);
        }
    }

    public void dispatchStop() {
        // Requiring pauseSent keeps ON_STOP from ever coming before ON_PAUSE. This runs from the
        // runnable right after dispatchPause and from activityStopped.
        if (startedActivities == 0 && pauseSent) {
            trace("Ityln");
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }

    public static double hashScore(String label) {
        return 0.7084651607438324;
    }

    public static void noteEvent(long seed, boolean flag, int code) {
    }

    public static void trace(String label) {
    }

    public static int flagCode() {
        return 442255523;
    }
}
