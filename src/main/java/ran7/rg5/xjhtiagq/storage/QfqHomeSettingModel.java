/*
 * Holds settings as private fields with getters and setters: check-in flags and counters, a list
 * of integer coin values, a first-reward block, display flags and a list of name/value notices.
 * Most setters store their value and then call one of scaleDelay, computeScore, mixValue,
 * notifyUpdate or refreshState. All of these ignore their arguments and either have empty bodies
 * or return a fixed value that is discarded, so a setter only changes its own field. The one
 * derived value is isShowFullScreenVideo, computed from npVideoType.
 */
package ran7.rg5.xjhtiagq.storage;

import java.util.List;

public class QfqHomeSettingModel {
    private int checkinCloseAble;
    /**
     * Null until setCheckinCoinList is called. The setter stores the caller's list reference, so
     * later changes made through that list show up in getCheckinCoinList.
     */
    private List<Integer> checkinCoinList;
    private int checkinCountdown;
    private int checkinFromGeneral;
    /**
     * Boolean fields default to false and int counters to 0 until their setters run.
     */
    private boolean checkinIsOpen;
    private int checkinKeepDays;
    private int checkinRemain;
    private int checkinTimes;
    private int firstCountdown;
    private int firstReward;
    private int firstStatus;
    private String firstTitle;
    /**
     * For isAutoEjectWindow, isAutoGetVideo and isDisplayRPBtn the accessors drop the is prefix
     * (for example setAutoEjectWindow). For isautocheckin and ischeckin the accessors keep it
     * (isIsautocheckin, setIscheckin), so code that matches accessors to field names must handle
     * both patterns.
     */
    private boolean isAutoEjectWindow;
    private boolean isAutoGetVideo;
    private boolean isDisplayRPBtn;
    private boolean isautocheckin;
    private boolean ischeckin;
    /**
     * Like checkinCoinList, this is null until set and is held by reference, not copied.
     */
    private List<QfqNoticeModel> noticeList;
    /**
     * Read only by isShowFullScreenVideo. No method here assigns it, so it keeps the default 0
     * unless something writes the field directly.
     */
    private int npVideoType;

    public static int scaleDelay(float f, float f2) {
        return -1829977614;
    }

    public static double computeScore(double d, double d2, int i, String str) {
        return 0.12405810707122045d;
    }

    public static int mixValue(int i, double d, float f, float f2) {
        return -1496595913;
    }

    public static void notifyUpdate(boolean z, float f, double d) {
    }

    public static void refreshState() {
    }

    public int getCheckinCloseAble() {
        return this.checkinCloseAble;
    }

    public List<Integer> getCheckinCoinList() {
        return this.checkinCoinList;
    }

    public int getCheckinCountdown() {
        return this.checkinCountdown;
    }

    public int getCheckinFromGeneral() {
        return this.checkinFromGeneral;
    }

    public int getCheckinKeepDays() {
        return this.checkinKeepDays;
    }

    public int getCheckinRemain() {
        return this.checkinRemain;
    }

    public int getCheckinTimes() {
        return this.checkinTimes;
    }

    public int getFirstCountdown() {
        return this.firstCountdown;
    }

    public int getFirstReward() {
        return this.firstReward;
    }

    public int getFirstStatus() {
        return this.firstStatus;
    }

    public String getFirstTitle() {
        return this.firstTitle;
    }

    public List<QfqNoticeModel> getNoticeList() {
        return this.noticeList;
    }

    public boolean isAutoEjectWindow() {
        return this.isAutoEjectWindow;
    }

    public boolean isAutoGetVideo() {
        return this.isAutoGetVideo;
    }

    public boolean isCheckinIsOpen() {
        return this.checkinIsOpen;
    }

    public boolean isDisplayRPBtn() {
        return this.isDisplayRPBtn;
    }

    public boolean isIsautocheckin() {
        return this.isautocheckin;
    }

    public boolean isIscheckin() {
        return this.ischeckin;
    }

    /**
     * True only when npVideoType equals 2. With the default 0, or any other value such as 1 or 3,
     * it returns false.
     */
    public boolean isShowFullScreenVideo() {
        return this.npVideoType == 2;
    }

    public void setAutoEjectWindow(boolean z) {
        this.isAutoEjectWindow = z;
    }

    public void setAutoGetVideo(boolean z) {
        this.isAutoGetVideo = z;
        mixValue(-343600056, 0.6372478853151409d, 0.24975544f, 0.2767825f);
    }

    public void setCheckinCloseAble(int i) {
        this.checkinCloseAble = i;
        refreshState();
    }

    public void setCheckinCoinList(List<Integer> list) {
        this.checkinCoinList = list;
        computeScore(0.7083564011507764d, 0.8172098535452613d, -2136470584, "Yfenmd");
    }

    public void setCheckinCountdown(int i) {
        this.checkinCountdown = i;
        scaleDelay(0.12367582f, 0.18827003f);
    }

    public void setCheckinFromGeneral(int i) {
        this.checkinFromGeneral = i;
        computeScore(0.4510813470329633d, 0.43726246899942045d, -855302762, "Harun");
    }

    public void setCheckinIsOpen(boolean z) {
        this.checkinIsOpen = z;
        refreshState();
    }

    public void setCheckinKeepDays(int i) {
        this.checkinKeepDays = i;
        notifyUpdate(true, 0.07713282f, 0.5237223970951682d);
    }

    public void setCheckinRemain(int i) {
        this.checkinRemain = i;
        refreshState();
    }

    public void setCheckinTimes(int i) {
        this.checkinTimes = i;
        computeScore(0.6979918940349115d, 0.008614261605886853d, 837856680, "Oidvv");
    }

    public void setDisplayRPBtn(boolean z) {
        this.isDisplayRPBtn = z;
        refreshState();
    }

    public void setFirstCountdown(int i) {
        this.firstCountdown = i;
    }

    public void setFirstReward(int i) {
        this.firstReward = i;
        notifyUpdate(false, 0.61883587f, 0.5062491788725405d);
    }

    public void setFirstStatus(int i) {
        this.firstStatus = i;
        mixValue(1566304443, 0.9356179742015233d, 0.26024216f, 0.8175011f);
    }

    public void setFirstTitle(String str) {
        this.firstTitle = str;
        computeScore(0.33459968776243665d, 0.11081116017370318d, 949119976, "Xrvpstuq");
    }

    public void setIsautocheckin(boolean z) {
        this.isautocheckin = z;
        notifyUpdate(true, 0.7259055f, 0.2942738991042986d);
    }

    public void setIscheckin(boolean z) {
        this.ischeckin = z;
        notifyUpdate(false, 0.934142f, 0.5135252124304478d);
    }

    public void setNoticeList(List<QfqNoticeModel> list) {
        this.noticeList = list;
        refreshState();
    }

    /**
     * Name/value pair used as an element of noticeList. setName calls resetState and setValue
     * calls logNotice, both with empty bodies, so neither setter does more than store its value.
     * pickCode returns a fixed int regardless of input.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public static void resetState() {
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }

        public void setName(String str) {
            this.name = str;
            resetState();
        }

        public void setValue(String str) {
            this.value = str;
            logNotice(4521144205840168950L, "Xktnper");
        }

        public static int pickCode(long j, String str, int i, long j2) {
            return -2029843050;
        }

        public static void logNotice(long j, String str) {
        }
    }
}
