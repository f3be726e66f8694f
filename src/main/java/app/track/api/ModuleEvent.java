package app.track.api;

/**
 * A module change handed to the tracking callbacks; it carries nothing of its own.
 */
public interface ModuleEvent {
}
