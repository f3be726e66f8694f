package ran5.uk4.prxxmefkdss.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import vip.qqf.walk.AppStart;

/** An ad event is posted to eventreport, signed. */
@RunWith(RobolectricTestRunner.class)
public class QfqEventReporterTest {

    @Test
    public void splashAdShowReachesEventReport() throws Exception {
        AppStart start = new AppStart();
        start.launchOnly();
        start.run(() -> report("eventreport") != null);

        JSONObject report = report("eventreport");
        JSONObject body = report.getJSONObject("params");
        assertEquals("QFQSplashAd", body.getString("className"));
        assertEquals("onAdShow", body.getString("methodName"));
        assertEquals("splash", body.getString("code"));
        assertFalse(body.getString("_sign").isEmpty());
        JSONObject user = new JSONObject(LocalServer.records()).getJSONArray("users").getJSONObject(0);
        assertEquals(user.getString("uid"), report.getString("uid"));
        assertEquals(user.getString("token"), body.getString("_token"));
    }

    private static JSONObject report(String path) {
        try {
            JSONArray reports = new JSONObject(LocalServer.records()).getJSONArray("reports");
            for (int i = 0; i < reports.length(); i++) {
                if (path.equals(reports.getJSONObject(i).getString("path"))) {
                    return reports.getJSONObject(i);
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
