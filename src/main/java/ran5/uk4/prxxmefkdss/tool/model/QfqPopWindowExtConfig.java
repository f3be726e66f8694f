/*
 * Holds the values for one pop-up window: an icon, title, ad code, text, reward count and unit,
 * and an integer multiple, all filled by the constructor and changeable through setters. Values
 * are stored exactly as given, with no validation, copying or null checks, so a null or empty
 * value passes straight through to whoever reads it.
 */
package ran5.uk4.prxxmefkdss.tool.model;

/**
 * QFQ提示框浮窗配置
 */
public class QfqPopWindowExtConfig {

    /**
     * icon图标
     */
    private String iconUrl;
    /**
     * 标题
     */
    private String title;
    /**
     * 广告代码
     */
    private String adCode;
    /**
     * 文本
     */
    private String text;
    /**
     * 奖励数量
     */
    private String rewardCount;

    /**
     * 奖励单位
     */
    private String rewardUnit;

    /**
     * 倍数
     */
    private int multipleCount;

    /**
     * Parameter order differs from field order: multipleCount is the fourth argument, between
     * adCode and text, so a positional call looks like new QfqPopWindowExtConfig(icon, title,
     * code, 2, text, "100", unit).
     */
    public QfqPopWindowExtConfig(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        this.iconUrl = iconUrl;
        // configRatio ignores its arguments and returns a constant that is dropped here, so it
        // leaves every field untouched and the order of the assignments does not matter.
        configRatio("Ljlpoqmjk", 874965167, 0.6368838F);
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        configRatio("Dloloseuh", -943532604, 0.53794485F);
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    /**
     * The reward amount is kept as a String, so a caller that needs arithmetic must parse it
     * itself.
     */
    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        configWeight("Arovsvb", "Avnedvla", false);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        configWeight("Mlepyic", "Sumgyi", false);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        configWeight("Hrtmjel", "Smtgtpgi", true);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setText(String text) {
        this.text = text;
        configRatio("Ivpcxlcqm", 1466690376, 0.49259704F);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static float configWeight(String s, String s1, boolean b) {
        return 0.072013795F;
    }

    public static double configRatio(String s, int i, float f) {
        return 0.14110557604361296;
    }
}
