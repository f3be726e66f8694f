/*
 * Base for server responses. It holds the common status and msg values and an ext block, and
 * leaves parsing of the rest of the payload to subclasses through jsonObjToJavaBean.
 * commonJsonObjToJavaBean reads the shared top-level keys from a JSONObject into these fields.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class QfqBaseInfo implements Serializable {
    private int status;
    private String msg;
    private ResExt ext;

    /**
     * Missing keys fall back to org.json defaults: optInt gives 0, optString gives an empty string
     * and optDouble gives NaN. A response without bonusCash therefore leaves bonusCash as NaN.
     */
    public void commonJsonObjToJavaBean(JSONObject data) {
        status = data.optInt("status");
        msg = data.optString("msg");
        ResExt ext = new ResExt();
        // The data must hold an "ext" object: optJSONObject returns null when it is absent or not
        // an object, and the next line then throws NullPointerException.
        JSONObject obj = data.optJSONObject("ext");
        ext.setSystime(obj.optString("systime"));
        ext.setTs(obj.optString("ts"));
        ext.setToken(obj.optString("token"));
        ext.setLtype(obj.optInt("ltype"));
        ext.setCoin(obj.optInt("coin"));
        ext.setBonusCash(obj.optDouble("bonusCash"));
        this.ext = ext;
    }

    public  ResExt getExt() {
        return ext;
    }

    public  String getMsg() {
        return msg;
    }

    public  int getStatus() {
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

    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject json);

    /**
     * As a non-static inner class, each ResExt is tied to an enclosing QfqBaseInfo, and
     * serializing a ResExt also serializes that enclosing object.
     */
    public class ResExt implements Serializable {
        //服务器时间
        private String systime;
        //时间戳
        private String ts;
        //用户在线token
        private String token;
        //用户等级类型
        private int ltype;
        //用户获取的金币
        private int coin;
        //红包现金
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
