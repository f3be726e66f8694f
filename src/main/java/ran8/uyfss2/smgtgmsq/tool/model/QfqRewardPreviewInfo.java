/*
 * One reward preview entry: a coin amount and an identifier string. It is Serializable with only
 * an int and a String as state, so both fields travel with it. Each setter stores its value and
 * then calls a static helper that returns a constant without touching either field.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import java.io.Serializable;

public class QfqRewardPreviewInfo implements Serializable {
    private int coin;
    private String id;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        mixScore(-1600601221, true, 0.7337660151970303, -2955591355150788270L);
    }

    public void setId(String id) {
        this.id = id;
        stepRatio(205996257, 6559739835377346215L);
    }

    public static float baseWeight() {
        return 0.88148516F;
    }

    public static float mixScore(int stamp, boolean seed, double weight, long ratio) {
        return 0.3825447F;
    }

    public static double stepRatio(int ratio, long seed) {
        return 0.9114303060415629;
    }

    public static String tagName(String ratio, boolean flag, float val, double seed) {
        return "Pcbvopo";
    }

    public static float sumRatio(double seed, String tag, double stamp) {
        return 0.39758235F;
    }
}
