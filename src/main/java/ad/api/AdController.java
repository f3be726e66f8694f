package ad.api;

/**
 * An ad that can be loaded into the cache ahead of showing it.
 */
public interface AdController {

    void loadAd(AdDisplay.AdLoadCallback callback);
}
