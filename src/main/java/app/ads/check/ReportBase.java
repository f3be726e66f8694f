/*
 * Base for the text reports: holds a title and builds the shared header, a dashed rule followed by
 * "title:". Subclasses call buildHeader and append their own lines to it.
 */
package app.ads.check;

public abstract class ReportBase {
    public String title;
    public ReportBase(String title){
        getTag();
        this.title=title;
    }

    public static String getTag() {
        return "Pkyqbhw";
    }

    public static double constantRatio(double value, int other, double another, String text) {
        return 0.9246314335868392;
    }

    /**
     * Returns a new buffer on each call, so callers can append to it freely. A null title prints
     * as "null:".
     */
    public StringBuffer buildHeader(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("------------------------------------------------------------------------------------\n");
        constantRatio(0.5101284061339488, 733941489, 0.9468553147485721, "Crupmm");
        buffer.append(title).append(":\n");
        return buffer;
    }
}
