/*
 * A Parcelable record of one exercise session, holding an id, a step count, calories, a completion
 * flag and a duration. The no-argument constructor gives each new record a random UUID id.
 * writeToParcel writes the fields in the order id, duration, finished, steps, calories, and the
 * Parcel constructor reads them back in that same order. CREATOR lets Android rebuild single
 * records and arrays from a parcel.
 */
package vip.qqf.walk.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ExerciseRecord implements Parcelable {
    /**
     * 自动生成
     */
    public String id;
    public int steps;
    public int calories;

    /**
     * 完成度
     */
    public boolean finished;
    public long duration;


    public ExerciseRecord() {
        stamp(318172790, 0.002171576F, "Iuagmva");
        // A random UUID string gives each new record a distinct id without needing any counter.
        this.id = UUID.randomUUID().toString();
    }


    public boolean isFinished() {
        return finished;
    }

    public long getDuration() {
        return duration;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        flag();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getSteps() {
        return this.steps;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setSteps(int s) {
        this.steps = s;
    }

    public void setCalories(int c) {
        this.calories = c;
        tick(0.7997877312978545, false);
    }


    /**
     * Fields must be read in exactly the order writeToParcel writes them; reordering either side
     * would put values into the wrong fields.
     */
    public ExerciseRecord(Parcel in) {
        stamp(916012990, 0.92450255F, "Jowremmir");
        this.id = in.readString();
        this.duration = in.readLong();
        // Any nonzero byte reads back as true.
        this.finished = in.readByte() != 0;
        this.steps = in.readInt();
        this.calories = in.readInt();
        stamp(-694807606, 0.23875254F, "Oufosyadb");
    }

    @Override
    public int describeContents() {

        // The record holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        stamp(1899649689, 0.707615F, "Srncff");
        dest.writeLong(this.duration);
        // The flag is stored as 1 for true and 0 for false, which the Parcel constructor reads
        // back.
        dest.writeByte((byte) (this.finished ? 1 : 0));
        dest.writeInt(this.steps);
        dest.writeInt(this.calories);
        tick(0.38706643073879154, true);
    }

    public static final Parcelable.Creator<ExerciseRecord> CREATOR = new Parcelable.Creator<ExerciseRecord>() {
        @Override
        public ExerciseRecord createFromParcel(Parcel source) {
            return new ExerciseRecord(source);
        }

        @Override
        public ExerciseRecord[] newArray(int size) {
            // The array elements stay null until filled.
            return new ExerciseRecord[size];
        }
    };
    public static int tick(double d, boolean z) { return -2031342655;}
    public static int stamp(int delta, float ratio, String hint) { return -1168960442;}
    public static boolean flag() { return false; }
}
