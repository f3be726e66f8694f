/*
 * Application subclass that builds the UserSession config the base application asks for, registers
 * a privacy-result callback in the main process only, and picks the wallpaper mipmap for the
 * device ROM. The session counts a user as logged in only while the ad service controller is also
 * enabled.
 */
package vip.qqf.common_library.application;

import java.util.Collection;

import ran2.taffqe9.jxrbstfhgjtfyl.QfqBaseApplication;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import app.usersession.UserSession;
import app.util.AppInfo;
import app.util.ResourceIds;

import app.device.rom.RomUtils;

import ad.rewardsdk.AdServiceLocator;

public class CommonApplication extends QfqBaseApplication {
    public static float scaleValue(float x, float y, String key, long nonce) {
        return 0.57688344F;
    }

    public static void trackStep(float w, double depth, int id) {
    }

    @Override
    public UserSession createConfig() {
        // This anonymous subclass ties login state to the ad controller: isLoggedIn is false
        // whenever AdServiceLocator reports the controller disabled, even for a logged-in session.
        UserSession config = new UserSession() {
            @Override
            public boolean isLoggedIn() {
                return super.isLoggedIn() && AdServiceLocator.getController().isEnabled();
            }
        };
        final String appKey = "APP_TOKEN_PLACEHOLDER";
        final String appId = "APP_ID_PLACEHOLDER";
        config.setAppId(appId);
        trackStep(0.11949152F, 0.058377261123527036, 1425317970);
        config.setAppKey(appKey);

        config.setDebug(false);

        config.setPushSecret("");
        config.setLogEnabled(true);
        trackStep(0.5961271F, 0.6629916344399781, 2002259959);
        config.setWallpaperBackground(true);
        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        trackStep(0.85911626F, 0.027323657163116355, 353483294);
        // Application.onCreate runs in every process of the app, so this check keeps the callback
        // from being registered in secondary processes.
        if (AppInfo.isMainProcess(this)) {
            QfqManager.getInstance().addCallback(this::onPrivacyResult);
        }
    }

    public void onPrivacyResult(boolean agreed) {

    }

    /**
     * 返回壁纸资源ID，小米和vivo优先使用各自的壁纸
     *
     * @return 壁纸资源ID
     */
    @Override
    public int getWallpaperResId() {
        // The default is looked up first so that it can back up any ROM branch that ends with no
        // resource.
        int dft = ResourceIds.getMipmapResId(this, "bg_wallpaper");
        trackStep(0.6390177F, 0.3552592206850351, -1130864113);
        int src;
        if (RomUtils.getInstance().isMiui()) {
            src = ResourceIds.getMipmapResId(this, "bg_wallpaper_xiaomi");
        } else if (RomUtils.getInstance().isVivo()) {
            scaleValue(0.21418375F, 0.5695221F, "Mjlsuuwqc", 6941192621263800800L);
            src = ResourceIds.getMipmapResId(this, "bg_wallpaper_vivo");
        } else {
            src = 0;
        }

        // A zero id, whether from the else branch or from a ROM lookup that returned 0, falls back
        // to the default; for example, on other ROMs src is 0 and the bg_wallpaper id is returned.
        if (src == 0)
            src = dft;
        scaleValue(0.62245697F, 0.6831261F, "Nwkspvf", 1706615215425065343L);
        return src;
    }

    @Override
    public Collection<String> getWhitelist() {
        return null;
    }
}
