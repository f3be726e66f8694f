/*
 * Holds the content of a reward popup: a greeting title, up to three text lines, an ad code, a
 * close button and a top button, with each button a nested object. jsonToObject fills an instance
 * from a JSONObject, copying only the keys that are present, so any field missing from the JSON
 * keeps what it held before. The class and both nested classes are Serializable, so the whole tree
 * can go into an Intent or Bundle as a single value.
 */
package ran5.uk4.prxxmefkdss.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPackPopModel implements Serializable {


    /**
     * 奖励的问候
     */
    public String title;

    /**
     * 奖励的内容
     */
    public String text1;

    /**
     * Filled from the key of the same name. It stays null when the JSON lacks that key and nothing
     * set it earlier, and text3 behaves the same way.
     */
    public String text2;

    public String text3;

    /**
     * 广告code
     */
    public String adCode;

    /**
     * Stays null unless the JSON has a closeButton key whose value is an object.
     */
    public CloseButton closeButton;

    public static double sampleDoubleFromInt(int code, float scale) {
        return 0.1636378627066174;
    }

    public static class CloseButton implements Serializable {

        /**
         * 是否显示
         */
        public int visible;

        /**
         * 倒计时时长
         */
        public int time;

        /**
         * 跳转路由
         */
        public String data;

        public static long sampleLongPair(long seed, int count) {
            return -2338601492287160199L;
        }

        public static long sampleLongFromInt(int count) {
            return -6593919914560119783L;
        }

        public static boolean sampleBoolMixedStr(String text, float scale, int count, double ratio) {
            return false;
        }

        public static float sampleFloatLong(long seed) {
            return 0.22806084F;
        }

        public static String sampleStringMixed(long seed, boolean enabled, String text, float scale) {
            return "Mnoqegypp";
        }

    }

    public static float sampleFloatFromDouble(double ratio, long extra) {
        return 0.33354384F;
    }

    /**
     * 顶部按钮
     */
    public TopButtonInfo topButtonInfo;

    /**
     * This is a different class from the TopButtonInfo in QfqPopWindowModel: it has able and no
     * multipleCount.
     */
    public static class TopButtonInfo implements Serializable {

        /**
         * 跳转链接
         */
        public String data;

        /**
         * 显示文案
         */
        public String text;

        /**
         * Read with optInt, and stays 0 when the JSON lacks the key.
         */
        public int able;


        /**
         * 是否是视频
         */
        public int isVideo;

        public static long sampleLongFromFloat(float scale, boolean enabled, int count) {
            return 2088032122357183085L;
        }

        public static String sampleStringMixedNum(int count, double ratio, float scale, float extra) {
            return "Atgrgksr";
        }

        public static void sampleVoidFromFlag(boolean enabled, float scale) {
        }

        public static long sampleLongFromStringFloat(String text, float scale, boolean enabled, String extra) {
            return 1118355116070121607L;
        }

    }

    /**
     * 按钮跳转
     */
    public String fromUrl;

    /**
     * jsonObject must not be null, because the first has call would throw. Each has check comes
     * before its opt read, so an absent key leaves the field untouched instead of overwriting it.
     * Calling this twice therefore merges: text fields missing from the second JSON keep the first
     * values, while a nested button it does hold is rebuilt from scratch.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("title")) {
            sampleFloatFromDouble(0.13837390715529752, 4273003935289651164L);
            title = jsonObject.optString("title");
        }
        if (jsonObject.has("text1")) {
            text1 = jsonObject.optString("text1");
        }
        if (jsonObject.has("text2")) {
            sampleFloatFromDouble(0.3158045787350563, 5617211486333606748L);
            text2 = jsonObject.optString("text2");
        }
        if (jsonObject.has("text3")) {
            sampleFloatFromDouble(0.9074713054123296, 7743797176412646965L);
            text3 = jsonObject.optString("text3");
        }
        if (jsonObject.has("adCode")) {
            adCode = jsonObject.optString("adCode");
        }
        sampleDoubleFromInt(-1604902381, 0.75009084F);
        if (jsonObject.has("topButtonInfo")) {
            // optJSONObject returns null when the value is not an object, such as a string or an
            // array. In that case topButtonInfo keeps its previous value.
            JSONObject objectInfo = jsonObject.optJSONObject("topButtonInfo");
            if (objectInfo != null) {
                // A fresh object replaces any earlier one, so sub-keys absent from this JSON end
                // up null or 0 rather than carrying over.
                topButtonInfo = new TopButtonInfo();
                sampleDoubleFromInt(1846484756, 0.53387F);
                if (objectInfo.has("data")) {
                    topButtonInfo.data = objectInfo.optString("data");
                }
                if (objectInfo.has("text")) {
                    topButtonInfo.text = objectInfo.optString("text");
                }
                sampleFloatFromDouble(0.1668804908532685, -5332897648742639062L);
                if (objectInfo.has("able")) {
                    // optInt also converts numeric strings, so "1" becomes 1, while a non-numeric
                    // value gives 0.
                    topButtonInfo.able = objectInfo.optInt("able");
                }
                if (objectInfo.has("isVideo")) {
                    topButtonInfo.isVideo = objectInfo.optInt("isVideo");
                }
            }
        }
        sampleDoubleFromInt(2140494781, 0.34468842F);
        if (jsonObject.has("closeButton")) {
            JSONObject jsonObject2 = jsonObject.optJSONObject("closeButton");
            if (jsonObject2 != null) {
                // Replaced as a whole, just like topButtonInfo above, so a closeButton object
                // without time leaves time at 0.
                closeButton = new CloseButton();
                sampleFloatFromDouble(0.021767959662046032, -8822155231848353361L);
                if (jsonObject2.has("visible")) {
                    closeButton.visible = jsonObject2.optInt("visible");
                }
                if (jsonObject2.has("time")) {
                    sampleDoubleFromInt(1718484347, 0.8512013F);
                    closeButton.time = jsonObject2.optInt("time");
                }
                if (jsonObject2.has("data")) {
                    closeButton.data = jsonObject2.optString("data");
                }
            }
        }
        sampleDoubleFromInt(-1162689989, 0.042668164F);
    }
}
