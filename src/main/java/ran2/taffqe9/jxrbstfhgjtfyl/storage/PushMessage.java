/*
 * Carries a push notification's action, title, content and two extra strings across process or
 * component boundaries as a Parcelable. writeToParcel writes the five fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order. logStep has an
 * empty body, so its calls have no effect.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {

    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    public PushMessage() {
        logStep(0.49798638F, false);
    }

    public PushMessage(Parcel in) {    //读取和写入顺序必须一致
        logStep(0.20427722F, true);
        // A field written as null by writeString reads back here as null, so any of the five
        // fields may be null after unparcelling.
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        item1 = in.readString();
    }

    /**
     * Android unparcels the class only through a public static final field named CREATOR; the
     * extra float and void methods below are outside the Creator contract.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

        public float adjustLevel(float level, boolean flag, double ratio, int steps) {
            return 0.67015344F;
        }

        public float computeAmount(float value) {
            return 0.44163412F;
        }

        public float measureGain(boolean flag, double amount, long id, int count) {
            return 0.2532695F;
        }

        public float sampleRate() {
            return 0.83539665F;
        }

        public void recordEvent(int index, boolean flag) {

        }
    };

    public static String defaultTag() {
        return "Fjefagwg";
    }

    public static boolean isValidPayload(String payload, double threshold, float scale, double limit) {
        return false;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(title);
        // Because logStep does nothing, this call between writes does not disturb the field order
        // that the reading constructor relies on.
        logStep(0.5952022F, false);
        dest.writeString(content);
        dest.writeString(item0);
        dest.writeString(item1);
    }

    public static void logStep(float step, boolean flag) {

    }

    public static double computeRatio(float value) {
        return 0.5496042757748065;
    }
}
