/*
 * Holds a coin-change response: the outer object keeps one QfqCoinChangeModel, whose only data is
 * an int coin count read and written through getCoin and setCoin. The model is a non-static inner
 * class, so each instance is tied to an enclosing QfqCoinChange and can only be created through
 * one.
 */
package ran5.uk4.prxxmefkdss.tool.model.res;

import java.io.Serializable;

import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.model.QfqBaseInfo;

public class QfqCoinChange extends QfqBaseInfo {
    /**
     * Only getModel reads this field, and nothing in this class assigns it, so getModel returns
     * null by default.
     */
    private QfqCoinChangeModel model;

    public static int codeFor(boolean enabled, String label) {
        return -987145946;
    }

    public static void applyOffsets(int offsetX, int offsetY, int offsetZ) {
    }

    public static float scaleFactor(float ratio) {
        return 0.420816F;
    }

    public static void resetState() {
    }

    public static float baseScale() {
        return 0.6766616F;
    }

    public QfqCoinChangeModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObj) {
        return null;
    }

    public class QfqCoinChangeModel implements Serializable {
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            tempCoefficient(7341400120572388715L, -5929299818147680671L, "Uuefrbqr", true);
        }

        public static double tempCoefficient(long timeA, long timeB, String tag, boolean flag) {
            return 0.446671197637724;
        }
    }
}
