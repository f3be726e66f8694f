/*
 * Adds common request fields (app id, timestamp, device ids, channel, app and SDK versions, user
 * token) to a JSON body and signs it. JsonMaps.toMap turns the body into a map, the values are
 * joined in the map's iteration order, the app key is appended and the MD5 of that string becomes
 * "_sign". The two signing methods differ only in where "_appid" and "_ch" come from. md5 supplies
 * the lowercase hex digest.
 */
package app.ad.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import app.ads.AdSdkManager;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner {
    /**
     * Hashes the bytes from getBytes() in the platform default charset and returns 32 lowercase
     * hex characters; it returns "" only when MD5 is unavailable.
     */
    public static String md5(String content) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(content.getBytes());
            StringBuffer hexString = new StringBuffer();
            byte[] hash = digester.digest();
            for (int i = 0; i < hash.length; i++) {
                int value = hash[i];
                // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
                if (value < 0) {
                    value += 256;
                }
                // Pads single-digit values so each byte gives two characters, e.g. 10 becomes "0a"
                // rather than "a".
                if (value < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(value));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Takes a JSONObject, which is changed in place, or a JSON string. Any other type leaves root
     * null, so the first put throws NullPointerException, the generic catch absorbs it and "" is
     * returned. A failure after root is set returns the partly filled JSON without "_sign".
     */
    public static String addSignedFields(final Object _jsonObject) {
        String ts = System.currentTimeMillis() + "";
        JSONObject root = null;
        try {
            if (_jsonObject instanceof JSONObject) {
                root = (JSONObject)_jsonObject;
            } else if (_jsonObject instanceof String) {
                root = new JSONObject((String)_jsonObject);
            }

            root.put("_appid", AdSdkManager.getInstance().getAppIdString());
            root.put("_ts", ts);

            String imeistr = !StringUtils.isEmpty(StringUtils.getImei(AdSdkManager.getInstance().getContext())) ? StringUtils.getImei(AdSdkManager.getInstance().getContext()) : "";
            root.put("_imei", imeistr);

            String pkgstr = !StringUtils.isEmpty(AdSdkManager.getInstance().getChannel()) ? AdSdkManager.getInstance().getChannel() : "";
            root.put("_ch", pkgstr);

            String appver = !StringUtils.isEmpty(StringUtils.getAppVersion(AdSdkManager.getInstance().getContext())) ? StringUtils.getAppVersion(AdSdkManager.getInstance().getContext()) : "";
            root.put("_av", appver);

            String sdkver = AdSdkManager.getInstance().getSdkVersion();
            root.put("_sv", sdkver);

            String token = !StringUtils.isEmpty(AdSdkManager.getInstance().getUserToken()) ? AdSdkManager.getInstance().getUserToken() : "";
            root.put("_token", token);

            // optString gives "" for a missing id, so only bodies whose id is exactly
            // "open_record" omit "_imei2".
            String id = root.optString("id");
            if(!"open_record".equals(id)){
                String imeistr2 = !StringUtils.isEmpty(AdSdkManager.getInstance().getDeviceId()) ? AdSdkManager.getInstance().getDeviceId() : "";
                root.put("_imei2", imeistr2);
            }

            // Signature: MD5 of all field values in map order, followed by the app key
            Map<String, String> fieldMap = JsonMaps.toMap(root);
            // Only values enter the signature, not keys. For example, values "a" and "b" with app
            // key "k" sign md5("abk"), so any change in toMap's ordering changes the signature.
            String tmp = "";
            Iterator it = fieldMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                tmp += (String) entry.getValue();
            }

            // "_sign" is added after the digest is computed, so it is not part of its own input.
            root.put("_sign", md5(tmp + AdSdkManager.getInstance().getAppKey()));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // root is null only when the input was neither a JSONObject nor a parsable JSON string.
        if (root != null)
            return root.toString();

        return "";
    }

    /**
     * Same steps as addSignedFields, except that "_appid" comes from getSplashId and "_ch" comes
     * from getAppChannel.
     */
    public static String addSignedFieldsV2(final Object _jsonObject) {
        String ts = System.currentTimeMillis() + "";
        JSONObject root = null;
        try {
            if (_jsonObject instanceof JSONObject) {
                root = (JSONObject)_jsonObject;
            } else if (_jsonObject instanceof String) {
                root = new JSONObject((String)_jsonObject);
            }

            root.put("_appid", AdSdkManager.getInstance().getSplashId());
            root.put("_ts", ts);

            String imeistr = !StringUtils.isEmpty(StringUtils.getImei(AdSdkManager.getInstance().getContext())) ? StringUtils.getImei(AdSdkManager.getInstance().getContext()) : "";
            root.put("_imei", imeistr);

            String pkgstr = !StringUtils.isEmpty(AdSdkManager.getInstance().getAppChannel()) ? AdSdkManager.getInstance().getAppChannel() : "";
            root.put("_ch", pkgstr);

            String appver = !StringUtils.isEmpty(StringUtils.getAppVersion(AdSdkManager.getInstance().getContext())) ? StringUtils.getAppVersion(AdSdkManager.getInstance().getContext()) : "";
            root.put("_av", appver);

            String sdkver = AdSdkManager.getInstance().getSdkVersion();
            root.put("_sv", sdkver);

            String token = !StringUtils.isEmpty(AdSdkManager.getInstance().getUserToken()) ? AdSdkManager.getInstance().getUserToken() : "";
            root.put("_token", token);

            String id = root.optString("id");
            if(!"open_record".equals(id)){
                String imeistr2 = !StringUtils.isEmpty(AdSdkManager.getInstance().getDeviceId()) ? AdSdkManager.getInstance().getDeviceId() : "";
                root.put("_imei2", imeistr2);
            }

            Map<String, String> fieldMap = JsonMaps.toMap(root);
            String tmp = "";
            for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
                tmp += entry.getValue();
            }

            root.put("_sign", md5(tmp + AdSdkManager.getInstance().getAppKey()));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (root != null)
            return root.toString();

        return "";
    }
}
