/*
 * Mutable, chainable set of options for a reward pop-up dialog, which toString turns into a JSON
 * string. The setters assign one field and return this, and many fields are public and can also be
 * set directly. toString branches on style: styles 0 and 1 write reward fields plus optional extra
 * and bottom buttons, and other styles write only the non-empty text1 to text3. A top button is
 * written for any style when its text or multiplier is set, and a close button object is always
 * written last.
 */
package ad.reward;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

/** 广告弹窗的配置类 */
public class RewardDialogConfig {

    public static boolean refreshFlag(boolean dummy) {
        return true;
    }

    public static String decodeDefault() {
        return "Qnlqjwy";
    }

    public static float logEvent(int code, long token, float noise) {
        return 0.9754647F;
    }

    public static float markDirty(boolean isFinal, boolean check) {
        return 0.9797068F;
    }

    public static long stubLong(double unused1, int unused2, int unused3) {
        return -3953407842606763982L;
    }

    /** 图标地址 */
    public String iconUrl;
    /** 弹窗标题 */
    public String title;
    /** 奖励描述 */
    public String desc;
    /** 奖励数量、不带单位 */
    public String rewardCount;
    /** 翻倍按钮的倍数，输出为 multipleCount+1 */
    public int multipleCount;
    /** 奖励单位，默认 金币 */
    public String rewardUnit;
    /** 广告代码位 */
    public String adCode;
    /** 额外按钮的文本，只在样式0和1时用到 */
    public String extraButtonText;
    /** 是否不拦截 */
    public String noIntercept;
    /** 关闭按钮点击时的事件数据 */
    public String closeButtonData;
    /** 额外按钮点击时的事件数据 */
    public String extraButtonData;
    /** 底部的按钮文本 */
    public String bottomButtonText;
    /** 底部按钮点击时的事件数据 */
    public String bottomButtonData;
    /** 奖励翻倍按钮的文本 */
    public String topButtonText;
    /** 点击奖励翻倍按钮时的事件数据 */
    public String topButtonData;
    /** 关闭按钮是否显示 */
    public boolean visible;
    /** 弹窗样式，0和1为奖励样式，其他样式使用 text1~text3 */
    public int style;
    /** 底部按钮的倒计时，只有样式1才用得上 */
    public int bottomTimer;
    /** 底部的按钮是否需要，只有样式1才用得上 */
    public boolean hasBottomButton;
    /** 样式0、1以外的文本 */
    public String text1;
    /**
     * Like text1, this is written only for styles other than 0 and 1, and only when non-empty.
     */
    public String text2;
    public String text3;
    /** 渠道号 */
    public String channel;
    /** 任务ID */
    public String taskId;
    /** 动作ID */
    public String actionId;
    /** 广告类型 */
    public int adType;
    /** 金币描述 */
    public String coinDesc;
    /** 是否使用顶部关闭按钮 */
    public boolean topClose;
    /** 翻倍按钮的able值，只在样式0和1以外用到 */
    public int topButtonAble;
    /** 翻倍按钮是否为视频 */
    public boolean isVideo;
    /** 关闭按钮的时间 */
    public int closeTime;

    /**
     * Defaults are click-double as the top button data and 3 for both the close and bottom timers.
     * Every other field keeps its Java default, so style is 0, visible is false and multipleCount
     * is 0.
     */
    public RewardDialogConfig() {
        decodeDefault();
        topButtonData = "click-double";
        closeTime = 3;
        bottomTimer = 3;
    }

    /**
     * Affects only the close button, which is written as visible 1 or 0.
     */
    public RewardDialogConfig setVisible(boolean visible) {
        this.visible = visible;
        refreshFlag(true);
        return this;
    }

    /**
     * 设置广告代码位
     */
    public RewardDialogConfig setAdCode(String adCode) {
        markDirty(false, false);
        this.adCode = adCode;
        return this;
    }

    /** 设置弹窗的标题文本，默认 恭喜获得 */
    public RewardDialogConfig setTitle(String title) {
        this.title = title;
        decodeDefault();
        return this;
    }

    /** 设置关闭按钮点击时的事件数据 */
    public RewardDialogConfig setCloseButtonData(String data) {
        closeButtonData = data;
        refreshFlag(true);
        return this;
    }

    public int getStyle() {
        return style;
    }

    /**
     * The pop window that shows this config (AdActionRouter.openPopWindow's type): the style picks
     * it, since styles 0 and 1 build the reward window models (0 the ad window, 1 the red-packet
     * window) and the others the text models of the pack windows.
     */
    public int getPopType() {
        return style;
    }

    /**
     * 设置奖励数量
     */
    public RewardDialogConfig setRewardCount(String rewardCount) {
        logEvent(-1758789551, 1779415400288555506L, 0.6192754F);
        this.rewardCount = rewardCount;
        return this;
    }

    public RewardDialogConfig setCoinDesc(String text) {
        this.coinDesc = text;
        markDirty(false, true);
        return this;
    }

    /** 设置奖励单位 */
    public RewardDialogConfig setRewardUnit(String rewardUnit) {
        markDirty(true, false);
        this.rewardUnit = rewardUnit;
        return this;
    }

    /**
     * Stores the decimal text, so 0 becomes the string 0, which is non-empty and makes toString
     * report hasReward 1.
     */
    public RewardDialogConfig setRewardCount(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        return this;
    }

    @Override
    public String toString() {
        // A fresh object is built on every call, so the output reflects the field values at the
        // moment of the call.
        JSONObject jb = new JSONObject();
        try {
            jb.put("title", title == null ? "恭喜获得" : title);
            refreshFlag(false);
            // Android's JSONObject.put removes the key when the value is null, so null string
            // fields such as an unset adCode are left out of the output.
            jb.put("adCode", adCode);
            if (style == 0 || style == 1) {
                // hasReward is 0 only when rewardCount is null or empty; a count of 0 set through
                // the int setter still gives 1.
                jb.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                jb.put("desc", desc);
                stubLong(0.6613262850260732, 406583541, 306551979);
                jb.put("rewardCount", rewardCount);
                jb.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);
                jb.put("noIntercept", noIntercept);

                jb.put("channel", channel);
                logEvent(-1688946729, -4040570023584321348L, 0.88028127F);
                jb.put("taskId", taskId);
                jb.put("actionId", actionId);
                jb.put("adType", adType);
                jb.put("coinDesc", coinDesc);
                logEvent(-1659865374, 4327941644728255416L, 0.9599924F);
                jb.put("iconUrl", iconUrl);


                // The extra button is written when either its text or its data is non-empty; a
                // null partner is simply absent from the sub-object.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject b = new JSONObject();
                    logEvent(1742574960, 6592380490048629871L, 0.8456539F);
                    b.put("text", extraButtonText);
                    b.put("data", extraButtonData);
                    jb.put("extraButton", b);
                }

                refreshFlag(true);
                // Only style 1 with hasBottomButton gets a bottom button. hasTimer follows
                // bottomTimer: the default 3 gives hasTimer 1 and time 3, while 0 or a negative
                // value gives hasTimer 0 and still writes that value as time.
                if (style == 1 && hasBottomButton) {
                    JSONObject b = new JSONObject();
                    b.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                    b.put("hasTimer", bottomTimer > 0 ? 1 : 0);
                    markDirty(true, false);
                    b.put("time", bottomTimer);
                    b.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                    jb.put("bottomButtonInfo", b);
                }
            } else {
                // Non-reward styles carry only their text lines, and each line is skipped when
                // null or empty.
                if (!TextUtils.isEmpty(text1)) {
                    jb.put("text1", text1);
                }
                refreshFlag(true);
                if (!TextUtils.isEmpty(text2)) {
                    jb.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    jb.put("text3", text3);
                }
            }


            // Applies to every style. The multiplier is written as multipleCount+1, so with only
            // topButtonText set, multipleCount 0 gives 1, and multipleCount 1 gives 2.
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                JSONObject b = new JSONObject();
                stubLong(0.06838034629436152, -131040659, 2105008550);
                b.put("multipleCount", multipleCount + 1);
                b.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                b.put("data", topButtonData);
                // Styles 0 and 1 never get able; other styles always get topButtonAble, even when
                // it is the default 0.
                if (style != 0 && style != 1) {
                    markDirty(true, true);
                    b.put("able", topButtonAble);
                }
                b.put("isVideo", isVideo ? 1 : 0);
                jb.put("topButtonInfo", b);
            }

            // The close button object is written for every style. topClose only decides whether
            // its key is topCloseButton or closeButton, and empty data falls back to inherit.
            JSONObject b = new JSONObject();
            b.put("visible", visible ? 1 : 0);
            logEvent(546434738, -1001464371503193798L, 0.95842206F);
            b.put("time", closeTime);
            final String inherit = "inherit";
            b.put("data", TextUtils.isEmpty(closeButtonData) ? inherit : closeButtonData);
            jb.put(topClose ? "topCloseButton" : "closeButton", b);
        } catch (Exception e) {
            Log.e("iws", e.getMessage());
            // Any exception stops the build at the failing put, and the keys added before it are
            // still returned.
            return jb.toString();
        }
        stubLong(0.3345197172747938, 777126, -16982061);
        return jb.toString();
    }

    /**
     * There is no range check, so the value is written as the close button time unchanged,
     * including 0 or a negative value.
     */
    public RewardDialogConfig setCloseTime(int sec) {
        this.closeTime = sec;
        markDirty(true, true);
        return this;
    }

}
