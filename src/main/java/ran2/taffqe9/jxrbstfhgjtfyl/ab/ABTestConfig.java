/*
 * Holds a set of feature flags and numeric settings whose defaults are applied in the constructor,
 * and exposes them through plain getters and setters. No method reads one setting to compute
 * another. Setters store any value given without range checks, so callers decide what is valid.
 * The constructor and several setters also call two static helpers that change no field and whose
 * results are discarded, so the stored values depend only on the assignments.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.ab;

public class ABTestConfig {

    /**
     * Stays 0 unless setExpiredAt is called; nothing in this class compares it with the current
     * time.
     */
    private long expiredAt;
    private boolean openSplash2;
    private boolean onSwitch;
    private int pullUpNumber;
    private int pullUpInterval;
    private boolean isGuide;
    private boolean resNotice;
    private int splash2Time;
    private boolean openModuleSplash;
    private boolean supportWriteCalendar;
    private int speedUpInterval;
    private int maxPacketTimes;

    /**
     * Explicit defaults are onSwitch false, pullUpNumber 10, pullUpInterval 1800, resNotice false,
     * splash2Time 30, openModuleSplash true, speedUpInterval 240, maxPacketTimes 3 and
     * isNativeWithdraw true. Fields not assigned here, such as expiredAt, openSplash2, isGuide,
     * supportWriteCalendar and showFloatPacket, keep Java's default of 0 or false.
     */
    public ABTestConfig() {
        hashValue(0.4360101257978506, false, 5196616005802224882L);
        onSwitch = false;
        trackChange(0.04431876879876118, 317077719);
        pullUpNumber = 10;
        pullUpInterval = 1800;
        trackChange(0.2705807489976819, 1960827589);
        resNotice = false;
        hashValue(0.17040154219193437, false, 4942137245062180512L);
        splash2Time = 30;
        openModuleSplash = true;
        trackChange(0.2960758802117385, 8082783);
        speedUpInterval = 240;
        hashValue(0.42811524980653237, false, -3890965642349455455L);
        maxPacketTimes = 3;
        trackChange(0.34998525781272816, -2017901958);
        // This works even though the field is declared further down, because fields exist before
        // the constructor body runs. The field has no initializer that could overwrite this value
        // afterwards.
        isNativeWithdraw = true;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    /**
     * Stores the value as given; a zero or negative count is not rejected here.
     */
    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
        trackChange(0.6380120777108447, 697987841);
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
        trackChange(0.1262603332117911, 229859075);
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
        trackChange(0.707058062630997, 666788282);
    }

    public boolean isResNotice() {
        return resNotice;
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
        hashValue(0.16683241410546112, false, -5820112055635910484L);
    }

    public boolean isGuide() {
        return isGuide;
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
        hashValue(0.49916418902069093, true, 7903802970498486321L);
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
        trackChange(0.7721876252475981, -1582758091);
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
        trackChange(0.8216023845839011, -580034960);
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
        trackChange(0.7397111894507445, -2024678506);
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
        trackChange(0.9518752539573422, -1171231587);
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
        trackChange(0.10875976270358656, -446937789);
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
    }

    private boolean showFloatPacket;//是否显示小红包

    private boolean isNativeWithdraw;

    public boolean isNativeWithdraw() {
        return isNativeWithdraw;
    }

    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
        hashValue(0.8517271640454537, true, 5493378243549336175L);
    }

    /**
     * Takes two arguments and does nothing with them, so calls to it change no field.
     */
    public static void trackChange(double a, int b) {
        
    }

    /**
     * Returns the same constant whatever its arguments, and every call in this class ignores the
     * result.
     */
    public static double hashValue(double a, boolean b, long c) {
        
        return 0.8720168146643898;
    }
}
