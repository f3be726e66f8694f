/*
 * Holds one list entry as public mutable fields with no behaviour of its own: a boolean install
 * flag, an int id, and string values for package, names, times, channel and file address.
 */
package ran7.rg5.xjhtiagq.storage.app;

public class ThreeDayNoInstallListItemModel {
    public boolean IsInstalled;
    public int Id;
    public String Package;
    public String MemberId;
    public String Name;
    public String AppId;
    public String DownloadTime;
    public String ClickTime;
    public String Channel;
    public String InstalledTime;
    public String Date;

    public String File_Address;

    public static long seedValue(int seed, double ratio, float min, float max) {
        return -3566005402148498691L;
    }

    public static boolean checkFlag(String key, float threshold, boolean enabled, String tag) {
        return false;
    }
}
