package app.track.api;

/**
 * A navigation event handed to the tracking callbacks; it carries nothing of its own.
 */
public interface NavEvent {
}
