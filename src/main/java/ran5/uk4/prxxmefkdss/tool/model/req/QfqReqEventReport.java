/*
 * Event report request with ten string fields describing one reported operation: code position id,
 * action and task ids, class and method names, parameter and return values, a code, a platform and
 * an extra value. toJsonObj writes each field into the inherited jsObj, using "" when
 * StringUtils.isEmpty reports it empty, so a successful call always produces the same ten keys.
 * Only paramValue is URL-encoded. RequestSigner.addSignedFields then adds its fields to the same
 * object. The setters only store values, and the trace calls beside them return constants.
 */
package ran5.uk4.prxxmefkdss.tool.model.req;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.core.StringUtils;
import app.ad.core.RequestSigner;

/**
 * 事件上报请求数据结构
 */
public class QfqReqEventReport extends QfqReqBaseConvertJs {

    /**
     * 代码位id
     */
    private String codeId;

    /**
     * 操作id
     */
    private String actionId;

    /**
     * 任务id
     */
    private String taskId;
    /**
     * 操作类名
     */
    private String className;
    /**
     * 操作方法名
     */
    private String methodName;
    /**
     * 操作参数
     */
    private String paramValue;
    /**
     * 操作返回值
     */
    private String returnValue;
    /**
     * Sent under the key "code" with no transformation.
     */
    private String code;
    private String platform;

    /**
     * Sent under "extValue" as it is; it is not URL-encoded.
     */
    private String extValue;

    public QfqReqEventReport() {
        traceNote(0.737659570285695);
    }

    public static float traceSet(final int n, final long n2) {
        return 0.99124897f;
    }
    public static String traceNote(final double n) {
        return "Aluklmji";
    }

    /**
     * Signing is the last step inside the try, so if any earlier step throws, the returned jsObj
     * holds only the keys put before the failure and no signed fields.
     */
    @Override
    public JSONObject toJsonObj() {

        try {
            jsObj.put("codeId",  StringUtils.isEmpty(codeId) ? "" : codeId);
            traceSet(-1382928338, 5429205378990498223L);
            jsObj.put("actionId",  StringUtils.isEmpty(actionId) ? "" : actionId);
            jsObj.put("taskId", StringUtils.isEmpty(taskId) ? "" : taskId);
            jsObj.put("className", StringUtils.isEmpty(className) ? "" : className);
            jsObj.put("methodName",  StringUtils.isEmpty(methodName) ? "" : methodName);
            traceSet(-1554067079, 7286833557063986331L);
            // Encodes as UTF-8 form data; for example "a b&c" becomes "a+b%26c". The other fields
            // are sent raw.
            jsObj.put("paramValue", StringUtils.isEmpty(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue",  StringUtils.isEmpty(returnValue) ? "" : returnValue);
            jsObj.put("code",  StringUtils.isEmpty(code) ? "" : code);
            jsObj.put("platform",  StringUtils.isEmpty(platform) ? "" : platform);
            traceSet(-1688643720, 5211716663499185524L);
            jsObj.put("extValue",  StringUtils.isEmpty(extValue) ? "" : extValue);
            // Placed after every business field has been put, so the signer sees the full payload.
            RequestSigner.addSignedFields(jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
            return jsObj;
        }catch (Exception e){
            e.printStackTrace();
            return jsObj;
        }


        // The result is discarded and jsObj is not changed.
        QfqReqEventReport.traceNote(0.4779923788946441);
        return jsObj;
    }


    public String getActionId() {
        return actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setClassName(String className) {
        this.className = className;
        traceSet(1948712026, 961636205853001532L);
    }

    public void setCode(String code) {
        this.code = code;
        traceSet(2134865204, -1878185621573883680L);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
        traceSet(-382352375, 8673726210542841336L);
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        traceNote(0.5137185446028436);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        traceSet(682215840, 32503003771569810L);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        traceSet(1870285186, 7680564438456769103L);
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        traceNote(0.26051710824923213);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
