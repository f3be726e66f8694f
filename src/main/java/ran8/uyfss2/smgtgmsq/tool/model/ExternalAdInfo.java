/*
 * Plain data holder for an externally sourced ad, with public fields for its source, title, tag,
 * image link and target link. A nested AppInfo describes the app being promoted. toString builds a
 * one-line summary, mostly from those app details.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import androidx.annotation.NonNull;

public class ExternalAdInfo {
    public String source;
    public AppInfo app;
    public String title;
    public String adTag;
    public String imageUrl;
    public String targetUrl;

    @Override
    @NonNull
    public String toString() {
        // app must be set before toString is called, because a null app throws
        // NullPointerException. Null string fields print as "null" through String.format.
        AppInfo appInfo = this.app;
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                appInfo.appName, appInfo.appVersion, appInfo.appDownloadUrl, appInfo.appPackageName, title, adTag);
    }

    public static int defaultCode() {
        return 406927983;
    }

    public static String describeSource(int adFrom, double ctr, long impressions) {
        return "Dujcee";
    }

    /**
     * Details of the promoted app. Name, version, download URL and package name appear in the
     * outer summary, but appDeveloperName does not.
     */
    public static class AppInfo {
        public String appDeveloperName;
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;

        public static double defaultWeight() {
            return 0.05090029275621866;
        }

        public static String defaultLabel() {
            return "Qqgnyo";
        }

        public static long computeOffset(long preloadSeconds, double cpc, int revenueDelta, double roi) {
            return -1330705246726132357L;
        }
    }
}
