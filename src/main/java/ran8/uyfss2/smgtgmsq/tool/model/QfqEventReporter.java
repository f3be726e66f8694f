/*
 * Builds and sends an event report describing an ad-related method call. A reporter is created
 * either empty through create() or prefilled from a QfqAdSlot and QfqAdInfo. It is then configured
 * through chained setters, and report copies its fields into a QfqReqEventReport sent through
 * AppSession. A list of method names already reported suppresses repeats, and clone hands the same
 * list on, so clones share that suppression.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.client.sdk.tool.model.req.QfqReqEventReport;

import lib.core.core.core.net.AppSession;
import lib.core.core.core.util.StringUtil;
import lib.core.core.core.request.core.SdkInitCallback;

public class QfqEventReporter {
    //广告代码位id
    private String codeId;
    //行为id
    private String actionId;
    //任务id
    private String taskId;
    //方法所在class的名字
    private String className;
    //方法名字
    private String methodName;
    //参数
    private String paramValue;
    //方法返回值状态
    private String returnValue;
    private String code;
    //渠道
    private String platform;
    //扩展字段
    private String extValue;
    //ecpm
    private String ecpm;
    //请求方法名称 做个对比，已上报的直接跳过
    private List<String> methodNameList;

    private int type;
    /**
     * Set only by the create overload that takes a slot, from SystemClock.uptimeMillis:
     * milliseconds since boot, not counting deep sleep.
     */
    private long beginTime;

    private QfqEventReporter() {
        methodNameList = new ArrayList<>();
    }

    public static QfqEventReporter create() {
        return new QfqEventReporter();
    }

    public QfqEventReporter actionId(String actionId) {
        this.actionId = actionId;
        return this;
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

    public QfqEventReporter ecpm(String ecpm) {
        this.ecpm = ecpm;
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

    public String getEcpm() {
        return ecpm;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the reporter's list with the given one without copying it, so reporters holding the
     * same list skip each other's already reported method names.
     */
    public QfqEventReporter methodList(List methodList) {
        this.methodNameList = methodList;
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
     * Nothing is sent when methodName is already in the list. Otherwise the request carries
     * paramValue as an empty string when it is null or empty, and ecpm only when it is non-empty.
     * The response body is ignored, and any exception thrown while building or sending is printed
     * and swallowed.
     */
    public void report() {
        try {
            if (!methodNameList.contains(methodName)) {
                methodNameList.add(methodName);
                QfqReqEventReport report = new QfqReqEventReport();
                report.setCodeId(codeId);
                report.setActionId(actionId);
                report.setTaskId(taskId);
                report.setClassName(className);
                report.setMethodName(methodName);
                report.setParamValue(StringUtil.isEmpty(paramValue) ? "" : paramValue);
                report.setReturnValue(returnValue);
                report.setCode(code);
                report.setPlatform(platform);
                report.setExtValue(extValue);
                if (!TextUtils.isEmpty(ecpm)) {
                    report.setEcpm(ecpm);
                }
                AppSession.getInstance().sendRequest(report, new SdkInitCallback.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                }, null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    /**
     * adSlot must be non-null, since its getters are called directly. info may be null, which
     * leaves codeId and platform null.
     */
    public static QfqEventReporter create(QfqAdSlot adSlot, int type, QfqAdInfo info) {
        QfqEventReporter eventReporter = new QfqEventReporter();
        eventReporter.actionId = adSlot.getActionId();
        eventReporter.taskId = adSlot.getTaskId();
        eventReporter.code = adSlot.getAdCode();
        eventReporter.type = type;
        eventReporter.beginTime = SystemClock.uptimeMillis();
        if (null != info) {
            eventReporter.codeId = info.getAdId();
            eventReporter.platform = info.getChannel();
        }
        return eventReporter;
    }

    /**
     * Copies every field that report sends and shares methodNameList. type and beginTime are not
     * carried over and stay 0 in the copy.
     */
    @Override
    public QfqEventReporter clone() {
        return create().codeId(codeId).actionId(actionId).taskId(taskId).className(className)
                .methodName(methodName).paramValue(paramValue).returnValue(returnValue).code(code)
                .platform(platform).extValue(extValue).ecpm(ecpm).methodList(methodNameList);
    }
}
