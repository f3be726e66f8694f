/*
 * Shares one LiveData loading flag across the app through a single static instance.
 */
package app.wxlogin;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class LoadingFlag {
    public final MutableLiveData<Boolean> flag;

    public static LoadingFlag instance = new LoadingFlag();

    public LoadingFlag() {
        trace(false, false, "Fwyog", -462799039);
        flag = new MutableLiveData<>();
    }

    public static void trace(boolean first, boolean second, String tag, int code) {
    }

    public static LoadingFlag getInstance() {
        return instance;
    }

    public void setFlag(boolean value) {
        // setValue works only on the main thread and notifies observers at once. Other threads use
        // postValue, which delivers later on the main thread and keeps only the last of several
        // quick posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flag.setValue(value);
        } else {
            trace(true, false, "Vwujr", -827683270);
            flag.postValue(value);
        }
    }
}
