package app.usercenter;

import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON keys icon, wechat and isNewMember to the fields avatar, wechatBound and
 * canBindShareCode, the names QfqManager reads and writes.
 */
public class UserInfoBean {

    @SerializedName("icon")
    public String avatar;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("shareCode")
    public String shareCode;

    @SerializedName("wechat")
    public int wechatBound;

    @SerializedName("isNewMember")
    public boolean canBindShareCode;

    /**
     * Only the value 1 counts as bound; 0 or any other number reads as unbound.
     */
    public boolean isWechatBound() {
        return 1 == wechatBound;
    }
}
