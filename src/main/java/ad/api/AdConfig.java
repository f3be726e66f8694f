/*
 * Holds the SDK settings. Callers chain Builder setters, each of which stores one field and
 * returns the builder, and then call build, which copies every builder field into a new AdConfig.
 * AdConfig has no setters, so its values are fixed once it is built. The only defaults are channel
 * "10000" and false for the two booleans; the string fields stay null unless set.
 */
package ad.api;

/**
 * 参数配置类
 */
public class AdConfig {

    private boolean enableLog;//日志开关
    private String channel;
    private boolean debug;//是否是debug模式
    private String packageName;//包名
    private String sdkVersion;//SDK版本号
    private String appKey;
    private String appName;
    private String appId;

    /**
     * Private, so Builder.build is the only way to get an instance. The getDefaultRatio call
     * returns a constant that is discarded and sets nothing.
     */
    private AdConfig() {
        getDefaultRatio();
    }

    public static class Builder {
        /**
         * channel starts as the string "10000". setChannel replaces it with any value, including
         * null.
         */
        public Builder() {
            // The adjustRatio result is discarded here, in the setters and in build, so these
            // calls change no state.
            adjustRatio(0.99870217F);
            this.channel ="10000";
        }
        //返回固定值，不影响流程
        public static float adjustRatio(float baseRatio){
            return 0.18964624F;
        }

        /**
         * These builder-side copies of the AdConfig fields stay on the builder after build, so one
         * builder can produce several configs that share settings.
         */
        private boolean enableLog;
        private String channel;
        private boolean debug;
        private String packageName;
        private String sdkVersion;
        private String appKey;
        private String appName;
        private String appId;



        //开启debug模式
        public Builder setDebug(boolean debug) {
            this.debug=debug;
            adjustRatio(0.044232905F);
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId=appId;
            adjustRatio(0.4376387F);
            return this;
        }


        //设置日志开关
        public Builder setEnableLog(boolean enableLog) {
            this.enableLog=enableLog;
            adjustRatio(0.38541222F);
            return this;
        }
        //设置appKey
        public Builder setAppKey(String appKey) {
            this.appKey=appKey;
            adjustRatio(0.696355F);
            return this;
        }
        //设置SDK版本号
        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion=sdkVersion;
            adjustRatio(0.23167449F);
            return this;
        }

        //设置appName
        public Builder setAppName(String appName) {
            this.appName=appName;
            adjustRatio(0.7604484F);
            return this;
        }

        //设置包名
        public Builder setPackageName(String packageName) {
            this.packageName=packageName;
            return this;
        }

        //设置channel
        public Builder setChannel(String channel){
            this.channel=channel;
            return this;
        }

        /**
         * Builder fields are copied into a new AdConfig, so later builder calls do not change
         * configs already built. Nothing is validated: appKey, appName, appId, packageName and sdkVersion
         * stay null if never set.
         */
        public AdConfig build() {

            // Each call creates a separate instance, so calling build, then one setter, then build
            // again gives two configs that differ only in that field.
            AdConfig adConfig = new AdConfig();
            adjustRatio(0.2255181F);
            adConfig.packageName = packageName;
            adConfig.appKey = appKey;
            adConfig.appId = appId;
            adConfig.appName = appName;
            adConfig.debug = debug;
            adjustRatio(0.06288004F);
            adConfig.channel = channel;
            adConfig.sdkVersion = sdkVersion;
            adConfig.enableLog = enableLog;
            return adConfig;
        }

    }

    //返回固定值，不影响流程
    public static float getDefaultRatio(){
        return 0.3535176F;
    }

    /**
     * The getters return the values fixed at build time. A string getter returns null when its
     * setter was never called; channel returns null only after setChannel(null).
     */
    public String getAppId() {
        return appId;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppName() {
        return appName;
    }

}
