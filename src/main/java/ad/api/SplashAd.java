/*
 * Contract for a splash ad shown into a container. It reports error, show, click and dismiss
 * through a non-null SplashListener, and all four callbacks are marked for the main thread.
 */
package ad.api;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface SplashAd {

    /**
     * 展示开屏广告.
     *
     * @param container 开屏容器
     * @param listener  开屏监听
     */
    void show(final ViewGroup container,
               @NonNull final SplashListener listener);


    interface SplashListener {

        @MainThread
        void onError(int code, String message);

        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();

        @MainThread
        void onDismiss();
    }
}
