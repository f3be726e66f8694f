/*
 * Abstract base for request bodies, where each subclass builds its payload into the shared jsObj
 * through toJsonObj. The private toGenernalJsonObj gathers common fields, such as user token, app
 * id, IMEI, channel, app version, SDK version and device id, from the AdSdkManager singleton into
 * a separate new object. The static trace and check helpers return constants.
 */
package ran5.uk4.prxxmefkdss.tool.model.req;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.core.StringUtils;
import app.ads.AdSdkManager;

public abstract class QfqReqBaseConvertJs {

    /**
     * One object per instance, created at construction and reused. Subclass puts replace existing
     * keys, so calling toJsonObj again rewrites the same object instead of starting a new one.
     */
    public JSONObject jsObj = new JSONObject();

    public QfqReqBaseConvertJs() {
        traceInit(7498571910161081484L, 0.6496148F);
    }

    public static double calcRatio(final float n, final boolean b, final float n2) {
        return 0.4794764469675701;
    }

    /**
     * 添加通用字段
     */
    private JSONObject toGenernalJsonObj() {
        // This object is separate from jsObj, so fields put here do not appear in a subclass
        // payload.
        JSONObject obj = new JSONObject();

        try {
            traceInit(-1003843780192217452L, 0.21430123F);
            // Each getter is called twice, once for the emptiness test and once for the value; ""
            // is used whenever StringUtils.isEmpty reports the value empty.
            obj.put("_token", StringUtils.isEmpty(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken());
            obj.put("_appid", StringUtils.isEmpty(AdSdkManager.getInstance().getAppIdString()) ? "" : AdSdkManager.getInstance().getAppIdString());
            obj.put("_imei", StringUtils.isEmpty(StringUtils.getImei(AdSdkManager.getInstance().getContext())) ? "" : StringUtils.getImei(AdSdkManager.getInstance().getContext()));
            obj.put("_ch", StringUtils.isEmpty(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            traceSign(-7215202392592786024L);
            obj.put("_av", StringUtils.isEmpty(StringUtils.getAppVersion(AdSdkManager.getInstance().getContext())) ? "" : StringUtils.getAppVersion(AdSdkManager.getInstance().getContext()));
            // The SDK version is put without an emptiness check, unlike the fields around it.
            obj.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            obj.put("_imei2", StringUtils.isEmpty(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());

        } catch (JSONException e) {
            // When a put throws, the fields added before the failure are kept and the rest are
            // absent.
            return obj;
        }
        checkOpt("Lvofy", -7389005435992334678L);
        return obj;
    }
    public static boolean checkOpt(final String s, final long n) {
        return true;
    }
    public static int traceSign(final long n) {
        return -169538575;
    }
    public static int traceInit(final long n, final float n2) {
        return 1402329832;
    }
    public static int readSeq() {
        return -793055990;
    }

    /**
     * Each subclass fills and returns its payload.
     */
    public abstract  JSONObject toJsonObj();
}
