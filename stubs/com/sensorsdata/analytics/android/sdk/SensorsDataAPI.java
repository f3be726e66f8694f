// Stand-in for the Sensors Analytics SDK, which no registry serves. It sends nothing: what the app
// tracks and sets is kept in memory, where tests read it back: the tracked events with their
// properties (super, dynamic and own, later ones winning), the super properties, the user profile,
// and a distinct id that stays the same (kept in preferences once started with a context).
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SensorsDataAPI {
    /** The name under which trackAppInstall() records its event. */
    public static final String APP_INSTALL_EVENT = "AppInstall";

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<TrackedEvent> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    private String distinctId;
    private boolean fragmentViewTracking;
    private boolean installTracked;

    /** One tracked event: its name and all the properties it was sent with. */
    public static final class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Starts the SDK; the distinct id is then kept in the app's preferences. */
    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        SharedPreferences prefs = context.getSharedPreferences("sensors_standin", Context.MODE_PRIVATE);
        synchronized (INSTANCE) {
            String saved = prefs.getString("distinct_id", null);
            if (saved == null) {
                saved = INSTANCE.getDistinctId();
                prefs.edit().putString("distinct_id", saved).apply();
            }
            INSTANCE.distinctId = saved;
        }
    }

    public synchronized String getDistinctId() {
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        return distinctId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (dynamicSuperProperties != null) {
            merge(all, dynamicSuperProperties.getDynamicSuperProperties());
        }
        merge(all, properties);
        events.add(new TrackedEvent(eventName, all));
    }

    /** Recorded once per process, as an install happens once. */
    public synchronized void trackAppInstall(JSONObject properties) {
        if (!installTracked) {
            installTracked = true;
            track(APP_INSTALL_EVENT, properties);
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicSuperProperties = properties;
    }

    /** Sets the profile properties that have no value yet. */
    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!profile.has(key)) {
                put(profile, key, properties.opt(key));
            }
        }
    }

    /** Turns on page views for fragments (the ones marked with @SensorsDataFragmentTitle). */
    public synchronized void trackFragmentAppViewScreen() {
        fragmentViewTracking = true;
    }

    public synchronized boolean isTrackFragmentAppViewScreenEnabled() {
        return fragmentViewTracking;
    }

    public synchronized List<TrackedEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized JSONObject getSuperProperties() {
        return copy(superProperties);
    }

    public synchronized JSONObject getProfile() {
        return copy(profile);
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject target = new JSONObject();
        merge(target, source);
        return target;
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(target, key, source.opt(key));
        }
    }

    private static void put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (JSONException e) {
            // only a non-finite number is refused; such a value is not kept
        }
    }
}
