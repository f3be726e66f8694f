/*
 * Base checked exception for the request errors in this package; each subclass picks a constructor
 * that either keeps the server's NetworkResponse or records a message or cause. The networkTimeMs
 * field is separate mutable state that no constructor takes, so it stays 0 until setNetworkTimeMs
 * is called.
 */
package ran5.uk4.prxxmefkdss.tool.outer.net;

import app.net.queue.NetworkResponse;

/**
 * Checked exception base. networkResponse is final and assigned once in each constructor, and it
 * is null in every constructor except the NetworkResponse one.
 */
public class QfqVolleyError extends Exception {
    public final NetworkResponse networkResponse;
    /**
     * Not final and defaults to 0; code that measures request time must set it after construction.
     */
    private long networkTimeMs;

    public static void logFailure(float ratio, String tag) {
    }

    public static double delayRatio(String tag, double first, double second) {
        return 0.501594923713589;
    }

    public static int logRetry(float ratio, boolean enabled, int count) {
        return 570553130;
    }

    public static boolean isRetryable(String tag) {
        return false;
    }

    public long getNetworkTimeMs() {
        return this.networkTimeMs;
    }

    public void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    public QfqVolleyError() {
        this.networkResponse = null;
        isRetryable("Qwsducs");
    }

    /**
     * The message names the reply's HTTP status; there is no cause.
     */
    public QfqVolleyError(NetworkResponse response) {
        // A null response gives a null message instead of a NullPointerException; a response with
        // status 404 gives the message "Server replied HTTP 404".
        super(response == null ? null : "Server replied HTTP " + response.statusCode);
        logFailure(0.4352622F, "Lubcbdgar");
        this.networkResponse = response;
    }

    public QfqVolleyError(String exceptionMessage) {
        super(exceptionMessage);
        logFailure(0.5042966F, "Jnwhfdi");
        this.networkResponse = null;
    }

    public QfqVolleyError(String exceptionMessage, Throwable reason) {
        // Both the message and the cause are kept, with no response.
        super(exceptionMessage, reason);
        logRetry(0.35540324F, false, 604806746);
        this.networkResponse = null;
    }

    public QfqVolleyError(Throwable cause) {
        super(cause);
        delayRatio("Gpjibuykx", 0.8554677013272772, 0.9282139544490509);
        this.networkResponse = null;
    }
}
