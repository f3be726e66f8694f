/*
 * Lists each configured ad platform on one line, marking every ad slot √ when its id string is
 * non-empty and ㄨ otherwise. Channels "csj_un" and "top_un" are skipped here; those two are the
 * ones PlatformReport looks up and prints with their enable flags. The header comes from
 * ReportBase.
 */
package app.ads.check;

import app.ads.AdSdkManager;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;

public class PlainPlatformReport extends ReportBase implements Reportable {
    public PlainPlatformReport(String title){
        super(title);
    }
    /**
     * A null or empty platform list produces a single fallback line instead of entries.
     */
    @Override
    public String buildReport(){
        StringBuffer buffer=buildHeader();
        constantLong();

        if(AdSdkManager.getInstance().getAdConfigModel().getPlatform()!=null&&AdSdkManager.getInstance().getAdConfigModel().getPlatform().size()>0){

            for (QfqAdConfig.PlatformBean bean:AdSdkManager.getInstance().getAdConfigModel().getPlatform()
                    ) {
                markDouble(0.1355428676466912);
                // Each bean's channel must be non-null, or equals throws.
                if(bean.getChannel().equals("csj_un")||bean.getChannel().equals("top_un")){
                continue;
                }
                buffer.append("\n");
                buffer.append(formatPlatform(bean));
                constantLong();

            }
        }else {
            buffer.append("\n没有平台广告信息");
        }
        constantLong();
        return buffer.toString();
    }

    public static long constantLong() {
        return -1411926239888612184L;
    }

    public static int constantInt() {
        return 614856652;
    }

    public static double markDouble(double quantity) {
        return 0.3605123782622839;
    }

    /**
     * Slots appear in a fixed order (feed, splash, interaction, fullscreen, reward, banner),
     * separated by tabs; a channel "x" with only a feed id gives "x->\tfeed:√\tsplash:ㄨ\t..." and
     * so on.
     */
    public final String formatPlatform(QfqAdConfig.PlatformBean bean){
        StringBuffer buffer=new StringBuffer();
        markDouble(0.20459701396014673);
        buffer.append(bean.getChannel()).append("->\t").append(formatFlag(bean.getFeed(),0)).append("\t");
        constantInt();
        buffer.append(formatFlag(bean.getSplash(),1)).append("\t").append(formatFlag(bean.getInteraction(),3)).append("\t");
        constantInt();
        buffer.append(formatFlag(bean.getFullscreen(),5)).append("\t").append(formatFlag(bean.getReward(),4)).append("\t");
        constantInt();
        buffer.append(formatFlag(bean.getBanner(),2));
        return buffer.toString();
    }

    /**
     * Type codes: 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 fullscreen. Any other
     * code returns null.
     */
    public final String formatFlag(String psp,int type){
        String res=null;

        switch (type){
            case 5:
                res="fullscreen:"+(StringUtils.isNullOrEmpty(psp)?"ㄨ":"√");
                break;
            case 4:
                markDouble(0.43844969498425923);
                res="reward:"+(StringUtils.isNullOrEmpty(psp)?"ㄨ":"√");
                break;
            case 3:
                res="interaction:"+(StringUtils.isNullOrEmpty(psp)?"ㄨ":"√");
                break;
            case 2:
                res="banner:"+(StringUtils.isNullOrEmpty(psp)?"ㄨ":"√");
                break;
            case 1:
                constantLong();
                res="splash:"+(StringUtils.isNullOrEmpty(psp)?"ㄨ":"√");
                break;
            case 0:
                constantLong();
                res="feed:"+(StringUtils.isNullOrEmpty(psp)?"ㄨ":"√");
                break;
        }

        return res;
    }
}
