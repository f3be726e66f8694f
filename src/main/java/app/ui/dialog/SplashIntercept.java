package app.ui.dialog;

/**
 * Predicate on a string value.
 */
public interface SplashIntercept {
    /**
     * Returns true when this predicate accepts the given request id.
     */
    boolean matches(String requestId);
}
