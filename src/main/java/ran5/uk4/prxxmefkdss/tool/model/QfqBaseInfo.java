/*
 * Base for serializable server responses that carry a status code, a message and a shared "ext"
 * block. commonJsonObjToJavaBean fills these common fields from a JSONObject, while each subclass
 * supplies its own jsonObjToJavaBean for its specific payload. ResExt is a non-static inner class,
 * so each instance is tied to the response that created it.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class QfqBaseInfo implements Serializable {
    private int status;
    private ResExt ext;
    private String msg;

    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A missing status reads as 0 and a missing msg as an empty string. If "ext" is absent or not
     * an object, it is read as an empty object. Missing
     * ext fields become "" or 0, and bonusCash becomes NaN.
     */
    public void commonJsonObjToJavaBean(JSONObject jsonObject) {
        this.setStatus(jsonObject.optInt("status"));
        this.setMsg(jsonObject.optString("msg"));

        // A new ResExt is built on every call and replaces any earlier ext, so fields from a
        // previous parse never carry over.
        ResExt resExt = new ResExt();
        JSONObject extJson = jsonObject.optJSONObject("ext");
        // The empty fallback lets the opt* calls below run without a null check and fill in their
        // defaults.
        if (extJson == null) extJson = new JSONObject();
        resExt.setSystime(extJson.optString("systime"));
        resExt.setTs(extJson.optString("ts"));
        resExt.setToken(extJson.optString("token"));
        resExt.setLtype(extJson.optInt("ltype"));
        resExt.setCoin(extJson.optInt("coin"));
        resExt.setBonusCash(extJson.optDouble("bonusCash"));
        this.ext = resExt;
    }

    /**
     * Subclasses parse their own payload here and return the resulting bean.
     */
    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject);


    /**
     * As a non-static inner class it holds a reference to its enclosing QfqBaseInfo, so
     * serializing a ResExt also serializes that outer object, and it can only be created through
     * an instance.
     */
    public class ResExt implements Serializable {
        private String systime;
        private String ts;
        private String token;
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }
}
