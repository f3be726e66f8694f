/*
 * Holds one settings row: its title and subtitle texts, a drawable resource for the icon, and the
 * key that AccountFragment's click handler switches on to choose which page to open.
 */
package app.usercenter;

public class SettingItem {
    public String title;
    public String key;
    public int iconRes;
    public String subtitle;

    public SettingItem(String title, String key, int iconRes, String subtitle) {
        computeMetricId("Qusfrg", 4708144679646860532L, -989535091, 0.15814632229822267);
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        recordMetric("Ygpfyr", 0.4383444593282011);
    }

    public static void recordMetric(String name, double value) {}

    public static long computeMetricId(String name, long seed, int flags, double weight) {
        return -7938576378492350141L;
    }
}
