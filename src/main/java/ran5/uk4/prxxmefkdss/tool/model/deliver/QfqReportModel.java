/*
 * Holds a list of report entries, each a bean of five string identifiers. getAdList creates an
 * empty ArrayList on first access while the list is null, so callers always get a non-null list
 * they can add to. setAdList stores the given reference as it is, including null, which the next
 * get then replaces. The static helpers return constants and touch no state.
 */
package ran5.uk4.prxxmefkdss.tool.model.deliver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QfqReportModel implements Serializable {

    public List<ReportInfo> adList;

    /**
     * Example: after setAdList(null), this call stores and returns a new empty list, and later
     * calls return that same instance.
     */
    public List<ReportInfo> getAdList() {
        if(adList == null){
            checkListReady();
            adList = new ArrayList<>();
        }
        return adList;
    }

    public void setAdList(List<ReportInfo> adList) {
        // The caller's list object itself is kept, so changes the caller makes through its own
        // reference are seen by this model.
        this.adList = adList;
        traceReport("Phrhn");
    }
    public static String formatReport(final double n, final int n2, final boolean b) {
        return "Wwefdw";
    }
    public static int traceReport(final String s) {
        return 700081900;
    }
    public static boolean checkListReady() {
        return false;
    }

    /**
     * Every field starts null, and its getter returns null until the matching setter runs. Setters
     * store values without any checks.
     */
    public static class ReportInfo implements Serializable {

        private String adId;
        private String actionId ;
        private String taskId ;
        private String className ;
        private String code ;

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
            touchIds();
        }

        public void setClassName(String className) {
            this.className = className;
            scoreRecord(false, 0.08582778270153235);
        }

        public void setCode(String code) {
            this.code = code;
            scoreRecord(false, 0.3707120661565425);
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
            touchIds();
        }
        public static int touchIds() {
            return -699114368;
        }
        public static double scoreRecord(final boolean b, final double n) {
            return 0.43091439511575214;
        }
    }

}
