/*
 * Represents an error reply from the server and is the parent of QfqClientError.
 */
package ran5.uk4.prxxmefkdss.tool.outer.net;

import app.net.queue.NetworkResponse;

public class QfqServerError extends QfqVolleyError {
    public static float defaultConfidence() {
        return 0.0062860847F;
    }

    public static void logStatus(double ratio, float scale, String tag) {
    }

    public static void logTiming(String tag, String detail, float scale, long time) {
    }

    public static void logPair(long time, float scale, String first, String second) {
    }

    public QfqServerError(NetworkResponse networkResponse) {
        // Forwards the response so the base class builds the HTTP status message and stores the
        // reply.
        super(networkResponse);
        logStatus(0.2236210031611261, 0.6535798F, "Kfmrrl");
    }

    /**
     * Leaves both the message and the response null.
     */
    public QfqServerError() {
        logStatus(0.6850846135725635, 0.52403104F, "Qbussulvs");
    }
}
