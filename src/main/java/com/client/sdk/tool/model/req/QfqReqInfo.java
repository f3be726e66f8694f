/*
 * Device-information request: toJsonObj writes the device's MAC, Android ID, OS level, package
 * name, screen size, manufacturer and model, the oaid from setOaid, and two counters kept in
 * preferences into jsObj, then passes it to ParamsUtil.addInfoParams. Unlike the other requests
 * here it does not call addCommonParams. The step helpers have no effect on the output.
 */
package com.client.sdk.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.base.common.util.PrefsUtil;
import lib.core.base.common.util.PrivacyManager;
import lib.core.base.common.util.AdListener;
import lib.core.base.common.util.ParamsUtil;
import lib.core.base.common.manager.AppSession;

/**
 * 扩展请求请求实体
 */
public class QfqReqInfo extends QfqReqBaseConvertJs {

    private String oaid;

    @Override
    public JSONObject toJsonObj() {

        try {

            jsObj.put("mac", AdListener.getMac(AppSession.getInstance().getContext()));
            stepDouble(0.2703712430663685);
            // Numbers are stored as strings: an SDK level of 33 becomes "33", and screen height
            // and width follow the same pattern.
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AppSession.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", PrivacyManager.getScreenHeight(AppSession.getInstance().getContext()) + "");
            jsObj.put("screenwidth", PrivacyManager.getScreenWidth(AppSession.getInstance().getContext()) + "");
            stepFlag(0.80079496F);

            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);

            jsObj.put("androidId", AdListener.getAndroidId(AppSession.getInstance().getContext()));
            // Android's JSONObject.put removes the key when the value is null, so oaid is absent
            // until setOaid supplies one.
            jsObj.put("oaid", oaid);

            // Both counters default to 0 when the preference has never been written.
            jsObj.put("turn", PrefsUtil.getInt(AppSession.getInstance().getContext(), "qfq_turn", 0));
            stepFlag(0.2164771F);
            jsObj.put("adTurn", PrefsUtil.getInt(AppSession.getInstance().getContext(), "qfq_ad_turn", 0));

            // Skipped when any put above throws JSONException, since the catch returns first.
            ParamsUtil.addInfoParams(jsObj);

        } catch (JSONException e) {
            e.printStackTrace();
            return jsObj;
        }
        stepDouble(0.7183229575355028);
        return jsObj;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
        stepDouble(0.6376244631367224);
    }

    public static void stepDouble(double value) {
    }

    public static boolean stepFlag(float value) {
        return false;
    }
}
