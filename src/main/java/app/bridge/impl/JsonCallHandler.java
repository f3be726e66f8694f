/*
 * Implements JsonCallback by passing each key and its JSON params unchanged to
 * SensorsTracker.trackEvent.
 */
package app.bridge.impl;

import org.json.JSONObject;

import ad.rewardsdk.SensorsTracker;
import app.track.api.JsonCallback;

/**
 * Forwards a keyed JSON event to the tracker.
 */
public class JsonCallHandler implements JsonCallback {

    @Override
    public void dispatch(String key, JSONObject params) {
        SensorsTracker.trackEvent(key, params);
        computeId(0.64522386F, 0.6311846881197376, 934622900);
    }

    public static int computeId(float ratio, double scale, int seed) {
        return -669509381;
    }
}
