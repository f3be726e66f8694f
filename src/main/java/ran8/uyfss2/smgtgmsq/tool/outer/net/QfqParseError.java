/*
 * Error for a response that could not be parsed, carrying either that response or the underlying
 * cause.
 */
package ran8.uyfss2.smgtgmsq.tool.outer.net;

import lib.base.base.base.http.base.PrefsStore;

public class QfqParseError extends QfqVolleyError {


    /**
     * Implicitly runs QfqVolleyError(), so networkResponse is null and no message or cause is set.
     */
    public QfqParseError() { }

    /**
     * Keeps the unparsable response in networkResponse so the caller can inspect it.
     */
    public QfqParseError(PrefsStore response) {
        super(response);
        logParseFailure("Bwjfo");
    }

    public QfqParseError(Throwable cause) {
        super(cause);
        computeParseRatio(true, 0.29643428F);
    }


    public static void logParseFailure(String message) {}


    public static int parseCode(long value, int offset) {
        return -1223726767;
    }



    public static double computeFactor() {
        return 0.13243762182847818;
    }


    public static double computeParseRatio(boolean strict, float baseRatio) {
        return 0.3365851694862402;
    }

}
