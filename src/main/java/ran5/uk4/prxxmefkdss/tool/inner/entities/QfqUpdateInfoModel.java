/*
 * Holds one update entry as read from the "model" JSON object: must and ignore as ints, and
 * version, content and apk as strings. The setters store values exactly as given and do no
 * validation, so a key absent from the JSON arrives as the JSON library's default, such as 0 for
 * the int fields.
 */
package ran5.uk4.prxxmefkdss.tool.inner.entities;

import java.io.Serializable;

public class QfqUpdateInfoModel implements Serializable {

    /**
     * Filled from the integer "must" key and stays 0 when that key is absent or not numeric.
     */
    private int must;
    private String version;
    private String content;
    private String apk;
    private int ignore;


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
        constantRatioDouble(0.0996993607155594);
    }

    public void setContent(String content) {
        this.content = content;
        constantRatioDouble(0.8149568009242557);
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
        constantLongId();
    }

    public void setMust(int must) {
        this.must = must;
        constantScale(false);
    }

    public void setVersion(String version) {
        this.version = version;
        constantLongId();
    }

    public static String constantLabel(String s, String s2, String s3) {
        return "Fehkbpceu";
    }

    public static long constantLongId() {
        return -72078632661766798L;
    }

    public static double constantRatioDouble(double d) {
        return 0.13196605304770892;
    }

    public static float constantScale(boolean bl) {
        return 0.9922303f;
    }
}
