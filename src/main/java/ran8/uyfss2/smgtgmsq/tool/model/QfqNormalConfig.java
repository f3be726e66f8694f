/*
 * Response model holding a NormalModel of five integer settings, on top of the status, msg and ext
 * that QfqBaseInfo keeps and that commonJsonObjToJavaBean can fill.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import org.json.JSONObject;

/**
 * <p>
 * 普通配置
 */
public class QfqNormalConfig extends QfqBaseInfo {

    /**
     * Stays null until setModel is called.
     */
    private NormalModel model;

    public NormalModel getModel() {
        return model;
    }

    public void setModel(NormalModel model) {
        this.model = model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing QfqNormalConfig, as in config.new
     * NormalModel(); all five values start at 0.
     */
    public class NormalModel {
        private int due;
        private int interval;
        private int slide;
        private int times;
        private int turn;

        public int getDue() {
            return due;
        }

        public int getInterval() {
            return interval;
        }

        public int getSlide() {
            return slide;
        }

        public int getTimes() {
            return times;
        }

        public int getTurn() {
            return turn;
        }

        public void setDue(int due) {
            this.due = due;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setSlide(int slide) {
            this.slide = slide;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTurn(int turn) {
            this.turn = turn;
        }
    }
}
