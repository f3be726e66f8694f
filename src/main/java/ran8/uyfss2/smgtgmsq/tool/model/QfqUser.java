/*
 * Holds a registered user's data: a QfqUser wraps a QfqUserInfoModel carrying the user id, the
 * registration time kept as a string, and whether this registration was the first one. The model
 * is a non-static inner class, so every model instance is tied to an enclosing QfqUser. QfqUser
 * itself offers only a getter for the model, and the model's fields are filled through the model's
 * own setters.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户注册信息
 */
public class QfqUser extends QfqBaseInfo {

    /**
     * No setter is shown for this field, so getModel returns null until the field is assigned.
     */
    private QfqUserInfoModel model;


    public QfqUserInfoModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject obj) {
        return null;
    }

    public static int constantCode(int code, boolean enabled) {
        return 1971819305;
    }

    public static String constantLabel(float ratio, double weight, int count) {
        return "Epwnbukqn";
    }

    /**
     * @description 用户数据model
     */
    public class QfqUserInfoModel implements Serializable {
        /**
         * 用户id
         */
        private String id;
        /**
         * 注册时间
         */
        private String time;
        /**
         * 是否第一次注册
         */
        private boolean isNewMember;

        public String getId() {
            return id;
        }

        /**
         * The time is returned exactly as it was set; it is never parsed into a date here.
         */
        public String getTime() {
            return time;
        }

        public boolean isNewMember() {
            return isNewMember;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
            markChanged(5369920875573757592L);
        }

        public void setTime(String time) {
            this.time = time;
            markChanged(-2809936339122522763L);
        }

        public static void markChanged(long stamp) {
        }

        public static double constantRatio() {
            return 0.7974953130821476;
        }

        public static boolean constantFlag(String label, double weight, boolean enabled) {
            return false;
        }
    }
}
