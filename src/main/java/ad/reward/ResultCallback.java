package ad.reward;

/**
 * One method only, so callers may pass a lambda.
 */
public interface ResultCallback {

    /**
     * @param result 结果
     * @param msg    结果描述
     */
    void onResult(boolean result, String msg);
}
