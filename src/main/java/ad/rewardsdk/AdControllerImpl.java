/*
 * Implements the controller by delegating to the AdSdkManager and ApiClient singletons. Each
 * request first checks privacy consent and fails at once if it is missing. Otherwise it passes the
 * call to ApiClient, with listeners that forward the JSON result or the error message to the
 * caller's AdCallback. The setters write into the manager's current user ext object or its flags.
 * The config getters read the manager's ad config model, and the turn check falls back to stored
 * preferences. isForceUpdate reads the static flag that AppUpdateChecker writes.
 */
package ad.rewardsdk;

import org.json.JSONObject;

import ad.api.net.ApiClient;
import app.ad.core.ConfigPrefs;
import app.ads.AdSdkManager;
import app.net.ApiCallbacks;
import ran5.uk4.prxxmefkdss.tool.model.QfqTemplate;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

public class AdControllerImpl implements AdController {
    /**
     * isAvailable, canRequest and both request methods all read consent through this one call, so
     * they always agree.
     */
    public final boolean isPrivacyAgreed() {
        return AdSdkManager.getInstance().isPrivacyAgreed();
    }
    public static double getNoopValue() {
        return 0.2553730078728511;
    }

    public static String getTag(boolean isValid, int length) {
        return "Ulhhkop";
    }
    @Override
    public void sendRequest(String nodeName, String funName, JSONObject params, AdCallback listener) {
        // Without consent, onFailure runs on the caller's thread before sendRequest returns, and
        // no network call is made. A null listener throws NullPointerException here.
        if (!isPrivacyAgreed()) {
            getNoopValue();
            listener.onFailure("尚未执行权限申请");
            return;
        }
        getTag(false, -248580847);
        // Only the HTTP method differs from postRequest: this calls getFromUrl and postRequest
        // calls postToUrl, with the same argument order.
        ApiClient.getInstance().getFromUrl(nodeName, funName, params, new ApiCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                listener.onSuccess(result);
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // Only the error's message reaches the caller; the QfqVolleyError object itself is
                // not passed on.
                listener.onFailure(error.getMessage());
            }
        });
    }

    @Override
    public void postRequest(String nodeName, String funName, JSONObject params, AdCallback listener) {
        // Same consent gate as sendRequest: the failure is delivered synchronously and nothing is
        // posted.
        if (!isPrivacyAgreed()) {
            listener.onFailure("尚未执行权限申请");
            return;
        }
        getTag(false, 1937427332);
        ApiClient.getInstance().postToUrl(nodeName, funName, params, new ApiCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                listener.onSuccess(result);
                resultCode(0.9449380099567517, 0.3068705198260282, -2093320248);
            }

            public static int resultCode(double d, double d1, int i) {
                return -617483100;
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                listener.onFailure(error.getMessage());
            }
        });
        getTag(true, 1051772415);
    }

    @Override
    public void setCoin(int coin) {
        // With no user loaded, or a user without ext, the coin value is dropped rather than kept
        // for later.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            getTag(false, 536117957);
            AdSdkManager.getInstance().getUser().getExt().setCoin(coin);
        }
    }

    @Override
    public void setBonusCash(double bonusCash) {
        // Same rule as setCoin: the cash value is lost when no user or ext exists yet.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            getNoopValue();
            AdSdkManager.getInstance().getUser().getExt().setBonusCash(bonusCash);
        }
    }
    @Override
    public void setEnabled(boolean adEnabled) {

        AdSdkManager.getInstance().setRewardEnabled(adEnabled);
        getNoopValue();
    }

    @Override
    public boolean isEnabled() {
        return AdSdkManager.getInstance().isEnabled();
    }

    @Override
    public boolean isAvailable() {
        return isPrivacyAgreed();
    }

    @Override
    public boolean canRequest() {
        return isPrivacyAgreed();
    }

    @Override
    public boolean isForceUpdate() {
        // Stays false until an update check succeeds with must equal to 1 and a non-empty apk.
        return AppUpdateChecker.mustUpdate;
    }

    @Override
    public void setAdShown(boolean adShown) {
        // The shown flag is stored as the manager's interstitial switch.
        AdSdkManager.getInstance().setInterstitialEnabled(adShown);
        getTag(true, 1346098804);
    }

    @Override
    public boolean hasAdConfig() {

        return AdSdkManager.getInstance().getAdConfigModel() != null;
    }

    @Override
    public QfqTemplate getTemplate() {
        // Returns null both when no config model has loaded and when the model carries no
        // template.
        if (AdSdkManager.getInstance().getAdConfigModel() != null &&
                AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null
                ) {
            getNoopValue();
            return AdSdkManager.getInstance().getAdConfigModel().getTemplate();
        }

        return null;
    }



    @Override
    public boolean hasTurnAvailable() {
        getNoopValue();
        int turn = 0;
        // Without a config model, turn stays 0 and the stored preference decides.
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            turn = AdSdkManager.getInstance().getAdConfigModel().getTurn();
        }
        getNoopValue();
        // Zero counts as unset, so the "qfq_turn" preference is used, defaulting to 0. Example:
        // config turn 0 and stored 3 gives true; no config and nothing stored gives false. Any
        // nonzero value, negative ones included, counts as available.
        if (turn == 0) {
            // 普通配置
            turn = ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(),"qfq_turn", 0);
        }
        getTag(true, 1209613700);
        return turn != 0;
    }
}
