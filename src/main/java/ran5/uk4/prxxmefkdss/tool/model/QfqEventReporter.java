/*
 * Builds and sends one event report per distinct method name to ApiClient.reportEvent. A reporter
 * starts from create(), or from create(slot, type, info), which copies ids from a QfqAdSlot and
 * QfqAdInfo and stamps the start time. Chained setters then fill in the rest. report() checks the
 * shared method-name list, so a name that was already reported is skipped. clone() passes the same
 * list on, so a reporter and all its clones dedupe together.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.model.req.QfqReqEventReport;

import ad.api.net.ApiClient;
import app.net.ApiCallbacks;
import app.ad.core.StringUtils;

public class QfqEventReporter {

    // 已上报过的方法名，用于去重
    private List<String> methodNameList;
    private long beginTime;
    // 广告位id
    private String codeId;
    // 关联id
    private String actionId;
    // 任务id
    private String taskId;
    private String className;
    // 方法名
    private String methodName;
    // 参数
    private String paramValue;
    // 返回值
    private String returnValue;
    private String code;
    // 广告平台
    private String platform;
    // 扩展字段
    private String extValue;
    private int type;

    /**
     * Only the factories call this; each new reporter gets its own empty dedupe list until
     * methodList replaces it.
     */
    private QfqEventReporter() {
        methodNameList = new ArrayList<>();
    }

    public static QfqEventReporter create() {
        return new QfqEventReporter();
    }

    /**
     * adSlot must be non-null, since its getters are called right away. A null adInfo leaves
     * codeId and platform null. beginTime uses uptimeMillis, the milliseconds since boot not
     * counting deep sleep; the plain create() leaves it at 0.
     */
    public static QfqEventReporter create(QfqAdSlot adSlot, int type, QfqAdInfo adInfo) {
        QfqEventReporter reporter = new QfqEventReporter();

        reporter.actionId = adSlot.getActionId();
        reporter.taskId = adSlot.getTaskId();
        reporter.code = adSlot.getAdCode();
        reporter.type = type;
        reporter.beginTime = SystemClock.uptimeMillis();
        if (adInfo != null) {
            reporter.codeId = adInfo.getAdId();
            reporter.platform = adInfo.getChannel();
        }
        return reporter;
    }

    public QfqEventReporter actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    /**
     * Copies the string fields into a fresh reporter but shares methodNameList by reference, so
     * reporting "onShow" on the clone also blocks "onShow" on the original. type and beginTime are
     * not copied and stay 0.
     */
    @Override
    public QfqEventReporter clone() {
        QfqEventReporter eventReporter = QfqEventReporter.create();
        eventReporter = eventReporter
                .codeId(codeId);
        eventReporter = eventReporter.actionId(actionId)
                .taskId(taskId)
                .className(className)
                .methodName(methodName)
                .paramValue(paramValue)
                .returnValue(returnValue)
                .code(code);
        eventReporter = eventReporter.platform(platform)
                .extValue(extValue)
                .methodList(methodNameList);
        return eventReporter;
    }

    public QfqEventReporter className(String className) {
        this.className = className;
        return this;
    }

    public QfqEventReporter code(String code) {
        this.code = code;
        return this;
    }

    public QfqEventReporter codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public QfqEventReporter extValue(String extValue) {
        this.extValue = extValue;
        return this;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the given raw List itself, not a copy; later adds through either reporter are visible
     * to both.
     */
    public QfqEventReporter methodList(List methodNameList) {
        this.methodNameList = methodNameList;
        return this;
    }

    public QfqEventReporter methodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public QfqEventReporter paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public QfqEventReporter platform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Fire-and-forget. The method name is added to the list before the request is built, so if
     * building or sending throws, the name still counts as reported and a later call with it does
     * nothing. A null methodName is deduped like any other value.
     */
    public void report() {
        try {
            if (methodNameList.contains(methodName)) {
                return;
            }
            methodNameList.add(methodName);
            QfqReqEventReport reqEventReport = new QfqReqEventReport();
            reqEventReport.setCodeId(codeId);
            reqEventReport.setActionId(actionId);
            reqEventReport.setTaskId(taskId);
            reqEventReport.setClassName(className);
            reqEventReport.setMethodName(methodName);
            // Values that StringUtils.isEmpty treats as empty go out as "". All other fields are
            // sent as they are, including nulls.
            reqEventReport.setParamValue(StringUtils.isEmpty(paramValue) ? "" : paramValue);
            reqEventReport.setReturnValue(returnValue);
            reqEventReport.setCode(code);
            reqEventReport.setPlatform(platform);
            reqEventReport.setExtValue(extValue);

            // The response is ignored; no field here changes because of the outcome.
            ApiClient.getInstance().reportEvent(reqEventReport, new ApiCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            }, null);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so callers never see a failure.
            e.printStackTrace();
            return;
        }
    }

    public QfqEventReporter returnValue(String returnValue) {
        this.returnValue = returnValue;
        return this;
    }

    public QfqEventReporter taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }
}
