/*
 * Holds an app-wide configuration tree: a few string flags and keys at the top, plus grouped
 * settings for timed pop-ups, bottom navigation, download guides, desktop, lock-screen and
 * low-power prompts, a master control block, and splash positions. Each group is its own class
 * nested here. Every group except SplashOption is an inner class, so it can only be created
 * through an enclosing QfqTemplate. Every class implements Serializable, so the whole tree can be
 * written out as one object graph. Setters store what they are given, and the static helpers they
 * call return fixed values and change no field.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QfqTemplate implements Serializable {

    private TimingEject timingEject;
    /**
     * Same type as bottomNavigationList but filled independently; the two are separate objects,
     * and nothing here copies one into the other.
     */
    private BottomNavigationList verifyBottomNavigationList;
    /**
     * Held as a String, not a boolean, so values such as "1" and "true" are both just stored as
     * given; nothing here converts them.
     */
    private String requirePrivacyAgreement;
    private BottomNavigationList bottomNavigationList;
    private Download download;
    /**
     * These two keys are plain strings that are stored and returned unchanged; the class does
     * nothing else with them.
     */
    private String umengAppkey;
    private String umengMessageSecret;
    /**
     * Like isWifiWarn, this flag is kept as text, and no conversion to boolean happens in this
     * class.
     */
    private String isChargeWarn;
    private String isWifiWarn;
    private String weChatAppID;
    private String xiQuAppID;
    private Desktop desktop;
    private LockScreen lockScreen;
    private PowerWarn powerWarn;
    /**
     * Group fields default to null, so reading e.g. getMasterControl().isManualAdOpen() before
     * setMasterControl has run throws a NullPointerException.
     */
    private MasterControl masterControl;
    private SplashOption splashOption;

    /**
     * Like every object-typed getter here, this returns null until the matching setter has stored
     * a value; no group is created by default.
     */
    public TimingEject getTimingEject() {
        return timingEject;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public Download getDownload() {
        return download;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public String getIsChargeWarn() {
        return isChargeWarn;
    }

    public String getIsWifiWarn() {
        return isWifiWarn;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public LockScreen getLockScreen() {
        return lockScreen;
    }

    public PowerWarn getPowerWarn() {
        return powerWarn;
    }

    public MasterControl getMasterControl() {
        return masterControl;
    }

    public SplashOption getSplashOption() {
        return splashOption;
    }

    /**
     * Stores the group as given; logEvent receives only fixed literals, not the new value, and has
     * an empty body.
     */
    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
        logEvent("Cxufjah", 0.7577719759052197);
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        notifyChange();
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        toggleFlags(-830551127, false, 1464556739, true);
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        toggleFlags(134240110, true, 1454967309, false);
    }

    /**
     * No helper call follows; like the other setters, this just stores the reference, null
     * included.
     */
    public void setDownload(Download download) {
        this.download = download;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        notifyChange();
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        logEvent("Pncsriyr", 0.3593155452091926);
    }

    public void setIsChargeWarn(String isChargeWarn) {
    }

    public void setIsWifiWarn(String isWifiWarn) {
        this.isWifiWarn = isWifiWarn;
        toggleFlags(701042929, true, -1912044033, false);
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        countSlots();
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        countSlots();
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
        notifyChange();
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
        toggleFlags(-2063393319, false, 1398393535, false);
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
        notifyChange();
    }

    public void setSplashOption(SplashOption splashOption) {
        this.splashOption = splashOption;
    }

    /**
     * Returns the same number whatever the state; setXiQuAppID and setDesktop call it and discard
     * the result.
     */
    public static int countSlots() {
        return 2025164641;
    }

    public static void notifyChange() {
    }

    public static int loadCode() {
        return -1132586470;
    }

    public static void logEvent(String stamp, double seed) {
    }

    /**
     * Returns false regardless of its four arguments, and the four setters that call it ignore
     * that result.
     */
    public static boolean toggleFlags(int ratio, boolean weight, int seed, boolean stamp) {
        return false;
    }

    /**
     * Static nested, unlike the other groups, so it can be created on its own with new
     * QfqTemplate.SplashOption() and serializes without an enclosing template.
     */
    public static class SplashOption implements Serializable {
        public int getSplashPosition1() {
            return splashPosition1;
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        /**
         * Both positions default to 0 until set, and no range check is made, so negative values
         * are stored as given.
         */
        private int splashPosition1;
        private int splashPosition2;

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            weightRatio(true, true, 0.3575161171891592);
        }

        public static void applyFlags(boolean stamp, double ratio, int weight) {
        }

        public static String labelFor(double seed, boolean ratio, long weight, boolean val) {
            return "Ytvir";
        }

        public static void resetOption() {
        }

        public static double weightRatio(boolean seed, boolean val, double stamp) {
            return 0.7399743938080592;
        }
    }

    /**
     * As an inner class, serializing a TimingEject also writes its enclosing QfqTemplate, because
     * the hidden outer reference is a non-transient field.
     */
    public class TimingEject implements Serializable {
        public int getEjectCount() {
            return ejectCount;
        }

        /**
         * getOnoff and isOnoff both read the same field, so either name gives the same answer.
         */
        public boolean getOnoff() {
            return onoff;
        }

        /**
         * Returned as stored: 0 until setEjectInterval runs, and negative values are not rejected.
         */
        public int getEjectInterval() {
            return ejectInterval;
        }

        /**
         * A double with no bounds check; e.g. 1.5 is stored as readily as 0.5.
         */
        public double getVideoRatio() {
            return videoRatio;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isSplash() {
            return isSplash;
        }

        public boolean isOffOpen() {
            return isOffOpen;
        }

        /**
         * Fields are declared after the methods that use them, which Java allows; each starts at 0
         * or false.
         */
        private int ejectCount;

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            mixTiming(true, 9097105972244113356L, 5425849056763992497L);
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            resetTiming();
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            resetTiming();
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            mixTiming(false, 4164365616708145662L, 3221657066119325185L);
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            mixTiming(false, 8951202316452740024L, -4908886474735371715L);
        }

        public void setSplash(boolean isSplash) {
            this.isSplash = isSplash;
            mixTiming(true, -8120313904415456775L, -6683593331742181342L);
        }

        public void setOffOpen(boolean isOffOpen) {
            this.isOffOpen = isOffOpen;
            defaultLimit();
        }

        private int ejectInterval;
        private double videoRatio;
        private boolean autoPlay;
        private boolean isSplash;
        private boolean onoff;
        private boolean isOffOpen;

        /**
         * Returns a constant; setEjectInterval and setOnoff call it and discard the result, so the
         * timing state is only the fields.
         */
        public static int resetTiming() {
            return 470683783;
        }

        public static long mixTiming(boolean weight, long stamp, long ratio) {
            return -9162722705634494518L;
        }

        public static long pickSlot(int weight, float seed, boolean tag, double val) {
            return 1064999493213063557L;
        }

        public static int defaultLimit() {
            return 488622524;
        }
    }

    /**
     * Carries the navigation entries as a list of string-keyed maps, plus two default positions.
     */
    public class BottomNavigationList implements Serializable {
        /**
         * Each map is one entry with whatever keys were supplied; the values are typed Object, so
         * callers must cast.
         */
        private List<Map<String, Object>> list;
        /**
         * Not checked against the list size; e.g. a defaultIndex of 5 with a three-entry list is
         * stored as is.
         */
        private int defaultIndex;
        /**
         * Kept separately from defaultIndex; setting one never changes the other.
         */
        private int defaultIndexV2;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        /**
         * resetDefault returns true without reading defaultIndex, so the new value is kept as
         * given.
         */
        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            resetDefault();
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            indexStamp();
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            logNav(2910457228049259166L, 3071603271447754514L, -1888323921, "Mknwygq");
        }

        public static long indexStamp() {
            return 8585261123909726374L;
        }

        public static void logNav(long stamp, long ratio, int weight, String val) {
        }

        public static boolean matchTab(float stamp, String seed) {
            return false;
        }

        public static boolean resetDefault() {
            return true;
        }
    }

    /**
     * Download guide settings: an on/off switch, counts, timings, and a list of GuideInfo entries
     * pairing package names with addresses.
     */
    public class Download implements Serializable {
        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public int getInterval() {
            return interval;
        }

        private int autoTime;
        private int ejectCount;
        private boolean onoff;
        /**
         * Written with the full java.util name, but it is the same type as the imported List used
         * by getList and setList.
         */
        private java.util.List<GuideInfo> list;
        private int interval;

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }

        /**
         * Only stores interval; refreshList has an empty body and does not touch list.
         */
        public void setInterval(int interval) {
            this.interval = interval;
            refreshList();
        }

        /**
         * Keeps the caller's list reference; refreshList has an empty body, so nothing is rebuilt.
         */
        public void setList(List<GuideInfo> list) {
            this.list = list;
            refreshList();
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public static String buildName(String seed, boolean flag, float val, long tag) {
            return "Arlpubs";
        }

        public static void refreshList() {
        }
    }

    /**
     * Pairs a package name with an address. setUrl calls validateUrl, which returns true without
     * looking at the value, so any string, including null, is accepted.
     */
    public class GuideInfo implements Serializable {
        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        private String packageName;
        private String url;

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setUrl(String url) {
            this.url = url;
            validateUrl();
        }

        public static boolean validateUrl() {
            return true;
        }

        public static void clearGuides() {
        }
    }

    /**
     * Desktop pop-up settings: count, interval, auto-play, and an on/off switch, all defaulting to
     * 0 or false.
     */
    public class Desktop implements Serializable {
        public int getEjectCount() {
            return ejectCount;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isOnoff() {
            return onoff;
        }

        private int ejectCount;
        private int ejectInterval;
        private boolean autoPlay;
        private boolean onoff;

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            timeSpan(0.73360634F, -1433679124, 0.1300561756594537);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            rateOf(0.4703984678159485, 0.58954917565346, 6275182335308612366L, "Iqrwn");
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            ratioInterval(0.39535906520749864, 0.8026349896408873, "Mxxirvkn");
        }

        /**
         * tagOnoff returns a fixed string that is dropped, so onoff is the only change.
         */
        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            tagOnoff();
        }

        public static String keyOf(long stamp, boolean flag) {
            return "Dhvlh";
        }

        public static long timeSpan(float flag, int ratio, double seed) {
            return 7937694911204539706L;
        }

        public static String tagOnoff() {
            return "Rdpssxcii";
        }

        public static float ratioInterval(double stamp, double flag, String val) {
            return 0.21397299F;
        }

        public static float rateOf(double stamp, double seed, long weight, String ratio) {
            return 0.7327658F;
        }
    }

    /**
     * Lock-screen settings; every setter stores its value and then calls tuneValue with fixed
     * literals, which returns a constant and reads no field.
     */
    public class LockScreen implements Serializable {
        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public boolean isAutoPullApp() {
            return isAutoPullApp;
        }

        public boolean isAutoAdOn() {
            return isAutoAdOn;
        }

        /**
         * Named get rather than is, unlike isAutoPullApp and isAutoAdOn, but it reads a boolean
         * the same way.
         */
        public boolean getOnoff() {
            return onoff;
        }

        private int ejectCount;
        private boolean isAutoPullApp;
        private boolean isAutoAdOn;
        private double videoRatio;
        private boolean onoff;
        private int interval;

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            tuneValue("Ylebxh", 149206309, -3247959839538333350L, 0.1395368F);
        }

        /**
         * Assigns the field directly because the parameter name differs from isAutoPullApp, so no
         * this. qualifier is needed.
         */
        public void setAutoPullApp(boolean autoPullApp) {
            isAutoPullApp = autoPullApp;
            tuneValue("Bljqvdl", -424697285, -8222691438708609403L, 0.74834776F);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            tuneValue("Uktyw", -827837296, -2131497131030978377L, 0.27183068F);
        }

        public void setAutoAdOn(boolean autoAdOn) {
            isAutoAdOn = autoAdOn;
            tuneValue("Rbgfjjn", 1874911649, 3046310727049013983L, 0.15761214F);
        }

        /**
         * Stores the ratio with no clamping; e.g. setVideoRatio(2.0) leaves getVideoRatio()
         * returning 2.0.
         */
        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            tuneValue("Regie", 1713062183, -6098151510153631921L, 0.17808664F);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            tuneValue("Plitsqov", 663508424, -4418241324574485362L, 0.9792718F);
        }

        public static float tuneValue(String seed, int stamp, long val, float weight) {
            return 0.055187166F;
        }
    }

    /**
     * Low-power prompt settings; fallCoefficient and fallCount are plain ints, and no relation
     * between them is enforced.
     */
    public class PowerWarn implements Serializable {
        public boolean getAutoPlay() {
            return autoPlay;
        }

        public int getFallCoefficient() {
            return fallCoefficient;
        }

        public int getFallCount() {
            return fallCount;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        private boolean autoPlay;
        private int fallCoefficient;
        private int fallCount;
        private boolean onoff;
        /**
         * Defaults to 0.0; setVideoRatio stores it directly with no helper call.
         */
        private double videoRatio;

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            logPower(false, "Obcqwseq", 7313543354361399508L);
        }

        /**
         * fallDelay returns a constant whose result is dropped, so only fallCoefficient changes.
         */
        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
            fallDelay();
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            logPower(false, "Okuapq", -4052441670195618076L);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }

        public static long fallDelay() {
            return -3785490230931252365L;
        }

        public static void logPower(boolean weight, String seed, long ratio) {
        }

        public static long sumPower(float val, boolean seed, String ratio) {
            return 9147506477429892676L;
        }

        public static long countFall(double seed, boolean stamp, long weight, int ratio) {
            return 4788439267520495226L;
        }

        public static boolean isEnabled(long weight, boolean seed, long ratio) {
            return true;
        }
    }

    /**
     * Holds two int settings and one boolean, all set only through the setters below.
     */
    public class MasterControl implements Serializable {
        public int getFreezeExAdMin() {
            return freezeExAdMin;
        }

        public int getInstallActiveMin() {
            return installActiveMin;
        }

        public boolean isManualAdOpen() {
            return isManualAdOpen;
        }

        /**
         * Both ints default to 0, and no minimum or maximum is enforced when setting them.
         */
        private int freezeExAdMin;
        private int installActiveMin;
        private boolean isManualAdOpen;

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            minuteStamp(0.13018972F, -1926840998);
        }

        /**
         * Writes the isManualAdOpen field; recordManual has an empty body, so only that field
         * changes.
         */
        public void setManualAdOpen(boolean manualAdOpen) {
            isManualAdOpen = manualAdOpen;
            recordManual(true, 1587931107520449938L, -4838360139482866603L, 8905743615210245463L);
        }

        public static double measureLabel(String label) {
            return 0.2429911262573844;
        }

        public static long minuteStamp(float seed, int stamp) {
            return 4760534981810324150L;
        }

        public static boolean checkManual() {
            return false;
        }

        public static void recordManual(boolean seed, long ratio, long weight, long stamp) {
        }
    }
}
