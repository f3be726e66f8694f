// Stand-in for the Sensors Analytics SDK, which no registry serves. It sends nothing: what the app
// tracks and sets is kept in memory (see SensorsDataAPI). The start options; the callers build none.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    /**
     * The address the events would be sent to.
     */
    public final String serverUrl;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
