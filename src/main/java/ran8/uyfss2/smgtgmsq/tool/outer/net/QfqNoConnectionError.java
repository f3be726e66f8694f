/*
 * Network error for a missing connection. Both constructors pass through QfqNetworkError to
 * QfqVolleyError, so networkResponse is always null.
 */
package ran8.uyfss2.smgtgmsq.tool.outer.net;

public class QfqNoConnectionError extends QfqNetworkError {


    public QfqNoConnectionError() {
        super();
        isOfflineMode(0.4568457800915905, false, 0.45125258F, 0.054501593F);
    }

    public QfqNoConnectionError(Throwable reason) {
        super(reason);
    }


    public static boolean isOfflineMode(double prefRate, boolean charging, float batteryLow, float batteryFull) {
        return true;
    }

}
