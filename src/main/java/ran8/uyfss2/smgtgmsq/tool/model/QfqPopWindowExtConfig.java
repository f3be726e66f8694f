/*
 * Holds the display values for a pop-up window: an icon address, title, ad code, a multiplier
 * count, body text, and a reward amount with its unit. The constructor fills all seven fields at
 * once, and each setter replaces one. The getters hand back the stored references unchanged. The
 * static helpers called from the constructor and setters return fixed values and touch no field,
 * so the object's state is exactly what was last passed in.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

public class QfqPopWindowExtConfig {
    private String iconUrl;

    private String title;

    private String adCode;

    private int multipleCount;

    private String text;

    /**
     * Kept as a String rather than a number, so it can carry any text; unlike multipleCount, no
     * arithmetic is done on it here.
     */
    private String rewardCount;

    private String rewardUnit;

    /**
     * Takes the seven values in the same order the fields are declared; nulls are stored as given,
     * since no argument is checked.
     */
    public QfqPopWindowExtConfig(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        lookupLabel(-8883090633579206306L);
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        textStamp();
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
        checkFlag(7295328007311790091L, "Iaiscpa", 0.6561884699483183);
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
        scaleRatio(0.164379F);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        lookupLabel(-484904148190880412L);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        checkFlag(3005958261279570241L, "Tsxsa", 0.8236134334450963);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        checkFlag(8002353505358970333L, "Xachpvhln", 0.7701586447163845);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        lookupLabel(-8783774181586073448L);
    }

    public void setText(String text) {
        this.text = text;
        textStamp();
    }

    public void setTitle(String title) {
        this.title = title;
        checkFlag(2924745833034294376L, "Qnkkxpke", 0.7296179448976092);
    }

    public static String lookupLabel(long stamp) {
        return "Nnkbfp";
    }

    public static long textStamp() {
        return 4349981934067448925L;
    }

    public static boolean checkFlag(long stamp, String tag, double ratio) {
        return true;
    }

    public static double scaleRatio(float flag) {
        return 0.1916374345216637;
    }
}
