/*
 * Holds the splash-screen settings that the splash manager reads: tip texts for loading, timeout
 * and failure, the caching and protocol flags, an interceptor, and two timeouts. The no-argument
 * constructor sets the defaults, and the text constructor calls it first so those defaults
 * survive. Every value is a plain mutable field with no checks, so zero, negative or null settings
 * reach the manager unchanged.
 */
package ran7.rg5.xjhtiagq.splash;

import common.base.base.api.SplashIntercept;

/**
 * 开屏配置
 */

public class QfqSplashConfig {
    /**
     * 是否检查权限
     */
    private boolean needPermission;
    /**
     * 加载开屏时的提示语
     */
    private String loadSplashTips;
    /**
     * 加载开屏超时文字
     */
    private String reloadSplashTips;
    /**
     * 加载开屏失败文案
     */
    private String loadSplashErrorTips;


    /**
     * 是否缓存
     */
    private boolean shouldCache;

    private boolean mustAgreeProtocol;
    /**
     * Defaults to true here and again in the no-argument constructor; when false, the manager's
     * background-return check never reports a timeout.
     */
    private boolean supportTimeoutStarted = true;
    /**
     * Milliseconds the app may stay in the background before a return relaunches the splash; the
     * manager divides elapsed nanoseconds by 1,000,000 and compares with this, so the default 30 *
     * 1000 means 30 seconds.
     */
    private long maxTimeout;

    /**
     * 加载开屏超时时间，传0则使用SDK内部超时时间
     */
    private long loadSplashTimeout;

    /**
     * 开屏拦截器
     */
    private SplashIntercept intercept;

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public SplashIntercept getIntercept() {
        return intercept;
    }

    public void setIntercept(SplashIntercept intercept) {
        this.intercept = intercept;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    /**
     * Zero or any negative value makes the manager fall back to its own 15 * 1000 ms load timeout.
     */
    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    /**
     * Calls this() first so the cache, protocol and timeout defaults are in place before the three
     * texts are stored.
     */
    public QfqSplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        this();
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * Leaves needPermission false and loadSplashTimeout 0, so a fresh config does not check
     * permissions and uses the manager's default load timeout.
     */
    public QfqSplashConfig() {
        shouldCache = true;
        mustAgreeProtocol = true;
        supportTimeoutStarted = true;
        maxTimeout = 30 * 1000;
    }

    /**
     * 是否检查权限
     */
    public boolean isNeedPermission() {
        return needPermission;
    }

    /**
     * 设置是否检查权限
     *
     * @param needPermission true 检查  false 不检查
     */
    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
    }

    /**
     * 加载开屏时的提示语
     */
    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    /**
     * 加载开屏超时文字
     */
    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    /**
     * 加载开屏失败文案
     */
    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * 是否支持后台超时启动
     */
    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    /**
     * 是否支持后台超时启动，默认支持。
     */
    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }
}
