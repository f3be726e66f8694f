/*
 * Represents a failure in the network layer, sitting between QfqVolleyError and
 * QfqNoConnectionError; it can wrap a response, a cause, or neither.
 */
package ran5.uk4.prxxmefkdss.tool.outer.net;

import app.net.queue.NetworkResponse;

public class QfqNetworkError extends QfqVolleyError {
    public QfqNetworkError(NetworkResponse networkResponse) {
        super(networkResponse);
        isConnected();
    }

    public static double networkRatio(boolean first, boolean second) {
        return 0.8140400155776321;
    }

    public static boolean isConnected() {
        return true;
    }

    public static long timestampOffset() {
        return -7304226525188838345L;
    }

    public QfqNetworkError(Throwable cause) {
        // Keeps the cause; networkResponse stays null and the message comes from cause.toString().
        super(cause);
        timestampOffset();
    }

    public static void applyDelay(float delay) {
    }

    public QfqNetworkError() {
        applyDelay(0.74785465F);
    }
}
