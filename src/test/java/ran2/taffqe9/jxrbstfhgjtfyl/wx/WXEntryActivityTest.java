package ran2.taffqe9.jxrbstfhgjtfyl.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.net.LocalServer;
import app.usercenter.UserCenterViewModel;
import app.usercenter.UserInfoBean;
import app.web.bridge.JsBridge;
import app.wxlogin.WxLoginHelper;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashActivity;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/**
 * WeChat login from the splash's button, and a page's share. WeChat itself is not here: the test answers as
 * it would, with the SDK's own reply intent to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void authReplyLogsTheUserInWithTheServersWeChatInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app in WeChat login mode (its session flag; the walk app leaves it off)
        QfqManager.getInstance().getConfig().isLoggedIn = true;
        AppStart start = new AppStart();
        MainActivity main = (MainActivity) start.launchOnly().get();
        start.run(() -> start.top() instanceof QfqSplashActivity
                && start.top().findViewById(R.id.btn_wx_login).getVisibility() == View.VISIBLE);
        String appId = QfqManager.getInstance().getWeChatAppId(app);
        // WeChat installed: the API the SDK makes for it (its signature check aside)
        WxLoginHelper.api = WXAPIFactory.createWXAPI(app, appId, false);
        start.click(start.top(), R.id.btn_wx_login);
        assertEquals(View.GONE, start.top().findViewById(R.id.btn_wx_login).getVisibility());

        // the user cancels in WeChat: the splash offers the button again
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(cancelled, appId);
        start.run(() -> start.top().findViewById(R.id.btn_wx_login).getVisibility() == View.VISIBLE);
        assertEquals("登陆取消", ShadowToast.getTextOfLatestToast());
        start.click(start.top(), R.id.btn_wx_login);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        resp.state = "sendAuth_" + app.getPackageName();
        Activity entry = reply(resp, appId);
        assertTrue(entry.isFinishing());

        start.run(() -> UserCenterViewModel.getInstance().getUserInfo() != null
                && UserCenterViewModel.getInstance().getUserInfo().isWechatBound());
        // the splash goes on to the main screen
        start.run(() -> main.sceneReady && main.contentContainer.getVisibility() == View.VISIBLE);
        JSONObject server = LocalServer.user();
        assertEquals(1, server.getInt("wechat"));
        UserInfoBean user = UserCenterViewModel.getInstance().getUserInfo();
        assertEquals(server.getString("nickname"), user.nickname);
        assertTrue(user.nickname.startsWith("微信用户"));

        // a share from the page: WeChat's answer reaches the page's callback
        WebView page = AppStart.webView(main);
        ((JsBridge) shadowOf(page).getJavascriptInterface("QFQ2019")).share("wechat", "https://walk.example/invite", "onShareResult", "{}");
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        reply(shared, appId);
        start.run(() -> "javascript:onShareResult(1)".equals(shadowOf(page).getLastLoadedUrl()));
    }

    /** Sends WeChat's reply as WeChat does (the SDK's message intent to the app's .wxapi.WXEntryActivity) and opens it. */
    static Activity reply(BaseResp resp, String appId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + appId;
        MMessageActV2.send(app, args);
        Intent reply;
        do {
            reply = shadowOf(app).getNextStartedActivity();
        } while (!reply.getComponent().getClassName().endsWith(".wxapi.WXEntryActivity"));
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }
}
