package ran5.uk4.prxxmefkdss.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
        start.run(() -> LocalServer.report("eventreport") != null);

        JSONObject report = LocalServer.report("eventreport");
        JSONObject body = report.getJSONObject("params");
        assertEquals("QFQSplashAd", body.getString("className"));
        assertEquals("onAdShow", body.getString("methodName"));
        assertEquals("splash", body.getString("code"));
        assertFalse(body.getString("_sign").isEmpty());
        JSONObject user = LocalServer.user();
        assertEquals(user.getString("uid"), report.getString("uid"));
        assertEquals(user.getString("token"), body.getString("_token"));
    }
}
