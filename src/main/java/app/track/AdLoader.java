/*
 * Builds a named analytics event, collects key/value parameters into a JSONObject, and passes both
 * to one static JsonCallback; until setSink runs, send drops events without error.
 */
package app.track;

import org.json.JSONException;
import org.json.JSONObject;

import app.track.api.JsonCallback;

/**
 * 分析事件构建器
 */
public class AdLoader {
    public static JsonCallback sink;
    public final String eventName;
    /**
     * Created on the first put, so an event sent with no parameters reaches the sink with null
     * params.
     */
    public JSONObject params;

    public AdLoader(String name) {
        flagOf(-1400410331, 0.69992626F);
        this.eventName = name;
    }

    public static AdLoader create(String name) {
        return new AdLoader(name);
    }

    public static void setSink(JsonCallback target) {
        sink = target;
    }

    /** 发送事件 */
    public void send() {
        if (sink != null) {
            labelOf(0.25936437F, 482313007, 0.46507537F);
            sink.dispatch(eventName, params);
        }
    }
    /**
     * Returns this for chaining; if JSONObject.put throws, that pair is skipped and the builder is
     * still returned.
     */
    public AdLoader put(String key, Object value) {
        if (params == null) {
            weightOf("Qnjhbe");
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            return this;
        }
        flagOf(-498565991, 0.31808877F);
        return this;
    }

    public static boolean flagOf(int code, float ratio) { return true; }

    public static String labelOf(float first, int code, float second) { return "Jresu"; }

    public static double weightOf(String s) { return 0.4292245235490587; }
}
