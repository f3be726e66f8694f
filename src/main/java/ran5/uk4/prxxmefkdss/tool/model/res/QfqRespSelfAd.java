/*
 * Models a self-ad response as a plain serializable bean: a status code, a message, an originality
 * style and an AdaList model whose adsList holds QfqActionInfo entries, each with content text, a
 * type and a width and height. Data is read top-down through getModel, then getAdsList, then each
 * entry's getters. AdaList and QfqActionInfo are non-static inner classes, so every instance
 * carries a hidden reference to its enclosing QfqRespSelfAd and can only be created from one.
 */
package ran5.uk4.prxxmefkdss.tool.model.res;

import java.io.Serializable;
import java.util.List;

public class QfqRespSelfAd implements Serializable {
    private String message;
    /**
     * Unlike the other fields this one is public, so callers can read or replace it directly as
     * well as through getModel and setModel.
     */
    public AdaList model;
    private int originalityStyle;
    private int status;

    public static void logEvent(String tag, long time, String detail, int code) {
    }

    public String getMessage() {
        return message;
    }

    public AdaList getModel() {
        return model;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public int getStatus() {
        return status;
    }

    public static double weightFactor(int index, double ratio, long seed) {
        return 0.40391398946882207;
    }

    public static long seedValue() {
        return -4194824820274737625L;
    }

    public void setMessage(String message) {
        this.message = message;
        weightFactor(-1028358531, 0.6380704767548667, 7262316735254189786L);
    }

    public void setModel(AdaList model) {
        this.model = model;
        weightFactor(550874163, 0.6731510667384852, 357937311103067084L);
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public class AdaList implements Serializable {
        /**
         * Starts null; setAdsList stores the caller's list reference, not a copy, so later changes
         * to that list show up here.
         */
        private List<QfqActionInfo> adsList;

        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public static boolean isEligible(int index, long start, long end, int step) {
            return false;
        }

        public static int countItems(long total, double ratio) {
            return 1160166280;
        }

        public static long ratioOf(double ratio, boolean first, boolean second) {
            return 6953690769073598596L;
        }

        public static long totalWeight(int count, int weight, boolean enabled, float scale) {
            return -8556916455668734698L;
        }

        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
            ratioOf(0.3266417212943943, false, true);
        }
    }

    /**
     * One ad entry; width and height are stored as given, with no range check, so zero or negative
     * sizes pass through unchanged.
     */
    public class QfqActionInfo implements Serializable {
        private String content;
        private int height;
        /**
         * A raw int with no validation; what each value means is left to whoever reads getType.
         */
        private int type;
        private int width;

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public static void pixelDelta(double x, double y) {
        }

        public static int sizeCode(boolean enabled, int size, float scale) {
            return -431701216;
        }

        public static long typeCode(int type, boolean enabled, long seed, double ratio) {
            return -3672130648154505411L;
        }

        public void setContent(String content) {
            this.content = content;
            sizeCode(true, -242600895, 0.19212145F);
        }

        public void setHeight(int height) {
            this.height = height;
            pixelDelta(0.991868687554722, 0.8353099532359175);
        }

        public void setType(int type) {
            this.type = type;
            typeCode(-6278437, true, 774498404290511025L, 0.563253304941021);
        }

        public void setWidth(int width) {
            this.width = width;
            sizeCode(false, 1987288939, 0.5432638F);
        }
    }
}
