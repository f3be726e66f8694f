package app.common;

import android.app.Activity;
import android.content.Intent;

import app.ad.core.AdActionRouter;
import ran2.taffqe9.jxrbstfhgjtfyl.info.QfqInfoActivity;
import app.usercenter.ServerUrls;
import app.web.titlebar.TitleBarConfig;

/**
 * Opens the app's web pages: each starts the web activity with ext_webView_from_url and, where
 * there is one, the page config (ext_webView_pageconfig), through AdActionRouter.openPageByType.
 */
public class PageLauncher {
    /**
     * Type 0 opens QfqWebViewActivity, as AdActionRouter.openPageByType does.
     */
    public static final int TYPE_WEB = 0;

    public static final String PATH_CASH_OUT = "withdraw";
    public static final String PATH_CASH_OUT_LIST = "withdraw/list";
    public static final String PATH_USER_PROTOCOL = "agreement";
    public static final String PATH_PRIVACY_PROTOCOL = "privacy";
    public static final String PATH_FEEDBACK = "feedback";
    public static final String PATH_BIND = "bind";

    public static void openUrl(Activity activity, int type, String url, String pageConfig) {
        AdActionRouter.openPageByType(type, url, pageConfig, activity);
    }

    /**
     * The config's page name is the URL; the config itself is the page config.
     */
    public static void openPage(Activity activity, TitleBarConfig config) {
        openUrl(activity, TYPE_WEB, config.getPageName(), config.toString());
    }

    /**
     * Opens the URL under a title bar showing the title.
     */
    public static void openTitledPage(Activity activity, String url, String title) {
        TitleBarConfig config = new TitleBarConfig().setTitle(title).setPageName(url).setHasRefresh(false);
        config.isPenetrable = false;
        openPage(activity, config);
    }

    public static void openCashOut(Activity activity) {
        openTitledPage(activity, ServerUrls.getWebBaseUrl() + PATH_CASH_OUT, "提现");
    }

    public static void openCashOutList(Activity activity) {
        openTitledPage(activity, ServerUrls.getWebBaseUrl() + PATH_CASH_OUT_LIST, "提现记录");
    }

    public static void openUserProtocol(Activity activity) {
        openTitledPage(activity, ServerUrls.getWebBaseUrl() + PATH_USER_PROTOCOL, "用户协议");
    }

    public static void openPrivacyProtocol(Activity activity) {
        openTitledPage(activity, ServerUrls.getWebBaseUrl() + PATH_PRIVACY_PROTOCOL, "隐私政策");
    }

    public static void openFeedback(Activity activity) {
        openTitledPage(activity, ServerUrls.getWebBaseUrl() + PATH_FEEDBACK, "意见反馈");
    }

    public static void openBindPage(Activity activity) {
        openTitledPage(activity, ServerUrls.getWebBaseUrl() + PATH_BIND, "账号绑定");
    }

    public static void openDebugPage(Activity activity) {
        activity.startActivity(new Intent(activity, QfqInfoActivity.class));
    }
}
