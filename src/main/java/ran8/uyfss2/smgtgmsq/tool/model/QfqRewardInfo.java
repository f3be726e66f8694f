/*
 * Wraps a reward result whose only payload is a coin count held in an inner model object. The
 * model is an inner (non-static) class, so creating one needs an enclosing QfqRewardInfo instance,
 * e.g. info.new QfqRewardInfoModel(). setModel stores the reference it is given, and the static
 * helpers return fixed values and change nothing.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import org.json.JSONObject;

public class QfqRewardInfo extends QfqBaseInfo {

    private QfqRewardInfo.QfqRewardInfoModel model;


    public QfqRewardInfo.QfqRewardInfoModel getModel() {
        return model;
    }

    public void setModel(QfqRewardInfo.QfqRewardInfoModel model) {
        this.model = model;
        resetFlags(-1484553932);
    }

    public static double computeWeight(String tag, long stamp) {
        return 0.4975472106418455;
    }

    public static String describeState(int stamp) {
        return "Nxwamvwec";
    }

    public static void resetFlags(int stamp) {
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    public class QfqRewardInfoModel {
        /**
         * Starts at 0 until setCoin is called; no range is enforced, so negative counts are stored
         * as given.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public static void adjustRange(double ratio, double val, int stamp) {
        }

        public static float readScale() {
            return 0.2710132F;
        }

        public static long hashSeed(float stamp, long weight, boolean val, int ratio) {
            return -2333703260905127753L;
        }

        public static void clearLevel(int stamp) {
        }

        public static double calcRatio(boolean val, int weight, String ratio) {
            return 0.3995937616938058;
        }
    }
}
