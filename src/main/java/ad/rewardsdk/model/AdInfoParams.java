package ad.rewardsdk.model;

/**
 * An app offered for install through a reward: its APK address (unitId), its package
 * (platformCode) and its name (channel), as AdUtils.loadRewardAd reads and reports them.
 */
public class AdInfoParams {
    public String channel;
    public String unitId;
    public String platformCode;
}
