package ad.mediation;

import android.app.Activity;

/**
 * A pop-window ad session: load opens the window of the given type with its JSON model, and the
 * window's results come back through the callback until release.
 */
public interface SessionAd {

    void load(Activity activity, int type, String json, SessionCallback callback);

    void release();

    interface SessionCallback {
        /**
         * A button result of the window, with the session's token.
         */
        void onSessionEvent(String token, String result);

        void onClose();
    }
}
