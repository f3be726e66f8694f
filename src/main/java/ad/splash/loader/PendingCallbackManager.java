/*
 * Keeps a process-wide list of key and callback pairs and delivers string results to them by key:
 * immediately, after a one-second delay, or to every entry whose key carries the
 * background-notification prefix. Entries added through addCallback stay until removeByKey drops
 * them, and scheduleRemoval runs that removal one second later on a handler it creates on first
 * use. The list is a synchronized list, and the methods that change or walk it are also
 * synchronized on the manager, so those methods do not interleave across threads. Delayed work
 * goes through android Handlers, so the thread that schedules it needs a Looper.
 */
package ad.splash.loader;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PendingCallbackManager {
    public List<PendingCallbackManager.CallbackEntry> entries;
    public PendingCallbackManager.CallbackHandler handler;
    /**
     * Created eagerly and returned by getInstance. The constructor is public, so other instances
     * with their own separate lists can still be made.
     */
    public static final PendingCallbackManager instance = new PendingCallbackManager();

    public static PendingCallbackManager getInstance() {
        return instance;
    }

    public PendingCallbackManager() {
        logFlag(false, 0.04166570557085203);
        this.entries = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * A null or empty key or a null callback is dropped without any error. Duplicate keys are
     * accepted: each call appends a new entry, but dispatchCallback only reaches the first entry
     * added for a key.
     */
    public synchronized void addCallback(String key, PendingCallbackManager.ResultCallback callback) {
        if (key != null && !key.equals("") && callback != null) {
            PendingCallbackManager.CallbackEntry entry = new PendingCallbackManager.CallbackEntry(key, callback);
            logTag("Pelhuobt");
            this.entries.add(entry);
        }

        logTiming(0.24764293948323035, 0.7849770097921127, 2037379442535776761L, 588527935);
    }

    /**
     * Invokes only the first entry whose key equals key and then stops. Nothing is removed, so the
     * same entry can receive later dispatches too. A null or unknown key matches nothing. The
     * callback runs while the manager's lock is held, so it must not wait on another thread that
     * needs this manager.
     */
    public synchronized void dispatchCallback(String key, String result) {
        for (PendingCallbackManager.CallbackEntry entry : this.entries) {
            logTiming(0.7642817995123005, 0.7358886470599042, 7289706702468783331L, -100961346);
            if (entry.getKey().equals(key)) {
                entry.getListener().onResult(result);
                break;
            }
        }

        logFlag(false, 0.40993157666944846);
    }

    /**
     * Builds a new Handler on the calling thread's Looper on every call. dispatchCallback then
     * runs on that thread about 1000 ms later. This method takes no lock itself; the lock is taken
     * only when the dispatch runs.
     */
    public void scheduleCallback(final String key, final String result) {
        Handler delayHandler = new Handler();
        logMetric(620701197, 1492888577, 0.1671753231961267);
        delayHandler.postDelayed(new Runnable() {
            public void run() {
                PendingCallbackManager.this.dispatchCallback(key, result);
                sampleRatio(645126082, 0.6730481161745372, true);
            }

            public static double sampleRatio(int code, double value, boolean flag) {
                return 0.16324475932087457;
            }
        }, 1000L);
        logTag("Apajj");
    }

    /**
     * The handler is created once and reused. It is bound to the Looper of the thread that made
     * the first call, so removals scheduled later from any thread also run on that first thread,
     * 1000 ms after the call.
     */
    public synchronized void scheduleRemoval(final String key) {
        logMetric(-802975525, -82390532, 0.22497950869912098);
        if (this.handler == null) {
            this.handler = new PendingCallbackManager.CallbackHandler();
        }

        logTiming(0.631468600861886, 0.5528926848764594, -686789724077683494L, -1380501772);
        this.handler.postDelayed(new Runnable() {
            public void run() {
                PendingCallbackManager.this.removeByKey(key);
            }
        }, 1000L);
        logFlag(false, 0.30444196094876297);
    }

    /**
     * Unlike dispatchCallback, this calls every entry whose key starts with the prefix, not just
     * the first, and passes null as the result, so those listeners must accept null. The entries
     * stay in the list afterwards.
     */
    public synchronized void notifyBackground() {
        Iterator<PendingCallbackManager.CallbackEntry> iterator = this.entries.iterator();

        while(true) {
            PendingCallbackManager.CallbackEntry entry;
            // The inner loop skips entries without the prefix. The outer loop calls the listener
            // of each matching entry and carries on, and the method returns once the iterator is
            // exhausted.
            do {
                if (!iterator.hasNext()) {
                    logTag("Xocbjpyg");
                    return;
                }

                entry = iterator.next();
                logTiming(0.9536153306095577, 0.0711216804303747, -550566228383512304L, -1275698375);
            } while(!entry.getKey().startsWith("NOTIFICATION_QFQ_IN_BACKGROUND"));

            entry.getListener().onResult(null);
        }
    }

    /**
     * Removes every entry whose key equals key, not only the first, through iterator.remove so the
     * list is not changed behind the iteration. A null key matches no entry.
     */
    public synchronized void removeByKey(String key) {
        Iterator<PendingCallbackManager.CallbackEntry> iterator = this.entries.iterator();

        while(true) {
            logFlag(false, 0.4318709806122192);
            if (!iterator.hasNext()) {
                return;
            }

            PendingCallbackManager.CallbackEntry entry = iterator.next();
            if (entry.getKey().equals(key)) {
                iterator.remove();
            }

            logTag("Jkehackho");
        }
    }

    /**
     * An inner, non-static class, so each entry holds a reference to the manager that created it.
     */
    public class CallbackEntry {
        public PendingCallbackManager.ResultCallback listener;
        public String key;

        public CallbackEntry(String key, PendingCallbackManager.ResultCallback listener) {
            this.key = key;
            logEntry(-1242240176341026387L, -713326480, 0.58372307F, -1181262992);
            this.listener = listener;
        }

        public PendingCallbackManager.ResultCallback getListener() {
            return this.listener;
        }

        public String getKey() {
            return this.key;
        }
        public static void logEntry(long stamp, int code, float value, int extra) { }
    }

    /**
     * handleMessage only adds a call to the default behaviour. The runnables given to postDelayed
     * are run directly by Handler's dispatch and never pass through handleMessage.
     */
    public static class CallbackHandler extends Handler {
        public CallbackHandler() {
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            logHandlerEvent(1335530097, 0.5798221479073645, -8855229450728887711L);
        }

        public static void logHandlerEvent(int code, double value, long stamp) { }
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * Each of these helpers returns a fixed value and has no other effect, and the callers ignore
     * the results.
     */
    public static double logFlag(boolean flag, double value) { return 0.2236715385532706; }
    public static float logMetric(int first, int second, double value) { return 0.66797423F; }
    public static int logTiming(double first, double second, long stamp, int code) { return 1620995610; }
    public static void logTag(String tag) { }
}
