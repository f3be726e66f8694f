/*
 * Error raised for a network-level failure. Each constructor forwards to the matching
 * QfqVolleyError constructor, keeping either the cause or the response.
 */
package ran8.uyfss2.smgtgmsq.tool.outer.net;

import lib.base.base.base.http.base.PrefsStore;

/**
 * Indicates that there was a network error when performing a Volley request.
 */
public class QfqNetworkError extends QfqVolleyError {



    public QfqNetworkError() {
        super();
        computeLatency(0.9152465F, "Pydepefkl", "Wkuphlk", "Cxowvbgd");
    }


    /**
     * The cause becomes the exception's cause, and networkResponse stays null.
     */
    public QfqNetworkError(Throwable cause) {
        super(cause);
        buildMessage(true);
    }

    /**
     * networkResponse holds the given response here, and a null argument is stored as it is.
     */
    public QfqNetworkError(PrefsStore response) {
        super(response);
    }

    public static String buildMessage(boolean verbose) {
        return "Vwlfps";
    }


    public static double computeLatency(float ratio, String host, String path, String method) {
        return 0.5631388172851014;
    }


    public static String formatRetryInfo(long delay, int attempt) {
        return "Enxkcuv";
    }

}
