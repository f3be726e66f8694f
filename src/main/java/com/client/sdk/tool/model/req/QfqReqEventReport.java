/*
 * Event-report request: setters store plain strings, and toJsonObj copies them into jsObj under
 * keys of the same names, then appends common parameters through ParamsUtil.addCommonParams. Null
 * or empty values become "", except ecpm, which is left out, and paramValue, which is URL-encoded.
 * Setters and toJsonObj also call the static step helpers, which change no field and add nothing
 * to the JSON.
 */
package com.client.sdk.tool.model.req;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import lib.core.base.common.util.TextUtil;
import lib.core.base.common.util.ParamsUtil;

/**
 * 事件上报
 */
public class QfqReqEventReport extends QfqReqBaseConvertJs {
    /**
     * All fields start null; nothing must be set before toJsonObj, since a null is written as ""
     * (ecpm aside).
     */
    private String codeId;
    private String actionId;
    private String taskId;
    private String className;      //类名
    private String methodName;     //方法名称
    private String paramValue;   //参数值
    private String returnValue;    //返回值
    private String code;
    private String platform;
    private String extValue;
    private String ecpm;           //ecpm值

    public QfqReqEventReport() {
        stepText(231623265642536475L, "Krucou", 0.5134343F);
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            // The same empty check runs for each field from codeId to extValue, so these keys are
            // always in the output even when their setter was never called.
            jsObj.put("codeId", TextUtil.isEmpty(codeId) ? "" : codeId);
            stepCodeId();
            jsObj.put("actionId", TextUtil.isEmpty(actionId) ? "" : actionId);
            jsObj.put("taskId", TextUtil.isEmpty(taskId) ? "" : taskId);
            jsObj.put("className", TextUtil.isEmpty(className) ? "" : className);
            jsObj.put("methodName", TextUtil.isEmpty(methodName) ? "" : methodName);
            stepMark(-1205950513992718163L, 1865605980354075061L);
            // Only this field is encoded, with UTF-8 form encoding: for example "a b&c" is written
            // as "a+b%26c". URLEncoder.encode declares UnsupportedEncodingException, which the
            // general catch below handles.
            jsObj.put("paramValue", TextUtil.isEmpty(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue", TextUtil.isEmpty(returnValue) ? "" : returnValue);
            jsObj.put("code", TextUtil.isEmpty(code) ? "" : code);
            jsObj.put("platform", TextUtil.isEmpty(platform) ? "" : platform);
            stepCodeId();
            jsObj.put("extValue", !TextUtil.isEmpty(extValue) ? extValue : "");
            // Uses Android's TextUtils rather than TextUtil; when ecpm is null or empty the key is
            // omitted entirely instead of being set to "".
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put("ecpm", ecpm);
            }
            stepCodeId();
            // Runs last, after all event keys are set, and only when none of the puts above threw.
            ParamsUtil.addCommonParams(jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
            return jsObj;
        } catch (Exception e) {
            e.printStackTrace();
            return jsObj;
        }
        stepRate();
        return jsObj;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Each setter just assigns its field; the step call after it has no effect on state.
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
        stepCodeId();
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
        stepText(-1909667930969550561L, "Gemgmoyw", 0.43834376F);
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        stepMark(-5597557177031744987L, 1560877555004320134L);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
        stepMark(1368416013335514314L, 4526763702776769482L);
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        stepText(-2718731535733944053L, "Eowlwiu", 0.9040992F);
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        stepText(5861180098498581717L, "Lnhvjaj", 0.2719825F);
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        stepMark(-7930005542258647222L, 4153979022584330946L);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        stepCodeInt(-1403804718, false, -2089259326);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        stepCodeInt(567861088, true, 2144242640);
    }

    public String getExtValue() {
        return extValue;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        stepMark(9138138960958671385L, -2581233350138791550L);
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        stepRate();
    }

    /**
     * These helpers have empty bodies or return a fixed constant that every caller discards.
     */
    public static void stepText(long id, String text, float weight) {
    }

    public static double stepCodeId() {
        return 0.3634778980166271;
    }

    public static void stepMark(long first, long second) {
    }

    public static int stepCodeInt(int code, boolean flag, int other) {
        return 1622387413;
    }

    public static double stepRate() {
        return 0.6761418421668629;
    }
}
