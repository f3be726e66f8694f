/*
 * Base for request models that turn themselves into a JSONObject: each subclass implements
 * toJsonObj by filling the shared jsObj field and returning it. A private helper builds a separate
 * object of session-wide values (token, app id, device ids, channel, app and SDK versions) from
 * AppSession and AdListener. The static helpers return fixed constants that no caller uses, so
 * they never change any output.
 */
package com.client.sdk.tool.model.req;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.base.common.util.TextUtil;
import lib.core.base.common.util.AdListener;
import lib.core.base.common.manager.AppSession;

public abstract class QfqReqBaseConvertJs {

    /**
     * Created once per instance, so every toJsonObj call on the same object writes into this one
     * JSONObject, replacing keys already present rather than starting empty.
     */
    public JSONObject jsObj = new JSONObject();

    public QfqReqBaseConvertJs() {
        markStep();
    }

    public abstract JSONObject toJsonObj();

    /**
     * Writes "" whenever TextUtil reports a value empty, so each key is present even before a
     * token or channel exists; _sv is written as returned, without that check.
     */
    private JSONObject toGenernalJsonObj() {
        JSONObject genJsObj = new JSONObject();
        try {
            genJsObj.put("_token", TextUtil.isEmpty(AppSession.getInstance().getToken()) ? "" : AppSession.getInstance().getToken());
            markStep();
            genJsObj.put("_appid", TextUtil.isEmpty(AppSession.getInstance().getAppId()) ? "" : AppSession.getInstance().getAppId());
            genJsObj.put("_imei", TextUtil.isEmpty(AdListener.getImei(AppSession.getInstance().getContext())) ? "" : AdListener.getImei(AppSession.getInstance().getContext()));
            genJsObj.put("_ch", TextUtil.isEmpty(AppSession.getInstance().getChannel()) ? "" : AppSession.getInstance().getChannel());
            genJsObj.put("_av", TextUtil.isEmpty(AdListener.getAppVersion(AppSession.getInstance().getContext())) ? "" : AdListener.getAppVersion(AppSession.getInstance().getContext()));
            markStep();
            genJsObj.put("_sv", AppSession.getInstance().getSdkVersion());
            genJsObj.put("_imei2", !TextUtil.isEmpty(AppSession.getInstance().getImei2()) ? AppSession.getInstance().getImei2() : "");
        } catch (JSONException e) {
            // A JSONException returns only the keys written before the failure.
            return genJsObj;
        }
        markStep();
        return genJsObj;
    }

    public static long markStep() {
        return -6209486593081507723L;
    }

    public static double pairRatio(long first, long second) {
        return 0.8237449605340306;
    }

    public static float indexScale(int index) {
        return 0.5445631F;
    }

    public static double sampleRatio(boolean flag) {
        return 0.37519182012640184;
    }

    public static float defaultScale() {
        return 0.7959497F;
    }
}
