// Stand-in for the X5 (Tencent TBS) web view SDK, which no registry serves. It hands everything on to
// android.webkit, which runs here: there is no X5 core to load, so init answers at once that the
// system web view is in use.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class QbSdk {
    private QbSdk() {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core: false, the pages run in the system web view. */
        void onViewInitFinished(boolean isX5Core);
    }

    /** The settings tune how the X5 core is loaded; there is none. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onCoreInitFinished);
        main.post(() -> callback.onViewInitFinished(false));
    }
}
