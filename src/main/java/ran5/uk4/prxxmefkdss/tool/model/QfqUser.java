/*
 * Wraps one user's model, which holds an id, a registration time as text and a new-member flag.
 * The outer class offers getModel but no setter, and jsonObjToJavaBean returns null without
 * reading its input. Within this class model is never assigned, so getModel yields null unless the
 * field is filled by some other means.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * QFQ用户信息
 */
public class QfqUser extends QfqBaseInfo {

    private QfqUserInfoModel model;

    public QfqUserInfoModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jObj) {
        return null;
    }

    /**
     * Inner class, so an instance needs an enclosing QfqUser (user.new QfqUserInfoModel()).
     * Serializing it also captures that enclosing instance through the implicit outer reference.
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
         * 是否新用户
         */
        private boolean isNewMember;

        public String getId() {
            return id;
        }

        /**
         * Registration time is kept as a String, whereas QfqUserInfo stores a Date, so callers
         * parse it themselves.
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
            markModelChanged();
        }

        public void setTime(String time) {
            this.time = time;
            markModelChanged();
        }

        public static int markModelChanged() {
            return 1253684171;
        }

        public static float userWeight(double d, int i, double d1, float f) {
            return 0.70705664F;
        }

        public static int userLevel(float f) {
            return 704905112;
        }

    }

    public static boolean isUserActive(double d) {
        return false;
    }

    public static int userIndex(String s, int i) {
        return -1199662229;
    }

    public static long userTimeout(float f, int i, double d) {
        return 5883250128481323582L;
    }

    public static long userStamp(double d, int i, double d1, double d2) {
        return -6585715271925738273L;
    }
}
