/*
 * Holds an action's name, URL, extra JSON and package name as public fields; the static helpers
 * ignore their arguments and return constants.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ActionSettingModel {

    public String name;
    public String url;
    public JSONObject ext;
    /**
     * Maps the JSON key "package", which is a reserved word in Java and cannot be used as a field
     * name.
     */
    @SerializedName("package")
    public String packageName;

    public static String resolveLabel(boolean flag, String text) {
        return "Pjcgv";
    }

    public static int hashKey(String key, long seed) {
        return 1974284747;
    }

    public static double computeWeight(float factor, long amount) {
        return 0.24881867403679048;
    }

    public static long generateSalt() {
        return 5376366559594444083L;
    }
}
