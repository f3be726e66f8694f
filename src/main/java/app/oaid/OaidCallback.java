package app.oaid;

/**
 * Answer of an OAID request: the id, or why there is none.
 */
public interface OaidCallback {

    void onSuccess(String oaid);

    void onError(Exception e);
}
