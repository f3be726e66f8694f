/*
 * Parses an app-update JSON response into this object. The base class fills the common fields
 * first. If the nested "model" object is present and non-empty, its fields are copied one by one
 * into a QfqUpdateInfoModel. Callers then read the result through getModel, which returns null
 * when the response held no usable model.
 */
package ran8.uyfss2.smgtgmsq.tool.inner.entities;

import java.io.Serializable;

import org.json.JSONObject;

import ran8.uyfss2.smgtgmsq.tool.model.QfqBaseInfo;

public class QfqAppUpdateInfo extends QfqBaseInfo implements Serializable {
    private QfqUpdateInfoModel model;

    public QfqUpdateInfoModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        // Base fields are filled before the model check, so they are set even when model ends up
        // null.
        super.commonJsonObjToJavaBean(jsonObject);
        QfqAppUpdateInfo.computeFlagMask(0.4650262f, 0.95173985f, true, 6501956316251957491L);
        QfqUpdateInfoModel infoModel = new QfqUpdateInfoModel();
        // optJSONObject gives null when the key is absent or its value is not an object, and the
        // check below covers that case.
        JSONObject modelObj = jsonObject.optJSONObject("model");
        // A missing or empty "model" object leaves no model set.
        if (modelObj != null && !modelObj.toString().equals("{}")) {
            // optInt and optString fall back to 0 and "" for missing keys, so a partial model
            // still gives a non-null object with default fields.
            infoModel.setMust(modelObj.optInt("must"));
            QfqAppUpdateInfo.nextSequence();
            infoModel.setVersion(modelObj.optString("version"));
            infoModel.setContent(modelObj.optString("content"));
            infoModel.setApk(modelObj.optString("apk"));
            infoModel.setIgnore(modelObj.optInt("ignore"));
            this.model = infoModel;
        } else {
            QfqAppUpdateInfo.nextSequence();
            // Clears any model left from an earlier parse of the same instance.
            this.model = null;
        }
        // Returns this instance, typed as the base class, so callers must cast to reach getModel.
        return this;
    }

    public void setModel(QfqUpdateInfoModel model) {
        this.model = model;
        QfqAppUpdateInfo.logUpdateCheck("Xiwouk", 0.7797853410848473d, false);
    }

    public static long nextSequence() {
        return 2238001748890974927L;
    }

    public static int computeFlagMask(float weightA, float weightB, boolean enabled, long tag) {
        return 829225508;
    }

    public static long resolveChannel(boolean beta, boolean stable, String channel) {
        return 4389181783562610374L;
    }

    public static void syncClock(long watchOffset, long runtimeOffset) {
    }

    public static int logUpdateCheck(String title, double weight, boolean shown) {
        return 1966758557;
    }
}
