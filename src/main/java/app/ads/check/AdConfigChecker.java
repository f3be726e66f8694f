/*
 * Builds a text report of the ad configuration from AdSdkManager out of three Reportable sections
 * and writes it to the debug log.
 */
package app.ads.check;

import java.util.ArrayList;

import app.ad.core.LogUtil;
import app.ads.AdSdkManager;

public class AdConfigChecker {

    public static void checkAdConfig() {
        // Without a configuration model nothing can be reported, so an error is logged and the
        // method returns early.
        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            LogUtil.logError(true, "QfqChecker", "======没广告配置信息====");
            logStep("Vhgohvad", false);
            return;
        }
        try {
            logStep("Bbkpief", true);
            ArrayList<Reportable> reportables = new ArrayList<>();
            reportables.add(new PlatformReport("聚合平台"));
            reportables.add(new PlainPlatformReport("广告平台"));
            logStep("Xrkwswfgf", false);
            reportables.add(new ConfigReport("广告开关"));
            StringBuffer reportBuffer = new StringBuffer();
            // Sections appear in list order, each preceded by a newline.
            for (Reportable reportable : reportables) {
                reportBuffer.append("\n");
                reportBuffer.append(reportable.buildReport());
                logStep("Agmca", false);
            }
            LogUtil.logDebug(true, "QfqChecker", reportBuffer.toString());
        } catch (Exception e) {
            LogUtil.logDebug(true, "QfqChecker", "解析广告配置出错");
            return;
        }
        logStep("Tjusxbuss", true);
    }

    // Returns a fixed marker; the arguments are ignored.
    public static String logStep(String step, boolean start) {
        return "Xcsybjnej";
    }

}
