/*
 * Carries a list of reward preview entries, each a QfqRewardPreviewInfo with a coin amount and an
 * id. QfqRewardPreview holds one inner QfqRewardPreviewModel, which owns the list; callers read
 * and replace it through getRewardList and setRewardList. The static helpers in both classes
 * return fixed values and alter no state.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QfqRewardPreview extends QfqBaseInfo {

    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
        formatKey(-4169499009278994671L, "Xctlx", false);
    }

    public static void reset() {
    }

    public static String formatKey(long seed, String stamp, boolean weight) {
        return "Kqdjwbswb";
    }

    public static int matchCode(String seed, String ratio, float weight) {
        return 32148087;
    }

    public static long baseStamp() {
        return 1962163200023523245L;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    public class QfqRewardPreviewModel {
        private List<QfqRewardPreviewInfo> list;

        /**
         * Starts with an empty ArrayList, so getRewardList returns a usable list before any set;
         * the list is only null after setRewardList(null).
         */
        public QfqRewardPreviewModel() {
            ensureList(true, "Wonmrylr");
            list = new ArrayList<>();
        }

        public List<QfqRewardPreviewInfo> getRewardList() {
            return list;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show through
         * getRewardList.
         */
        public void setRewardList(List<QfqRewardPreviewInfo> list) {
            this.list = list;
            scoreRatio(0.17758397964130546, true, -1578018414, true);
        }

        public static int countItems(String stamp, String ratio, float weight) {
            return -1381058469;
        }

        public static boolean isValidPair(String stamp, String val, double weight) {
            return true;
        }

        public static double scoreRatio(double seed, boolean tag, int val, boolean weight) {
            return 0.5849616833610327;
        }

        public static float probeWeight() {
            return 0.8417213F;
        }

        public static void ensureList(boolean weight, String stamp) {
        }
    }
}
