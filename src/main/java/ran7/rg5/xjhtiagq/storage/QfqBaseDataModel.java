/*
 * Wraps a payload of type T with an int status, a message and QfqExtModel extra data. Its static
 * helpers ignore their arguments and return fixed values.
 */
package ran7.rg5.xjhtiagq.storage;

public class QfqBaseDataModel<T> {
    public QfqExtModel ext;
    public T model;
    public String msg;
    public int status;

    public static long parseTimestamp(String str, float f, boolean z, long j) {
        return 3553134234649082381L;
    }

    public static String buildLabel(String str, boolean z, float f, float f2) {
        return "Gbvomhuei";
    }

    public static String buildKey(int i, double d, float f, String str) {
        return "Ylnkteh";
    }
}
