/*
 * Implements account login. login and requestData both end in bindUser, which adds device
 * identifiers to the request body and posts it to "binduser". A successful response is parsed with
 * Gson, stored on AdSdkManager as the current user and converted to QfqUserInfo for the callback.
 * getUserInfo later rebuilds the info from that stored user. Login and user info both need the SDK
 * init flag to be set, and events go to a single listener.
 */
package ad.mediation.adapter;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ad.api.AccountApi;
import app.net.ApiCallbacks;
import app.ads.AdSdkManager;
import ad.api.net.ApiClient;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqUser;
import ran5.uk4.prxxmefkdss.tool.model.QfqUserInfo;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

public class UserInfoLoader implements AccountApi {

    public AccountApi.ResultCallback eventListener;


    /**
     * 注册/登录
     */
    @Override
    public void login(final AccountApi.LoginCallback callback) {
        // Passes no body; bindUser replaces null with an empty object.
        bindUser(null, callback);
    }


    /**
     * 将传入的 id 写入参数后绑定用户
     */
    @Override
    public void requestData(String secId, JSONObject clientExt, final AccountApi.LoginCallback callback) {
        // A null clientExt fails at once. An empty secId leaves the body unchanged; otherwise "id"
        // is written into the caller's own object.
        if (clientExt != null) {
            if (!StringUtils.isEmpty(secId)) {
                try {
                    clientExt.put("id", secId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoginFailed("参数出错");
                    return;
                }
            }
            bindUser(clientExt, callback);
        } else {
            callback.onLoginFailed("params为空");
        }
    }


    public final void bindUser(JSONObject clientExt, final AccountApi.LoginCallback callback) {
        // Fails before any network call when the SDK is not initialized.
        if (!AdSdkManager.getInstance().getInitFlag().get()) {
            callback.onLoginFailed("SDK初始化失败");
            return;
        }
        if (clientExt == null) {
            clientExt = new JSONObject();
        }
        // Each identifier is added only when non-empty; a JSON error is only printed and the
        // request is still sent.
        try {
            String androidId = StringUtils.getAndroidId(AdSdkManager.getInstance().getContext());
            String mac = StringUtils.getMac(AdSdkManager.getInstance().getContext());
            if (!StringUtils.isEmpty(androidId)) {
                clientExt.put("androidId", androidId);
            }
            if (!StringUtils.isEmpty(mac)) {
                clientExt.put("mac", mac);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getInstance().postToUrl(null, "binduser", clientExt, new ApiCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    QfqUser user = new Gson().fromJson(response.toString(), QfqUser.class);
                    // Success needs a parsed user with a model and status 0; a null response or
                    // any other case reports failure. The user is stored before the callback runs,
                    // so getUserInfo inside the callback already sees it.
                    if (user != null && user.getModel() != null && user.getStatus() == 0) {
                        AdSdkManager.getInstance().setUser(user);
                        callback.onLoginSuccess(convertUser(UserInfoLoader.this, user), response.toString());
                        return;
                    }
                }
                callback.onLoginFailed("数据返回出错");
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                callback.onLoginFailed("请求错误");
            }
        });
    }


    @Override
    public void dispatchEvent(String key, String value) {
        // Forwards only to the callback last set through setEventListener. Without one, the values
        // are dropped.
        if (this.eventListener != null) {
            this.eventListener.onResult(key, value);
        }
    }

    @Override
    public void setEventListener(ResultCallback eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public QfqUserInfo getUserInfo() {
        // Returns null when no user is stored or it has no model.
        if (AdSdkManager.getInstance().getUser() == null || AdSdkManager.getInstance().getUser().getModel() == null) {
            return null;
        }
        return buildUserInfo(AdSdkManager.getInstance().getUser());
    }

    /**
     * Static helper that lets the anonymous response listener build the user info.
     */
    public static QfqUserInfo convertUser(UserInfoLoader instance, QfqUser user) {
        return instance.buildUserInfo(user);
    }

    public final QfqUserInfo buildUserInfo(QfqUser user) {
        // Returns null when the SDK is not initialized, even after a successful login.
        if (!AdSdkManager.getInstance().getInitFlag().get()) {
            return null;
        }
        QfqUserInfo uInfo = new QfqUserInfo();
        uInfo.setCoin(user.getExt().getCoin());
        uInfo.setId(user.getModel().getId());
        uInfo.setNewMember(user.getModel().isNewMember());
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//注册时间
        try {
            // The time must match "yyyy-MM-dd HH:mm:ss"; an unparsable value leaves the
            // registration time unset, and the rest is still returned.
            uInfo.setRegistTime(sdf.parse(user.getModel().getTime()));
        } catch (ParseException e) {
        }
        return uInfo;
    }
}
