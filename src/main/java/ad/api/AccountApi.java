/*
 * Declares the account contract: login and requestData report back through LoginCallback with the
 * user info and token or a failure message, while setEventListener registers a ResultCallback that
 * receives code and message pairs.
 */
package ad.api;

import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.model.QfqUserInfo;

/**
 * 描述：用户登录接口定义
 */

public interface AccountApi {

    void login(LoginCallback callback);

    void setEventListener(ResultCallback callback);

    QfqUserInfo getUserInfo();

    void dispatchEvent(String key, String value);

    void requestData(String actionId,JSONObject params,LoginCallback callback);

    interface LoginCallback {
        //登录成功 返回：用户登录信息 用户token
        void onLoginSuccess(QfqUserInfo userInfo,String token);

        void onLoginFailed(String msg);
    }

    interface ResultCallback {
        void onResult(String code,String msg);
    }
}
