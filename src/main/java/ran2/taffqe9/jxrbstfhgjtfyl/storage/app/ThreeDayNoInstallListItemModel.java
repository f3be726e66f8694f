/*
 * Mutable data holder with public fields for one list entry: an int id, an installed flag and
 * strings for package, file address, channel, ids and times. Its static helpers ignore their
 * arguments and return fixed constants.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage.app;

public class ThreeDayNoInstallListItemModel {
    public int Id;
    public String File_Address;
    public String Package;
    public String DownloadTime;
    public boolean IsInstalled;
    public String InstalledTime;
    public String Date;
    public String Name;
    public String Channel;
    public String AppId;
    public String MemberId;
    public String ClickTime;

    public static double fixedDouble() { return 0.9246206611124469; }
    public static float fixedFloat(String text) { return 0.7567609f; }
    public static long fixedLong(int value, boolean flag, float ratio) { return 8759908282668703099L; }
    public static boolean alwaysTrue() { return true; }
}
