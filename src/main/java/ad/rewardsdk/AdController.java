package ad.rewardsdk;

import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.model.QfqTemplate;

/**
 * The request methods report through AdCallback; the implementation calls onFailure at once, with
 * no network call, when privacy consent is missing.
 */
public interface AdController {

    interface AdCallback {
        void onSuccess(JSONObject obj);
        void onFailure(String message);
    }

    void sendRequest(String url, String funName, JSONObject data, AdCallback callback);
    void postRequest(String url, String funName, JSONObject data, AdCallback callback);

    boolean hasTurnAvailable();
    boolean hasAdConfig();
    QfqTemplate getTemplate();

    void setCoin(int coin);
    void setBonusCash(double cash);
    void setEnabled(boolean enabled);
    void setAdShown(boolean shown);

    /** What setEnabled last wrote. */
    boolean isEnabled();
    /** True once the user has agreed to the privacy policy. */
    boolean isAvailable();
    /** True once requests may be sent, that is after privacy consent. */
    boolean canRequest();
    /** True while the last update check demands a forced update. */
    boolean isForceUpdate();
}
