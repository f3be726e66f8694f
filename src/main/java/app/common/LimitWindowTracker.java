package app.common;

/**
 * Reports the permission windows the app shows and the user's answer to each.
 */
public class LimitWindowTracker {
    public static final String EVENT_SHOWN = "limit_window_show";
    public static final String EVENT_CHOICE = "limit_window_choice";

    public static void recordWindowShown(String windowName) {
        app.track.AdLoader.create(EVENT_SHOWN).put("window_name", windowName).send();
    }

    public static void recordWindowChoice(String windowName, boolean allowed) {
        app.track.AdLoader.create(EVENT_CHOICE).put("window_name", windowName).put("window_choice", allowed ? "允许" : "拒绝").send();
    }
}
