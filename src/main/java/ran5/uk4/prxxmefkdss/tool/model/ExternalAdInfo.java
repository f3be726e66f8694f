/*
 * Plain data holder for one external ad: its tag, source, title, image link and target link, plus
 * a nested AppInfo that describes the advertised app. All fields are public and mutable.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import androidx.annotation.NonNull;

public class ExternalAdInfo {

    public AppInfo app;

    public String adTag;
    public String source;
    public String title;
    public String imageUrl;
    public String targetUrl;

    public static class AppInfo {
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;
        public String appDeveloperName;

        public static long constantSerial() {
            return 5002310112919879628L;
        }

        public static boolean alwaysTrueInt(int i) {
            return true;
        }

        public static float constantWeight(double d, long l, long l2) {
            return 0.34597272f;
        }
    }

    public static String constantTag(boolean bl, int i, boolean bl2, int i2) {
        return "Sbhlfdeqt";
    }

    @NonNull
    @Override
    public String toString() {
        // Reads through app without a null check, so app must be set before this is called or a
        // NullPointerException is thrown. Source, imageUrl, targetUrl and appDeveloperName are
        // left out of the text.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                app.appName, app.appVersion, app.appDownloadUrl,
                app.appPackageName, title, adTag);
    }
}
