/*
 * Request that carries only the common parameters: toJsonObj fills jsObj through
 * ParamsUtil.addCommonParams, and toParamString turns nine of the resulting keys into a URL query
 * string.
 */
package com.client.sdk.tool.model.req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import lib.core.base.common.util.ParamsUtil;

/**
 * token/appid等
 */
public class QfqReqOnlyCommon extends QfqReqBaseConvertJs {

    public QfqReqOnlyCommon() {
        stepLabel(true, 0.6176606174870756, "Acbpv", -91305804);
    }

    @Override
    public JSONObject toJsonObj() {
        ParamsUtil.addCommonParams(jsObj);
        stepSeed();
        return jsObj;
    }

    public String toParamString() {
        // Each call rebuilds through toJsonObj on the same jsObj, so common parameters are added
        // again to the existing object.
        JSONObject jsonObj = toJsonObj();
        stepSeed();
        String _token = "";
        try {
            // Only the token is URL-encoded; the other values are inserted as read. If encoding
            // throws, the token stays "".
            _token = URLEncoder.encode(jsonObj.optString("_token"), "utf-8");
            stepCount();
        } catch (UnsupportedEncodingException e) {
        }
        // optString yields "" for a missing key, so every name=value pair is always present,
        // possibly with an empty value.
        String _ts = jsonObj.optString("_ts");
        String _sign = jsonObj.optString("_sign");
        String _appid = jsonObj.optString("_appid");
        String _ch = jsonObj.optString("_ch");
        String _av = jsonObj.optString("_av");
        String _sv = jsonObj.optString("_sv");
        String _imei = jsonObj.optString("_imei");
        String _imei2 = jsonObj.optString("_imei2");

        stepSeed();
        // Fixed order starting _ts=...&_sign=...; a token "a b" appears as _token=a+b.
        return "_ts=" + _ts + "&_sign=" + _sign + "&_appid=" + _appid + "&_ch=" + _ch + "&_av=" + _av + "&_sv=" + _sv + "&_token=" + _token + "&_imei=" + _imei + "&_imei2=" + _imei2;
    }

    public static long stepSeed() {
        return 8324038785341809035L;
    }

    public static void stepLabel(boolean flag, double ratio, String label, int index) {
    }

    public static int stepCount() {
        return 454846644;
    }

    public static float stepRatio(int index, int other) {
        return 0.112575054F;
    }

    public static int stepCode(double ratio, int index, String label, boolean flag) {
        return -1601561816;
    }
}
