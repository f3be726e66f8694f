/*
 * Holds one app download: the download link, the app name, a callback string, a JSON options
 * string, the current progress and an auto-install setting. Its fields are public and are set by
 * one of two constructors. It travels in a Parcel, so writeToParcel and the Parcel constructor
 * must use the same field order.
 */
package ran5.uk4.prxxmefkdss.tool.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqDownloadModel implements Parcelable {


    /**
     * 下载链接
     */
    public String pkUrl;

    /**
     * 应用名字
     */
    public String pkName;

    /**
     * 回调
     */
    public String pgCallback;

    /**
     * config配置
     */
    public String jsonOpt;

    /**
     * 当前下载进度
     */
    public int progress;

    /**
     * Set to 0 by the five-argument constructor and taken as given by the six-argument one. No
     * range is checked anywhere in this class.
     */
    public int disAutoInstall;

    public static void sampleVoid() {
    }

    public static float sampleFloatFromInt(int code) {
        return 0.81604147F;
    }

    public static void sampleVoidFromInt(int code) {
    }

    public static float sampleFloatFromLong(long seed) {
        return 0.1469121F;
    }

    /**
     * Leaves disAutoInstall at 0. Use the six-argument constructor when it must be set.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        sampleVoidFromInt(1995367473);
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        disAutoInstall = 0;
        sampleVoid();
    }

    /**
     * Reads four strings, then progress, then disAutoInstall, exactly as writeToParcel writes
     * them. Any change in order shifts every later value into the wrong field.
     */
    public QfqDownloadModel(Parcel in) {
        sampleFloatFromLong(-8400225752012845801L);
        pkUrl = in.readString();
        pkName = in.readString();
        pgCallback = in.readString();
        jsonOpt = in.readString();
        sampleFloatFromInt(1013970441);
        progress = in.readInt();
        disAutoInstall = in.readInt();
    }

    public static float sampleFloatMixed(long seed, int count, double ratio, long extra) {
        return 0.6099151F;
    }

    /**
     * Same as the five-argument form, except that disAutoInstall is taken from the caller instead
     * of being fixed at 0.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt,
                            int progress, int disAutoInstall) {
        sampleVoidFromInt(1736726771);
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        sampleFloatMixed(-7085637905117175672L, -1693074169, 0.06220443006498, 4363222249507991978L);
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkUrl);
        dest.writeString(pkName);
        sampleFloatFromLong(-6204531080695376762L);
        dest.writeString(pgCallback);
        dest.writeString(jsonOpt);
        dest.writeInt(progress);
        // Written last so the reader's final readInt picks it up. Removing this write would make
        // that readInt run past the written data.
        dest.writeInt(disAutoInstall);
        sampleFloatFromInt(-125340072);
    }

    /**
     * Used by Android to rebuild instances from a Parcel, and through newArray to size arrays of
     * them.
     */
    public static final Creator<QfqDownloadModel> CREATOR = new Creator<QfqDownloadModel>() {
        @Override
        public QfqDownloadModel createFromParcel(Parcel in) {
            return new QfqDownloadModel(in);
        }

        @Override
        public QfqDownloadModel[] newArray(int size) {
            return new QfqDownloadModel[size];
        }

        public static long sampleLongMixed(double value, float scale, double ratio, int count) {
            return -4380413567014756950L;
        }

        public static boolean sampleBoolMixed(int count, double ratio) {
            return false;
        }

        public static long sampleLongNoArg() {
            return 8611848563565029027L;
        }

        public static String sampleStringFromFloat(float scale) {
            return "Crkwnry";
        }

        public static long sampleLongFloatBool(float scale, boolean midFlag, boolean inFrontFlag) {
            return 7271197259596061042L;
        }

    };
}
