/*
 * Plain holder for a package name, callback, option string and integer timestamp.
 */
package ran8.uyfss2.smgtgmsq.tool.model.deliver;

public class QfqRunningInfo {

    public String pkgName;
    public String callback;
    public String opt;
    public int timestamp;

    public static boolean isRunning() {
        return true;
    }
}
