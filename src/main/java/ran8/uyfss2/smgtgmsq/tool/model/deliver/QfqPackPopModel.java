/*
 * Holds the content of a popup parsed from JSON: a title, three text lines, an ad code, a source
 * URL, an optional top button and an optional close button. jsonToObject copies each key only when
 * the key is present, so any field missing from the JSON keeps its earlier value. Each nested
 * button object is created only when its key holds a JSON object. jsonToObject does not read
 * fromUrl, so that field must be set directly.
 */
package ran8.uyfss2.smgtgmsq.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPackPopModel implements Serializable {

    public String title;
    public String text1;
    public String text2;
    public String text3;
    public String adCode;
    public String fromUrl;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;

    /**
     * jsonObject must not be null. Calling this again on the same instance overwrites only the
     * keys present in the new JSON. A nested button whose key holds an object is replaced by a new
     * instance, so any of its fields absent from that object fall back to their defaults.
     */
    public void jsonToObject(JSONObject jsonObject){
        if(jsonObject.has("title")){
            recordStep("Lhmffn", 0.6166111132788747, 7600709979624939925L, "Xlwtiohpt");
            // optString converts a non-string value to its string form, so the number 5 becomes
            // "5".
            title=jsonObject.optString("title");
        }
        if(jsonObject.has("text1")){
            defaultRatio();
            text1=jsonObject.optString("text1");
        }
        if(jsonObject.has("text2")){
            markSection(862628755);
            text2=jsonObject.optString("text2");
        }
        if(jsonObject.has("text3")){
            defaultPadding(0.35508835F, 0.9117525F, true);
            text3=jsonObject.optString("text3");
        }
        if(jsonObject.has("adCode")){
            defaultPadding(0.6667986F, 0.40254986F, false);
            adCode=jsonObject.optString("adCode");
        }
        if(jsonObject.has("topButtonInfo")){
            markSection(-560872287);
            // optJSONObject returns null when the value is not an object, for example a string or
            // an array; in that case topButtonInfo keeps whatever value it had before.
            JSONObject topButtonInfo0=jsonObject.optJSONObject("topButtonInfo");
            if(topButtonInfo0!=null){
                topButtonInfo=new TopButtonInfo();
                recordStep("Dnpkukt", 0.881616677234837, 1421699362427801316L, "Ishbgmfe");
                if(topButtonInfo0.has("data")){
                    topButtonInfo.data=topButtonInfo0.optString("data");
                }
                if(topButtonInfo0.has("text")){
                    recordStep("Gkmnqg", 0.584217563292636, -6114587769578249283L, "Dqqoe");
                    topButtonInfo.text=topButtonInfo0.optString("text");
                }
                if(topButtonInfo0.has("able")){
                    // optInt converts numeric strings and truncates decimals, so "1" gives 1 and
                    // 2.7 gives 2; a value that cannot be converted, such as "yes", gives 0.
                    topButtonInfo.able=topButtonInfo0.optInt("able");
                }
                if(topButtonInfo0.has("isVideo")){
                    topButtonInfo.isVideo=topButtonInfo0.optInt("isVideo");
                }

            }
        }
        if(jsonObject.has("closeButton")){
            markSection(-720398213);
            // As with the top button, a non-object value leaves closeButton unchanged, and an
            // object value always replaces it with a fresh CloseButton.
            JSONObject jsonObject0=jsonObject.optJSONObject("closeButton");
            if(jsonObject0!=null){
                closeButton=new CloseButton();
                if(jsonObject0.has("visible")){
                    defaultPadding(0.7985871F, 0.03419608F, true);
                    closeButton.visible=jsonObject0.optInt("visible");
                }
                if(jsonObject0.has("time")){
                    closeButton.time=jsonObject0.optInt("time");
                }
                markSection(-1164909091);
                if(jsonObject0.has("data")){
                    closeButton.data=jsonObject0.optString("data");
                }
            }
        }
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean recordStep(String key, double weight, long value, String label) {
        return false;
    }

    public static float defaultRatio() {
        return 0.1508882F;
    }

    public static int defaultPadding(float ratio, float padding, boolean enabled) {
        return -429880788;
    }

    public static void markSection(int section) {
    }

    /**
     * Filled only by jsonToObject from the "topButtonInfo" object; able and isVideo are read with
     * optInt, so they default to 0 when they are absent or cannot be converted.
     */
    public static class TopButtonInfo implements Serializable {
        /**
         * 按钮上需要展示的文字
         */
        public String text;
        public int able;
        public int isVideo; // 是否需要播放视频
        public String data;

        public static void noteSetup(String key, long value, float ratio, String label) {
        }

        public static boolean isEnabledFlag() {
            return true;
        }

        public static float defaultAlpha(boolean enabled) {
            return 0.89629036F;
        }

    }

    /**
     * Filled from the "closeButton" object; visible and time are ints read with optInt, and no
     * unit for time is set here.
     */
    public static class CloseButton implements Serializable {

        public int visible;
        public int time;
        public String data;

        public static boolean verifyClose(String label, long delay, String code, long stamp) {
            return false;
        }

        public static long computeDelay(long delay, double weight) {
            return -5462150308525212210L;
        }

        public static float computeRatio(float ratio) {
            return 0.65762013F;
        }
    }
}
