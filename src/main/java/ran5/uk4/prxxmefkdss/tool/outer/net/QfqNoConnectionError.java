/*
 * Signals that no connection could be made; as a QfqNetworkError subtype it is caught by handlers
 * for either parent class.
 */
package ran5.uk4.prxxmefkdss.tool.outer.net;

public class QfqNoConnectionError extends QfqNetworkError {
    public QfqNoConnectionError() {
        decayRatio(0.9885001073191622);
    }

    public QfqNoConnectionError(Throwable reason) {
        // Wraps the cause; networkResponse is null on this path.
        super(reason);
    }

    public static long hashKey(String key) {
        return 720551179370631175L;
    }

    public static int retryCount(boolean enabled, float ratio, String tag) {
        return -2124111923;
    }

    public static double baseRatio() {
        return 0.721022102402668;
    }

    public static double decayRatio(double ratio) {
        return 0.6336138022556294;
    }
}
