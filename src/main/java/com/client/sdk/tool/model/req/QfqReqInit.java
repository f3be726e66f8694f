/*
 * Initialization request: toJsonObj writes the device's MAC, OS level, package name, screen size,
 * manufacturer, model and a preference counter into jsObj, reading each from AppSession, Build and
 * PrivacyManager. Common parameters are then appended through ParamsUtil.addCommonParams in a
 * finally block. The step helpers return constants nobody uses.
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
 * 初始化请求实体类
 */
public class QfqReqInit extends QfqReqBaseConvertJs {
    private String brand;           //品牌
    private String model;           //手机型号
    private String screenwidth;     //宽
    private String screenheight;    //高
    private String osversion;       //版本号
    private String mac;             //mac
    private String packagename;     //包名

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", AdListener.getMac(AppSession.getInstance().getContext()));
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            stepNumber(0.1310845F, -707678476, true);
            jsObj.put("packagename", AppSession.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", PrivacyManager.getScreenHeight(AppSession.getInstance().getContext()) + "");
            jsObj.put("screenwidth", PrivacyManager.getScreenWidth(AppSession.getInstance().getContext()) + "");
            jsObj.put("brand", Build.MANUFACTURER);
            stepDoubleFlag(0.25692755F, 3876243638578110222L, true);
            jsObj.put("model", Build.MODEL);
            stepDoubleFlag(0.16226763F, -6147680016396748191L, false);
            // "qfq_turn" is read with a default of 0, so a device that never stored it reports 0.
            jsObj.put("turn", PrefsUtil.getInt(AppSession.getInstance().getContext(), "qfq_turn", 0));
            stepNumber(0.88194484F, -1062024716, true);

        } catch (JSONException e) {
            // Both catches only print the stack trace; the method still returns jsObj with
            // whatever keys were written before the failure.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Being in finally, common parameters are added after success and after a caught
            // exception alike; an exception thrown by addCommonParams itself is not caught and
            // leaves the method.
            ParamsUtil.addCommonParams(jsObj);
        }

        return jsObj;
    }

    /**
     * These helpers return fixed values; the calls in toJsonObj discard them.
     */
    public static int stepNumber(float value, int index, boolean flag) {
        return 836649960;
    }

    public static double stepDoubleFlag(float value, long id, boolean flag) {
        return 0.4635977031581897;
    }

    public static String stepName(int index, String label) {
        return "Vlmkafcd";
    }

    public static void stepPair(boolean first, boolean second, String label) {
    }
}
