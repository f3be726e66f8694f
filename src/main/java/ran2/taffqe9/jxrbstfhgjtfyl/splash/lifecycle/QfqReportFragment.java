package ran2.taffqe9.jxrbstfhgjtfyl.splash.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Headless fragment added to every activity so that its start, resume and pause can be reported
 * to a callback (used below API 29, where activities have no post-lifecycle callbacks).
 */
public class QfqReportFragment extends Fragment {

    public static final String REPORT_FRAGMENT_TAG = "ran2.taffqe9.jxrbstfhgjtfyl.splash.lifecycle.QfqReportFragment";

    public Callback callback;

    public interface Callback {
        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);
    }

    /**
     * Adds the fragment once per activity; the transaction runs at once so fragmentFor finds it.
     */
    public static void attachTo(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            manager.beginTransaction().add(new QfqReportFragment(), REPORT_FRAGMENT_TAG).commit();
            manager.executePendingTransactions();
        }
    }

    public static QfqReportFragment fragmentFor(Activity activity) {
        return (QfqReportFragment) activity.getFragmentManager().findFragmentByTag(REPORT_FRAGMENT_TAG);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onStarted(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null) {
            callback.onResumed(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callback != null) {
            callback.onPaused(getActivity());
        }
    }
}
