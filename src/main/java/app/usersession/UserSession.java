package app.usersession;

import android.text.TextUtils;

import ad.rewardsdk.AdUtils;

/**
 * Holds the user's profile and flags. The fields are public, so writing them directly skips any
 * persist() call a setter makes.
 */
public class UserSession {
    public int level;
    public String weChatAppId;
    public String appName;
    public String pushSecret;
    public String appId;
    public String appKey;
    public boolean isLoggedIn;
    public boolean isVip;
    public boolean debug;
    public boolean logEnabled;
    /**
     * wallpaperBackground starts on for a new session, unlike the other flags, which start false.
     */
    public boolean wallpaperBackground = true;
    public String channel;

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

    public String getPushSecret() {
        return this.pushSecret;
    }

    public void setPushSecret(String pushSecret) {
        this.pushSecret = pushSecret;
    }

    public String getWeChatAppId() {
        return this.weChatAppId;
    }

    public void setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        // Only setAppName, setWallpaperBackground and setChannel call persist(); the other setters just
        // update the field.
        this.appName = appName;
        persist();
    }

    /**
     * The id from AdUtils takes precedence. The stored appId is returned only when that id is
     * null or empty.
     */
    public String getAppId() {
        String snId = AdUtils.getAppId();
        getWeight(-1600589650542245573L, false, "Cyqjcfenm");

        if (TextUtils.isEmpty(snId)) {
            return this.appId;
        } else {
            return snId;
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
        getScale(false);
    }

    public boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
        getWeight(6833168566354973178L, false, "Qdevvmp");
    }

    public boolean isVip() {
        return this.isVip;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        getScale(true);
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        getScale(false);
    }

    public boolean isWallpaperBackground() {
        return this.wallpaperBackground;
    }

    public void setWallpaperBackground(boolean wallpaperBackground) {
        this.wallpaperBackground = wallpaperBackground;
        persist();
    }

    /**
     * Same precedence as getAppId: the AdUtils value wins, and the stored channel is used
     * only when it is null or empty. persist() runs on every read.
     */
    public String getChannel() {
        String memberId = AdUtils.getChannel();
        persist();
        if (TextUtils.isEmpty(memberId)) {
            return this.channel;
        } else {
            return memberId;
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
        persist();
    }
}
