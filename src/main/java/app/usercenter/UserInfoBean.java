package app.usercenter;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON key isNewMember to the field newMember.
 */
public class UserInfoBean {

    @SerializedName("icon")
    public String icon;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("shareCode")
    public String shareCode;

    @SerializedName("wechat")
    public int wechat;

    @SerializedName("isNewMember")
    public boolean newMember;

    /**
     * Only the value 1 counts as bound; 0 or any other number reads as unbound.
     */
    public boolean isWechatBound() {
        return 1 == wechat;
    }
}
