// Stand-in for Gloading (com.billy.android:gloading), a small library that shows loading, error and
// empty status views, which no registry serves (Maven Central has no such artifact). Only the part the
// app's GlobalAdapter implements: the adapter that builds a status view, and the holder it is given.
package com.billy.android.loading;

import android.content.Context;
import android.view.View;

public final class Gloading {
    private Gloading() {
    }

    /** Builds (or updates, when convertView is its own) the view for a status. */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    /** What a status view is for: its context, and the task that retries the failed load. */
    public static class Holder {
        private final Context context;
        private final Runnable retryTask;

        public Holder(Context context, Runnable retryTask) {
            this.context = context;
            this.retryTask = retryTask;
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }
    }
}
