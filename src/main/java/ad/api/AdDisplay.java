package ad.api;

/**
 * Callback types shared by the ad loaders and the helpers that check app installs.
 */
public interface AdDisplay {

    /**
     * Told when an ad has been loaded into the cache, or why it could not be.
     */
    interface AdLoadCallback {
        void onSuccess();

        void onError(int code, String message);
    }

    /**
     * One int result, such as 1 for an installed app and 0 for a missing one.
     */
    interface AdResultCallback {
        void onResult(int result);
    }
}
