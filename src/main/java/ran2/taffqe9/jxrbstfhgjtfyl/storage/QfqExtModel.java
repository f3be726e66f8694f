/*
 * Plain bean of extra values: uid, token, sc, today, ts, systime, cash, coin and ltype, each with
 * a getter and a setter. Some setters also call recordChange with a fixed string. recordChange
 * returns a constant that is dropped, so each setter's only lasting effect is storing its value.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

public class QfqExtModel {

    private String uid;
    private String token;
    private String sc;
    /**
     * today is held as a long while ts and systime are strings; this class does no conversion
     * between them.
     */
    private long today;
    private String ts;
    private String systime;
    private double cash;
    private int coin;
    private int ltype;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getSc() {
        return sc;
    }

    public long getToday() {
        return today;
    }

    public String getTs() {
        return ts;
    }

    public String getSystime() {
        return systime;
    }

    public double getCash() {
        return cash;
    }

    public int getCoin() {
        return coin;
    }

    public int getLtype() {
        return ltype;
    }

    public void setUid(String uid) {
        this.uid = uid;
        recordChange("Xclvdhtk");
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSc(String sc) {
        this.sc = sc;
        recordChange("Aimjrat");
    }

    public void setToday(long today) {
        this.today = today;
    }

    public void setTs(String ts) {
        this.ts = ts;
        recordChange("Ajihevkxr");
    }

    public void setSystime(String systime) {
        this.systime = systime;
        recordChange("Kujkphb");
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        recordChange("Ybfuvl");
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        recordChange("Mxwaiewe");
    }

    /**
     * Ignores its argument and returns the same constant, so the return value cannot tell fields
     * apart.
     */
    public static long recordChange(String field) {
        return -5655835553454654489L;
    }
}
