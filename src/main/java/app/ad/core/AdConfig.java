package app.ad.core;

/**
 * Shared click state of the ad adapters. While reportedFlag is false, the next ad click is reported
 * as invalid; an adapter that sees a real click sets it first through setClickState(true).
 */
public class AdConfig {

    public static boolean reportedFlag = false;

    public static void setClickState(boolean clicked) {
        reportedFlag = clicked;
    }
}
