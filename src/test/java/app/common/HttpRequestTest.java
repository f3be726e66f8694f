package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import app.net.LocalServer;
import app.usercenter.ServerUrls;
import app.usercenter.UserInfoBean;
import app.withdraw.WithdrawHelper;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqExtModel;

/** HttpRequest through AdControllerImpl, ApiClient and the transport to the local server, after consent. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /** Records what a request's callback hears, in order. */
    static class Calls<T> extends HttpRequest.ResponseCallback<T> {
        final List<String> heard = new ArrayList<>();
        T model;
        QfqExtModel ext;

        Calls(Class<T> type) {
            super(type);
        }

        @Override
        public void onModel(T model) {
            this.model = model;
            heard.add("model");
        }

        @Override
        public void onExt(QfqExtModel ext) {
            this.ext = ext;
        }

        @Override
        public void onError(String msg) {
            heard.add("error:" + msg);
        }

        @Override
        public void onFinish(boolean success) {
            heard.add("finish:" + success);
        }
    }

    @Before
    public void agree() {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // What the splash page does once the privacy page is agreed to.
        QfqManager.getInstance().initSdk(app);
    }

    @Test
    public void getReachesOnModelWithTheServersUser() throws Exception {
        Calls<UserInfoBean> calls = new Calls<>(UserInfoBean.class);
        HttpRequest.newGetRequest(ServerUrls.getNbBaseUrl(), "v1/getuser").execute(calls);
        LocalServer.await(() -> calls.heard.contains("finish:true"));

        JSONObject user = LocalServer.user();
        assertEquals(user.getString("nickname"), calls.model.nickname);
        assertEquals(user.getString("uid"), calls.ext.getUid());
    }

    @Test
    public void postReachesOnModelThenARefusalReachesOnError() {
        Calls<JSONObject> first = new Calls<>(JSONObject.class);
        HttpRequest.newPostRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/sign-award").execute(first);
        LocalServer.await(() -> first.heard.contains("finish:true"));
        assertEquals(first.model.optInt("coin"), first.ext.getCoin());
        assertTrue(first.ext.getCoin() > 0);

        // The server pays the sign award once a day: the second claim is refused with status 1.
        Calls<JSONObject> second = new Calls<>(JSONObject.class);
        HttpRequest.newPostRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/sign-award").execute(second);
        LocalServer.await(() -> !second.heard.isEmpty());
        assertEquals(List.of("error:今日已领取", "finish:false"), second.heard);
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Calls<JSONObject> calls = new Calls<>(JSONObject.class);
        HttpRequest.newGetRequest("http://127.0.0.1:" + port + "/", "v1/getuser").execute(calls);
        LocalServer.await(() -> !calls.heard.isEmpty());

        assertEquals(2, calls.heard.size());
        assertTrue(calls.heard.get(0), calls.heard.get(0).contains("Connection refused"));
        assertEquals("finish:false", calls.heard.get(1));
    }
}
