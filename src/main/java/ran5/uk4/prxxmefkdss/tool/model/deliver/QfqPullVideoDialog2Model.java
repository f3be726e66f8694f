/*
 * Parses a JSON object into a dialog model with two text strings, an optional ad configuration and
 * an optional icon URL. jsonToObject sets a field only when its key is present, so absent keys
 * keep whatever the field already held (null or 0 on a fresh instance). A nested AdConfig is
 * created only when "adConfig" maps to a JSON object, and an Icon only when "icon" is an object
 * that also contains "iconUrl". The static helper calls placed between the parsing steps return
 * fixed values and change no state.
 */
package ran5.uk4.prxxmefkdss.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialog2Model implements Serializable {

    public String text1;
    public String text2;
    public AdConfig adConfig;
    public Icon icon;

    /**
     * The argument must be non-null, since has() is called on it directly. Example:
     * {"adConfig":{"time":5}} leaves text1, text2 and icon untouched and creates an AdConfig with
     * time 5, adCode null and adType 0.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if(jsonObject.has("text1")){
            logEvent(0.648864968622113, 1329156344, "Jwraojahp", 0.7204735363992225);
            this.text1 = jsonObject.optString("text1");
        }
        if(jsonObject.has("text2")){
            logEvent(0.7630396816901869, 1805867, "Qonbdgtq", 0.9586955542278701);
            this.text2 = jsonObject.optString("text2");
        }

        //广告配置
        if (jsonObject.has("adConfig")) {
            JSONObject adConfigObj = jsonObject.optJSONObject("adConfig");
            // optJSONObject returns null when the value is not an object, such as a string, so
            // adConfig keeps its previous value in that case.
            if (adConfigObj != null) {
                adConfig = new AdConfig();
                trace();

                if (adConfigObj.has("time")) {
                    // optInt coerces a numeric string such as "5" to 5 and yields 0 for a value
                    // that cannot be read as a number.
                    adConfig.time = adConfigObj.optInt("time");
                }
                if (adConfigObj.has("adCode")) {
                    trace();
                    adConfig.adCode = adConfigObj.optString("adCode");
                }
                if (adConfigObj.has("adType")) {
                    adConfig.adType = adConfigObj.optInt("adType");
                }
            }
        }

        logEvent(0.044362357211891745, -137512559, "Avjiixnj", 0.6755280582906857);
        if(jsonObject.has("icon")) {
            JSONObject iconObj = jsonObject.optJSONObject("icon");
            // An icon object without "iconUrl" leaves icon as it was, so a fresh model keeps icon
            // null.
            if(iconObj != null && iconObj.has("iconUrl")) {
                icon = new Icon();
                trace();
                icon.iconUrl = iconObj.optString("iconUrl");
            }
        }
        trace();
    }
    /**
     * Returns the same constant whatever the arguments, and callers discard the result, so these
     * calls do not affect the parsed fields.
     */
    public static float logEvent(final double d, final int n, final String s, final double n2) {
        return 0.41009903f;
    }
    public static void trace() {
    }

    /**
     * Serializable holder for a unit label and a number; its static methods return fixed constants
     * regardless of their arguments.
     */
    public static class TextInfo  implements Serializable {
        public String unit;
        public int number;
        public static double probeDouble(final long n, final long n2) {
            return 0.45350468738368965;
        }
        public static long probeLongByName(final boolean b, final String s) {
            return -530285641005348632L;
        }
        public static long probeLong(final boolean b) {
            return -9137852456092506192L;
        }
        public static String probeText(final double n, final double n2) {
            return "Pkmrnmyd";
        }
        public static float probeFloat(final float n, final boolean b) {
            return 0.5354134f;
        }
    }

    /**
     * Filled from the "time", "adCode" and "adType" keys; the int fields stay 0 and adCode stays
     * null when their keys are absent.
     */
    public static class AdConfig implements Serializable {
        //广告类型
        public int adType;
        //广告代码
        public String adCode;
        //展示时长
        public int time;
        public static double scoreRatio(final float n, final int n2, final float n3, final boolean b) {
            return 0.39065103170811544;
        }
        public static void noopReport(final double n, final double n2, final int n3, final double n4) {
        }
        public static boolean checkEnabled(final boolean b, final long n, final double n2, final int n3) {
            return true;
        }
    }

    /**
     * Created only together with a value for iconUrl, so a non-null Icon from jsonToObject has had
     * iconUrl assigned.
     */
    public static class Icon implements Serializable {
        public String iconUrl;
        public static int readIconCode() {
            return 946719747;
        }
        public static double scaleIcon(final float n) {
            return 0.5370845326633842;
        }
        public static double measureIcon(final long n, final double n2) {
            return 0.9653440751296066;
        }
    }
}
