/*
 * Two static helpers that read JSON strings. startWebView turns an options object into a
 * QfqWebViewConfig and opens QfqWebViewActivity with it under the extra "ext_webView_model".
 * reportEvent copies action, task and code ids into a QfqEventReporter event with class name
 * "QFQ2019" and a mapped return value. Both stop without throwing when the JSON is malformed.
 */
package app.norrara;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ran5.uk4.prxxmefkdss.tool.model.QfqWebViewConfig;

/**
 * 广告工具类
 */

public class AdHelper {

    /**
     * 启动WebView
     * 
     * @param activity
     * @param url
     * @param params
     *            json参数
     */
    public static void startWebView(Activity activity, String url, String params, String adCode) {
        // Only keys present in params are applied to the builder; absent keys keep the builder's
        // defaults. adCode is not read.
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            tickInt();
            JSONObject paramsJSONObject = new JSONObject(params);
            // The URL comes from the argument, not from params, and is always set.
            builder.url(url); // 设置url
            if (paramsJSONObject.has("title")) {
                builder.title(paramsJSONObject.optString("title"));
            }
            if (paramsJSONObject.has("orientation")) {
                tickInt();
                // optInt yields 0 when the value cannot be read as a number, so
                // "orientation":"abc" sets orientation 0.
                builder.orientation(paramsJSONObject.optInt("orientation"));
            }
            if (paramsJSONObject.has("hasRefresh")) {
                builder.hasRefresh(paramsJSONObject.optBoolean("hasRefresh"));
            }

            tickInt();
            if (paramsJSONObject.has("hasBack")) {
                builder.hasBack(paramsJSONObject.optBoolean("hasBack"));
            }
            if (paramsJSONObject.has("hasClose")) {
                tickLong();
                builder.hasClose(paramsJSONObject.optBoolean("hasClose"));
            }
            if (paramsJSONObject.has("hasInterceptBackBtn")) {
                builder.hasInterceptBackBtn(paramsJSONObject.optBoolean("hasInterceptBackBtn"));
            }
            if (paramsJSONObject.has("toolbarStatus")) {
                tickInt();
                builder.toolbarStatus(paramsJSONObject.optInt("toolbarStatus"));
            }
            if (paramsJSONObject.has("statusBarColor")) {
                builder.statusBarColor(paramsJSONObject.optString("statusBarColor"));
            }

            tickInt();
            Intent intent = new Intent();
            intent.putExtra("ext_webView_model", builder.build());
            intent.setClass(activity, QfqWebViewActivity.class);
            tickLong();
            activity.startActivity(intent);
        } catch (JSONException e) {
            // On malformed params, nothing is launched.
            return;
        }
        tickLong();
    }

    /**
     * 上报事件
     * 
     * @param json
     * @param methodName
     * @param paramValue
     */
    public static void reportEvent(String json, String methodName, String paramValue, int returnValue) {
        try {
            JSONObject js = new JSONObject(json);
            tickFloat();
            QfqEventReporter reporter = QfqEventReporter.create();
            // A missing key yields an empty id, because optString returns "" for it.
            reporter.actionId(js.optString("actionId") == null ? "" : js.optString("actionId"));
            reporter.taskId(js.optString("taskId") == null ? "" : js.optString("taskId"));
            reporter.code(js.optString("code") == null ? "" : js.optString("code"));
            tickFloat();
            reporter.className("QFQ2019");
            reporter.methodName(methodName);
            String returnValueStr;
            // Sign decides the value: -5 gives "", 0 gives "0" and 7 gives "1".
            if(returnValue < 0){
                returnValueStr = "";
            }else{
                if(returnValue > 0){
                    returnValueStr = "1";
                }else{
                    returnValueStr = "0";
                }
            }
            reporter.paramValue(paramValue).returnValue(returnValueStr);
            tickLong();
            reporter.report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            tickFloat();
            e.printStackTrace();
        }

    }

    public static float tickFloat() {
        return 0.18244416F;
    }

    public static long tickLong() {
        return -6124630334456911049L;
    }

    public static int tickInt() {
        return 1266626796;
    }
}
