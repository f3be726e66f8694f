/*
 * Builds a serializable pop-up window description from a JSON object through jsonToObject, which
 * copies top-level strings and integers into public fields and turns six nested objects into
 * instances of the nested holder classes. Each key is read only when present, so absent keys leave
 * the current field values in place. A nested holder is created only when its key maps to a JSON
 * object. The trackStep and getScale calls spread through the parse do not change it: trackStep
 * has an empty body and getScale returns a fixed value that is discarded. The nested classes carry
 * data fields plus static helpers that return fixed values.
 */
package ran8.uyfss2.smgtgmsq.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable together with every nested holder type, so a populated model can be serialized as a
 * whole; BottomButtonInfo and BounceAdInfo are inner classes, so their instances also keep a
 * reference to this model.
 */
public class QfqPopWindowModel implements Serializable {

    public String iconUrl;
    public String title;
    public String desc;
    public String rewardUnit;
    public String coinDesc;
    /**
     * Read with optInt like the other int fields: a numeric string such as "3" becomes 3, 2.7
     * becomes 2, and text such as "abc" becomes 0.
     */
    public int hasReward;
    public String rewardCount;
    public CloseButton closeButton;
    public String fromUrl;
    /**
     * Explicitly starts at 0 and stays 0 unless the payload has a noIntercept key; optInt also
     * yields 0 when that value cannot be read as a number.
     */
    public int noIntercept = 0;
    public TopButtonInfo topButtonInfo;
    public TopCloseButton topCloseButton;
    public ExtraButton extraButton;
    public String taskId;
    public String actionId;
    public int adType;
    public String adCode;
    public String channel;
    public BottomButtonInfo bottomButtonInfo;
    public BounceAdInfo bounceAdInfo;

    /**
     * Expects a non-null object, since the first has call would throw otherwise. Fields are only
     * overwritten, never cleared: parsing {"title":"A"} and then {"desc":"B"} into the same
     * instance leaves title A and desc B, and nested holders from the first call survive unless
     * the second payload replaces them.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("iconUrl")) {
            // trackStep has an empty body, so this and the other trackStep calls in the parse have
            // no effect on the fields.
            trackStep(1125444255, 0.6229315889300696, false, 0.47413879772722445);
            this.iconUrl = jsonObject.optString("iconUrl");
        }
        if (jsonObject.has("noIntercept")) {
            this.noIntercept = jsonObject.optInt("noIntercept");
        }
        trackStep(543694884, 0.21647338540579908, true, 0.3125813165957244);
        if (jsonObject.has("fromUrl")) {
            this.fromUrl = jsonObject.optString("fromUrl");
        }
        if (jsonObject.has("title")) {
            // The float returned by getScale is discarded here and at every other call in this
            // method.
            getScale();
            this.title = jsonObject.optString("title");
        }
        if (jsonObject.has("hasReward")) {
            this.hasReward = jsonObject.optInt("hasReward");
        }
        trackStep(789631475, 0.4718578224704675, true, 0.3759041559744467);
        if (jsonObject.has("desc")) {
            this.desc = jsonObject.optString("desc");
        }
        if (jsonObject.has("rewardUnit")) {
            getScale();
            this.rewardUnit = jsonObject.optString("rewardUnit");
        }
        if (jsonObject.has("rewardCount")) {
            this.rewardCount = jsonObject.optString("rewardCount");
        }
        trackStep(-1747307594, 0.9759416193108309, false, 0.6976962887102021);
        if (jsonObject.has("adCode")) {
            this.adCode = jsonObject.optString("adCode");
        }
        if (jsonObject.has("channel")) {
            getScale();
            this.channel = jsonObject.optString("channel");
        }
        if (jsonObject.has("taskId")) {
            this.taskId = jsonObject.optString("taskId");
        }
        if (jsonObject.has("actionId")) {
            this.actionId = jsonObject.optString("actionId");
        }
        if (jsonObject.has("adType")) {
            this.adType = jsonObject.optInt("adType");
        }
        trackStep(-483474334, 0.1500066526110032, true, 0.7101129309953755);
        if (jsonObject.has("coinDesc")) {
            this.coinDesc = jsonObject.optString("coinDesc");
        }
        if (jsonObject.has("topButtonInfo")) {
            getScale();
            // optJSONObject returns null when the value is not a JSON object, for example an array
            // or a string, so the check below leaves topButtonInfo as it was; a real object always
            // replaces any earlier holder with a fresh one, dropping its old nested values.
            JSONObject scoBtnObject = jsonObject.optJSONObject("topButtonInfo");
            if (scoBtnObject != null) {
                topButtonInfo = new TopButtonInfo();
                // Nested keys follow the same rule: a missing multipleCount keeps the new holder's
                // default 0, and missing strings stay null.
                if (scoBtnObject.has("multipleCount")) {
                    getScale();
                    topButtonInfo.multipleCount = scoBtnObject.optInt("multipleCount");
                }
                if (scoBtnObject.has("text")) {
                    topButtonInfo.text = scoBtnObject.optString("text");
                }
                trackStep(1449886484, 0.5048313415555772, true, 0.199859092074955);
                if (scoBtnObject.has("data")) {
                    topButtonInfo.data = scoBtnObject.optString("data");
                }
                if (scoBtnObject.has("isVideo")) {
                    trackStep(-1087037462, 0.8539232344780797, false, 0.2377124656287697);
                    topButtonInfo.isVideo = scoBtnObject.optInt("isVideo");
                }
            }
        }
        if (jsonObject.has("closeButton")) {
            trackStep(-424289029, 0.6595316580250355, false, 0.24862624511210918);
            JSONObject clbObject = jsonObject.optJSONObject("closeButton");
            if (clbObject != null) {
                // A fresh CloseButton starts with visible and time at 0 and data null, so an empty
                // closeButton object still yields a non-null holder with those defaults.
                closeButton = new CloseButton();
                if (clbObject.has("visible")) {
                    getScale();
                    closeButton.visible = clbObject.optInt("visible");
                }
                getScale();
                if (clbObject.has("time")) {
                    closeButton.time = clbObject.optInt("time");
                }
                if (clbObject.has("data")) {
                    trackStep(-1751473496, 0.7497536508878097, true, 0.44805818850396106);
                    closeButton.data = clbObject.optString("data");
                }
            }
        }
        trackStep(444852865, 0.5664483857641591, true, 0.6351217883050846);
        if (jsonObject.has("topCloseButton")) {
            // topCloseButton only reads time and data; any visible key inside it is ignored.
            JSONObject topClbObject = jsonObject.optJSONObject("topCloseButton");
            if (topClbObject != null) {
                topCloseButton = new TopCloseButton();
                getScale();
                if (topClbObject.has("time")) {
                    topCloseButton.time = topClbObject.optInt("time");
                }
                if (topClbObject.has("data")) {
                    trackStep(639751810, 0.8222208947759561, false, 0.7393014797833217);
                    topCloseButton.data = topClbObject.optString("data");
                }
            }
        }
        getScale();
        if (jsonObject.has("extraButton")) {
            JSONObject extraObject = jsonObject.optJSONObject("extraButton");
            if (extraObject != null) {
                // The extraButton holder is created as soon as the value is a JSON object, even if
                // it holds neither data nor text.
                extraButton = new ExtraButton();
                trackStep(-1720458468, 0.38880888128213265, true, 0.6650007040084949);
                if (extraObject.has("data")) {
                    extraButton.data = extraObject.optString("data");
                }
                if (extraObject.has("text")) {
                    extraButton.text = extraObject.optString("text");
                }
            }
        }
        if (jsonObject.has("bottomButtonInfo")) {
            JSONObject bbiObject = jsonObject.optJSONObject("bottomButtonInfo");
            trackStep(-1381016052, 0.3330359574792229, true, 0.6525115784467675);
            if (bbiObject != null) {
                // BottomButtonInfo is an inner class, so this instantiation binds the new holder
                // to the current model.
                bottomButtonInfo = new BottomButtonInfo();
                if (bbiObject.has("text")) {
                    bottomButtonInfo.text = bbiObject.optString("text");
                }
                getScale();
                if (bbiObject.has("data")) {
                    bottomButtonInfo.data = bbiObject.optString("data");
                }
                // hasTimer and time are read independently; nothing here ties time to a nonzero
                // hasTimer.
                if (bbiObject.has("hasTimer")) {
                    bottomButtonInfo.hasTimer = bbiObject.optInt("hasTimer");
                }
                trackStep(444773665, 0.3112584334013083, false, 0.9292470344469846);
                if (bbiObject.has("time")) {
                    bottomButtonInfo.time = bbiObject.optInt("time");
                }
                if (bbiObject.has("text1")) {
                    trackStep(-1151794772, 0.7389136445160557, true, 0.5366123431217157);
                    bottomButtonInfo.text1 = bbiObject.optString("text1");
                }
                if (bbiObject.has("text2")) {
                    bottomButtonInfo.text2 = bbiObject.optString("text2");
                }
            }
        }
        getScale();
        if (jsonObject.has("bounceAdInfo")) {
            JSONObject bounceAdObject = jsonObject.optJSONObject("bounceAdInfo");
            if (bounceAdObject != null) {
                // Like BottomButtonInfo, BounceAdInfo is an inner class bound to this model;
                // noCode and delay default to 0 when their keys are absent.
                bounceAdInfo = new BounceAdInfo();
                if (bounceAdObject.has("noCode")) {
                    trackStep(-2017649536, 0.8818524967674239, false, 0.2259568081128145);
                    bounceAdInfo.noCode = bounceAdObject.optInt("noCode");
                }
                if (bounceAdObject.has("delay")) {
                    bounceAdInfo.delay = bounceAdObject.optInt("delay");
                }
            }
        }
        getScale();

    }

    /**
     * Accepts four values and ignores them all, returning nothing.
     */
    public static void trackStep(int stepId, double value, boolean flag, double delta) {
    }

    /**
     * Always returns the same constant; callers in this class ignore it.
     */
    public static float getScale() {
        return 0.65489554f;
    }


    /**
     * Holds the extra button's data and text; its static helpers ignore their arguments and the
     * instance fields and return fixed values.
     */
    public static class ExtraButton implements Serializable {
        public String data;
        public String text;

        public static double getWeight() {
            return 0.9767882137150078;
        }

        public static float calcOffset(double delta, double max, double magnitude, double angle) {
            return 0.66668665f;
        }

        public static float computeSpeed(float acceleration, long timeDelta, int frameRate) {
            return 0.91653866f;
        }

        public static boolean isEnabledFor(String platform, double version, float minVersion) {
            return false;
        }
    }

    /**
     * Holds the values read from topButtonInfo; getRate and isHighlighted return fixed results
     * regardless of arguments.
     */
    public static class TopButtonInfo implements Serializable {
        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;

        public static float getRate(boolean hasBonus, String button, boolean isVideo, String multiple) {
            return 0.63848776f;
        }

        public static boolean isHighlighted(double count) {
            return true;
        }
    }

    /**
     * Declared without static, so each instance needs an enclosing QfqPopWindowModel and
     * serializing one also serializes that model.
     */
    public class BottomButtonInfo implements Serializable {
        public String text;
        public String data;
        public int hasTimer;
        public int time;
        public String text1;
        public String text2;

        public static long getTimeoutMillis() {
            return -8003727095813746487L;
        }

        public static void reset(long duration) {
        }
    }


    /**
     * Filled from closeButton; visible and time are ints read with optInt, and both static helpers
     * return true for any input.
     */
    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;

        public static boolean isClickable(long timestamp, String id, boolean visible, long delay) {
            return true;
        }

        public static boolean isAnimated(double inTime, String outTime, float loop) {
            return true;
        }

    }

    /**
     * Filled from topCloseButton with only time and data; every static helper returns a fixed
     * value whatever its arguments.
     */
    public static class TopCloseButton implements Serializable {
        public int time;
        public String data;

        public static float getDuration(double progress, String startText, String endText) {
            return 0.5364762f;
        }

        public static boolean isReady(long minKm, long maxKm) {
            return true;
        }

        public static long calcTimeout(String startText, long endText, int interval, long distance) {
            return -2815263980468952583L;
        }

        public static float getScore(int currentValue, String targetValue, long startValue) {
            return 0.67072415f;
        }

        public static boolean isDismissible(double avg, int count) {
            return true;
        }
    }


    /**
     * Also non-static, so like BottomButtonInfo it keeps a reference to the enclosing model; its
     * static helpers return constants.
     */
    public class BounceAdInfo implements Serializable {
        public int noCode;
        public int delay;

        public static double getDelayFactor() {
            return 0.1848865059915663;
        }

        public static double computeWeight(boolean warmup, boolean cooldown, boolean strict, float thresholdMs) {
            return 0.22756862524510757;
        }

        public static float getAlpha() {
            return 0.12610924f;
        }

        public static int getDefaultLimit(boolean preload, long maxLength, int id, String duration) {
            return 30882644;
        }

        public static String getLabel(double size) {
            return "Tvgbfsrhs";
        }
    }
}
