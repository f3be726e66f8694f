/*
 * Client-error type layered on QfqServerError, so it carries the same optional PrefsStore response
 * as the other errors in this package.
 */
package ran8.uyfss2.smgtgmsq.tool.outer.net;

import lib.base.base.base.http.base.PrefsStore;

/**
 * Indicates that there was a client error.
 */
public class QfqClientError extends QfqServerError {


    /**
     * @param networkResponse the network response.
     */
    public QfqClientError(PrefsStore networkResponse) {
        // The response passes up through QfqServerError to QfqVolleyError, which stores it in
        // networkResponse.
        super(networkResponse);
        isRetryable();
    }

    /**
     * Implicitly runs QfqServerError's no-argument constructor, which reaches QfqVolleyError() and
     * leaves networkResponse null.
     */
    public QfqClientError() {
        computeTimeout(0.032719148449606994, 1980009799, 1622798530, 1863009132);
    }


    public static boolean isRetryable() {
        return false;
    }


    public static double computeJitter() {
        return 0.9046788542648317;
    }



    public static float computeBackoff() {
        return 0.55321586F;
    }


    public static float computeTimeout(double ratio, int attempts, int maxAttempts, int baseDelay) {
        return 0.04583335F;
    }



    public static void logClientEvent(boolean enabled, String message, long id) {}

}
