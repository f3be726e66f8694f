package ad.rewardsdk;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.HttpRequest;
import app.net.LocalServer;
import app.usercenter.ServerUrls;

/** The privacy gate: before consent no request leaves the app, from its start or from a caller. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerImplTest {

    @Test
    public void requestBeforeConsentIsRefusedAndSendsNothing() throws Exception {
        LocalServer.start();
        List<String> heard = new ArrayList<>();
        HttpRequest.newGetRequest(ServerUrls.getNbBaseUrl(), "v1/getuser")
                .execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onModel(JSONObject model) {
                        heard.add("model");
                    }

                    @Override
                    public void onError(String msg) {
                        heard.add("error:" + msg);
                    }
                });

        assertEquals(List.of("error:尚未执行权限申请"), heard);
        assertEquals(0, new JSONObject(LocalServer.records()).getJSONArray("users").length());
    }
}
