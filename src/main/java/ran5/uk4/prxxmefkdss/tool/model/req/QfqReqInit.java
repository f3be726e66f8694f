/*
 * Builds an init request. toJsonObj fills jsObj with device and app details, adds latitude and
 * longitude when a location is available, and adds the stored turn counter. Signing runs in a
 * finally block, so signed fields are added even when one of the earlier steps throws and the
 * payload is left partial.
 */
package ran5.uk4.prxxmefkdss.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.core.ConfigPrefs;
import app.ad.core.LocationUtil;
import app.ad.core.RequestSigner;
import app.ad.core.ScreenUtil;
import app.ad.core.StringUtils;
import app.ads.AdSdkManager;

public class QfqReqInit extends QfqReqBaseConvertJs {

    /**
     * 手机mac地址
     */
    private String mac;

    /**
     * android版本
     */
    private String osversion;

    /**
     * 包名
     */
    private String packagename;

    /**
     * 屏幕高度
     */
    private String screenheight;

    /**
     * 屏幕宽度
     */
    private String screenwidth;

    /**
     * 手机品牌
     */
    private String brand;

    /**
     * 手机型号
     */
    private String model;

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", StringUtils.getMac(AdSdkManager.getInstance().getContext()));
            traceTick(-653005015);
            jsObj.put("osversion", "" + Build.VERSION.SDK_INT);
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", "" + ScreenUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            jsObj.put("screenwidth", "" + ScreenUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            traceTick(2045795853);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            // The location is looked up again for each coordinate. Any exception from these
            // lookups is caught below, and signing still runs.
            if (LocationUtil.getBestLocation(AdSdkManager.getInstance().getContext()) != null) {
                // Coordinates are sent as strings built from the double values.
                jsObj.put("latitude", "" + LocationUtil.getBestLocation(AdSdkManager.getInstance().getContext()).getLatitude());
                traceTick(2012058592);
                jsObj.put("longitude", "" + LocationUtil.getBestLocation(AdSdkManager.getInstance().getContext()).getLongitude());
            }
            // 0 is passed as the default for "qfq_turn", so a missing stored value is sent as 0.
            jsObj.put("turn", ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            traceDone();
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            // Catches runtime exceptions from the platform and helper lookups, so the method
            // returns jsObj instead of throwing.
            e.printStackTrace();
        } finally {
            // Runs on every path, so the returned object always carries the signer's fields, even
            // when some business fields are missing.
            RequestSigner.addSignedFields(jsObj);
        }
        return jsObj;
    }
    public static int traceTick(final int n) {
        return 1752662511;
    }
    public static String traceDone() {
        return "Xwxuv";
    }
}
