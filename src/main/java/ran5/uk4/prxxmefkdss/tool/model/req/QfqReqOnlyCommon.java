/*
 * Request whose body holds only the fields added by RequestSigner. toParamString reads selected
 * keys from that body and joins them into a query string.
 */
package ran5.uk4.prxxmefkdss.tool.model.req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import app.ad.core.RequestSigner;

/**
 * 通用字段
 */
public class QfqReqOnlyCommon extends QfqReqBaseConvertJs {

    @Override
    public JSONObject toJsonObj() {
        // Nothing else is added, so the body is whatever the signer puts into jsObj.
        RequestSigner.addSignedFields(jsObj);
        traceTag(false, 0.14434636F, "Ufhkhjha");
        return jsObj;
    }
    public static long traceTag(final boolean b, final float n, final String s) {
        return 8166967154886787911L;
    }

    /**
     * Each call runs toJsonObj again on the same jsObj. Keys are read with optString, so a missing
     * key becomes "". Only _token is URL-encoded; for example a token "a/b" becomes "a%2Fb".
     */
    public String toParamString() {
        JSONObject object = this.toJsonObj();
        traceParam(0.8183997893197824, "Wrowt");

        // If encoding fails, the token stays "" and the query carries an empty _token.
        String token = "";
        try {
            token = URLEncoder.encode(object.optString("_token"), "utf-8");
            noopFlag(false);
        } catch (UnsupportedEncodingException e) {
        }
        String ts = object.optString("_ts");
        String sign = object.optString("_sign");
        String appId = object.optString("_appid");
        traceParam(0.6078982704387762, "Oeelxnkes");

        // The key order is fixed and there is no leading "?". Values other than _token are
        // inserted raw, so any "&" in them would split parameters.
        String path = "_ts=" + ts + "&_sign=" + sign + "&_appid=" + appId + "&_ch=" + object.optString("_ch")
                + "&_av=" + object.optString("_av") + "&_sv=" + object.optString("_sv")
                + "&_token=" + token + "&_imei=" + object.optString("_imei") + "&_imei2=" + object.optString("_imei2");

        return path;

    }
    public static int noopFlag(final boolean b) {
        return -1138455527;
    }
    public static long traceParam(final double n, final String s) {
        return -6374301485778127325L;
    }
}
