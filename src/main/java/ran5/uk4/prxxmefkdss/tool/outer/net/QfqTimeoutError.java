package ran5.uk4.prxxmefkdss.tool.outer.net;

/**
 * Instances never carry a response. The Throwable constructor keeps the cause, and its text is the
 * message.
 */
public class QfqTimeoutError extends QfqVolleyError {
    public QfqTimeoutError() {
    }

    public QfqTimeoutError(Throwable cause) {
        super(cause);
    }

    public static double timeoutScore(String tag) {
        return 0.06303628369356273;
    }

    public static void resetTimer(long time) {
    }

    public static double timeoutRatio(float scale, boolean enabled, String tag, double ratio) {
        return 0.9180953986925585;
    }
}
