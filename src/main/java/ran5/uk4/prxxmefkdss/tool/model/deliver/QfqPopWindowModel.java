/*
 * Holds the content of a popup window: icon, title, description, reward count and unit, ad,
 * channel, task and action identifiers, and a set of optional buttons, each of them a nested
 * object. jsonToObject fills an instance from a JSONObject, copying only the keys that are
 * present, and it builds a nested object only when its key holds a JSON object. Every class here
 * is Serializable, so the whole tree can travel as one value. BottomButtonInfo and BounceAdInfo
 * are inner classes, so each one holds a reference to the model that created it.
 */
package ran5.uk4.prxxmefkdss.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPopWindowModel implements Serializable {


    /**
     * 弹窗图标
     */
    public String iconUrl;

    /**
     * 不进行本地控制标识
     */
    public int noIntercept = 0;

    /**
     * 跳转按钮
     */
    public String fromUrl;

    /**
     * 弹窗标题
     */
    public String title;

    /**
     * Read with optInt, so it stays 0 when the key is absent and becomes 0 when the value is not
     * numeric.
     */
    public int hasReward;

    public String desc;

    /**
     * 奖励单位
     */
    public String rewardUnit;


    /**
     * 奖励数量
     */
    public String rewardCount;

    /**
     * 额外奖励的文案
     */
    public String coinDesc;

    /**
     * 广告code
     */
    public String adCode;
    /**
     * 渠道
     */
    public String channel;
    /**
     * 任务id
     */
    public String taskId;

    public String actionId;

    /**
     * An int read with optInt, and 0 when the JSON lacks it.
     */
    public int adType;

    /**
     * Stays null unless the JSON has a topButtonInfo key holding an object. The five button fields
     * below follow the same rule with their own keys.
     */
    public TopButtonInfo topButtonInfo;

    public CloseButton closeButton;

    public TopCloseButton topCloseButton;

    public ExtraButton extraButton;

    public BottomButtonInfo bottomButtonInfo;

    public BounceAdInfo bounceAdInfo;

    /**
     * Not static, so a new instance needs an enclosing QfqPopWindowModel. Serializing one also
     * writes that enclosing model.
     */
    public class BottomButtonInfo implements Serializable {

        /**
         * 底部文案
         */
        public String text;

        /**
         * 跳转
         */
        public String data;

        /**
         * 底部是否有倒计时
         */
        public int hasTimer;

        /**
         * 倒计时时长
         */
        public int time;

        public static double sampleDoubleFromInts(int code, int count, boolean enabled) {
            return 0.8370712520452747;
        }

        /**
         * 底部文案1
         */
        public String text1;

        /**
         * 底部文案2
         */
        public String text2;
    }

    public static boolean sampleBoolFromStrings(String text, String extra, long seed) {
        return false;
    }

    public static boolean sampleBoolFromDoubles(double value, double ratio, int count) {
        return false;
    }

    public static class ExtraButton implements Serializable {

        /**
         * 按钮文案
         */
        public String text;

        /**
         * 按钮跳转地址
         */
        public String data;

        public static boolean sampleTrueNoArg() {
            return true;
        }

        public static float sampleFloatFromStrings(String text, long seed, String extra, String slot) {
            return 0.9718091F;
        }
    }

    /**
     * Unlike CloseButton, it has no visible flag, only a countdown length and a route.
     */
    public static class TopCloseButton implements Serializable {

        /**
         * 倒计时时长
         */
        public int time;

        /**
         * 倒计时点击路由
         */
        public String data;

        public static String sampleStringFromMixed(String text, double value, float ratio, long seed) {
            return "Kegtm";
        }

        public static float sampleFloatFromDoubleStr(double ratio, long extra, long seed, String text) {
            return 0.37129742F;
        }

        public static boolean sampleTrueFromDouble(double value) {
            return true;
        }

        public static void sampleVoidFromLong(long seed) {
        }

    }

    public static void sampleVoidMixed(int code, float scale, long extra, long seed) {
    }

    public static void sampleVoidIntLong(int code, long extra) {
    }

    /**
     * An inner class like BottomButtonInfo, so it is created through a model and serializes
     * together with it.
     */
    public class BounceAdInfo implements Serializable {

        /**
         * Read with optInt, and stays 0 when the bounceAdInfo object lacks the key.
         */
        public int noCode;

        /**
         * 延迟时间
         */
        public int delay;

        public static long sampleLongNoArgBounce() {
            return 8881447909905835689L;
        }
    }

    public static String sampleStringNoArgPhrase(){return "Phtpajp";}

    /**
     * 上面的图片按钮
     */
    public static class TopButtonInfo implements Serializable {

        /**
         * Read with optInt from the key of the same name. It is 0 when the key is absent or the
         * value is not numeric.
         */
        public int multipleCount;

        /**
         * 跳转链接
         */
        public String data;

        /**
         * 展示文案
         */
        public String text;

        /**
         * 是否是视频
         */
        public int isVideo;

        public static String sampleStringNoArg() {
            return "Ciysnee";
        }

        public static int sampleIntFromDoubles(double ratio, double value, String text, int count) {
            return 835566883;
        }

        public static float sampleFloatFromDouble2(double ratio) {
            return 0.92349976F;
        }

        public static float sampleFloatFromDoubles2(double ratio, double value, long seed, int count) {
            return 0.7071129F;
        }
    }

    /**
     * 关闭按钮
     */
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

        public static boolean sampleTrueFromFlag(boolean enabled, float scale) {
            return true;
        }
    }

    /**
     * jsonObject must not be null. Scalar keys are read first, then each nested button. An absent
     * key leaves its field as it was, so a second call merges: scalar fields missing from the new
     * JSON keep their earlier values, while any nested button it contains is rebuilt from scratch.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("iconUrl")) {
            sampleStringNoArgPhrase();
            iconUrl = jsonObject.optString("iconUrl");
        }
        // The declared default of 0 is what remains when the key is missing.
        if (jsonObject.has("noIntercept")) {
            noIntercept = jsonObject.optInt("noIntercept");
        }
        sampleVoidIntLong(766745183, 4345362612006671928L);
        if (jsonObject.has("fromUrl")) {
            fromUrl = jsonObject.optString("fromUrl");
        }
        if (jsonObject.has("title")) {
            title = jsonObject.optString("title");
        }
        sampleVoidMixed(-1612227074, 0.7942484F, -4255983457670017474L, -2180661577289646663L);
        if (jsonObject.has("hasReward")) {
            hasReward = jsonObject.optInt("hasReward");
        }
        if (jsonObject.has("desc")) {
            sampleVoidMixed(-103718266, 0.066882074F, 7376410631918491927L, 6369484697910972955L);
            desc = jsonObject.optString("desc");
        }
        if (jsonObject.has("rewardUnit")) {
            rewardUnit = jsonObject.optString("rewardUnit");
        }
        sampleVoidIntLong(-1372650125, 2346120992441182491L);
        // Read as a string even though it holds a count, so a JSON number 5 is stored as the text
        // 5 and callers must parse it themselves.
        if (jsonObject.has("rewardCount")) {
            rewardCount = jsonObject.optString("rewardCount");
        }
        if (jsonObject.has("adCode")) {
            sampleVoidIntLong(458803841, 3270873013996545965L);
            adCode = jsonObject.optString("adCode");
        }
        if (jsonObject.has("channel")) {
            channel = jsonObject.optString("channel");
        }
        if (jsonObject.has("taskId")) {
            taskId = jsonObject.optString("taskId");
        }
        sampleVoidIntLong(1925159935, -3526664211291453341L);
        if (jsonObject.has("actionId")) {
            actionId = jsonObject.optString("actionId");
        }
        if (jsonObject.has("adType")) {
            adType = jsonObject.optInt("adType");
        }
        sampleVoidIntLong(-745533458, -7728513097502230809L);
        if (jsonObject.has("coinDesc")) {
            coinDesc = jsonObject.optString("coinDesc");
        }
        sampleBoolFromDoubles(0.9544393591820879, 0.2637822820647887, -1072840789);
        if (jsonObject.has("topButtonInfo")) {
            JSONObject objectInfo = jsonObject.optJSONObject("topButtonInfo");
            if (objectInfo != null) {
                // A new object on each call, so sub-keys missing from this JSON end up null or 0
                // instead of keeping values from an earlier call.
                topButtonInfo = new QfqPopWindowModel.TopButtonInfo();
                sampleVoidIntLong(-205431647, -6242866663536278763L);
                if (objectInfo.has("multipleCount")) {
                    topButtonInfo.multipleCount = objectInfo.optInt("multipleCount");
                }
                if (objectInfo.has("text")) {
                    topButtonInfo.text = objectInfo.optString("text");
                }
                sampleStringNoArgPhrase();
                if (objectInfo.has("data")) {
                    topButtonInfo.data = objectInfo.optString("data");
                }
                if (objectInfo.has("isVideo")) {
                    topButtonInfo.isVideo = objectInfo.optInt("isVideo");
                }
            }
        }
        sampleBoolFromDoubles(0.3781705012455665, 0.8391119177621317, -1758683512);
        if (jsonObject.has("closeButton")) {
            JSONObject objectInfo = jsonObject.optJSONObject("closeButton");
            if (objectInfo != null) {
                closeButton = new QfqPopWindowModel.CloseButton();
                sampleStringNoArgPhrase();
                if (objectInfo.has("visible")) {
                    closeButton.visible = objectInfo.optInt("visible");
                }
                sampleVoidIntLong(-1080940428, 6322489165207514182L);
                if (objectInfo.has("time")) {
                    closeButton.time = objectInfo.optInt("time");
                }
                if (objectInfo.has("data")) {
                    sampleBoolFromDoubles(0.8559168383492247, 0.55888033074294, 1041993557);
                    closeButton.data = objectInfo.optString("data");
                }
            }
        }
        sampleBoolFromDoubles(0.733298837421928, 0.6078944699138117, 949705917);
        if (jsonObject.has("topCloseButton")) {
            JSONObject objectInfo = jsonObject.optJSONObject("topCloseButton");
            if (objectInfo != null) {
                topCloseButton = new QfqPopWindowModel.TopCloseButton();
                sampleStringNoArgPhrase();
                if (objectInfo.has("time")) {
                    topCloseButton.time = objectInfo.optInt("time");
                }
                if (objectInfo.has("data")) {
                    topCloseButton.data = objectInfo.optString("data");
                }
            }
        }
        if (jsonObject.has("extraButton")) {
            // The value is fetched before the null check here, but the outcome matches the other
            // blocks: extraButton is replaced only when the value is an object.
            JSONObject jsonObjectExtraButton = jsonObject.optJSONObject("extraButton");
            sampleVoidIntLong(257790522, -946130156006692124L);
            if (jsonObjectExtraButton != null) {
                extraButton = new QfqPopWindowModel.ExtraButton();
                if (jsonObjectExtraButton.has("data")) {
                    extraButton.data = jsonObjectExtraButton.optString("data");
                }
                sampleVoidIntLong(-117152418, 1965457798644220339L);
                if (jsonObjectExtraButton.has("text")) {
                    extraButton.text = jsonObjectExtraButton.optString("text");
                }
            }
        }
        sampleStringNoArgPhrase();
        if (jsonObject.has("bottomButtonInfo")) {
            JSONObject jsonObjectBottomButtonInfo = jsonObject.optJSONObject("bottomButtonInfo");
            if (jsonObjectBottomButtonInfo != null) {
                // Created through this model, because BottomButtonInfo is an inner class. The new
                // object keeps a reference back to this instance.
                bottomButtonInfo = new QfqPopWindowModel.BottomButtonInfo();
                sampleBoolFromStrings("Rfhha", "Clhwyerhe", 7012552217117523770L);
                if (jsonObjectBottomButtonInfo.has("text")) {
                    bottomButtonInfo.text = jsonObjectBottomButtonInfo.optString("text");
                }
                if (jsonObjectBottomButtonInfo.has("data")) {
                    sampleStringNoArgPhrase();
                    bottomButtonInfo.data = jsonObjectBottomButtonInfo.optString("data");
                }
                // hasTimer and time are read separately, so a JSON can give a time without
                // hasTimer, or the reverse. Each missing one stays 0.
                if (jsonObjectBottomButtonInfo.has("hasTimer")) {
                    bottomButtonInfo.hasTimer = jsonObjectBottomButtonInfo.optInt("hasTimer");
                }
                sampleStringNoArgPhrase();
                if (jsonObjectBottomButtonInfo.has("time")) {
                    bottomButtonInfo.time = jsonObjectBottomButtonInfo.optInt("time");
                }
                if (jsonObjectBottomButtonInfo.has("text1")) {
                    sampleBoolFromDoubles(0.4671154261056317, 0.44243514733008726, 1164522293);
                    bottomButtonInfo.text1 = jsonObjectBottomButtonInfo.optString("text1");
                }
                if (jsonObjectBottomButtonInfo.has("text2")) {
                    bottomButtonInfo.text2 = jsonObjectBottomButtonInfo.optString("text2");
                }
            }
        }
        sampleStringNoArgPhrase();
        if (jsonObject.has("bounceAdInfo")) {
            JSONObject jsonObjectBounceAdInfo = jsonObject.optJSONObject("bounceAdInfo");
            if (jsonObjectBounceAdInfo != null) {
                // Also inner, so this object is tied to the model being filled, the same as
                // bottomButtonInfo.
                bounceAdInfo = new QfqPopWindowModel.BounceAdInfo();
                if (jsonObjectBounceAdInfo.has("noCode")) {
                    sampleBoolFromDoubles(0.1131246303322474, 0.8725034066226728, 121078714);
                    bounceAdInfo.noCode = jsonObjectBounceAdInfo.optInt("noCode");
                }
                if (jsonObjectBounceAdInfo.has("delay")) {
                    bounceAdInfo.delay = jsonObjectBounceAdInfo.optInt("delay");
                }
            }
        }
    }
}
