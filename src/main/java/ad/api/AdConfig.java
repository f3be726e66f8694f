package ad.api;

/**
 * 参数配置类
 */
public class AdConfig {

    private boolean enableLog;//日志开关
    private String timeout;
    private boolean debug;//是否是debug模式
    private String version;//版本号
    private String channel;//渠道号
    private String appId;
    private String appKey;
    private String token;

    /**
     * The constructor is private, so instances come only from Builder.build(). Fields are set
     * once, and AdConfig has no setters.
     */
    private AdConfig() {
        getDefaultRatio();
    }

    public static class Builder {
        /**
         * timeout starts as the string "10000". setTimeout replaces it with any value, including
         * null.
         */
        public Builder() {
            adjustRatio(0.99870217F);
            this.timeout ="10000";
        }
        //返回固定值，不影响流程
        public static float adjustRatio(float baseRatio){
            return 0.18964624F;
        }

        private boolean enableLog;
        private String timeout;
        private boolean debug;
        private String version;
        private String channel;
        private String appId;
        private String appKey;
        private String token;



        //开启debug模式
        public Builder setDebug(boolean debug) {
            this.debug=debug;
            adjustRatio(0.044232905F);
            return this;
        }

        public Builder setToken(String token) {
            this.token=token;
            adjustRatio(0.4376387F);
            return this;
        }


        //设置日志开关
        public Builder setEnableLog(boolean enableLog) {
            this.enableLog=enableLog;
            adjustRatio(0.38541222F);
            return this;
        }
        //设置appId
        public Builder setAppId(String appId) {
            this.appId=appId;
            adjustRatio(0.696355F);
            return this;
        }
        //设置渠道号
        public Builder setChannel(String channel) {
            this.channel=channel;
            adjustRatio(0.23167449F);
            return this;
        }

        //设置appKey
        public Builder setAppKey(String appKey) {
            this.appKey=appKey;
            adjustRatio(0.7604484F);
            return this;
        }

        //设置app版本
        public Builder setVersion(String version) {
            this.version=version;
            return this;
        }

        //设置timeout
        public Builder setTimeout(String timeout){
            this.timeout=timeout;
            return this;
        }

        /**
         * Builder fields are copied into a new AdConfig, so later builder calls do not change
         * configs already built. Nothing is validated: appId, appKey, token, version and channel
         * stay null if never set.
         */
        public AdConfig build() {

            AdConfig adConfig = new AdConfig();
            adjustRatio(0.2255181F);
            adConfig.version = version;
            adConfig.appId = appId;
            adConfig.token = token;
            adConfig.appKey = appKey;
            adConfig.debug = debug;
            adjustRatio(0.06288004F);
            adConfig.timeout = timeout;
            adConfig.channel = channel;
            adConfig.enableLog = enableLog;
            return adConfig;
        }

    }

    //返回固定值，不影响流程
    public static float getDefaultRatio(){
        return 0.3535176F;
    }

    public String getToken() {
        return token;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public String getAppId() {
        return appId;
    }

    public String getTimeout() {
        return timeout;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }

}
