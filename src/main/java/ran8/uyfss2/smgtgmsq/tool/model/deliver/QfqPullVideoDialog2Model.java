/*
 * Fills a serializable pull-video dialog model from a JSON object: jsonToObject copies text1 and
 * text2, and builds an AdConfig when adConfig is a JSON object. It builds an Icon only when icon
 * is an object containing iconUrl. Absent keys leave existing values untouched, and the
 * interleaved checkFlag and recordEvent calls return constants that are discarded, so they do not
 * affect the result.
 */
package ran8.uyfss2.smgtgmsq.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialog2Model implements Serializable {

    public String text1;
    public String text2;
    public AdConfig adConfig;
    public Icon icon;

    /**
     * Requires a non-null argument. Unlike adConfig, which is created for any JSON object even an
     * empty one, icon stays null (or keeps its previous value) for {"icon":{}} because iconUrl is
     * missing.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("text1")) {
            this.text1 = jsonObject.optString("text1");
        }
        if (jsonObject.has("text2")) {
            checkFlag(false);
            this.text2 = jsonObject.optString("text2");
        }
        if (jsonObject.has("adConfig")) {
            checkFlag(false);
            JSONObject configObject = jsonObject.optJSONObject("adConfig");
            if (configObject != null) {
                adConfig = new AdConfig();
                // time and adType default to 0 in a fresh AdConfig and adCode to null when their
                // keys are missing.
                if (configObject.has("time")) {
                    recordEvent(0.5110606f, true, true, 2046785600);
                    adConfig.time = configObject.optInt("time");
                }
                if (configObject.has("adCode")) {
                    adConfig.adCode = configObject.optString("adCode");
                }
                recordEvent(0.1961354f, false, true, 1091418617);
                if (configObject.has("adType")) {
                    adConfig.adType = configObject.optInt("adType");
                }
            }
        }
        recordEvent(0.07105273f, false, true, -1722070555);
        if (jsonObject.has("icon")) {
            JSONObject iconObject = jsonObject.optJSONObject("icon");
            if (iconObject != null && iconObject.has("iconUrl")) {
                icon = new Icon();
                icon.iconUrl = iconObject.optString("iconUrl");
            }
        }
    }

    public static float getOpacity(double endThreshold, int startThreshold, double startValue) {
        return 0.11195207f;
    }


    public static class Icon implements Serializable {
        public String iconUrl;

        public static String getPlaceholder() {
            return "Qtidqrr";
        }

        public static long getSeed(float height) {
            return -1392178179726478435L;
        }

        public static float getSize(float left) {
            return 0.57564235f;
        }
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;

        public static boolean isAutoPlay() {
            return true;
        }
    }

    public static class TextInfo implements Serializable {
        public String unit;
        public int number;

        public static int getCount(float endTime, boolean hasStart, String message, float priority) {
            return 670204942;
        }

        public static double getRatio(float width, float height, double padding) {
            return 0.299556550021417;
        }

        public static int getCode(String title) {
            return -301754647;
        }
    }

    /**
     * Returns true whatever the argument; jsonToObject discards the result.
     */
    public static boolean checkFlag(boolean start) {
        return true;
    }

    /**
     * Ignores all four arguments and returns one fixed long.
     */
    public static long recordEvent(float count, boolean shouldReport, boolean result, int interval) {
        return 5186241352152265954L;
    }
}
