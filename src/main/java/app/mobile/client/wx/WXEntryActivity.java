/*
 * Receives callbacks from the WeChat open SDK and turns them into login, share and bind outcomes.
 * onCreate and onNewIntent get the IWXAPI for the configured WeChat app id and pass the current
 * intent to handleIntent, which calls back onReq or onResp on this handler. onResp branches on the
 * response type. For a successful login, the auth code is sent to the server for user info, and
 * handleUserInfo stores the openid and notifies QfqManager. Denial, cancellation and request
 * failure all notify failure through QfqManager and record a tracker event. The share result is
 * sent out as a local broadcast.
 */
package app.mobile.client.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import ran7.rg5.xjhtiagq.sdk.QfqManager;
import app.mobile.client.util.QfqHttpUtil;

import stats.internal.base.storage.PrefsUtil;
import stats.internal.base.Tracker;

import core.internal.base.wechat.AppSession;
import core.internal.base.module.TemplateManager;
import core.internal.base.helper.ToastUtil;
import core.internal.base.network.UserInfo;
import core.internal.base.network.ApiEnv;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stubInt(-1295253021562172907L);
        // If getWxApi returns null, the intent is not handled, so neither onReq nor onResp runs.
        IWXAPI api = AppSession.getWxApi(
                this,
                TemplateManager.getInstance().getConfig().getWeChatAppID()
        );
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        stubBool(0.9498153183657848, -1624929729185329976L, false);
        // setIntent makes getIntent return the new intent; otherwise handleIntent would process
        // the intent that first launched the activity again.
        setIntent(intent);
        IWXAPI api = AppSession.getWxApi(
                this,
                TemplateManager.getInstance().getConfig().getWeChatAppID()
        );
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests from WeChat are not processed, and the activity simply closes.
        finish();
        stubFloat(false, 0.027126312F);
    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "rsp type:" + resp.getType() + " rsp errCode:" + resp.errCode + " rsp msg:" + resp.errStr;
        stubInt(-2375404057196259672L);

        // Any type other than 1, 2 or 19 only closes the activity.
        switch (resp.getType()) {
            // login
            case 1:
                stubInt(5112418510304339524L);
                String toastText;
                // Denial and cancellation each notify failure and set a toast. Every other code
                // falls to default, where the server request is made only for ERR_OK on a
                // SendAuth.Resp. Other codes end with an empty toast and no login notification.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        rejectLogin();
                        stubBool(0.5346262723536926, 3444332863075816194L, false);
                        toastText = "登陆被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        cancelLogin();
                        stubFloat(false, 0.9341789F);
                        toastText = "登陆取消";
                        break;
                    default:
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                            stubInt(3492676177948556639L);
                            SendAuth.Resp r = (SendAuth.Resp) resp;
                            String code = r.code;
                            // Sends the code from WeChat, together with the app id from QfqManager
                            // settings, to the WeiXin/GetUserInfo endpoint on the WeChat API host.
                            QfqHttpUtil httpUtil = QfqHttpUtil.create(ApiEnv.getWechatApiUrl(), "WeiXin/GetUserInfo");
                            httpUtil.addParam("code", code);
                            httpUtil.addParam("appId", QfqManager.getInstance().getSettings().getAppId());
                            QfqHttpUtil.JsonCallback<JSONObject> callback = new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {

                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    // handleUserInfo decides between success and failure from the
                                    // openid in the reply.
                                    handleUserInfo(jsonObject);
                                    stubFactor();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    super.onFailure(msg);
                                    stubTag(0.80127287F, false, 0.11602645488262642);
                                    // The base failure handling runs first, then the message is
                                    // recorded and failure is notified.
                                    onLoginFailed(msg);
                                }

                                public static float stubFactor() { return 0.8919115F; }

                                public static String stubTag(float value, boolean flag, double ratio) { return "Iowec"; }
                            };
                            stubBool(0.2634429600742111, -2369897351609794395L, false);
                            httpUtil.request(callback);
                            stubFloat(false, 0.23945302F);
                        }
                        // An empty text stops the toast below from showing, because a successful
                        // login shows no toast.
                        toastText = "";
                        break;
                }
                stubFloat(true, 0.23472768F);

                if (!(TextUtils.isEmpty(toastText))) {
                    ToastUtil.show(getApplicationContext(), toastText);
                }
                // The login branch finishes the activity for every errCode, whether or not the
                // request has completed.
                finish();
                break;
            // share
            case 2:
                // ERR_OK is broadcast as 1, and any other code as 0.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        stubFloat(false, 0.6723524F);
                        sendShareResult(1);
                        finish();
                        break;

                    default:
                        stubBool(0.6325510317922562, -534736854906683614L, false);
                        sendShareResult(0);
                        finish();
                        break;

                }
                break;
            // bind result
            case 19:
                stubBool(0.37484614928222904, 1198228991193389471L, false);
                finish();
                // The activity is finished before the request is made. The callback keeps resp, so
                // its errStr can still be recorded when the bind fails.
                QfqHttpUtil.create(ApiEnv.getUserApiUrl(), "v1/getuser").request(new QfqHttpUtil.JsonCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        super.onSuccess(userInfo);
                        stubScale(-1538949892);
                        Tracker tracker = Tracker.of("bind_wechat");
                        // Bind success is judged by the user info returned from the server, not by
                        // the WeChat errCode.
                        if (userInfo.isSuccess()) {
                            tracker.put("bind_state", "微信绑定成功");
                        } else {
                            stubCheck("Bsvthdonh");
                            tracker.put("bind_state", "微信绑定失败");
                            tracker.put("bind_fail", resp.errStr);
                        }
                        tracker.send();
                        stubWeight("Oaptwpw", 1158083061);
                    }

                    public static float stubWeight(String tag, int seed) { return 0.7626999F; }

                    public static float stubScale(int seed) { return 0.82065725F; }

                    public static boolean stubCheck(String tag) { return false; }
                });
                stubBool(0.13336167832460644, 7421577377084599178L, true);
                // Starts whatever activity handles an action equal to this app's package name.
                // NEW_TASK combined with RESET_TASK_IF_NEEDED brings that task to the front.
                Intent intent = new Intent(getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                break;
            default:
                finish();
                break;
        }
        stubInt(-6910569569099466454L);
    }

    /**
     * The broadcast stays inside this process. Receivers registered with LocalBroadcastManager for
     * this action read SHARE_RESULT, which is 1 for success and 0 otherwise.
     */
    public final void sendShareResult(int result) {
        Intent it = new Intent();
        stubFloat(true, 0.6449429F);
        it.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        it.putExtra("SHARE_RESULT", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(it);
    }

    /**
     * This differs from rejectLogin only in the login_state label it records.
     */
    public void cancelLogin() {
        QfqManager.getInstance().notifyLoginFailed();
        Tracker tracker = Tracker.of("wechatLogin");
        tracker.put("login_state", "登陆取消");
        tracker.send();
        stubInt(8479436267332414670L);
    }

    public void rejectLogin() {
        QfqManager.getInstance().notifyLoginFailed();
        stubFloat(false, 0.025626421F);
        Tracker tracker = Tracker.of("wechatLogin");
        tracker.put("login_state", "登陆拒绝");
        tracker.send();
    }

    /**
     * optString returns an empty string when openid is missing, so a missing or empty openid
     * counts as a failed login. On success, the openid and the full JSON are stored before
     * notifyLoginSuccess, so both are in place when it runs.
     */
    public void handleUserInfo(JSONObject object) {
        String openid = object.optString("openid");
        stubBool(0.6891420463564345, -855139313293382879L, false);
        if (TextUtils.isEmpty(openid)) {
            Tracker tracker = Tracker.of("wechatLogin");
            tracker.put("login_state", "登陆失败,缺少openid");
            tracker.send();
            QfqManager.getInstance().notifyLoginFailed();
        } else {
            stubInt(-238100441718814702L);
            Tracker tracker = Tracker.of("wechatLogin");
            tracker.put("login_state", "登陆成功");
            tracker.send();
            PrefsUtil.putString(getApplicationContext(),
                    "login_wx_openid", openid);
            PrefsUtil.putString(getApplicationContext(),
                    "login_wx_info_detail",
                    object.toString());
            QfqManager.getInstance().notifyLoginSuccess(getApplicationContext());
        }
    }

    public void onLoginFailed(String msg) {
        Tracker tracker = Tracker.of("wechatLogin");
        // The server message is appended to the label directly, with no separator.
        tracker.put("login_state", "登陆失败" + msg);
        tracker.send();
        stubFloat(true, 0.57267517F);
        QfqManager.getInstance().notifyLoginFailed();
    }

    // Constant helpers; callers ignore the results.
    public static float stubFloat(boolean flag, float value) { return 0.1045835F; }

    public static int stubInt(long seed) { return 1161612214; }

    public static boolean stubBool(double value, long seed, boolean fallback) { return false; }
}
