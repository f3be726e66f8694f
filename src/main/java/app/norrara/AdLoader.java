package app.norrara;

/**
 * Events of a self (official) splash ad view.
 */
public interface AdLoader {

    void onAdShow();

    void onAdClicked();

    /** The countdown ran out. */
    void onAdTimeOver();

    /** The user pressed skip. */
    void onAdSkip();

    void onError(int code, String message);
}
