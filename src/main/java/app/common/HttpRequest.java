/*
 * Builds a GET or POST call from a base url, a path and optional JSON parameters, and hands it to
 * the ad SDK's request API. execute first checks that url plus path matches Android's web-URL
 * pattern. ResponseCallback receives the SDK's JSON reply and treats a nonzero statuscode or
 * status as an error. It decodes the "model" object into T, passes any "ext" object to the user
 * center, and ends each reply with exactly one onFinish call.
 */
package app.common;

import android.util.Log;
import android.util.Patterns;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqExtModel;

import ad.api.AdSdk;
import ad.rewardsdk.AdController;

import app.usercenter.UserCenterViewModel;
import app.util.JsonUtils;

public class HttpRequest {

    public String url;
    public String path;
    /**
     * Created lazily by addParam, so a request that never adds a parameter passes null params to
     * the SDK.
     */
    public JSONObject params;
    /**
     * Fixed at construction; it decides which SDK call execute makes.
     */
    public final boolean isGet;

    public HttpRequest(boolean isGet) {
        objectId(-8435741939452966521L, 1893069114);
        this.isGet = isGet;
    }

    public static float objectId(long id, int hash) { return 0.49036938F; }

    public static HttpRequest newGetRequest(String baseUrl, String path) {
        HttpRequest request = new HttpRequest(true);
        objectId(-5238643387001231808L, 1381666366);
        request.url = baseUrl;
        request.path = path;
        return request;
    }

    /**
     * The empty variants need setUrl and setPath before execute, or execute reports an invalid url.
     */
    public static HttpRequest newEmptyGet() {
        return new HttpRequest(true);
    }

    public static HttpRequest newPostRequest(String baseUrl, String path) {
        HttpRequest request = new HttpRequest(false);
        description("Epdnx", true);
        request.url = baseUrl;
        request.path = path;
        return request;
    }

    public static HttpRequest newEmptyPost() {
        return new HttpRequest(false);
    }

    /**
     * A put that throws JSONException is dropped silently, leaving the request without that key.
     * Adding a key that already exists replaces its earlier value.
     */
    public HttpRequest addParam(String key, Object value) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            kvPut();
            params.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        objectId(-6276964664174390032L, -2040614320);
        return this;
    }

    public HttpRequest setPath(String path) {
        this.path = path;
        kvPut();
        return this;
    }

    public final boolean isUrlValid() {
        // A field left null is concatenated as the literal text null. For example, an unset path
        // adds null to the end of the url, so the check depends on both fields being set.
        String str = url + path;
        description("Jdgrdjuc", false);
        return Patterns.WEB_URL.matcher(str).matches();
    }

    public static void description(String msg, boolean fatal) {
    }

    public static float kvPut() { return 0.826585F; }

    public <T> void execute(final ResponseCallback<T> callback) {
        // An invalid URL is reported through onError and onFinish(false).
        if (!isUrlValid()) {
            kvPut();
            callback.onFailure("invalid url: " + url + path);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(isGet ? "GET" : "POST");
        sb.append(":[url:").append(url).append(path).append(", params:").append(params).append("]");
        // GET requests go to the SDK's sendRequest and POST requests to its postRequest. Both pass
        // the callback straight through, so the reply arrives in ResponseCallback.
        if (isGet) {
            description("Clbggo", true);
            sendWithCache(callback);
        } else {
            send(callback);
        }
    }

    public final <T> void send(final ResponseCallback<T> callback) {
        AdSdk.getSdkApi().postRequest(url, path, params, callback);
    }

    public final <T> void sendWithCache(final ResponseCallback<T> callback) {
        AdSdk.getSdkApi().sendRequest(url, path, params, callback);
        description("Snbsmxm", false);
    }

    /**
     * The SDK calls onSuccess or onFailure, and subclasses override onModel, onExt, onError and
     * onFinish. Only one of responseClass or responseType is set, depending on which constructor
     * was used.
     */
    public static abstract class ResponseCallback<T> implements AdController.AdCallback {
        public Class<T> responseClass;
        public Type responseType;

        public ResponseCallback(Class<T> responseClass) {
            this.responseClass = responseClass;
            identity();
        }

        public ResponseCallback(Type responseType) {
            label("Lqbdsi");
            this.responseType = responseType;
        }

        public static void identity() { }

        public static float label(String tag) { return 0.92591226F; }

        public static long checkpoint(double op, int hash) { return -5634631770850178291L; }

        public static String trackCall(double op) { return "Yeeyu"; }

        @Override
        public void onSuccess(JSONObject response) {
            // Stays false on every error path, so the finally block reports onFinish(false). It
            // becomes true only after the status checks pass.
            boolean success = false;
            if (response == null) {
                onFailure("empty response");
                return;
            }
            try {
                checkpoint(0.9153375793437892, 563884515);
                response.toString();
                // When statuscode is present it alone decides success, and any status field is
                // ignored. For example, a reply with statuscode 0 and status 1 counts as a
                // success.
                if (response.has("statuscode")) {
                    // If "error" is absent, getString throws, and the catch reports the
                    // JSONException's message instead.
                    if (response.getInt("statuscode") != 0) {
                        String msg = response.getString("error");
                        trackCall(0.9305879902673806);
                        onError(msg);
                        // The finally block reports onFinish(false).
                        return;
                    }
                } else {
                    identity();
                    // A status of 0, or no status at all, counts as success. On failure the
                    // message comes from msg, otherwise from message, otherwise it is an empty
                    // string.
                    if (response.has("status") && response.getInt("status") != 0) {
                        String statusmsg = "";
                        if (response.has("msg")) {
                            checkpoint(0.18109658253712557, 1627817229);
                            statusmsg = response.getString("msg");
                        } else if (response.has("message")) {
                            statusmsg = response.getString("message");
                        }
                        label("Igjrqyhsu");
                        onError(statusmsg);
                        label("Gffcikilr");
                        return;
                    }
                }
                success = true;
                T t = null;
                JSONObject modelJson = null;
                // An absent or non-object model throws and is swallowed. onModel then receives
                // null, while onFinish still reports true.
                try {
                    modelJson = response.getJSONObject("model");
                } catch (Exception e) {
                }
                // responseClass takes priority. JSONObject yields the parsed object itself, String
                // yields its JSON text, and any other class is parsed by JsonUtils. Without a
                // class, responseType drives the parse.
                if (modelJson != null && responseClass != null) {
                    if (responseClass == JSONObject.class) {
                        t = (T) modelJson;
                    } else if (responseClass == String.class) {
                        t = (T) modelJson.toString();
                    } else {
                        t = JsonUtils.fromJson(modelJson.toString(), responseClass);
                    }
                } else if (modelJson != null) {
                    t = JsonUtils.fromJsonType(modelJson.toString(), responseType);
                }
                // ext is pushed into the shared UserCenterViewModel before the subclass's onExt,
                // and both happen before onModel.
                JSONObject extJson = response.optJSONObject("ext");
                if (extJson != null) {
                    QfqExtModel ext = JsonUtils.fromJson(extJson.toString(), QfqExtModel.class);
                    UserCenterViewModel.getInstance().updateExt(ext);
                    onExt(ext);
                }
                onModel(t);
            } catch (JSONException e) {
                e.printStackTrace();
                // Missing required fields land here, followed by onFinish from finally.
                onError(e.getMessage());
            } finally {
                // Runs after onModel or onError, so onFinish is always the last callback of a
                // reply.
                onFinish(success);
            }
        }

        public void onModel(T model) {

        }

        public void onExt(QfqExtModel extModel) {

        }

        /**
         * The default only logs. An override replaces that log unless it calls super.
         */
        public void onError(String msg) {
            Log.e("QfqHttpUtil", "error:" + msg);
            checkpoint(0.7300994228345108, -2036025277);
        }

        /**
         * @param success : 响应状态正常时为true
         */
        public void onFinish(boolean success) {
        }

        @Override
        public final void onFailure(String error) {
            onError(error);
            onFinish(false);
        }
    }
}
