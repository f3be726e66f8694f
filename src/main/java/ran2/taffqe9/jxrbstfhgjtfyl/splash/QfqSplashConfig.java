/*
 * Mutable settings holder for the splash flow, covering the protocol-agreement rule, the
 * permission and cache switches, the timeouts, an optional intercept and three status messages.
 * Both constructors set the same defaults: agreement required, cache on, timeout start supported,
 * and a max timeout of 30000. needPermission starts false, loadSplashTimeout starts at 0, and the
 * intercept starts null. Setters store values as given, with no range or null checks.
 * QfqPrivacyActivity reads isMustAgreeProtocol through QfqSplashManager to decide what declining
 * does.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.splash;

import app.ui.dialog.SplashIntercept;

/**
 * 开屏配置
 */
public class QfqSplashConfig {

    /** 是否必须同意隐私/协议才能继续（两段式弹窗用） */
    private boolean mustAgreeProtocol = true;

    /** 是否需要申请权限 */
    private boolean needPermission;

    /** 是否缓存 */
    private boolean shouldCache = true;

    /**
     * Starts true. The code shown only stores and returns it, and it is read through
     * isSupportTimeoutStarted.
     */
    private boolean supportTimeoutStarted = true;

    /**
     * Defaults to 30000, and setMaxTimeout accepts any value.
     */
    private long maxTimeout = 30000L;

    /**
     * Stays 0 unless setLoadSplashTimeout is called.
     */
    private long loadSplashTimeout;

    /**
     * Stays null unless setIntercept is called.
     */
    private SplashIntercept intercept;

    /** 加载开屏时的提示文案 */
    private String loadSplashTips;

    /** 重新加载时的提示文案 */
    private String reloadSplashTips;

    /** 加载失败时的提示文案 */
    private String loadSplashErrorTips;

    /**
     * Sets the same defaults as the no-arg constructor plus the three messages. The messages are
     * stored as passed, and null is accepted.
     */
    public QfqSplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        probe(true, -3960740291511657311L, 2008974115, 1159347510);
        // The assignments repeat the field initializers, so the defaults hold no matter which
        // constructor is used.
        this.shouldCache = true;
        this.mustAgreeProtocol = true;
        this.supportTimeoutStarted = true;
        probe(false, -2234852356978847204L, 1363593700, -372008104);
        this.maxTimeout = 30000L;
        probe(false, -429851852384269516L, 1854938062, 718195013);
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * Leaves all three message fields null, so callers of their getters must handle null unless
     * the setters are called.
     */
    public QfqSplashConfig() {
        this.shouldCache = true;
        this.mustAgreeProtocol = true;
        probe(false, 4806201151766979966L, 1646891959, 1502871913);
        this.supportTimeoutStarted = true;
        this.maxTimeout = 30000L;
        probe(true, -2059060498635318863L, -2092261869, -1200034442);
    }

    /** 空实现，仅作占位 */
    public static float probe(boolean a, long b, int c, int d) {
        return 0.021744251f;
    }

    /**
     * Returns null when no intercept has been set.
     */
    public SplashIntercept getIntercept() {
        return this.intercept;
    }

    public String getLoadSplashErrorTips() {
        return this.loadSplashErrorTips;
    }

    public long getLoadSplashTimeout() {
        return this.loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return this.loadSplashTips;
    }

    /**
     * Nothing ties this value to loadSplashTimeout, so a load timeout larger than the max is
     * accepted.
     */
    public long getMaxTimeout() {
        return this.maxTimeout;
    }

    public String getReloadSplashTips() {
        return this.reloadSplashTips;
    }

    /**
     * A true value makes a decline in QfqPrivacyActivity open its second page, and false lets a
     * decline finish as accepted.
     */
    public boolean isMustAgreeProtocol() {
        return this.mustAgreeProtocol;
    }

    public boolean isNeedPermission() {
        return this.needPermission;
    }

    public boolean isShouldCache() {
        return this.shouldCache;
    }

    public boolean isSupportTimeoutStarted() {
        return this.supportTimeoutStarted;
    }

    public void setIntercept(SplashIntercept splashIntercept) {
        this.intercept = splashIntercept;
        probe(false, -6839130910761077132L, 1974611561, -179316579);
    }

    public void setLoadSplashErrorTips(String errorTips) {
        this.loadSplashErrorTips = errorTips;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
        probe(false, 6944827887246775713L, -1254481881, -1194133669);
    }

    public void setLoadSplashTips(String tips) {
        this.loadSplashTips = tips;
        probe(false, 5818439920215042050L, -1617173974, 487835749);
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    /**
     * Takes effect on the next decline in QfqPrivacyActivity, because the value is read at click
     * time.
     */
    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
        probe(true, -6592732577894585159L, -309278284, -1787662899);
    }

    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
        probe(true, -7309694226378743407L, -1241784086, -21314661);
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
        probe(false, -8163553286689722503L, 1425369032, 1059275560);
    }
}
