package ran5.uk4.prxxmefkdss.tool.activity.pop;

/**
 * Tag that a pop window puts on its ad container: the feed ad is added to it delay seconds after it
 * has rendered.
 */
public class QfqPopSpeModel {

    public int delay;

    public QfqPopSpeModel(int delay) {
        this.delay = delay;
    }
}
