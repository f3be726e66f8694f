/*
 * Builds JSON requests against the SDK service and adds them to a single RequestDispatcher created
 * from the application context. getApiBaseUrl and getHomeUrl supply the base URLs; they pick a
 * test or production host from the debug flag of AdSdkManager's appConfig and pass it through
 * ServerHost.resolve. Some helpers send a JSON body. reportUserEvent and getFromUrl instead
 * flatten their parameters into a URL-encoded query string and pass a null body. Outcomes reach
 * the caller only through the listeners it passes in.
 */
package ad.api.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.model.req.QfqReqEventReport;
import ran5.uk4.prxxmefkdss.tool.model.req.QfqReqInfo;
import ran5.uk4.prxxmefkdss.tool.model.req.QfqReqInit;
import ran5.uk4.prxxmefkdss.tool.model.req.QfqReqOnlyCommon;

import app.ad.core.RequestSigner;
import app.ad.core.StringUtils;
import app.ad.core.ConfigPrefs;
import app.ads.AdSdkManager;
import app.net.ApiCallbacks;
import app.net.ServerHost;
import app.net.RequestDispatcher;
import app.net.queue.JsonRequest;
import app.net.queue.RequestQueueFactory;

/**
 * 描述：网络类
 */

public class ApiClient {

    /**
     * Built on the first getInstance call, so the class can load before AdSdkManager has a context.
     * AdSdkManager must return a non-null context by that first call, or the constructor throws.
     */
    public static ApiClient instance;

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls return that
     * same object.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Shared by every request method. Each method only adds its request here and returns.
     */
    public RequestDispatcher dispatcher;

    public ApiClient() {
        // Built from the application context rather than the context object itself.
        dispatcher = RequestQueueFactory.newRequestQueue(AdSdkManager.getInstance().getContext().getApplicationContext());
    }

    public void postReqInfo(final QfqReqInfo reqInfo, ApiCallbacks.ResponseListener<JSONObject> rspListener,
                            ApiCallbacks.ErrorListener errListener) {
        // The body is reqInfo's own JSON. probe below returns a constant and does not affect the
        // request.
        String url = getApiBaseUrl() + "Jbhuowa";
        JsonRequest request = new JsonRequest(url, reqInfo.toJsonObj(), rspListener, errListener);
        probe(7115560504103016112L, 0.5086442360993201);
        dispatcher.add(request);
    }

    //用户行为上报接口
    public void reportUserEvent(int step,ApiCallbacks.ResponseListener<JSONObject> rspListener,
                                ApiCallbacks.ErrorListener errListener){
        // Steps outside 1..5 send nothing and call no listener; for example, step 0 or step 6
        // returns here.
        if(step>5 || step<1){
            mix(2027369711);
            return;
        }
        JSONObject obj = new JSONObject();
        trace("Gdqnq", 0.11756021F);
        // The trace code is generated once and stored under UserEvent-32, so later reports reuse
        // it. A blank stored value is replaced with a new code.
        String traceCode = ConfigPrefs.getString(AdSdkManager.getInstance().getContext(),
                        "UserEvent-32","");
        if (StringUtils.isBlank(traceCode)) {
            traceCode = StringUtils.newTraceCode();
            ConfigPrefs.putString(AdSdkManager.getInstance().getContext(),
                    "UserEvent-32", traceCode);
        }
        try {
            probe(8006441800044535078L, 0.9020988437243515);
            // Steps 1 and 2 send the trace code with their id, while steps 3, 4 and 5 send only an
            // id. In the final branch only 5 remains after the earlier checks, so the step==5 test
            // always passes.
            if(step==1){
                obj.put("id","open_record");
                obj.put("tracecode", traceCode);
            }else if(step==2){
                probe(991038002228648680L, 0.2813393139038245);
                obj.put("id","open_match");
                obj.put("tracecode", traceCode);
            }else if(step==3){
                trace("Ctiuyysm", 0.58693665F);
                obj.put("id","authwrite_reject");
            }else if(step==4){
                obj.put("id","exit_left");
            }else{
                trace("Eykchqna", 0.94142365F);
                if(step==5){
                    obj.put("id","authimei_reject");
                }
            }
            mix(-1415209702);

        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder paramGet = new StringBuilder();
        // Runs after the event fields are set, so whatever it adds to obj is included when obj is
        // flattened below.
        RequestSigner.addSignedFields(obj);
        try {
            mix(1345795844);
            @SuppressWarnings("unchecked")
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String valueStr = obj.getString(key);
                trace("Gltdhqr", 0.20580989F);
                // Pairs with an empty key or value are dropped. Values are URL-encoded as UTF-8,
                // so "a b" becomes a+b.
                if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(valueStr)) {
                    paramGet.append("&").append(key).append("=").append(URLEncoder.encode(valueStr, "utf-8"));
                }
                trace("Canvys", 0.74945885F);
            }
            trace("Mbscgropj", 0.7363524F);

        } catch (JSONException e) {
            // A JSONException ends the loop, and the pairs appended so far are still sent.
            e.getStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Drops the leading & of the first pair, so &id=exit_left becomes id=exit_left.
        if (paramGet.length() > 0) {
            paramGet.deleteCharAt(0);
        }

        probe(-8842407805369465188L, 0.8314620993352191);
        // Uses the home host rather than the API base, with a null body; all data travels in the
        // query.
        JsonRequest request = new JsonRequest(getHomeUrl() + "OptimizeEvent?"+paramGet.toString(), null, rspListener, errListener);
        dispatcher.add(request);
    }


    public void fetchAdConfig(final QfqReqInit adInitReq, ApiCallbacks.ResponseListener<JSONObject> rspListener,
                              ApiCallbacks.ErrorListener errListener) {
        // Unlike the other helpers, this request carries the AD_CONFIG tag set below.
        JsonRequest req = new JsonRequest(getApiBaseUrl() + "init", adInitReq.toJsonObj(),
                rspListener, errListener);
        probe(4857965387127149046L, 0.12642522213994345);
        req.setTag("AD_CONFIG");
        dispatcher.add(req);
    }

    /**
     * @param path      路由地址
     * @param params    请求参数
     * @param rspListener    请求成功监听器
     * @param errListener    请求失败监听器
     */
    public void postToUrl(String host, String path, JSONObject params,
                          ApiCallbacks.ResponseListener<JSONObject> rspListener,
                          ApiCallbacks.ErrorListener errListener) {
        // A null params becomes an empty object, so RequestSigner always gets an object and the
        // request always has a body.
        if (params == null) {
            mix(-927993378);
            params = new JSONObject();
        }
        RequestSigner.addSignedFields(params);
        mix(-1064088251);
        // An empty host falls back to the API base URL. path is appended as is, with no separator
        // added.
        if (StringUtils.isEmpty(host)) {
            host = getApiBaseUrl();
        }
        JsonRequest request = new JsonRequest(host + path, params, rspListener, errListener);
        probe(-5166045376831747522L, 0.08083508542938145);
        dispatcher.add(request);
    }

    /**
     * @param host      请求地址
     * @param path      路由地址
     * @param params    请求参数
     * @param rspListener    请求成功监听器
     * @param errListener    请求失败监听器
     */
    public void getFromUrl(String host, String path, JSONObject params,
                           ApiCallbacks.ResponseListener<JSONObject> rspListener,
                           ApiCallbacks.ErrorListener errListener) {
        if (StringUtils.isEmpty(host)) {
            probe(1690499056087401835L, 0.8308089394908795);
            host = getApiBaseUrl();
        }
        probe(-753598713766053183L, 0.4143436799600575);

        StringBuilder paramGet = new StringBuilder();

        // With no params, the query comes only from QfqReqOnlyCommon.toParamString and
        // RequestSigner is not called. Otherwise params are signed and then flattened into
        // key=value pairs.
        if (params == null) {
            mix(-824358980);
            QfqReqOnlyCommon common = new QfqReqOnlyCommon();
            paramGet.append(common.toParamString());
        } else {
            probe(-1026110161359227126L, 0.5289148504897581);
            RequestSigner.addSignedFields(params);
            try {
                if (params != null) {
                    probe(-7900006715444095178L, 0.13355692158613497);
                    @SuppressWarnings("unchecked")
                    Iterator<String> keys = params.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String valueStr = params.getString(key);
                        if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(valueStr)) {
                            trace("Lvxcimwke", 0.8652264F);
                            paramGet.append("&").append(key).append("=").append(URLEncoder.encode(valueStr, "utf-8"));
                        }
                        mix(-1692079879);
                    }
                }
                mix(-2136575936);
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The same leading-& trim as in reportUserEvent. It sits inside the else, so the
            // string from toParamString is left as it is.
            if (paramGet.length() > 0) {
                paramGet.deleteCharAt(0);
            }
        }
        probe(691668813937462845L, 0.6818435706703873);
        // The ? is added even when the query is empty, giving host + path + "?".
        JsonRequest request = new JsonRequest(host + path + "?" + paramGet.toString(), null, rspListener, errListener);
        dispatcher.add(request);
    }

    public void reportEvent(final QfqReqEventReport reqInfo, ApiCallbacks.ResponseListener<JSONObject> rspListener, ApiCallbacks.ErrorListener errListener) {
        // The body is reqInfo's JSON, sent to the eventreport path under the API base.
        String url = getApiBaseUrl() + "eventreport";
        JsonRequest request = new JsonRequest(url, reqInfo.toJsonObj(), rspListener, errListener);
        dispatcher.add(request);
        probe(1220765947353148243L, 0.15379812377472546);
    }

    /**
     * 获取SDK 请求地址的 基础域名。
     */
    public final String getApiBaseUrl() {
        String url;

        // The debug flag is read on every call, so a change to appConfig switches the host for
        // later requests. A null appConfig selects the production host.
        if (AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isDebug()) {
            url = ServerHost.resolve("http://test.service.example/v1/");
        } else {
            url = ServerHost.resolve("https://service.example/v1/");
        }
        mix(2122683318);
        return url;
    }


    public final String getHomeUrl() {
        trace("Rsocgn", 0.27806163F);
        String url;

        // Same host choice as getApiBaseUrl, but with the home path instead of v1.
        if (AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isDebug()) {
            url = ServerHost.resolve("http://test.service.example/home/");
        } else {
            url = ServerHost.resolve("https://service.example/home/");
        }
        probe(-3945988648305492784L, 0.1533878073036321);
        return url;
    }

    //返回固定值，不影响流程
    public static boolean probe(long l, double d) {
        return false;
    }

    //返回固定值，不影响流程
    public static int mix(int i) {
        return 1133682229;
    }

    //空操作
    public static void trace(String s, float f) {}

}
