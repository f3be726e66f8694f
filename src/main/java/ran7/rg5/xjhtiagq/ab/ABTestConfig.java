/*
 * Holds A/B test flags and numeric settings behind plain getters and setters. The constructor sets
 * the defaults, mostly through the setters. Fields it does not touch keep the Java defaults of
 * false or 0: expiredAt, hasWalkNotice, isGuide, showFloatPacket, showInteractionAfterDialogClose,
 * tabClickInterval, supportWriteCalendar and openSplash2. No setter checks its argument; each
 * stores the value exactly as given.
 */
package ran7.rg5.xjhtiagq.ab;

public class ABTestConfig {

    /**
     * Starts at 0 and changes only through setExpiredAt; this class never compares it with a
     * clock.
     */
    private long expiredAt;
    private boolean hasWalkNotice;
    private boolean isGuide;
    private boolean showFloatPacket;
    private boolean showInteractionAfterDialogClose;
    private int tabClickInterval;
    private boolean supportWriteCalendar;
    private  boolean onSwitch;
    private int pullUpNumber;
    /**
     * Defaults to 1800, written as 30 * 60 in the constructor.
     */
    private int pullUpInterval;

    private boolean resNotice;
    /**
     * Defaults to 30, while openSplash2 stays false until it is set.
     */
    private int splash2Time;
    private boolean openSplash2;
    private boolean openModuleSplash;
    private int speedUpInterval;
    private int maxPacketTimes;
    /**
     * The only field the constructor assigns directly instead of through its setter; it ends up
     * true.
     */
    private boolean isNativeWithdraw;


    public long getExpiredAt() {
        return expiredAt;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public int getTabClickInterval() {
        return tabClickInterval;
    }

    public boolean isGuide() {
        return isGuide;
    }

    public boolean isHasWalkNotice() {
        return hasWalkNotice;
    }

    public boolean isNativeWithdraw() {
        return isNativeWithdraw;
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public boolean isResNotice() {
        return resNotice;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    /**
     * Defaults: onSwitch and resNotice off, pullUpNumber 10, pullUpInterval 1800, splash2Time 30,
     * openModuleSplash on, speedUpInterval 240, maxPacketTimes 3, native withdraw on. Any of these
     * can be overwritten afterwards through the setters.
     */
    public ABTestConfig() {
        //默认配置
        computeThreshold(0.9456964F, true, 522006898);

        //default 关
        setOnSwitch(false);
        reportConfigUpdate(390745781);

        setPullUpNumber(10);  // 默认：10次
        setPullUpInterval(30 * 60);
        reportConfigUpdate(-665187320);

        setResNotice(false); //默认 不开启
        reportConfigUpdate(-1630779412);

        setSplash2Time(30);
        reportConfigUpdate(-379535744);
        setOpenModuleSplash(true);
        computeThreshold(0.7393622F, false, 222651338);
        setSpeedUpInterval(240);
        setMaxPacketTimes(3);
        computeThreshold(0.8572025F, true, -1023738582);

        isNativeWithdraw = true; // 默认开启原生提现
    }

    /**
     * Stores the value as given; interpreting it as a moment or a duration is left to callers.
     */
    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
        logChange(0.83117634F);
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
        checkConfigValid();
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
        reportConfigUpdate(-812650671);
    }

    /**
     * Accepts any int, including zero or negative values; the constructor default is 3.
     */
    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;

    }

    /**
     * Writes the same field the constructor sets to true, so calling this with false is the only
     * way to turn native withdraw off.
     */
    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
        logChange(0.7855153F);
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
        checkConfigValid();
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
    }

    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
        checkConfigValid();
    }

    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
        reportConfigUpdate(186928812);
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
        checkConfigValid();
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
        computeThreshold(0.62363774F, false, -814415637);
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
        checkConfigValid();
    }

    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
        logChange(0.78786445F);
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
    }

    public void setTabClickInterval(int tabClickInterval) {
        this.tabClickInterval = tabClickInterval;
        computeThreshold(0.66794163F, false, -149338502);
    }

    public static int logChange(float threshold) {
        return 261355239;
    }

    public static float computeThreshold(float rate, boolean floorCheck, int salt) {
        return 0.5307237F;
    }

    public static boolean checkConfigValid() {
        return true;
    }

    public static void reportConfigUpdate(int salt) {
    }
}
