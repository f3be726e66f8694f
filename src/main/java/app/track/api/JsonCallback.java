package app.track.api;

import org.json.JSONObject;

/**
 * Receives the analytics events the app sends: the event name and its properties, which may be
 * null.
 */
public interface JsonCallback {

    void dispatch(String key, JSONObject params);
}
