/*
 * Serializable value object describing one ad placement: its id, its channel, how it is displayed,
 * and optional description and module fields. QfqEventReporter.create reads only the id and the
 * channel from it, as the report's codeId and platform.
 */
package ran5.uk4.prxxmefkdss.tool.model;

import java.io.Serializable;

public class QfqAdInfo implements Serializable {
    // 广告位id
    private String adId;
    // 渠道
    private String channel;
    private String desc;
    // 广告模块
    private String adModule;
    private String adModuleName;
    // 展示的类型
    private int renderType;

    /**
     * Only id, channel and render type are set here; desc, adModule and adModuleName stay null
     * until their setters are called.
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
