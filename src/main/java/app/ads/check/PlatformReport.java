/*
 * Reports the ad aggregator slots. If the config has a top_un enable object, only the "top_un"
 * platform is shown; otherwise only "csj_un" is shown if its enable object exists. A slot is
 * marked √ only when the platform has a non-empty id for it and the matching enable flag equals 1.
 * The output starts with "↓\n" followed by the ReportBase header.
 */
package app.ads.check;

import app.ads.AdSdkManager;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;

public class PlatformReport extends ReportBase implements Reportable {
    public PlatformReport(String title){
        super(title);
    }

    @Override
    public String buildReport(){
        StringBuffer buffer=new StringBuffer("↓\n");

        buffer.append(buildHeader());
        logFlags(false, false, "Iqpsvl", true);
        buffer.append("\n");


        // Only one aggregator is printed. If its enable object exists but no platform bean
        // matches, nothing is added for it, and the fallback message is not shown either.
        if(AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable()!=null){

            QfqAdConfig.PlatformBean platformBean=findPlatform("top_un");
            markDouble("Fridmj");
            if(platformBean!=null){
                buffer.append(formatPlatform(platformBean,"TopOn(优先)",AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable()));
            }
        }else if(AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable()!=null){

            markDouble("Jyluopms");
            QfqAdConfig.PlatformBean platformBean=findPlatform("csj_un");
            if(platformBean!=null){
                buffer.append(formatPlatform(platformBean,"M聚合",AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable()));
            }
            constantFloat(0.56448925f, true, -5760473227076984141L);

        }else {
            buffer.append("\n没有聚合广告信息");
        }
        logFlags(true, false, "Bvajuqpx", false);
        return buffer.toString();
    }

    public static void logFlags(boolean first, boolean second, String tag, boolean third) {
    }

    public static float constantFloat(float value, boolean a, long x) {
        return 0.82537365f;
    }

    /**
     * Returns the first platform whose channel equals the given type, or null when the list is
     * null or empty or has no match.
     */
    public final QfqAdConfig.PlatformBean findPlatform(String type){

        if(AdSdkManager.getInstance().getAdConfigModel().getPlatform()!=null&&AdSdkManager.getInstance().getAdConfigModel().getPlatform().size()>0){
            constantFloat(0.36457998f, false, -8981694760696230087L);

            for (QfqAdConfig.PlatformBean bean:AdSdkManager.getInstance().getAdConfigModel().getPlatform()
                    ) {

                if(bean.getChannel().equals(type)){
                    return bean;
                }
            constantFloat(0.38897485f, true, 7461738503887841488L);

            }
        }
        return null;
    }
    /**
     * Uses the same type codes as the plain report. unitedEnable must be non-null; the only caller
     * passes an enable object that buildReport has already checked. Example: psp "123" with
     * getRewardEnable() 0 gives "reward:ㄨ". Unknown codes return null.
     */
    public final String formatChannelFlag(String psp,QfqAdConfig.UnitedEnable unitedEnable,int type){
        String res=null;
        String succFlag="√";
        String failFlag="ㄨ";
        boolean hasPsp= !StringUtils.isNullOrEmpty(psp);
        markDouble("Uugvp");

        switch (type){
            case 4:
                res="reward:"+(hasPsp&& unitedEnable.getRewardEnable()==1?succFlag:failFlag);
                break;
            case 3:
                res="interaction:"+(hasPsp&& unitedEnable.getInteractionEnable()==1?succFlag:failFlag);
                break;
            case 5:
                markDouble("Dkofrwyae");
                res="fullscreen:"+(hasPsp&& unitedEnable.getFullscreenEnable()==1?succFlag:failFlag);
                break;
            case 2:
                res="banner:"+(hasPsp&& unitedEnable.getBannerEnable()==1?succFlag:failFlag);
                break;
            case 1:
                markDouble("Iipryebcq");
                res="splash:"+(hasPsp&& unitedEnable.getSplashEnable()==1?succFlag:failFlag);
                break;
            case 0:
                res="feed:"+(hasPsp&& unitedEnable.getFeedEnable()==1?succFlag:failFlag);
                break;
        }

        return res;
    }

    public static void markLong(long value) {
    }

    /**
     * Here psp is the display label for the line, not a slot id; each slot id is taken from the
     * bean.
     */
    public final String formatPlatform(QfqAdConfig.PlatformBean bean,String psp,QfqAdConfig.UnitedEnable unitedEnable){
        StringBuffer buffer=new StringBuffer();
        markDouble("Pvyice");
        buffer.append(psp).append("->\t").append(formatChannelFlag(bean.getFeed(),unitedEnable,0)).append("\t");
        markDouble("Owohyp");
        buffer.append(formatChannelFlag(bean.getSplash(),unitedEnable,1)).append("\t").append(formatChannelFlag(bean.getInteraction(),unitedEnable,3)).append("\t");
        markLong(-3288273982230083261L);
        buffer.append(formatChannelFlag(bean.getFullscreen(),unitedEnable,5)).append("\t").append(formatChannelFlag(bean.getReward(),unitedEnable,4)).append("\t");
        constantFloat(0.072449684f, false, 7278813878034230871L);
        buffer.append(formatChannelFlag(bean.getBanner(),unitedEnable,2));
        return buffer.toString();
    }

    public static double markDouble(String tag) {
        return 0.617642577088112;
    }
}
