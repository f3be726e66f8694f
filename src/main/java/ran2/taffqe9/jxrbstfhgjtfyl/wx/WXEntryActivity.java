/*
 * Handles callbacks from the WeChat SDK. onCreate and onNewIntent pass the intent to the SDK,
 * which then calls onReq or onResp. For a login reply it records the result, and on success it
 * trades the auth code for user info through the server and then stores the openid and logs in. A
 * share reply is sent back as a local broadcast with 1 or 0. A mini-program reply checks the bind
 * state with the server, logs it, and brings the app to the front. Each branch of onResp finishes
 * this activity.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import app.track.AdLoader;
import app.util.SpUtil;
import app.common.HttpRequest;
import app.common.ToastUtil;
import app.tab.module.TabModuleManager;
import app.usercenter.ServerUrls;
import app.usercenter.UserInfoBean;
import app.wxlogin.WxLoginHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Records a cancelled login event and marks the SDK login as failed.
     */
    public void onLoginCancelled() {
        QfqManager.getInstance().markLoginFailed();
        AdLoader event = AdLoader.create("wechatLogin");
        event.put("login_state", "登陆取消");
        event.send();
    }

    /**
     * Records a denied login event and marks the SDK login as failed.
     */
    public void onLoginDenied() {
        QfqManager.getInstance().markLoginFailed();
        AdLoader event = AdLoader.create("wechatLogin");
        event.put("login_state", "登陆拒绝");
        event.send();
    }

    /**
     * Adds the server's error message to the failure label before sending the event and marking
     * the login as failed.
     */
    public void onLoginFailed(String message) {
        AdLoader event = AdLoader.create("wechatLogin");
        event.put("login_state", "登陆失败" + message);
        event.send();
        QfqManager.getInstance().markLoginFailed();
    }

    /**
     * Sends the share outcome through LocalBroadcastManager, so only receivers in this app that
     * registered for this action get it.
     */
    public final void sendShareResult(int result) {
        Intent intent = new Intent();
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        IWXAPI api = WxLoginHelper.getApi(this, QfqManager.getInstance().getWeChatAppId(this));
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below hands the new callback to the SDK
        // instead of the first one.
        setIntent(intent);
        IWXAPI api = WxLoginHelper.getApi(this, QfqManager.getInstance().getWeChatAppId(this));
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                String message = "";
                // Error codes other than these three leave the message empty, so no toast is shown
                // and login is not marked as failed.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        message = "登陆被拒绝";
                        onLoginDenied();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        message = "登陆取消";
                        onLoginCancelled();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        if (baseResp instanceof SendAuth.Resp) {
                            String authCode = ((SendAuth.Resp) baseResp).code;
                            // The one-time auth code and the app id are sent to the server, which
                            // replies with the user info JSON handled by onWxUserInfo.
                            HttpRequest userInfoRequest = HttpRequest.newGetRequest(ServerUrls.getV2BaseUrl(), "WeiXin/GetUserInfo");
                            userInfoRequest.addParam("code", authCode);
                            userInfoRequest.addParam("appId", QfqManager.getInstance().getWeChatAppId(getApplicationContext()));
                            userInfoRequest.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                                @Override
                                public void onModel(JSONObject userInfo) {
                                    WXEntryActivity.this.onWxUserInfo(userInfo);
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    super.onError(errorMessage);
                                    WXEntryActivity.this.onLoginFailed(errorMessage);
                                }
                            });
                        }
                        break;
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(getApplicationContext(), message);
                }
                finish();
                return;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Any code other than OK, including a cancel, is reported as 0.
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    sendShareResult(0);
                    finish();
                    return;
                }
                sendShareResult(1);
                finish();
                return;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                finish();
                // The bind check is sent after finish; its callback only records an event and does
                // not touch the activity.
                HttpRequest bindCheckRequest = HttpRequest.newGetRequest(ServerUrls.getNbBaseUrl(), "v1/getuser");
                bindCheckRequest.execute(new HttpRequest.ResponseCallback<UserInfoBean>(UserInfoBean.class) {
                    @Override
                    public void onModel(UserInfoBean userInfoBean) {
                        super.onModel(userInfoBean);
                        AdLoader event = AdLoader.create("bind_wechat");
                        if (userInfoBean.isWechatBound()) {
                            event.put("bind_state", "微信绑定成功");
                        } else {
                            event.put("bind_state", "微信绑定失败");
                            // On failure, the WeChat error string is attached to the event.
                            event.put("bind_fail", baseResp.errStr);
                        }
                        event.send();
                    }
                });
                // This relaunches through an intent whose action is the package name, so some
                // activity must declare that action.
                Intent intent = new Intent(getPackageName());
                // NEW_TASK is needed because of the launch from this activity, and
                // RESET_TASK_IF_NEEDED brings the app's task to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                return;
            default:
                finish();
                return;
        }
    }

    public void onWxUserInfo(JSONObject userInfo) {
        // optString returns an empty string for a missing key, so an absent openid is caught by
        // the empty check.
        String openId = userInfo.optString("openid");
        if (TextUtils.isEmpty(openId)) {
            AdLoader event = AdLoader.create("wechatLogin");
            event.put("login_state", "登陆失败,缺少openid");
            event.send();
            QfqManager.getInstance().markLoginFailed();
            return;
        }
        AdLoader event = AdLoader.create("wechatLogin");
        event.put("login_state", "登陆成功");
        event.send();
        // The openid and the full reply are both stored before loginFromCache is called, so they
        // are in place when it runs.
        SpUtil.putString(getApplicationContext(), "login_wx_openid", openId);
        SpUtil.putString(getApplicationContext(), "login_wx_info_detail", userInfo.toString());
        QfqManager.getInstance().loginFromCache(getApplicationContext());
    }
}
