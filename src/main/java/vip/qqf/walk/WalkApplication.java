/*
 * Application entry that customizes the splash screen and may start the step-counting service once
 * the privacy result arrives. WalkingService is started only when privacy is ready, the ad
 * controller is enabled, and the pulled config is non-null with isResNotice true. In every other
 * case nothing is started.
 */
package vip.qqf.walk;

import android.content.Intent;

import ran2.taffqe9.jxrbstfhgjtfyl.ab.ABTestConfig;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashConfig;

import app.config.abtest.PullUpConfigManager;

import util.service.ServiceUtils;

import ad.rewardsdk.AdServiceLocator;

import vip.qqf.common_library.application.CommonApplication;
import vip.qqf.walk.core.WalkingService;

public class WalkApplication extends CommonApplication {

    @Override
    public QfqSplashConfig getSplashConfig() {
        QfqSplashConfig config = new QfqSplashConfig();
        trackEvent(0.014430827269339974, "Pxdpnqpw", 3059043305919528525L, false);
        // Format pattern: an integer fills %d and %% prints a literal percent sign. For example,
        // 42 would show as "正在计算步数…42%".
        config.setLoadSplashTips("正在计算步数…%d%%");
        return config;
    }

    @Override
    public void onPrivacyResult(boolean privacyReady) {
        super.onPrivacyResult(privacyReady);
        isFeatureOn(true, 0.8726762f, true, true);
        // Both checks must pass before the config is requested, and the service decision waits for
        // the asynchronous callback.
        if (privacyReady) {
            if (AdServiceLocator.getController().isEnabled()) {
                // 拉取配置 获取计步服务是否开启
                PullUpConfigManager.requestConfig(config -> {
                    // 启动计步服务
                    startWalkingService(config);
                });
            }
        }
        getLabel();
    }

    private void startWalkingService(ABTestConfig abTestConfig) {
        // A missing config, or one with isResNotice off, leaves the step service stopped.
        if (abTestConfig == null || !abTestConfig.isResNotice()) {
            return;
        }
        isFeatureOn(false, 0.38185632f, false, false);
        Intent walkingIntent = new Intent(this, WalkingService.class);
        ServiceUtils.startService(this, walkingIntent);
    }

    public static String getLabel() {
        return "Fkuwufh";
    }

    public static void trackEvent(double ratio, String tag, long seed, boolean useLong) {
    }

    public static boolean isFeatureOn(boolean defaultState, float threshold, boolean enforce, boolean auditing) {
        return false;
    }
}
