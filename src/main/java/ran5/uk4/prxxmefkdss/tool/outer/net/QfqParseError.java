/*
 * Reports a reply that could not be parsed; it either carries the raw response, keeping it in
 * networkResponse, or wraps the exception thrown while parsing.
 */
package ran5.uk4.prxxmefkdss.tool.outer.net;

import app.net.queue.NetworkResponse;

public class QfqParseError extends QfqVolleyError {
    public static long sampleOffset(float scale, double ratio) {
        return -4786101329873574703L;
    }

    /**
     * No message, cause or response; networkResponse is null.
     */
    public QfqParseError() {
    }

    public static float rateFor(int first, double ratio, int second, String tag) {
        return 0.33552885F;
    }

    public static double parseRatio(int first, double ratio, int second, float scale) {
        return 0.9196812664714055;
    }

    public static float defaultScale() {
        return 0.8790237F;
    }

    /**
     * Keeps the response; the message names its HTTP status. There is no cause.
     */
    public QfqParseError(NetworkResponse networkResponse) {
        super(networkResponse);
        parseRatio(-780882671, 0.46080615971138805, -1299087320, 0.80213964F);
    }

    public QfqParseError(Throwable cause) {
        // Wraps the parsing failure; the message comes from cause.toString() and networkResponse
        // is null.
        super(cause);
    }
}
