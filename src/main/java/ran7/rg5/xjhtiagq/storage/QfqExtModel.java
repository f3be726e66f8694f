/*
 * Bean holding values named cash, coin, ltype, sc, systime, today, token, ts and uid behind plain
 * getters and setters. Every setter except setSc stores its value and then calls logField, which
 * ignores its arguments and returns a fixed string that the setters discard, so setting a field
 * has no other effect. systime and ts are kept as strings while today is a long, so callers must
 * convert as needed.
 */
package ran7.rg5.xjhtiagq.storage;

public class QfqExtModel {
    private double cash;
    private int coin;
    private int ltype;
    private String sc;
    /**
     * Stored as text; nothing here parses or validates it.
     */
    private String systime;
    private long today;
    private String token;
    private String ts;
    private String uid;

    public double getCash() {
        return this.cash;
    }

    public int getCoin() {
        return this.coin;
    }

    public int getLtype() {
        return this.ltype;
    }

    public String getSc() {
        return this.sc;
    }

    public String getSystime() {
        return this.systime;
    }

    public long getToday() {
        return this.today;
    }

    public String getToken() {
        return this.token;
    }

    public String getTs() {
        return this.ts;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCash(double d) {
        this.cash = d;
        logField("Xscvggsv", -5164387605625339683L, false, true);
    }

    public void setCoin(int i) {
        this.coin = i;
        logField("Dendsaadg", 3078874617350940115L, false, false);
    }

    public void setLtype(int i) {
        this.ltype = i;
        logField("Ebjieojp", -6803571015412463999L, false, false);
    }

    public void setSc(String str) {
        this.sc = str;
    }

    public void setSystime(String str) {
        this.systime = str;
        logField("Vkyrbb", -681666885210595789L, false, false);
    }

    public void setToday(long j) {
        this.today = j;
        logField("Cwdre", 6478562252201782265L, false, false);
    }

    public void setToken(String str) {
        this.token = str;
        logField("Jxflw", -6786026416503157869L, false, false);
    }

    public void setTs(String str) {
        this.ts = str;
        logField("Cpjiemxi", 4290801536933705207L, true, true);
    }

    public void setUid(String str) {
        this.uid = str;
        logField("Yfrgfy", -4112450705124276192L, true, false);
    }

    /**
     * Has no side effects, and no setter uses its return value.
     */
    public static String logField(String str, long j, boolean z, boolean z2) {
        return "Xwwey";
    }
}
