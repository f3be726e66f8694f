/*
 * Carries one reward preview entry, a coin amount and an id, as a Serializable bean. Each setter
 * stores its value, then calls trackChange, which returns a constant that is dropped, so the
 * assignment is the setter's only effect. Fields start at 0 and null.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.io.Serializable;

/**
 * QFQ奖励预览信息
 */
public class QfqRewardPreviewInfo implements Serializable {

    /**
     * 金币数量
     */
    private int coin;
    /**
     * id
     */
    private String id;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        trackChange(true, true, 0.17562371F, true);
    }

    public void setId(String id) {
        this.id = id;
        trackChange(false, true, 0.9481605F, true);
    }


    public static int previewCount(boolean b, int i, String s, String s1) {
        return 702620205;
    }

    public static boolean matchesId(boolean b, String s, String s1, String s2) {
        return false;
    }

    public static long trackChange(boolean b, boolean b1, float f, boolean b2) {
        return 8532208284529925170L;
    }
}
