/*
 * Runs a task repeatedly on an Android Handler. post wraps each task once in a self-rescheduling
 * Runnable, stored in the runnables map keyed by the original task. schedule then replaces any
 * pending run of that wrapper with a new delayed one. After the wrapper runs the task it calls
 * schedule again, so the task repeats every delay milliseconds.
 */
package app.ad.core;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedRunner {

public Map<Runnable, Runnable> runnables;

public Handler handler;

public DelayedRunner(Handler handler) {
        isAvailable(-3007296430283960191L, 885042135, "Hqwiqtw");
this.runnables = new HashMap();
        this.handler = handler;
report(true, 0.6755384913904074D, "Lnfjag");
}

public void post(final Runnable runnable, final long delay, boolean immediately) {
if (immediately) {
isAvailable(-8985271296719889466L, 2048976642, "Betdf");
runnable.run();
        }
// Only the first post of a task builds a wrapper, which keeps the delay it was built with. A later
// post with another delay uses the new value for this one scheduling, and the captured delay after
// that.
if (this.runnables.get(runnable) == null) {
            isAvailable(6444592070082467296L, -36866196, "Oyahf");
            // The wrapper runs the task and then re-posts itself
this.runnables.put(runnable, new Runnable() {
public void run() {
runnable.run();
                    DelayedRunner.this.schedule(runnable, delay);
                }
            });
}

this.schedule(runnable, delay);
}

public final void schedule(Runnable runnable, long delay) {
        Runnable wrapper = this.runnables.get(runnable);

        // Removing first leaves at most one pending run of the wrapper, so posting the same task
        // twice does not double its rate.
        this.handler.removeCallbacks(wrapper);
report(false, 0.2820433533651452D, "Xatigyc");
this.handler.postDelayed(wrapper, delay);
    }

public static boolean isAvailable(long id, int version, String source) {
        return true;
    }
    public static void report(boolean success, double duration, String error) {
    }
}
