package app.ads;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.api.AdCallback;
import ad.api.AdConfig;
import ad.api.net.ApiClient;
import ad.rewardsdk.AdUtils;
import ad.rewardsdk.SensorsTracker;
import ad.splash.loader.ApkDownloadManager;
import ad.splash.loader.StayTimeReporter;
import app.ad.core.AdCountStore;
import app.ad.core.AdInfoFactory;
import app.ad.core.AdVideoManager;
import app.ad.core.ConfigPrefs;
import app.ad.core.OaidHelper;
import app.ad.core.StringUtils;
import app.ads.check.AdConfigChecker;
import app.net.ApiCallbacks;
import app.util.JsonUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;
import ran5.uk4.prxxmefkdss.tool.model.QfqUser;
import ran5.uk4.prxxmefkdss.tool.model.req.QfqReqInfo;
import ran5.uk4.prxxmefkdss.tool.model.req.QfqReqInit;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

/**
 * The ad SDK's state for the process: the app's identity from the AdConfig, privacy consent, the ad
 * config the server sends (POST init), the bound user, and the ad SDKs started from that config.
 *
 * Start-up: init (or, when consent comes later, onPrivacyResult(true)) reads the OAID through
 * OaidHelper, which calls loadAdConfig; the reply is kept, written where its readers look (prefs
 * "qfq_turn" and "qfq_ad_turn", MMKV "QFQ_AD_INFO_367"), the day's ad counts are reset, the ad SDKs
 * are started, and the init callback is told.
 */
public class AdSdkManager {
    public static final AdSdkManager INSTANCE = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public Context context;
    public AdConfig adConfig;
    /** The app's identity; null until init. */
    public AppConfig appConfig;
    public AdCallback initCallback;
    public boolean privacyAgreed;
    /** Set once the ad config is loaded and the SDKs are started. */
    public final AtomicBoolean initFlag = new AtomicBoolean(false);
    /** Set when the start-up has begun, so it runs once. */
    public final AtomicBoolean started = new AtomicBoolean(false);
    public OaidHelper oaidHelper;
    public String oaid;
    public String deviceId;
    public QfqAdConfig.AdConfigModel adConfigModel;
    public String adConfigJson;
    public QfqUser user;
    public boolean rewardEnabled;
    public boolean interstitialEnabled;
    public boolean phoneStateDenied;
    /** Refusals that came before the start; start() reports them once. */
    public boolean storageRejectPending;
    public boolean phoneRejectPending;

    public Context getContext() {
        return context;
    }

    /**
     * Keeps the config and the callback; the start-up runs now when privacy is already agreed,
     * otherwise on onPrivacyResult(true).
     */
    public void init(Application app, AdConfig config, boolean privacyAgreed, AdCallback callback) {
        this.context = app.getApplicationContext();
        this.adConfig = config;
        this.appConfig = new AppConfig(config);
        if (callback != null) {
            this.initCallback = callback;
        }
        if (privacyAgreed) {
            this.privacyAgreed = true;
        }
        if (this.privacyAgreed) {
            start();
        }
    }

    /**
     * Consent given starts the SDK once init has run (or lets init start it); consent refused is
     * reported to the callback, and nothing is sent.
     */
    public void onPrivacyResult(boolean agreed, AdCallback callback) {
        if (callback != null) {
            this.initCallback = callback;
        }
        if (!agreed) {
            notifyFailure("用户未同意隐私协议");
            return;
        }
        this.privacyAgreed = true;
        if (context != null && adConfig != null) {
            start();
        }
    }

    public final void start() {
        if (!started.compareAndSet(false, true)) {
            // Already running or done: a late caller still hears the finished result.
            if (initFlag.get() && initCallback != null) {
                initCallback.onSuccess();
            }
            return;
        }
        ApiClient.getInstance().reportUserEvent(1, null, null);
        if (storageRejectPending) {
            storageRejectPending = false;
            ApiClient.getInstance().reportUserEvent(3, null, null);
        }
        if (phoneRejectPending) {
            phoneRejectPending = false;
            ApiClient.getInstance().reportUserEvent(5, null, null);
        }
        // From now on each stay in the foreground is reported when the app goes to the background.
        new StayTimeReporter().registerLifecycle(context);
        oaidHelper = new OaidHelper();
        oaidHelper.fetchOaid(context);
    }

    /**
     * Called by OaidHelper with the device's OAID, or null when there is none: sends the device
     * info, then POSTs init for the ad config.
     */
    public void loadAdConfig(String oaid) {
        this.oaid = oaid;
        QfqReqInfo reqInfo = new QfqReqInfo();
        reqInfo.setOaid(oaid);
        ApiClient.getInstance().postReqInfo(reqInfo, null, null);
        ApiClient.getInstance().reportUserEvent(2, null, null);
        if (!StringUtils.isEmpty(oaid)) {
            SensorsTracker.reportOaid(oaid);
        }
        ApiClient.getInstance().fetchAdConfig(new QfqReqInit(), new ApiCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                onAdConfig(response);
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                started.set(false);
                notifyFailure(error == null || error.getMessage() == null ? "广告配置请求失败" : error.getMessage());
            }
        });
    }

    public final void onAdConfig(JSONObject response) {
        QfqAdConfig config = response == null ? null : JsonUtils.fromJson(response.toString(), QfqAdConfig.class);
        if (config == null || config.getStatus() != 0 || config.getModel() == null) {
            started.set(false);
            notifyFailure(config == null || StringUtils.isEmpty(config.getMsg()) ? "广告配置出错" : config.getMsg());
            return;
        }
        adConfigModel = config.getModel();
        JSONObject model = response.optJSONObject("model");
        adConfigJson = model == null ? null : model.toString();
        if (adConfigJson != null) {
            MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", adConfigJson);
        }
        // The readers fall back to these when the config's own value is 0.
        if (adConfigModel.getTurn() != 0) {
            ConfigPrefs.putInt(context, "qfq_turn", adConfigModel.getTurn());
        }
        if (adConfigModel.getAdTurn() != 0) {
            ConfigPrefs.putInt(context, "qfq_ad_turn", adConfigModel.getAdTurn());
        }
        AdCountStore.resetAdCounts(adConfigModel);
        setRewardEnabled(AdUtils.getAdTurnCount() != 0);
        setInterstitialEnabled(adConfigModel.getExAdTurn() != 0);

        // The Pangle video loads build their ad native from this context once the SDK runs.
        AdVideoManager.getInstance().context = context;
        AdSdkInitializer.initAds(context, appConfig.getAppName(), AdInfoFactory.findPlatformId("csj_un"), appConfig.isDebug());
        AdSdkInitializer.initKs(context, AdInfoFactory.findPlatformId("ks"));
        initFlag.set(true);
        if (appConfig.isDebug()) {
            AdConfigChecker.checkAdConfig();
        }
        SensorsTracker.trackProcessVisit();
        // Downloads the template's app, when the config switches that on.
        ApkDownloadManager.getInstance().scheduleDownload(context);
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }

    public final void notifyFailure(String message) {
        if (initCallback != null) {
            initCallback.onFailure(message);
        }
    }

    public QfqAdConfig.AdConfigModel getAdConfigModel() {
        return adConfigModel;
    }

    public String getAdConfigJson() {
        return adConfigJson;
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public AtomicBoolean getInitFlag() {
        return initFlag;
    }

    public boolean isLogEnabled() {
        return adConfig != null && adConfig.isEnableLog();
    }

    /**
     * The Pangle ad manager, or null until the SDK is started.
     */
    public TTAdManager getTtAdManager() {
        return initFlag.get() ? TTAdSdk.getAdManager() : null;
    }

    public QfqUser getUser() {
        return user;
    }

    public void setUser(QfqUser user) {
        this.user = user;
    }

    public void setRewardEnabled(boolean enabled) {
        this.rewardEnabled = enabled;
    }

    public boolean isEnabled() {
        return rewardEnabled;
    }

    public void setInterstitialEnabled(boolean enabled) {
        this.interstitialEnabled = enabled;
    }

    /**
     * The user refused storage access: the server is told (authwrite_reject), or, before the
     * SDK starts, start() tells it.
     */
    public void setStorageDenied(boolean denied) {
        if (denied && privacyAgreed && context != null) {
            ApiClient.getInstance().reportUserEvent(3, null, null);
        } else if (denied) {
            storageRejectPending = true;
        }
    }

    /**
     * The user refused phone-state access: no IMEI is read, and the server is told
     * (authimei_reject).
     */
    public void setPhoneStateDenied(boolean denied) {
        this.phoneStateDenied = denied;
        if (denied && privacyAgreed && context != null) {
            ApiClient.getInstance().reportUserEvent(5, null, null);
        } else if (denied) {
            phoneRejectPending = true;
        }
    }

    public boolean isPhoneStateDenied() {
        return phoneStateDenied;
    }

    // ===== identity =====

    public String getDeviceId() {
        if (deviceId == null && context != null) {
            deviceId = StringUtils.getDeviceId(context);
        }
        return deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    /** The app's channel. */
    public String getChannel() {
        return adConfig == null ? null : adConfig.getChannel();
    }

    /** The channel the server assigned in the ad config, else the app's channel. */
    public String getAppChannel() {
        if (adConfigModel != null && !StringUtils.isEmpty(adConfigModel.getChannel())) {
            return adConfigModel.getChannel();
        }
        return getChannel();
    }

    public String getSdkVersion() {
        return adConfig == null ? null : adConfig.getSdkVersion();
    }

    /** The app id. */
    public String getAppIdString() {
        return adConfig == null ? null : adConfig.getAppId();
    }

    /** The key that signs requests. */
    public String getAppKey() {
        return adConfig == null ? null : adConfig.getAppKey();
    }

    /** The app id the server assigned in the ad config, else the app's own id. */
    public String getSplashId() {
        if (adConfigModel != null && adConfigModel.getAppId() != 0) {
            return String.valueOf(adConfigModel.getAppId());
        }
        return getAppIdString();
    }

    /** The bound user's online token, or null before a user is bound. */
    public String getUserToken() {
        if (user != null && user.getExt() != null) {
            return user.getExt().getToken();
        }
        return null;
    }

    public String getUserId() {
        if (user != null && user.getModel() != null) {
            return user.getModel().getId();
        }
        return null;
    }

    /**
     * The app's identity as the AdConfig carries it.
     */
    public static class AppConfig {
        public final AdConfig config;

        public AppConfig(AdConfig config) {
            this.config = config;
        }

        public boolean isDebug() {
            return config.isDebug();
        }

        /** Debug builds use the test servers. */
        public boolean isTestMode() {
            return config.isDebug();
        }

        public String getAppPackage() {
            return config.getPackageName();
        }

        public String getAppName() {
            return config.getAppName();
        }

        public String getAppId() {
            return config.getAppId();
        }

        public String getAppVersion() {
            return StringUtils.getAppVersion(getInstance().getContext());
        }
    }
}
