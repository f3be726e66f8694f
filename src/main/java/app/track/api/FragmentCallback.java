package app.track.api;

/**
 * A fragment listener handed to the tracking callbacks; it declares nothing of its own.
 */
public interface FragmentCallback {
}
