/*
 * One tab entry with a numeric id and action, four display strings, and an ActionSettingModel
 * holding its action's name, URL, extras and package; the two static helpers return constants.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

public class TabItemModel {

    public int id;
    public int action;
    public String title;
    public String desc;
    public String icon;
    public String subtitle;
    public ActionSettingModel actionSetting;

    public static double computeOffset(boolean flag, int first, int second) {
        return 0.44570771052690894;
    }

    public static float pickTabWeight(int first, int second, double ratio) {
        return 0.7178312F;
    }
}
