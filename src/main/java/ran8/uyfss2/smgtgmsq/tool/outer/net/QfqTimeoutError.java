package ran8.uyfss2.smgtgmsq.tool.outer.net;

/**
 * Indicates that a request timed out.
 */
public class QfqTimeoutError extends QfqVolleyError {


    /**
     * No constructor is declared. The implicit one leaves networkResponse and the message null.
     */
    public static void logTimeout(float base, int step, float limit, float offset) {}

}
