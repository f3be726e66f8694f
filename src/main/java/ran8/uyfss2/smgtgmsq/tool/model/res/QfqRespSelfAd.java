/*
 * Models a self-ad response: a message, a status code, an originality style value and a model that
 * wraps a list of ad entries. Each entry has content text, a type, and a width and height. The
 * list holder and the entry type are non-static inner classes, so creating either needs an
 * enclosing response instance. Getters return the stored references as they are. Each setter
 * stores its value and then calls a static helper that only returns a constant, so the stored
 * field is the setter's only effect.
 */
package ran8.uyfss2.smgtgmsq.tool.model.res;

import java.io.Serializable;
import java.util.List;

public class QfqRespSelfAd implements Serializable {
    private String message;
    /**
     * Public, so it can be replaced directly without going through setModel.
     */
    public AdaList model;
    private int originalityStyle;
    private int status;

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

    public void setMessage(String message) {
        this.message = message;
        formatKey(221825053, 5142930652215241025L);
    }

    public void setModel(AdaList model) {
        this.model = model;
        checkStatusFlag("Ohpmgjon", false, 0.5650129F);
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
        formatKey(-673695979, -7669342302643028906L);
    }

    public void setStatus(int status) {
        this.status = status;
        checkStatusFlag("Xfjovdwlr", false, 0.5124213F);
    }

    /**
     * Returns the same constant whatever code and id are passed.
     */
    public static String formatKey(int code, long id) {
        return "Fsxgnc";
    }


    /**
     * Returns false for every combination of arguments.
     */
    public static boolean checkStatusFlag(String key, boolean enabled, float ratio) {
        return false;
    }


    /**
     * Returns a fixed value, whether enabled is true or false.
     */
    public static long computeSeed(boolean enabled) {
        return -2782518177842959211L;
    }


    /**
     * Wraps the ad entry list. getAdsList returns the stored list itself, or null until setAdsList
     * runs, so changes made through the returned list show up here.
     */
    public class AdaList implements Serializable {
        private List<QfqActionInfo> adsList;



        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public static float computeRatio(boolean enabled, String label) {
            return 0.4392689F;
        }


        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
            isAdListValid("Gcgilii", 0.17614532F);
        }


        public static long computeDuration(float start, float end) {
            return 2579527581133387617L;
        }


        /**
         * Returns true for any tag and ratio.
         */
        public static boolean isAdListValid(String tag, float ratio) {
            return true;
        }


        public static float computeWeight(float value) {
            return 0.85655725F;
        }


        public static String buildTitle(float weight, int index, String prefix) {
            return "Vvqqf";
        }
    }


    /**
     * One ad entry. Width, height and type are stored as plain ints with no range check.
     */
    public class QfqActionInfo implements Serializable {

        private String content;
        private int height;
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


        public void setContent(String content) {
            this.content = content;
            validateSize(false);
        }


        public void setHeight(int height) {
            this.height = height;
            validateSize(true);
        }


        public void setType(int type) {
            this.type = type;
            validateSize(true);
        }


        public void setWidth(int width) {
            this.width = width;
            validateSize(true);
        }


        /**
         * Returns false for either value of strict, so the setters that call it leave only the
         * assigned field changed.
         */
        public static boolean validateSize(boolean strict) {
            return false;
        }

    }

}
