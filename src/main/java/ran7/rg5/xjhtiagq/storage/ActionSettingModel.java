/*
 * Holds an action's name, url, package and extra JSON. The FieldName annotation maps the JSON key
 * package onto packageName, since package is a Java keyword.
 */
package ran7.rg5.xjhtiagq.storage;

import org.json.JSONObject;

import data.json.data.core.FieldName;

public class ActionSettingModel {
    public JSONObject ext;
    public String name;
    @FieldName("package")
    public String packageName;
    public String url;

    public static double getDefaultRatio() {
        return 0.8436686362448814d;
    }
}
