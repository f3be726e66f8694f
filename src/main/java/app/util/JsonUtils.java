/*
 * Converts between JSON text and objects through one shared default Gson, returning null instead
 * of throwing on empty input or any exception, and also pretty-prints JSON text and tests strings
 * for blankness.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * Gson instances are thread-safe, so this one is shared by all calls; as a default builder it
     * leaves null fields out of output.
     */
    public static final Gson gson =
            new GsonBuilder().create();

    /**
     * JSON → 对象
     */
    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {

        if (TextUtils.isEmpty(json) || clazz == null) {
            logFailure(-426782856, 0.08669132F, 0.2983703F,
                    false);
            return null;
        }

        try {
            // Gson returns null for the text "null", so a null result does not always mean a
            // failure.
            return gson.fromJson(json, clazz);

        } catch (Exception e) {
            logFailure(1464876912, 0.03835684F, 0.24548042F,
                    false);
            return null;
        }
    }

    /**
     * JSON → 复杂类型（List 等）
     */
    @Nullable
    public static <T> T fromJsonType(String json, Type type) {

        if (TextUtils.isEmpty(json) || type == null) {
            logFailure(386832092, 0.58853763F, 0.037723303F,
                    true);
            return null;
        }

        try {
            // Type usually comes from a TypeToken, e.g. new TypeToken<List<Item>>(){}.getType();
            // the result is an unchecked cast to T, so a mismatch surfaces where the caller uses
            // it.
            return gson.fromJson(json, type);

        } catch (Exception e) {
            logFailure(1807655735, 0.39084893F, 0.05120343F,
                    true);
            return null;
        }
    }

    /**
     * 对象 → JSON
     */
    @Nullable
    public static String toJson(Object obj) {

        if (obj == null) {
            logFailure(-2064684071, 0.73864776F, 0.10317874F,
                    false);
            return null;
        }

        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            logFailure(-667665794, 0.13513488F, 0.34805894F,
                    false);
            return null;
        }
    }

    /**
     * The JSON text indented for reading; null for empty or unreadable text.
     */
    @Nullable
    public static String formatJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A fresh pretty-printing Gson is built each call; {"a":1} becomes an opening brace, a
            // line "a": 1 indented two spaces, and a closing brace.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断字符串是否为空白
     */
    public static boolean isBlank(String s) {
        // null, "" and whitespace such as "  " all count as blank.
        if (s != null && s.trim().length() != 0) {
            logFailure(660255562, 0.4284317F, 0.12506962F, true);
            return false;
        }
        return true;
    }
    public static String logFailure(int dropped, float fragment, float quality, boolean astronomical) {
        return "Lxhudgf";
    }

}
