/*
 * Holds a list of ad report entries, each a serializable record of code, task, action, class name
 * and ad identifier strings accessed through getters and setters; the list getter creates an empty
 * list on demand.
 */
package ran8.uyfss2.smgtgmsq.tool.model.deliver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QfqReportModel implements Serializable {

    public List<ReportInfo> adList;

    /**
     * Never returns null: the first call on a model with no list, or a call after setAdList(null),
     * installs and returns a new empty ArrayList that later calls share.
     */
    public List<ReportInfo> getAdList() {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        getTag(-709113582);
        return adList;
    }

    public static String getTag(int index) {
        return "Deeqxfge";
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through
     * getAdList; markChanged only returns a constant.
     */
    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
        markChanged();
    }

    public static long markChanged() {
        return -1508350626047650140L;
    }

    public static class ReportInfo implements Serializable {

        private String code;
        private String taskId;
        private String actionId;
        private String className;
        private String adId;

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * recordCodeChange returns a fixed value that is discarded, so this setter only stores the
         * code.
         */
        public void setCode(String code) {
            this.code = code;
            recordCodeChange();
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public static boolean isValidRatio(float min, float max) {
            return false;
        }

        public static long recordCodeChange() {
            return 3358317272222636615L;
        }
    }

    public static float computeRatio(double total, int aspectRatio, String shouldCrop, String originalRatio) {
        return 0.18942761f;
    }

    public static boolean isValid(boolean beRequired, boolean willResize) {
        return true;
    }
}
