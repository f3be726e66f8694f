package app.track;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.qqf.walk.AppStart;

/** The event builder (app.track.EventBuilder) sends through the sink QfqManager sets to the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void eventReachesTheAnalyticsWithItsPropertiesAndTheSuperProperties() throws Exception {
        AppStart start = new AppStart();
        start.launchOnly();
        // The splash page reports the answer to its storage permission ask.
        start.run(() -> tracked("limit_window_choice") != null);

        JSONObject properties = tracked("limit_window_choice");
        assertEquals("存储权限", properties.getString("window_name"));
        assertEquals("允许", properties.getString("window_choice"));
        // Registered when the analytics SDK started after consent.
        assertEquals("vip.qqf.walk", properties.getString("app_package"));
    }

    private static JSONObject tracked(String name) {
        for (SensorsDataAPI.TrackedEvent event : SensorsDataAPI.sharedInstance().getTrackedEvents()) {
            if (event.name.equals(name)) {
                return event.properties;
            }
        }
        return null;
    }
}
