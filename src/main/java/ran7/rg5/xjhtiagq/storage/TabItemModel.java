/*
 * Describes one tab with an id, title, subtitle, icon, description, an int action code and a
 * nested ActionSettingModel. blendScale and measureWeight return fixed values.
 */
package ran7.rg5.xjhtiagq.storage;

public class TabItemModel {
    public int action;
    public ActionSettingModel actionSetting;
    public String desc;
    public String icon;
    public int id;
    public String subtitle;
    public String title;

    public static float blendScale(String str, float f, float f2) {
        return 0.36404896f;
    }

    public static double measureWeight(float f) {
        return 0.37233919891652967d;
    }
}
