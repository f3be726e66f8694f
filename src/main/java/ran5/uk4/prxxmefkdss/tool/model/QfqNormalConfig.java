/*
 * Response bean built on QfqBaseInfo whose model groups five integer settings: turn, times,
 * interval, slide and due. Only getters and setters appear here; NormalModel is a non-static inner
 * class, so creating one needs an existing config, as in config.new NormalModel().
 */
package ran5.uk4.prxxmefkdss.tool.model;

import org.json.JSONObject;

public class QfqNormalConfig extends QfqBaseInfo {
    private NormalModel model;

    public NormalModel getModel() {
        return model;
    }

    public void setModel(NormalModel model) {
        this.model = model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    public class NormalModel {
        private int turn;
        private int times;
        private int interval;
        private int slide;
        private int due;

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
