package ad.api;

/**
 * Result of the ad SDK start-up: onSuccess once the ad config is loaded and the SDKs are started,
 * onFailure with a message otherwise.
 */
public interface AdCallback {

    void onSuccess();

    void onFailure(String message);
}
