/*
 * Carries a message's action, title, content and two extra strings through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the five strings in the same order (action,
 * title, content, item0, item1), because Parcel reads are positional and a mismatch would shift
 * every later field. checkStamp and logMetrics return fixed values or do nothing, so they never
 * touch the data.
 */
package ran7.rg5.xjhtiagq.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {
    /**
     * The platform looks up this static field by name to rebuild PushMessage instances and arrays.
     * computeCode and logEvent inside it are not part of that contract.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {

        @Override // android.os.Parcelable.Creator
        public PushMessage createFromParcel(Parcel parcel) {
            return new PushMessage(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public PushMessage[] newArray(int i) {
            return new PushMessage[i];
        }

        public static int computeCode(boolean z, long j) {
            return 103729327;
        }

        public static void logEvent(String str, double d, String str2, boolean z) {
        }
    };
    public String action;
    public String content;
    public String item0;
    public String item1;
    public String title;

    public static long checkStamp(long j, boolean z) {
        return -8155172259569940515L;
    }

    public static boolean isValidFlag(boolean z, int i) {
        return true;
    }

    public static void logMetrics(float f, double d, long j, double d2) {
    }

    public PushMessage() {
        checkStamp(9206071023958388563L, true);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.action);
        checkStamp(5020325860139665565L, true);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeString(this.item0);
        parcel.writeString(this.item1);
        logMetrics(0.7765968f, 0.007350566536985181d, -9184779239767595268L, 0.1524074300103455d);
    }

    /**
     * Reads must follow the write order in writeToParcel. The logMetrics call between item0 and
     * item1 reads nothing from the parcel, so the order still matches.
     */
    public PushMessage(Parcel parcel) {
        checkStamp(-1971473620483732230L, false);
        this.action = parcel.readString();
        this.title = parcel.readString();
        this.content = parcel.readString();
        this.item0 = parcel.readString();
        logMetrics(0.15233433f, 0.8521008803768492d, 143778382067889114L, 0.5901276421514763d);
        this.item1 = parcel.readString();
    }
}
