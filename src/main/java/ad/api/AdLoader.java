package ad.api;

/**
 * Preloads ads by ad code, one method per format. Each returns this, so calls can be chained.
 */
public interface AdLoader {

    AdLoader loadSplash(String adCode, AdLoadListener listener);

    AdLoader loadVideo(String adCode, AdLoadListener listener);

    AdLoader loadFullscreen(String adCode, AdLoadListener listener);

    AdLoader loadInteraction(String adCode, AdLoadListener listener);

    AdLoader loadFeed(String adCode, AdLoadListener listener);

    interface AdLoadListener {
        void onSuccess();

        void onError(int code, String message);
    }
}
