/*
 * Describes one ad request: ad code, requested view size, user, action and task ids, channel,
 * orientation, interaction type and a splash flag. Slots are made through the nested Builder,
 * whose build copies its fields into a new QfqAdSlot. errChannel and param can only be set
 * afterwards, through their setters. QfqEventReporter.create reads the action id, task id and ad
 * code from a slot.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

public class QfqAdSlot {

    /**
     * 视频播放方向：
     * VIDEO_ORIENTATION_HORIZONTAL
     * VIDEO_ORIENTATION_VERTICAL
     */
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;
    /**
     * This constant has no initializer, so it is 0, while the horizontal one is 1; neither is
     * final.
     */
    public static int VIDEO_ORIENTATION_VERTICAL;
    private String adCode;
    private int adWidth;
    private int adHeight;
    private String userId;
    private String actionId;
    private String taskId;
    private String channel;
    /**
     * Has no builder method; it is filled only by setErrChannel after build.
     */
    private String errChannel;
    //视频朝向
    private int orientation;
    //互动广告类型
    private int interactionType;
    private boolean isOtherSplash;
    /**
     * Like errChannel, param has no builder method and stays 0 until setParam is called.
     */
    private int param;

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
    }

    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
    }

    public void setParam(int param) {
        this.param = param;
    }

    /**
     * Fields left unset stay null, 0 or false and are copied as such. The builder can be reused:
     * each build gives a separate slot holding the values current at that call.
     */
    public static class Builder {
        private String adCode;
        //期望view的大小
        private int adWidth;
        //期望view的大小
        private int adHeight;
        private String userId;
        private String actionId;
        private String taskId;
        //渠道
        private String channel;
        private int orientation;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder() {
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Width and height are set together: adViewAcceptedSize(640, 320) gives adWidth 640 and
         * adHeight 320.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            return this;
        }

        /**
         * Copies the builder fields one by one. Neither errChannel nor param is copied, because
         * the builder has no such fields.
         */
        public QfqAdSlot build() {
            QfqAdSlot adSlot = new QfqAdSlot();
            adSlot.adCode = this.adCode;
            adSlot.adWidth = this.adWidth;
            adSlot.adHeight = this.adHeight;
            adSlot.userId = this.userId;
            adSlot.actionId = this.actionId;
            adSlot.taskId = this.taskId;
            adSlot.channel = this.channel;
            adSlot.orientation = this.orientation;
            adSlot.interactionType = this.interactionType;
            adSlot.isOtherSplash = isOtherSplash;
            return adSlot;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
