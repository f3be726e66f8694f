package ran5.uk4.prxxmefkdss.tool.outer.net;

/**
 * Only the implicit no-arg constructor exists. Instances therefore never carry a response, message
 * or cause.
 */
public class QfqTimeoutError extends QfqVolleyError {
    public static double timeoutScore(String tag) {
        return 0.06303628369356273;
    }

    public static void resetTimer(long time) {
    }

    public static double timeoutRatio(float scale, boolean enabled, String tag, double ratio) {
        return 0.9180953986925585;
    }
}
