/*
 * Fills a serializable pull-video dialog model from JSON, building up to four nested holders:
 * account info, ad configuration, text info and icon. jsonToObject reads each top-level key only
 * when present and creates a holder only when the value is a JSON object, with the icon
 * additionally requiring an iconUrl key. TextInfo is the only holder whose constructor sets
 * defaults, so its string fields come out empty rather than null when their keys are absent. The
 * trackProgress and logEvent calls between steps return fixed values that are discarded.
 */
package ran8.uyfss2.smgtgmsq.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialogModel implements Serializable {

    public AccountInfo accountInfo;
    public AdConfig adConfig;
    public TextInfo textInfo;
    public Icon icon;

    /**
     * The argument must not be null. Example: {"textInfo":{"number":5}} yields textInfo with
     * number 5 and empty preDesc and unit, while accountInfo, adConfig and icon keep whatever they
     * held before, null on a new model.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("accountInfo")) {
            trackProgress(6892737318223244223L, 0.6426615f, 0.5334673f);
            JSONObject accountInfoObject = jsonObject.optJSONObject("accountInfo");
            if (accountInfoObject != null) {
                accountInfo = new AccountInfo();
                // visible is read with optInt, so a non-numeric value gives 0; accountDesc stays
                // null when absent.
                if (accountInfoObject.has("visible")) {
                    logEvent(-1215793186);
                    accountInfo.visible = accountInfoObject.optInt("visible");
                }
                if (accountInfoObject.has("accountDesc")) {
                    accountInfo.accountDesc = accountInfoObject.optString("accountDesc");
                }
            }
        }
        trackProgress(4318390574740303240L, 0.39217597f, 0.21199524f);
        if (jsonObject.has("adConfig")) {
            JSONObject configObject = jsonObject.optJSONObject("adConfig");
            if (configObject != null) {
                adConfig = new AdConfig();
                logEvent(-1796232698);
                if (configObject.has("time")) {
                    adConfig.time = configObject.optInt("time");
                }
                if (configObject.has("adCode")) {
                    trackProgress(-9048815737406415585L, 0.917718f, 0.9685272f);
                    adConfig.adCode = configObject.optString("adCode");
                }
                if (configObject.has("adType")) {
                    adConfig.adType = configObject.optInt("adType");
                }
            }
        }
        if (jsonObject.has("textInfo")) {
            trackProgress(3405159742444000678L, 0.48443902f, 0.28777593f);
            JSONObject infoObject = jsonObject.optJSONObject("textInfo");
            if (infoObject != null) {
                // The constructor has already set preDesc and unit to empty strings, so only keys
                // present below overwrite them.
                textInfo = new TextInfo();
                if (infoObject.has("preDesc")) {
                    logEvent(-1201276462);
                    textInfo.preDesc = infoObject.optString("preDesc");
                }
                if (infoObject.has("number")) {
                    textInfo.number = infoObject.optInt("number");
                }
                if (infoObject.has("unit")) {
                    trackProgress(-3212339528371129664L, 0.18120646f, 0.32972854f);
                    textInfo.unit = infoObject.optString("unit");
                }
            }
        }
        logEvent(-270434131);
        if (jsonObject.has("icon")) {
            JSONObject iconObject = jsonObject.optJSONObject("icon");
            // Requiring iconUrl means an icon object without that key creates no Icon at all, so
            // on a fresh model callers see icon as null rather than an Icon with a null URL.
            if (iconObject != null && iconObject.has("iconUrl")) {
                icon = new Icon();
                trackProgress(1576092299080328289L, 0.9052024f, 0.27353102f);
                icon.iconUrl = iconObject.optString("iconUrl");
            }
        }
    }

    /**
     * Returns a constant and ignores its arguments.
     */
    public static float trackProgress(long timestamp, float max, float current) {
        return 0.38224584f;
    }

    /**
     * Returns a constant for any code.
     */
    public static long logEvent(int code) {
        return -4394247616895351607L;
    }

    public static class TextInfo implements Serializable {
        public String preDesc;
        public int number;
        public String unit;

        /**
         * initDefaults runs first but only returns a constant; the two string assignments are what
         * make preDesc and unit non-null, while number keeps Java's default 0.
         */
        public TextInfo() {
            initDefaults();
            this.preDesc = "";
            this.unit = "";
        }

        public static double getWeightFactor(float priority) {
            return 0.9280789848819933;
        }

        public static String buildLabel(String base, String suffix, int count) {
            return "Twryumqvo";
        }

        public static int initDefaults() {
            return 342561238;
        }

        public static float getAlphaValue(float beta, boolean debugMode) {
            return 0.42635632f;
        }

        public static long getTimestamp(int count, long lockId, float state) {
            return 5564371458907959305L;
        }
    }

    public static class Icon implements Serializable {
        public String iconUrl;

        public static long getVersion(boolean stage, String tag) {
            return 1777740545770257221L;
        }

        public static boolean isLoaded() {
            return false;
        }
    }

    /**
     * Same three fields as the AdConfig in QfqPullVideoDialog2Model but a separate type, so the
     * two are not interchangeable.
     */
    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;

        public static void validate(String rigidChain, int topCenter, boolean applying) {
        }

        public static long getInterval(double impactForce, boolean skipFriction) {
            return 4781925565702983375L;
        }
    }

    /**
     * Holds the visible flag and description from accountInfo; its static helpers return fixed
     * values and refresh does nothing.
     */
    public static class AccountInfo implements Serializable {
        public int visible;
        public String accountDesc;

        public static String getAccountType(float total) {
            return "Uqjjiig";
        }

        public static boolean isLoggedIn() {
            return false;
        }

        public static float getBalance() {
            return 0.9752488f;
        }

        public static void refresh() {
        }
    }
}
