/*
 * Holds the text and reward details shown in a popup tied to an ad code: title, body, reward count
 * and unit, and a multiplier. Every field is set in the constructor and can be changed later
 * through a setter; no method here checks or formats the values.
 */
package ran5.uk4.prxxmefkdss.tool.model;

public class QfqPopWindowConfig {
    // 弹窗标题
    private String title;
    // 弹窗内容
    private String text;
    // 广告码
    private String adCode;
    // 奖励个数
    private String rewardCount;
    // 奖励单位
    private String rewardUnit;
    /**
     * Unlike the reward count, which is kept as a String, this is an int.
     */
    private int multipleCount;

    /**
     * The parameter order differs from the field order: title, adCode, multipleCount, then text,
     * rewardCount and rewardUnit. The last three are all Strings, so the compiler cannot catch
     * them being swapped.
     */
    public QfqPopWindowConfig(String title, String adCode,
                              int multipleCount, String text, String rewardCount, String rewardUnit) {
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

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

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
