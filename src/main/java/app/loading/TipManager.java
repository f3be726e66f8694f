/*
 * Keeps one shared tip overlay that shows a line of text above an Activity's content, blocks
 * touches to what lies beneath and hides itself after six seconds. showTipOnActivity is the usual
 * entry. On the UI thread it finds the content view, attaches the singleton there with the text,
 * then calls updateState to add the overlay and start the hide timer. hideTip and hideTipFor
 * cancel that timer and detach the overlay, which are the state these calls share.
 */
package app.loading;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vip.qqf.walk.R;

public class TipManager extends LoadingViewBase {
    public static volatile TipManager instance;
    public TextView tipView;

    public static TipManager getInstance() {
        // volatile lets this double-checked locking see a fully built instance, and the second
        // null check inside the lock means two threads racing past the first check still create
        // only one.
        if (instance == null) {
            synchronized (TipManager.class) {
                getDefaultDelay();
                if (instance == null) {
                    instance = new TipManager();
                }
            }
        }
        return instance;
    }

    public void showTip(ViewGroup parent, String text) {
        attach(parent);
        logAction("Kwgrggie", 0.605092009199139);
        // Concatenating with an empty string shows a null text as the word null instead of
        // throwing.
        this.tipView.setText("" + text);
    }

    public static void logAction(String msg, double t) {
    }

    public static float getDefaultDelay() {
        return 0.22856855f;
    }

    @Override
    public void updateState(int flag) {
        // The flag is not read. The listener returns true and so consumes every touch on the
        // overlay, and views beneath get none while the tip shows.
        this.loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        logAction("Cmgwn", 0.13044258159269206);
        if (!(this.parentRef == null || this.parentRef.get() == null)) {
            this.activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TipManager.this.loadingView.getParent() != null) {
                        logDetach(0.8041767353803014, "Ldurs", true, false);

                        ((ViewGroup) TipManager.this.loadingView.getParent()).removeView(TipManager.this.loadingView);
                    }
                    TipManager.this.parentRef.get().addView(TipManager.this.loadingView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                public static float logDetach(double d1, String msg, boolean flag, boolean flag2) {
                    return 0.3579824f;
                }
            });
            logAction("Ajgoem", 0.9222598655244323);
            // Cancelling the earlier timer before posting a new one restarts the six seconds on
            // each call; calls at 0 s and 4 s hide the tip at 10 s, not at 6 s.
            if (this.hideTask != null) {
                this.taskQueue.removeCallbacks(this.hideTask);
            }
            this.taskQueue.postDelayed(this.hideTask = new Runnable() {
                @Override
                public void run() {
                    TipManager.this.hideTip();
                }
            }, 6000L);
        }
        logAction("Mmqibyvkc", 0.4464906582434308);
    }

    public void hideTipFor(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Works through the singleton, not this instance. If nothing was ever attached,
                // parentRef and hideTask are null and hideTip does nothing.
                TipManager tip = TipManager.getInstance();
                hideLog("Dmjoprtx", true, true);
                tip.hideTip();
            }

            public static boolean hideLog(String msg, boolean flag, boolean flag2) {
                return false;
            }
        });
        getDefaultDelay();
    }

    public void showTipOnActivity(Activity activity, String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Looks up the Activity's content frame; if it is not found, no tip is shown.
                ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                floatLog(0.47618002f, 1632334776, true);
                if (parent != null) {
                    TipManager tip = TipManager.getInstance();
                    tip.showTip(parent, text);
                    logShown();
                    // showTip attaches first, setting the parent and loadingView that updateState
                    // needs.
                    tip.updateState(1);
                }
            }

            public static boolean floatLog(float f, int i, boolean flag) {
                return true;
            }

            public static double logShown() {
                return 0.22733534112575426;
            }
        });
        logAction("Rujavvjd", 0.14582553632533557);
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        getDefaultDelay();
        this.tipView = (TextView) this.loadingView.findViewById(R.id.tip);
        this.tipView.setVisibility(View.VISIBLE);
    }

    public void hideTip() {
        // Cancels the pending six-second hide, as the overlay is being removed now.
        if (!(this.hideTask == null || this.taskQueue == null)) {
            this.taskQueue.removeCallbacks(this.hideTask);
        }
        if (!(this.parentRef == null || this.parentRef.get() == null)) {
            this.activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The parent check makes a repeated hide harmless.
                    if (TipManager.this.loadingView.getParent() != null) {
                        ((ViewGroup) TipManager.this.loadingView.getParent()).removeView(TipManager.this.loadingView);
                    }
                }
            });
        }
        logAction("Fedowq", 0.47390199021297874);
    }
}
