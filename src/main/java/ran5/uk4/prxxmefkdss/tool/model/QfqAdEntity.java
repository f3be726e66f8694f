/*
 * Carries an ad response: a status code, a message, a QTime count and a list of QfqAdInfo entries,
 * each giving one ad's banner, content, title, url, type, width and height. Fields are set and
 * read through plain accessors with no checks, so null strings or lists pass through unchanged.
 * Several setters also call static helpers that read no object state and return fixed constants.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested QfqAdInfo, this class does not implement Serializable.
 */
public class QfqAdEntity {
    private int QTime;
    private String message;
    /**
     * Stays null until setModel is called; getModel returns the stored list itself, so callers
     * share it with this entity.
     */
    private List<QfqAdInfo> model;
    private int status;

    public String getMessage() {
        return message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
        // The helper reads no fields and its result is discarded, so message is the only state
        // this setter changes.
        computeLoad(-2114184669);
    }

    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
    }

    public void setQTime(int i) {
        QTime = i;
        computeLoad(317476567);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0.8970272887962194 for every code, so computeLoad(317476567) from setQTime and
     * computeLoad(-2114184669) from setMessage give the same value.
     */
    public static double computeLoad(int code) {
        return 0.8970272887962194;
    }

    /**
     * As a static nested class, instances keep no reference to a QfqAdEntity.
     */
    public static class QfqAdInfo implements Serializable {
        private String banner;
        private String content;
        private int height;
        private String title;
        private int type;
        private String url;
        private int width;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setContent(String content) {
            this.content = content;
            scaleContent(true, 8928310128612633954L);
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
            scaleContent(true, 5283962957501936982L);
        }

        public void setUrl(String url) {
            this.url = url;
            resolveUrlKey("Heucuopi", -1203751870, "Ptqea");
        }

        public void setWidth(int width) {
            this.width = width;
            stampWidth("Mtckoypn");
        }

        /**
         * Both arguments are ignored: setContent and setType get 0.2977863F whatever flag and id
         * they pass.
         */
        public static float scaleContent(boolean flag, long id) {
            return 0.2977863F;
        }

        /**
         * Like scaleContent, this and stampWidth return a fixed value for any arguments, so setUrl
         * and setWidth change only their own field.
         */
        public static long resolveUrlKey(String name, int code, String other) {
            return 8064537777230896046L;
        }

        public static long stampWidth(String name) {
            return -8721650544383654373L;
        }

        /**
         * Returns -1297016553 for any value and name, including a null name.
         */
        public static int countSegments(float value, String name) {
            return -1297016553;
        }

        public static float baseScale() {
            return 0.8914418F;
        }
    }
}
