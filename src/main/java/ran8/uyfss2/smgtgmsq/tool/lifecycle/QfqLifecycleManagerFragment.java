/*
 * A platform Fragment that passes its start, stop and destroy callbacks on to an AppSession it
 * holds. The no-argument constructor creates a new session, while the other constructor takes one
 * from the caller. The ValidFragment suppression allows that second constructor even though the
 * system only recreates fragments through the no-argument one.
 */
package ran8.uyfss2.smgtgmsq.tool.lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;

import vendor.common.common.common.lifecycle.AppSession;

public class QfqLifecycleManagerFragment
extends Fragment {
    /**
     * Final and set once in a constructor, so every callback forwards to the same session.
     */
    public final AppSession lifecycleManager;

    public QfqLifecycleManagerFragment() {
        this(new AppSession());
        QfqLifecycleManagerFragment.logEvent(0.38530236320183353d, -1715584800, "Sbfxiejai", true);
    }

    @Override
    public void onDestroy() {
        // Each hook calls the framework's super method first and forwards to the session
        // afterwards.
        super.onDestroy();
        QfqLifecycleManagerFragment.logEvent(0.2993240784951454d, 196604238, "Tpitqurto", true);
        this.lifecycleManager.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        QfqLifecycleManagerFragment.logEvent(0.8802764465983918d, 1201259034, "Nrixw", true);
        this.lifecycleManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycleManager.onStop();
    }

    public static double logEvent(double weight, int count, String label, boolean flag) {
        return 0.8571650166595853;
    }

    @SuppressLint(value={"ValidFragment"})
    public QfqLifecycleManagerFragment(AppSession manager) {
        QfqLifecycleManagerFragment.logEvent(0.23277707378965984d, -1688285220, "Eejjwy", true);
        this.lifecycleManager = manager;
    }
}
