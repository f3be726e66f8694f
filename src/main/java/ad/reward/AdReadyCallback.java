/*
 * Result callback that also signals readiness, so implementers must provide both onReady and
 * onResult.
 */
package ad.reward;

public interface AdReadyCallback extends ResultCallback {

    void onReady();

}
