/*
 * Builds the mediation ad SDK config from an app id, device data and the ad config's dimension
 * map, then starts that SDK at most once per process. Starting the Kuaishou SDK is a separate path
 * with its own guard. initAds passes straight to initSdk, which calls buildConfig and sets the
 * static initialized flag only after a config was built and passed to GMMediationAdSdk.initialize.
 * Device id, channel, dimensions and oaid all come from the AdSdkManager singleton, so they should
 * be set before initSdk runs.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import app.ad.core.StringUtils;

public class AdSdkInitializer {

    /**
     * Becomes true only after GMMediationAdSdk.initialize returns; it stays false when buildConfig
     * gives null or initialize throws, so a later call can try again.
     */
    public static boolean initialized = false;

    public static void initAds(Context context, String appName, String appId, boolean debug) {
        initSdk(context, appName, appId, debug);
    }

    /**
     * Runs the SDK initialize at most once per process. A blank appId gives no config, and then the
     * flag stays clear so a later config with an appId can still start the SDK.
     */
    public static void initSdk(Context context, String appName, String appId, boolean debug) {
        if (!initialized) {
            GMAdConfig config = buildConfig(appName, appId, debug, context);
            if (config == null) {
                return;
            }
            GMMediationAdSdk.initialize(context, config);
            initialized = true;
        }
    }

    /**
     * Starts the Kuaishou SDK with the ks platform id of the ad config, once. A blank id leaves it
     * unstarted, as KsSplashAd does.
     */
    public static void initKs(Context context, String ksAppId) {
        // A non-null load manager counts as already started, so init runs only while it is null
        // and the id is not blank.
        if (KsAdSDK.getLoadManager() == null && !StringUtils.isBlank(ksAppId)) {
            KsAdSDK.init(context, new SdkConfig.Builder().appId(ksAppId).showNotification(true).build());
        }
    }

    public static GMAdConfig buildConfig(String appName, String appId, boolean debug, Context context) {
        // A null result is initSdk's signal not to start the SDK.
        if (StringUtils.isBlank(appId)) return null;
        GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
        // The segment user id comes from AdSdkManager's device id, while setPublisherDid below
        // uses StringUtils.getDeviceId(context).
        segment.setUserId(AdSdkManager.getInstance().getDeviceId());
        segment.setChannel(AdSdkManager.getInstance().getChannel());
        // An exception while copying dimensions is swallowed, and the config is still built with a
        // segment that has only user id and channel.
        try {
            if (AdSdkManager.getInstance().getAdConfigModel() != null &&
                    AdSdkManager.getInstance().getAdConfigModel().getDimension() != null &&
                    AdSdkManager.getInstance().getAdConfigModel().getDimension().size() > 0) {
                Map<String, String> map = new HashMap<>();
                for (Map.Entry<String, String> entry : AdSdkManager.getInstance().getAdConfigModel().getDimension().entrySet()) {
                    // Entries with a null or empty value are dropped; for example,
                    // {"a":"x","b":""} becomes {"a":"x"}.
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
                // Custom infos are set only if at least one entry survived the filter.
                if (map.size() > 0) {
                    segment.setCustomInfos(map);
                }
            }
        } catch (Exception e) {
            // custom segment infos are optional
        }
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(debug)
                .setPublisherDid(StringUtils.getDeviceId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(segment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true) //是否允许弹出通知
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3) //设置直接下载网络模式
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public String getDevOaid() {
                        // This is read when the SDK asks for the oaid, so it returns
                        // AdSdkManager's value as it is at that time, or the superclass default
                        // when that value is blank.
                        String oaid = AdSdkManager.getInstance().getOaid();
                        if (!StringUtils.isBlank(oaid)) return oaid;
                        return super.getDevOaid();
                    }
                })
                .build();
    }
}
