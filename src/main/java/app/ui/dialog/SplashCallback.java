package app.ui.dialog;

/**
 * Callback receiving a code or a message.
 */
public interface SplashCallback {
    /**
     * Receives a numeric code; onMessage receives text instead.
     */
    void onCode(int code);

    void onMessage(String message);
}
