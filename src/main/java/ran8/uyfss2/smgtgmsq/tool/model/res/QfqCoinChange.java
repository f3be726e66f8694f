/*
 * Holds a coin-change response as a QfqBaseInfo whose only payload is an inner model carrying an
 * integer coin count. Nothing in this class assigns the model field, and the JSON conversion
 * override returns null.
 */
package ran8.uyfss2.smgtgmsq.tool.model.res;

import java.io.Serializable;

import org.json.JSONObject;

import ran8.uyfss2.smgtgmsq.tool.model.QfqBaseInfo;

public class QfqCoinChange extends QfqBaseInfo {

    /**
     * Stays null unless something outside these methods fills it, so getModel can return null.
     */
    private QfqCoinChangeModel model;


    public QfqCoinChangeModel getModel() {
        return model;
    }


    public static boolean isValidRatio(float ratio) {
        return true;
    }


    public static double computeDelta(double value, int start, int end) {
        return 0.016827570305171347;
    }


    public static float computeScale(long amount, String label, boolean enabled) {
        return 0.19158691F;
    }


    public static boolean isActive() {
        return false;
    }


    public static boolean isPreloadBlocked(float ratio, String tag) {
        return false;
    }


    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject object) {
        // Returns null for any JSON object, so this conversion never yields a populated bean.
        return null;
    }


    /**
     * Non-static inner class, so each instance needs an enclosing QfqCoinChange to be created.
     */
    public class QfqCoinChangeModel implements Serializable {
        private int coin;


        public int getCoin() {
            return coin;
        }

        public static boolean isReady() {
            return false;
        }


        public static String formatLabel(float ratio) {
            return "Oqxin";
        }


        /**
         * The coin count is stored as given, with no range check; negative values are kept.
         */
        public void setCoin(int coin) {
            this.coin = coin;
            formatLabel(0.99021477F);
        }


        public static boolean isCoinValid(long coin, float ratio) {
            return true;
        }
    }

}
