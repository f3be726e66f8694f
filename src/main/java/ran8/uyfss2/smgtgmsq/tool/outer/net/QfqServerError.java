/*
 * Error type for an error response from the server. QfqClientError extends it, so both share the
 * constructor chain that stores the response in QfqVolleyError.
 */
package ran8.uyfss2.smgtgmsq.tool.outer.net;

import lib.base.base.base.http.base.PrefsStore;

/**
 * Indicates that the server responded with an error response.
 */
public class QfqServerError extends QfqVolleyError {


    public QfqServerError(PrefsStore response) {
        // Stores the response through QfqVolleyError(PrefsStore).
        super(response);
        computeRetryDelay("Fbxmdo", false, 0.008392572F, 0.13266027F);
    }

    /**
     * Leaves networkResponse null through the implicit QfqVolleyError() call.
     */
    public QfqServerError() { }


    public static String formatCode(int code, long id, int index) {
        return "Hsjxypcog";
    }


    public static long computeRetryDelay(String key, boolean enabled, float ratio, float max) {
        return 114649490573051242L;
    }


    public static void logServerEvent(String message) {}

}
