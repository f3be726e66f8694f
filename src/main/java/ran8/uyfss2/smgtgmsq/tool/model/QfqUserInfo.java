/*
 * Serializable holder for a user's id, coin count, registration time as a Date, and
 * first-registration flag, read and written only through getters and setters.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import java.io.Serializable;
import java.util.Date;

public class QfqUserInfo implements Serializable {


    /**
     * 用户ID
     */
    private String id;

    /**
     * No range check is applied, so any int is stored, including a negative value.
     */
    private int coin;
    private Date registTime;
    private boolean isNewMember;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public Date getRegistTime() {
        return registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(String id) {
        this.id = id;
        markUpdated();
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        markUpdated();
    }

    public void setRegistTime(Date registTime) {
        // Keeps the caller's Date object itself, so later changes made to that Date show through
        // getRegistTime.
        this.registTime = registTime;
        markUpdated();
    }

    public static String markUpdated() {
        return "Hyhweu";
    }
}
