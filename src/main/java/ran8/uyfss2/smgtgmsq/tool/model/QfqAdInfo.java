/*
 * Serializable value object carrying one ad's id, channel, render type and optional description
 * and module data. The constructor fills adId, channel and renderType, while desc, adModule and
 * adModuleName stay null until their setters run. QfqEventReporter.create reads getAdId and
 * getChannel into its codeId and platform.
 */
package ran8.uyfss2.smgtgmsq.tool.model;

import java.io.Serializable;

public class QfqAdInfo implements Serializable {
    private String adId;
    private String channel;
    /**
     * 描述
     */
    private String desc;
    /**
     * 所属模块
     */
    private String adModule;
    /**
     * 所属模块名字
     */
    private String adModuleName;
    private int renderType;

    /**
     * Only the three required values are taken here; the descriptive and module fields are filled
     * later, if at all.
     */
    public QfqAdInfo(String adId, String channel, int renderType) {
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}
