package ad.rewardsdk;

/**
 * Asks the server whether a newer app version exists.
 */
public interface UpdateChecker {

    void checkUpdate(UpdateInfoCallback callback);
}
