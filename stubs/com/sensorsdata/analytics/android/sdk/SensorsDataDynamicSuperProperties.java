// Stand-in for the Sensors Analytics SDK, which no registry serves. It sends nothing: what the app
// tracks and sets is kept in memory (see SensorsDataAPI). Properties read again at every event.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
