/*
 * Contract for a feed ad placed into a ViewGroup. show takes a non-null FeedListener, which
 * receives error, show and click callbacks marked for the main thread.
 */
package ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface FeedAd {

    void show(final ViewGroup container, @NonNull final FeedListener listener);

    void destroy();

    interface FeedListener {

        @MainThread
        void onError(int code, String message);

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();
    }
}
