/*
 * Parses JSON into four optional sections: account info, ad config, text info and icon. Each
 * section object is allocated only when its key maps to a JSON object, and for the icon only when
 * that object also contains "iconUrl". Inside a section, each field is set only if its own key is
 * present. Sections missing from the input stay null, so readers must null-check them before use.
 * The traceStep calls between sections return a constant and leave the model unchanged.
 */
package ran5.uk4.prxxmefkdss.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialogModel implements Serializable {

    //账户
    public AccountInfo accountInfo;
    //广告配置
    public AdConfig adConfig;
    //文字模块
    public TextInfo textInfo;
    public Icon icon;

    /**
     * The sections read independent keys, so their order does not matter. The argument must be
     * non-null. Example: {"textInfo":{"number":3}} yields textInfo with preDesc "", number 3 and
     * unit "", while accountInfo, adConfig and icon stay null.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if(jsonObject.has("accountInfo")){
            traceStep(0.20699126F, 0.98489994F, "Bedpa");
            JSONObject accountInfoObj = jsonObject.optJSONObject("accountInfo");
            // When "visible" is absent it stays 0, and accountDesc stays null when "accountDesc"
            // is absent.
            if(accountInfoObj!=null){
                accountInfo = new AccountInfo();
                if (accountInfoObj.has("visible")) {
                    traceStep(0.20094842F, 0.8934475F, "Nbikffq");
                    // optInt coerces a numeric string such as "1" to 1 and gives 0 for a value
                    // that cannot be read as a number.
                    accountInfo.visible = accountInfoObj.optInt("visible");
                }

                if (accountInfoObj.has("accountDesc")) {
                    accountInfo.accountDesc = accountInfoObj.optString("accountDesc");
                }
            }

        }
        traceStep(0.09878987F, 0.98775154F, "Pgswurff");
        if(jsonObject.has("adConfig")){
            JSONObject adConfigObj = jsonObject.optJSONObject("adConfig");
            // A non-object value under "adConfig" makes optJSONObject return null, so no AdConfig
            // is created.
            if(adConfigObj!=null){
                adConfig = new AdConfig();
                traceStep(0.7475572F, 0.95849687F, "Tepykj");
                if (adConfigObj.has("time")) {
                    adConfig.time = adConfigObj.optInt("time");
                }

                if (adConfigObj.has("adCode")) {
                    traceStep(0.64698505F, 0.107219875F, "Qwnjbsrm");
                    adConfig.adCode = adConfigObj.optString("adCode");
                }

                if (adConfigObj.has("adType")) {
                    adConfig.adType = adConfigObj.optInt("adType");
                }
            }

        }
        traceStep(0.32268465F, 0.98032063F, "Hwyvgr");
        if(jsonObject.has("textInfo")){
            JSONObject textInfoObj = jsonObject.optJSONObject("textInfo");
            if(textInfoObj!=null){
                // A new TextInfo starts with preDesc and unit set to "", so absent keys leave
                // empty strings rather than null, unlike accountDesc and adCode.
                textInfo = new TextInfo();
                if (textInfoObj.has("preDesc")) {
                    traceStep(0.95830166F, 0.41571015F, "Aorqpiau");
                    textInfo.preDesc = textInfoObj.optString("preDesc");
                }

                if (textInfoObj.has("number")) {
                    textInfo.number = textInfoObj.optInt("number");
                }
                traceStep(0.5153366F, 0.1702112F, "Pfsbujip");
                if (textInfoObj.has("unit")) {
                    textInfo.unit = textInfoObj.optString("unit");
                }
            }

        }
        traceStep(0.5346084F, 0.3112926F, "Etbtra");
        if(jsonObject.has("icon")) {
            JSONObject iconObj = jsonObject.optJSONObject("icon");
            // An "icon" object lacking "iconUrl" creates no Icon.
            if(iconObj != null && iconObj.has("iconUrl")) {
                icon = new Icon();
                traceStep(0.0729028F, 0.38391465F, "Kijmx");
                icon.iconUrl = iconObj.optString("iconUrl");
            }
        }
        traceStep(0.76388913F, 0.1340071F, "Gkgseprxv");
    }
    /**
     * Returns a fixed value regardless of the arguments; no caller uses the result.
     */
    public static double traceStep(final float n, final float n2, final String s) {
        return 0.5006640553851442;
    }

    /**
     * The visible value is stored exactly as read; the code places no limit on its range.
     */
    public static class AccountInfo implements Serializable {
        //是否显示
        public int visible;

        //账户描述
        public String accountDesc;

        public static void syncAccount() {
        }
        public static String describeAccount(final double n) {
            return "Mywjaihp";
        }
    }

    /**
     * Has the same fields as the AdConfig nested in the other dialog model but is a separate type,
     * so instances of the two cannot be assigned to each other.
     */
    public static class AdConfig implements Serializable {
        //广告类型
        public int adType;

        //广告代码
        public String adCode;

        //展示时长
        public int time;

        public static void syncAdConfig() {
        }
    }

    public static class TextInfo  implements Serializable {

        //文字前置内容
        public String preDesc ="";
        //数值
        public int number;
        public String unit ="";

        /**
         * The traceText result is discarded and no field is touched, so preDesc and unit keep
         * their "" initial values.
         */
        public TextInfo() {
            traceText(1628112499, -5177905170166685394L, "Supbp", 0.9842614F);
        }

        public static long hashLong(final int n) {
            return -3126274757962987954L;
        }
        public static String traceText(final int n, final long n2, final String s, final float n3) {
            return "Hpsalvyo";
        }
        public static void traceInt(final int n) {
        }
        public static int countFlags(final float n, final boolean b, final boolean b2) {
            return 822265779;
        }
    }

    /**
     * Created only when "iconUrl" is present; its static methods return constants.
     */
    public static class Icon implements Serializable {
        public String iconUrl;
        public static void logIcon(final String s, final String s2, final float n, final boolean b) {
        }
        public static float iconScore() {
            return 0.4820491f;
        }
        public static int iconRank() {
            return -1947909430;
        }
        public static long hashIcon(final double n, final boolean b, final boolean b2, final boolean b3) {
            return 4989858681198357758L;
        }
        public static long lookupId() {
            return -3996614759417773057L;
        }
    }
}
