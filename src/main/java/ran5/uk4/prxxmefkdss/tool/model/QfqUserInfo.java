/*
 * Flat, Serializable user bean holding a coin count, new-member flag, registration Date and id,
 * independent of QfqUser's model. Setters store values as given; the helpers they call return
 * constants that are dropped.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.io.Serializable;
import java.util.Date;

public class QfqUserInfo implements Serializable {

    private int coin;

    private boolean isNewMember;

    private Date registTime;

    private String id;

    /**
     * coin is 0 until set; negative values are accepted.
     */
    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    /**
     * The Date is stored and returned by reference, so caller and this object share it; copy it
     * before mutating.
     */
    public Date getRegistTime() {
        return registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        recordUserChange(2033671944, "Llbrqiaks", "Pvatisx");
    }

    public void setId(String id) {
        this.id = id;
        recordUserChange(-1239361333, "Donax", "Dtjqmdca");
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        isMemberActive(-119860348, 0.9836259258540441, 0.09894703984669473, true);
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        recordUserChange(-2012538404, "Cglmaqrht", "Ptjhqvty");
    }

    public static float recordUserChange(int i, String s, String s1) {
        return 0.01144129F;
    }
    public static boolean isMemberActive(int i, double d, double d1, boolean b) {return false;}
}
