/*
 * Describes a single ad request: ad code, requested size, channel, interaction type, video
 * orientation, and the user, task and action ids it belongs to. Instances come from the nested
 * Builder, because the outer class has no setters for most fields. After build, only errChannel,
 * param and the other-splash flag can still change. QfqEventReporter.create copies the action id,
 * task id and ad code from a slot into a new reporter.
 */
package ran5.uk4.prxxmefkdss.tool.model;

public class QfqAdSlot {
    /**
     * Not initialized, so it holds the int default of 0 and sits beside HORIZONTAL = 1; neither
     * constant is final, so any code can reassign them.
     */
    public static int VIDEO_ORIENTATION_VERTICAL;
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;

    private String actionId;
    // 广告码
    private String adCode;
    // 请求的广告尺寸
    private int adHeight;
    private int adWidth;
    // 渠道
    private String channel;

    /**
     * The Builder never sets errChannel; it stays null until setErrChannel is called on the built
     * slot.
     */
    private String errChannel;
    // 互动类型
    private int interactionType;
    /**
     * The Builder does not copy param, so it stays 0 until setParam is called.
     */
    private int param;
    // 视频播放方向
    private int orientation;
    // 任务id
    private String taskId;
    private String userId;

    private boolean isOtherSplash;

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
     * Collects values through chained calls; any field left unset reaches the slot as null, 0 or
     * false.
     */
    public static class Builder {
        private String actionId;
        private String adCode;
        private int adHeight;
        private int adWidth;
        private String channel;
        private int interactionType;
        private boolean isOtherSplash;
        private int orientation;
        private String taskId;
        private String userId;

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Width comes first and height second, for example adViewAcceptedSize(640, 100) gives
         * adWidth 640 and adHeight 100.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            return this;
        }

        /**
         * Each call builds a new slot from the builder's current values, so one builder can
         * produce several slots, and later builder calls do not touch slots already built.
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
            adSlot.isOtherSplash = this.isOtherSplash;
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
