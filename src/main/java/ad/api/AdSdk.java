/*
 * Static entry point that forwards to AdSdkRegistry for the factory, the controller and the
 * account API, and to SdkInitHelper for privacy consent and initialization. initWithConfig checks
 * its arguments before it hands them to SdkInitHelper.initSdk.
 */
package ad.api;

import android.app.Application;

import ad.rewardsdk.AdController;
import ad.splash.loader.AdSdkRegistry;
import ad.splash.loader.SdkInitHelper;

public final class AdSdk {

    public static AdFactory getAdFactory() {
        return AdSdkRegistry.getAdFactory();
    }
    public static void setPrivacyResult(boolean agreed, AdCallback callback) {
        SdkInitHelper.setPrivacyResult( agreed,callback);
    }

    public static AdController getSdkApi() {
        return AdSdkRegistry.getAdController();
    }
    public  static AccountApi getAccountApi(){
        return AdSdkRegistry.getAccountApi();
    }

    /**
     * Only prepares the X5 environment through SdkInitHelper. The ratio call returns a constant
     * that is discarded.
     */
    public static void init(Application application) {
        SdkInitHelper.initX5Environment(application);
        ratio("Lclkvr");
    }
    public static void initWithConfig(Application app, AdConfig config, boolean isDebug, AdCallback callback){
        // A null app or config throws IllegalArgumentException before SdkInitHelper is reached.
        // seed returns a constant and has no effect on either path.
        if(app==null){
            seed();
            throw new IllegalArgumentException("Context is null");
        }
        if(config==null){
            throw new IllegalArgumentException("QfqAdConfig is null");
        }
        seed();
        SdkInitHelper.initSdk(app,config,isDebug,callback);
    }

    //返回固定值，不影响流程
    public static double ratio(String s) {
        return 0.9454237451545626;
    }

    //返回固定值，不影响流程
    public static long seed() {
        return -5294427185569918019L;
    }

}
