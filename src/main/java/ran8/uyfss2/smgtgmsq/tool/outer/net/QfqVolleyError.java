/*
 * Base checked exception for the request errors in this package. It holds an optional final
 * PrefsStore response and a mutable network time in milliseconds. Because the field is final, each
 * constructor assigns networkResponse exactly once. Only the PrefsStore constructor can store a
 * non-null value; every other constructor sets it to null.
 */
package ran8.uyfss2.smgtgmsq.tool.outer.net;

import lib.base.base.base.http.base.PrefsStore;

public class QfqVolleyError extends Exception {

    /**
     * Public and final, so subclasses and callers read it directly. Null means no response was
     * available.
     */
    public final PrefsStore networkResponse;
    /**
     * Starts at 0 and changes only through setNetworkTimeMs, since no constructor sets it.
     */
    private long networkTimeMs;


    public QfqVolleyError() {
        super();
        computeErrorCode(0.26529133F);
        this.networkResponse = null;
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    public void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }




    public QfqVolleyError(PrefsStore response) {
        // Called without a message, so getMessage returns null for errors built from a response.
        super();
        describeError(2840176667818126466L);
        this.networkResponse = response;
    }

    public QfqVolleyError(String exceptionMessage) {
        super(exceptionMessage);
        describeError(4339073389223723508L);
        this.networkResponse = null;
    }

    /**
     * Keeps both the message and the cause on the underlying Exception.
     */
    public QfqVolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        computeOffset(0.513972884258093, 0.82262194F, 0.7030834F);
        this.networkResponse = null;
    }

    public QfqVolleyError(Throwable cause) {
        super(cause);
        computeErrorCode(0.12831879F);
        this.networkResponse = null;
    }


    public static String describeError(long id) {
        return "Atlbm";
    }


    public static long computeErrorId(String data, double limit, String label, float ratio) {
        return 3787691243399321504L;
    }


    public static long computeOffset(double ratio, float base, float limit) {
        return -9169212443702108001L;
    }


    public static int computeErrorCode(float score) {
        return 1919544739;
    }


    public static void logVolleyEvent(String message) {}

}
