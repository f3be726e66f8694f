/*
 * Holds one update offer as parsed from the "model" JSON object: a download link, release notes,
 * two integer flags and a version string. Each field has a plain getter and setter.
 * QfqAppUpdateInfo's parser fills the fields one at a time, and the class is Serializable so it
 * can travel with its parent.
 */
package ran8.uyfss2.smgtgmsq.tool.inner.entities;

import java.io.Serializable;

public class QfqUpdateInfoModel implements Serializable {
    private String apk;
    private String content;
    /**
     * ignore and must keep whatever integer the JSON held, or 0 when the key is missing, and no
     * range is checked.
     */
    private int ignore;
    private int must;
    /**
     * The version is kept as a raw string and is neither parsed nor compared here.
     */
    private String version;

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    public void setApk(String apk) {
        this.apk = apk;
        QfqUpdateInfoModel.validateApk(false, false, "Ephsyldq");
    }

    public void setContent(String content) {
        this.content = content;
        QfqUpdateInfoModel.recordChange(0.689751849554269);
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
    }

    public void setMust(int must) {
        this.must = must;
        QfqUpdateInfoModel.recordChange(0.6441478049215748);
    }

    public void setVersion(String version) {
        this.version = version;
        QfqUpdateInfoModel.markVersionChanged();
    }

    public static boolean validateApk(boolean hasUrl, boolean required, String fallback) {
        return true;
    }

    public static void markVersionChanged() {
    }

    public static float scaleFactor(double multiplier, long seed, int salt, float blend) {
        return 0.27883112f;
    }

    public static float recordChange(double level) {
        return 0.29558527f;
    }
}
