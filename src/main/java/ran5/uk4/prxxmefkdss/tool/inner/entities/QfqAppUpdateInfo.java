/*
 * Parses an app-update response into a QfqUpdateInfoModel. jsonObjToJavaBean first fills the
 * shared base fields through commonJsonObjToJavaBean, then reads the nested "model" object into a
 * fresh model instance. When that object is missing or empty, model becomes null, so callers of
 * getModel must handle null after each parse.
 */
package ran5.uk4.prxxmefkdss.tool.inner.entities;

import java.io.Serializable;

import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.model.QfqBaseInfo;

public class QfqAppUpdateInfo extends QfqBaseInfo implements Serializable {
    private QfqUpdateInfoModel model;

    public QfqUpdateInfoModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        commonJsonObjToJavaBean(jsonObject);
        noOpVoidFlags(false, 0.97406214F);

        QfqUpdateInfoModel m = new QfqUpdateInfoModel();

        JSONObject jsonObject1 = jsonObject.optJSONObject("model");

        // The empty check compares the serialized text with "{}", so an empty object, a missing
        // key and a non-object value all clear any model from an earlier parse. Keys missing
        // inside a non-empty object take the org.json defaults, such as 0 for optInt.
        if(jsonObject1 != null && !jsonObject1.toString().equals("{}")) {
            m.setMust(jsonObject1.optInt("must"));
            alwaysTrueNumeric(0.2668658691734449, 0.46993405F, 246261901417242457L);
            m.setVersion(jsonObject1.optString("version"));
            m.setContent(jsonObject1.optString("content"));
            m.setApk(jsonObject1.optString("apk"));
            m.setIgnore(jsonObject1.optInt("ignore"));
            noOpVoidFlags(true, 0.89870584F);
            // Assigned only after every field is set, so this object never holds a half-filled
            // model from this parse.
            this.model = m;
        }else{
            this.model = null;
        }
        alwaysTrueNumeric(0.5774907608591378, 0.38145733F, -1607589134364956469L);
        // Returns the same instance whose fields were just filled, not a copy.
        return this;
    }

    public void setModel(QfqUpdateInfoModel model) {
        this.model = model;
        constantRatio(true, 0.2448963179800081, false, 0.30941681189137005);
    }

    public static boolean alwaysTrueString(String s) {
        return true;
    }

    public static boolean alwaysFalseIntFloat(int i, float f) {
        return false;
    }

    public static void noOpVoidFlags(boolean bl, float f) {
    }

    public static double constantRatio(boolean bl, double d, boolean bl2, double d2) {
        return 0.23492984615143253;
    }

    public static boolean alwaysTrueNumeric(double d, float f, long l) {
        return true;
    }
}
