/*
 * Generic response wrapper with an int status, a message, a payload of type T and a QfqExtModel of
 * extra values; its static helpers return constants or do nothing.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.storage;

public class QfqBaseDataModel<T> {

    public int status;
    public String msg;
    public T model;
    public QfqExtModel ext;

    public static float computeScore(float base, boolean flag, float bonus, double ratio) {
        return 0.012659192F;
    }

    public static float scaleFactor(double value, int count) {
        return 0.7740682F;
    }

    public static void reportStatus(int code) {

    }
}
