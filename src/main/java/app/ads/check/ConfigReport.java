/*
 * Builds a text dump of ad on/off switches from the current ad config model, under the header
 * produced by ReportBase. Each line shows √ when the switch is on and ㄨ when it is off.
 * Template-level switches are listed only for the template sub-objects that are present.
 */
package app.ads.check;

import app.ads.AdSdkManager;

public class ConfigReport extends ReportBase implements Reportable {
    public ConfigReport(String title){
        super(title);
        constantInt4(1118560608, false);
    }

    public static int constantInt4(int a2, boolean a1) {
        return 913757353;
    }

    public static boolean constantFlag(String text, int value, float base) {
        return false;
    }

    /**
     * Reads the ad config model from AdSdkManager and assumes it is non-null. adTurn and exAdTurn
     * count as on when greater than zero; the four template switches use their boolean on/off
     * flags. The closing separator line is appended only when the desktop entry exists.
     */
    @Override
    public String buildReport(){
        StringBuffer buffer=buildHeader();
        constantInt2(false, 0.77525437f);

        buffer.append("\nadTurn(广告开关):\t").append(AdSdkManager.getInstance().getAdConfigModel().getAdTurn()>0?"√":"ㄨ");
        buffer.append("\nexAdTurn(外广开关):\t").append(AdSdkManager.getInstance().getAdConfigModel().getExAdTurn()>0?"√":"ㄨ");
        if(AdSdkManager.getInstance().getAdConfigModel().getTemplate()!=null){
            constantInt2(true, 0.5809941f);

            if(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen()!=null){
                buffer.append("\nlockScreen锁屏:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen().getOnoff()?"√":"ㄨ");
            }
            if(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn()!=null){
                constantFlag("Wqmsft", -449289150, 0.92096233f);

                buffer.append("\npowerWarn电量:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn().getOnoff()?"√":"ㄨ");
            }
            if(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject()!=null){
                constantInt4(-53204112, false);

                buffer.append("\ntimingEject定时:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject().getOnoff()?"√":"ㄨ");
            }
            if(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop()!=null){
                constantInt2(true, 0.7114f);
                buffer.append("\ndesktop桌面:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop().isOnoff()?"√":"ㄨ");
                buffer.append("\n------------------------------------------------------------------------------------\n↑");
            }
        }

        constantInt3();
        return buffer.toString();
    }

    public static int constantInt2(boolean a1, float qty) {
        return 1918003041;
    }

    public static int constantInt3() {
        return -716653;
    }
}
