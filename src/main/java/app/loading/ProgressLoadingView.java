/*
 * Shows the shared loading overlay over a parent, then turns the progress bar inside it into a
 * success or failure display and removes the overlay. attach must run first: it sets the parent,
 * Activity and loadingView from the base class and finds the bar in the inflated layout.
 * updateState adds the overlay on the UI thread at once. It also queues a 250 ms task that sets
 * the bar status and queues the overlay's removal one second later.
 */
package app.loading;

import android.view.ViewGroup;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.view.loading.QfqStyleProgress;

public class ProgressLoadingView extends LoadingViewBase {
    /**
     * Set in attach and null until then; the success and failure branches of updateState
     * dereference it.
     */
    public QfqStyleProgress progressBar;

    public static int computeOffset(float pad, double scale, double ratio, long seed) {
        return 1510494519;
    }

    public ProgressLoadingView() {
        computeOffset(0.73051435f, 0.6456038872845028, 0.7965769644290691, -39293725425337537L);
    }

    public static QfqStyleProgress getProgressBar(ProgressLoadingView view) {
        return view.progressBar;
    }

    /**
     * 2 shows success and 3 shows failure, each 250 ms later. 1 and other values change nothing on
     * the bar, but the overlay is still added at once. It is removed a second after the state.
     */
    @Override
    public void updateState(final int fourState) {
        // Storing the task in hideTask replaces any earlier reference held in that field.
        this.taskQueue.postDelayed(this.hideTask = new Runnable() {
            @Override
            public void run() {
                switch (fourState) {
                    case 1:
                        stateFactor(false);
                        break;
                    case 2:
                        // Bar changes go through runOnUiThread so the view is only touched on the
                        // UI thread.
                        ProgressLoadingView.this.activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The status check skips setting and replaying the success display
                                // when the bar already shows it, for example when updateState(2)
                                // is called twice.
                                if (ProgressLoadingView.getProgressBar(ProgressLoadingView.this).getStatus() != QfqStyleProgress.Status.LoadSuccess) {
                                    logSuccess();
                                    ProgressLoadingView.getProgressBar(ProgressLoadingView.this).setStatus(QfqStyleProgress.Status.LoadSuccess);
                                    ProgressLoadingView.getProgressBar(ProgressLoadingView.this).showLoadSuccess();
                                }
                            }

                            public static boolean logSuccess() {
                                return true;
                            }
                        });
                        stateFactor(false);
                        break;
                    case 3:
                        ProgressLoadingView.this.activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same guard as the success branch, so repeated failure states
                                // show the failure display only once.
                                if (ProgressLoadingView.getProgressBar(ProgressLoadingView.this).getStatus() != QfqStyleProgress.Status.LoadFail) {
                                    logFail("Mucuoio", false);
                                    ProgressLoadingView.getProgressBar(ProgressLoadingView.this).setStatus(QfqStyleProgress.Status.LoadFail);
                                    ProgressLoadingView.getProgressBar(ProgressLoadingView.this).showLoadFail();
                                }
                            }

                            public static boolean logFail(String msg, boolean flag) {
                                return true;
                            }
                        });
                        break;
                    default:
                        break;
                }
                // The state shows for a second, then the overlay goes.
                ProgressLoadingView.this.taskQueue.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The parent may have been collected by now, and then the removal does
                        // nothing. Since this is queued from the 250 ms task, removal comes about
                        // 1250 ms after updateState was called.
                        ViewGroup parent = ProgressLoadingView.this.parentRef.get();
                        if (parent != null) {
                            parent.removeView(ProgressLoadingView.this.loadingView);
                        }
                    }
                }, 1000L);
                renderLog(0.34948868f, 0.73700887f, true, 0.52118343f);
            }

            public static double stateFactor(boolean flag) {
                return 0.49595960481541823;
            }

            public static void renderLog(float f1, float f2, boolean flag, float f3) {
            }
        }, 250L);
        computeOffset(0.4940266f, 0.9276774552781683, 0.678064418819203, -5934089576366873410L);
        // The overlay is added right away, before the delayed task runs; without a live parent it
        // is not added, but the delayed task is still queued.
        if (!(this.parentRef == null || this.parentRef.get() == null)) {
            this.activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is shared across attaches, so it is first detached from any parent
                    // it still has, because addView throws for a child that already has a parent.
                    if (ProgressLoadingView.this.loadingView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) ProgressLoadingView.this.loadingView.getParent()).removeView(ProgressLoadingView.this.loadingView);
                    }
                    // Index 1 puts the overlay above the parent's first child, so the parent must
                    // already hold at least one child; MATCH_PARENT makes it cover the whole
                    // parent.
                    ProgressLoadingView.this.parentRef.get().addView(ProgressLoadingView.this.loadingView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    paddingLog(0.7176682f, 3542448729491684199L, 0.45848185f, -2558608418029876319L);
                }

                public static boolean paddingLog(float f1, long l1, float f2, long l2) {
                    return false;
                }
            });
        }
        computeDelay(true, 0.9443552f, true);
    }

    public static double computeDelay(boolean flag, float pad, boolean unused) {
        return 0.18838135234220943;
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        // super.attach inflates loadingView, so this lookup can only run after it.
        this.progressBar = (QfqStyleProgress) this.loadingView.findViewById(R.id.progress);
        computeOffset(0.055069864f, 0.9626059021900972, 0.6474753834842254, -6701942756172926482L);
    }
}
