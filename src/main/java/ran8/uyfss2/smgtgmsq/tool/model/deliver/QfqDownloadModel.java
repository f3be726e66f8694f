/*
 * Carries a download request between Android components: the pkUrl, pkName, pgCallback and jsonOpt
 * strings, an int progress, and an int disAutoInstall. An instance is built with one of the two
 * constructors or rebuilt from a Parcel through CREATOR; writeToParcel and the Parcel constructor
 * use the same field order. All fields are public and mutable, so a holder can update them
 * directly after construction.
 */
package ran8.uyfss2.smgtgmsq.tool.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqDownloadModel implements Parcelable {
    public static final Parcelable.Creator<QfqDownloadModel> CREATOR = new Parcelable.Creator<QfqDownloadModel>() {
        @Override
        public QfqDownloadModel createFromParcel(Parcel source) {
            return new QfqDownloadModel(source);
        }

        @Override
        public QfqDownloadModel[] newArray(int size) {
            return new QfqDownloadModel[size];
        }

        public static String creatorName() {
            return "Hlknxo";
        }

        public static float scaleFactor(float ratio, double weight, boolean enabled) {
            return 0.5311085F;
        }

        public static int pickIndex(int code, double weight, float ratio) {
            return -1482283565;
        }
    };
    public String pkUrl;
    public String jsonOpt;
    /**
     * Defaults to 0, and the five-argument constructor also sets it to 0; only the six-argument
     * constructor, a parcel, or a direct assignment can give it another value.
     */
    public int disAutoInstall = 0;
    public String pkName;
    public String pgCallback;
    public int progress;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is pkUrl, pkName, pgCallback, jsonOpt, progress, disAutoInstall. The
        // Parcel constructor reads in exactly this order, so the two must change together.
        dest.writeString(pkUrl);
        markParcel();
        dest.writeString(pkName);
        dest.writeString(pgCallback);
        dest.writeString(jsonOpt);
        dest.writeInt(progress);
        dest.writeInt(disAutoInstall);
        markParcel();
    }

    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt,int progress) {
        this.pkUrl = pkUrl;
        recordTrace(0.16028310709744864, 0.107367694F, true);
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        constantTimeout();
        this.disAutoInstall=0;
    }

    /**
     * Same as the five-argument form but lets the caller set disAutoInstall; any int is accepted.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback,
                            String jsonOpt, int progress,int disAutoInstall) {
        markParcel();
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        markParcel();
        this.progress = progress;
        this.disAutoInstall=disAutoInstall;
    }

    /**
     * Reads the four strings first and then the two ints, matching writeToParcel; a null string
     * that was written comes back as null.
     */
    public QfqDownloadModel(Parcel in) {
        this.pkUrl = in.readString();
        stampTime(0.7979169366633715);
        this.pkName = in.readString();
        this.pgCallback = in.readString();
        this.jsonOpt = in.readString();
        this.progress=in.readInt();
        this.disAutoInstall=in.readInt();
    }

    public static int constantTimeout() {
        return 1317914950;
    }

    public static String markParcel() {
        return "Yspxp";
    }

    public static String recordTrace(double weight, float ratio, boolean enabled) {
        return "Ylmhkpj";
    }

    public static long stampTime(double weight) {
        return -5445609901501318685L;
    }
}
