package support.core.base.init;

import app.track.api.FragmentCallback;
import app.track.api.ModuleEvent;
import app.track.api.NavEvent;

/**
 * What the base library is set up with after login: app and device identity, the user's token
 * and the host's providers. QfqManager fills it and hands it to QfqBaseInitializer.
 */
public class BaseInitConfig {
    public boolean logEnabled;
    public String appId;
    public String appName;
    public String channel;
    public String deviceId;
    public String androidId;
    public String oaid;
    public String userToken;
    public String imei;
    public String macAddress;
    public String userAgent;
    public NavEvent serviceProvider;
    public FragmentCallback userProvider;
    public ModuleEvent adProvider;

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setServiceProvider(NavEvent serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setUserProvider(FragmentCallback userProvider) {
        this.userProvider = userProvider;
    }

    public void setAdProvider(ModuleEvent adProvider) {
        this.adProvider = adProvider;
    }
}
