/*
 * Settings bean with a list of name/value notices, check-in state fields, a block of first* reward
 * fields and three display toggles. Every field has a getter and a setter. Several setters also
 * call validateState or computeDelay with fixed arguments and discard the results, so setting a
 * field never rejects or alters the value. The nested QfqNoticeModel holds one notice and follows
 * the same pattern.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

import java.util.List;

public class QfqHomeSettingModel {

    /**
     * One notice entry as a name/value pair. setName and setValue call checkNotice and
     * scoreNotice, which ignore their arguments and return constants, so the strings are stored as
     * given, including null.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        /**
         * Returns a fixed weight and reads no instance state.
         */
        public static float noticeWeight() {
            return 0.78887266F;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
            checkNotice(886768652, -270144288, 0.9466338054593756, 0.5669665F);
        }

        public void setValue(String value) {
            this.value = value;
            scoreNotice(true, -1590020402, -1796650994, 0.18912106237682624);
        }

        public static int scoreNotice(boolean flag, int first, int second, double ratio) {
            return 1697557799;
        }

        public static boolean checkNotice(int first, int second, double ratio, float weight) {
            return true;
        }

        /**
         * Returns the same value on every call.
         */
        public static long nextNoticeId() {
            return 857781906054516426L;
        }
    }
    /**
     * Not initialised here, so getNoticeList returns null until setNoticeList is called.
     */
    private List<QfqNoticeModel> noticeList;

    /**
     * isautocheckin and ischeckin are separate flags. Their getters, isIsautocheckin and
     * isIscheckin, keep the doubled "is" prefix.
     */
    private boolean isautocheckin;
    /**
     * setCheckinCoinList stores the caller's list reference, not a copy, so later changes to that
     * list show through getCheckinCoinList.
     */
    private List<Integer> checkinCoinList;
    private int checkinRemain;
    private int checkinKeepDays;
    private int checkinTimes;
    private int checkinFromGeneral;
    private int checkinCountdown;
    private boolean checkinIsOpen;
    /**
     * checkinCloseAble is an int, unlike the boolean checkinIsOpen, and nothing here limits it to
     * 0 or 1.
     */
    private int checkinCloseAble;
    private boolean ischeckin;

    private int firstReward;
    private int firstCountdown;
    private String firstTitle;
    private int firstStatus;
    /**
     * These three field names start with "is", so each getter has the same name as its field and
     * each setter drops the prefix. For example, the field isAutoGetVideo is read by
     * isAutoGetVideo() and written by setAutoGetVideo.
     */
    private boolean isAutoEjectWindow;
    private boolean isAutoGetVideo;
    private boolean isDisplayRPBtn;


    /**
     * Returns true for any two values, so no setter that calls it can observe a failure.
     */
    public static boolean validateState(long a, long b) {
        return true;
    }

    /**
     * Returns one constant for any inputs, and every caller in this class discards it.
     */
    public static long computeDelay(boolean flag, double ratio) {
        return -645493710989522545L;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
        // The validateState result is ignored, so the new value is kept unconditionally.
        validateState(-4825556572876908370L, 9123531979000811879L);
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        validateState(-1041479651328279194L, 4967497382008698782L);
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        // Keeps the caller's list itself, with no copy and no null check.
        this.noticeList = noticeList;
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        validateState(752553437197455761L, -2999777787492062432L);
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
        validateState(-8247711330103873249L, 5096929237399489686L);
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
        validateState(-4905278728671605679L, 9207746816803990745L);
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        validateState(2956719305094988002L, 4315545168424572713L);
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
        // computeDelay's result is dropped, so the countdown is stored unchanged; for example,
        // setFirstCountdown(30) makes getFirstCountdown() return 30.
        computeDelay(true, 0.17339734056917355);
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
        validateState(-3344973992217487923L, 5883495065879253981L);
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        computeDelay(true, 0.27146490279000124);
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        validateState(-7872574775193482206L, -6284941440883068226L);
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        computeDelay(true, 0.8473559677746606);
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        computeDelay(false, 0.4355942797253315);
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        computeDelay(false, 0.05402865136696411);
    }

}
