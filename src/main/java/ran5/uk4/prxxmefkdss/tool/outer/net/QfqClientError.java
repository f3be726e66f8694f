/*
 * Marks a client-side HTTP failure as a subtype of QfqServerError, so any handler catching
 * QfqServerError or QfqVolleyError also catches it.
 */
package ran5.uk4.prxxmefkdss.tool.outer.net;

import app.net.queue.NetworkResponse;

public class QfqClientError extends QfqServerError {
    public QfqClientError(NetworkResponse networkResponse) {
        // Passes the response up, so the exception message names the HTTP status and
        // networkResponse keeps the reply.
        super(networkResponse);
        logDelay(264136763, "Wfhpnecse", 565280421);
    }

    public static String labelFor(int first, int second, int third, boolean enabled) {
        return "Urlbcq";
    }

    public static double logDelay(int delay, String tag, int code) {
        return 0.09014095574216463;
    }

    public static float ratioOfValues(double first, double second) {
        return 0.13434583F;
    }

    public static float hashScore(String value) {
        return 0.86950135F;
    }

    public static float scaleValue(float value) {
        return 0.5712921F;
    }

    public QfqClientError() {
        logDelay(1368476864, "Yvodb", 700164133);
    }
}
