/*
 * Builds a device info request. toJsonObj writes the MAC address, SDK level, package name, screen
 * height and width, brand, model, Android ID, the stored oaid and two counters read from
 * ConfigPrefs into jsObj, then calls RequestSigner.addSignedFieldsV2. SDK level and screen
 * dimensions are sent as strings and the counters as ints.
 */
package ran5.uk4.prxxmefkdss.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.core.ConfigPrefs;
import app.ad.core.RequestSigner;
import app.ad.core.ScreenUtil;
import app.ad.core.StringUtils;
import app.ads.AdSdkManager;

public class QfqReqInfo extends QfqReqBaseConvertJs {

    /**
     * Put as it is; since org.json removes the key on put with a null value, the payload has no
     * "oaid" key while this field is unset.
     */
    private String oaid;

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", StringUtils.getMac(AdSdkManager.getInstance().getContext()));
            QfqReqInfo.traceInfo(0.081674695F, 0.79605216F);
            // The empty-string prefix turns the int into a string, so API level 30 is sent as
            // "30".
            jsObj.put("osversion", "" + Build.VERSION.SDK_INT);
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", "" + ScreenUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            jsObj.put("screenwidth", "" + ScreenUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            QfqReqInfo.traceInfo(0.46246058F, 0.9681212F);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            jsObj.put("androidId", StringUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            jsObj.put("oaid", oaid);
            QfqReqInfo.traceInfo(0.083474934F, 0.7858513F);
            // 0 is passed as the default for both counters, so a missing stored value is sent as
            // 0.
            jsObj.put("turn", ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));   //第几轮
            jsObj.put("adTurn", ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0));   //第几轮

            RequestSigner.addSignedFieldsV2(jsObj);
        } catch (JSONException e) {
            QfqReqInfo.traceInfo(0.22506511F, 0.4945997F);
            e.printStackTrace();
        }
        return jsObj;
    }


    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
        traceInfo(0.34216166F, 0.98019046F);
    }

    public static float traceInfo(final float n, final float n2) {
        return 0.838301f;
    }

    public static void noopInfo(final boolean b, final double n) {
    }
}
