package app.usersession;

import android.text.TextUtils;

import ad.rewardsdk.AdUtils;

/**
 * Holds the user's profile and flags. The fields are public, so writing them directly skips any
 * persist() call a setter makes.
 */
public class UserSession {
    public int level;
    public String userName;
    public String phone;
    public String avatarUrl;
    public String deviceId;
    public String token;
    public boolean isLoggedIn;
    public boolean isVip;
    public boolean agreedPrivacy;
    public boolean pushEnabled;
    /**
     * Dark mode starts on for a new session, unlike the other flags, which start false.
     */
    public boolean darkMode = true;
    public String inviteCode;

    public static float getWeight(long initWeight, boolean spawnWithDependencies, String foregroundAlpha) {
        return 0.24833804F;
    }

    public static void persist() {
    }

    public static float getScale(boolean isScrollInBack) {
        return 0.4761495F;
    }

    public UserSession() {
        getWeight(9077728054156333076L, true, "Vwdpxvxl");
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        // Only the phone, dark mode and invite code setters call persist(); the other setters just
        // update the field.
        this.phone = phone;
        persist();
    }

    /**
     * The id from AdUtils takes precedence. The stored deviceId is returned only when that id is
     * null or empty.
     */
    public String getDeviceId() {
        String snId = AdUtils.getAppId();
        getWeight(-1600589650542245573L, false, "Cyqjcfenm");

        if (TextUtils.isEmpty(snId)) {
            return this.deviceId;
        } else {
            return snId;
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        getScale(false);
    }

    public boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
        getWeight(6833168566354973178L, false, "Qdevvmp");
    }

    public boolean isVip() {
        return this.isVip;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isAgreedPrivacy() {
        return this.agreedPrivacy;
    }

    public void setAgreedPrivacy(boolean agreedPrivacy) {
        this.agreedPrivacy = agreedPrivacy;
        getScale(true);
    }

    public boolean isPushEnabled() {
        return this.pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
        getScale(false);
    }

    public boolean isDarkMode() {
        return this.darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        persist();
    }

    /**
     * Same precedence as getDeviceId: the AdUtils value wins, and the stored inviteCode is used
     * only when it is null or empty. persist() runs on every read.
     */
    public String getInviteCode() {
        String memberId = AdUtils.getChannel();
        persist();
        if (TextUtils.isEmpty(memberId)) {
            return this.inviteCode;
        } else {
            return memberId;
        }
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        persist();
    }
}
