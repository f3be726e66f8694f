/*
 * Wraps a reward model whose only data is the user's coin count: the outer object holds the model
 * reference and the model holds the count. jsonObjToJavaBean returns null without reading the
 * JSONObject, so a model reaches this class only through setModel.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import org.json.JSONObject;

/**
 * QFQ奖励信息
 */
public class QfqRewardInfo extends QfqBaseInfo {

    /**
     * Null until setModel is called; an inner-class model is created with info.new
     * QfqRewardInfoModel(), and its coin starts at 0.
     */
    private QfqRewardInfo.QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }

    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jObj) {
        return null;
    }

    /**
     * QFQ奖励信息
     */
    public class QfqRewardInfoModel {

        /**
         * 用户的金币数
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            recordCoinChange(0.2568189515116235, "Kcbayl");
        }

        public static float coinWeight(boolean b, double d, long l) {
            return 0.24052542F;
        }

        public static int recordCoinChange(double d, String s) {
            return -783761344;
        }

        public static float coinRatio(String s, boolean b) {
            return 0.001020968F;
        }

    }

    public static void logRewardState(float f, boolean b) {

    }

    public static long rewardTimestamp(boolean v) {
        return 1474398660238206447L;
    }
}
