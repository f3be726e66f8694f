/*
 * Routes JSON-described actions from web pages to Android screens, app downloads, event reports
 * and the manual-ad switch held in MMKV. handleActionJson reads a download action, sends begin
 * options through StringUtils, and hands off to launchOrInstallApp, which checks installation with
 * isAppInstalled and then either starts a download through startDownloadApp or launches the
 * installed app. Pop windows and web pages are opened by putting a parsed model or config into an
 * Intent extra. updateManualAdState writes the MANUAL_AD and FREEZE_EX_AD_EXPIRED keys and
 * shouldShowManualAd reads them, but both touch them only while isManualAdOpen reports the feature
 * enabled. Report data is handed to reportAdEvent, which passes its fields to QfqEventReporter.
 */
package app.ad.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import ad.api.AdSdk;
import ad.splash.loader.PendingCallbackManager;
import app.ads.AdSdkManager;
import app.common.ToastUtil;
import ran5.uk4.prxxmefkdss.tool.activity.QfqExtWebActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopAdWindowActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqPopRedWindowActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqTestActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqX5WebViewActivity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPackPop2Activity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPackPopActivity;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqTakePopActivity;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ran5.uk4.prxxmefkdss.tool.model.QfqWebViewConfig;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPackPopModel;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPopWindowModel;
import ran5.uk4.prxxmefkdss.tool.service.QfqDownloadApkService;

public class AdActionRouter {

    /**
     * Returns a fixed string and reads none of its arguments.
     */
    public static String getConstantText(float a, double b, double c){
        return "Tlgmxbq";
    }

    /**
     * Returns a fixed string and reads none of its arguments.
     */
    public static String getSeedText(long p, int q){
        return "Knedeyne";
    }

    /**
     * Returns a fixed float and reads none of its arguments.
     */
    public static float getWeightValue(long a, long b, String c){
        return 0.28560072F;
    }

    /**
     * Returns a fixed string and reads none of its arguments.
     */
    public static String getTagText(double x, double y, float z){
        return "Cljfxthd";
    }

    /**
     * Returns a fixed int and reads none of its arguments.
     */
    public static int getStatusCode(boolean s, boolean t){
        return 1338167982;
    }

    /**
     * Acts only when the action has a download object; a JSONException from parsing ends the
     * method silently and the caller gets no signal.
     */
    public static void handleActionJson(Activity activity, String actionJson) {
        try {
            JSONObject jsonObject = new JSONObject(actionJson);
            // optInt yields 0 when type is missing or not numeric, so an action without a type
            // takes the type 0 branch.
            int type = jsonObject.optInt("type");

            if (jsonObject.has("download")) {
                JSONObject download = (JSONObject) jsonObject.opt("download");
                String pkgUrl = download.optString("pkgUrl");
                String pkgName = download.optString("pkgName");
                String pkgAliase = download.optString("callBack");
                String versionName = download.optString("versionName");
                JSONObject opts = jsonObject.optJSONObject("opt");

                JSONObject jsonBeginOpts = new JSONObject();
                jsonBeginOpts.put("type", type);
                jsonBeginOpts.put("beginPkg", activity.getPackageName());
                jsonBeginOpts.put("beginName", StringUtils.getAppName(activity));
                // An empty token is replaced with an empty string, so the _token field is always
                // present in the begin options.
                jsonBeginOpts.put("_token", StringUtils.isEmpty(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken());
                // Only type 0, or type 1 with a pay object, sends begin options; any other type
                // goes straight to the launch-or-install step.
                if (type == 0) {
                    StringUtils.handleBeginOptions(activity, jsonBeginOpts.toString());
                } else if (type == 1 && jsonObject.has("pay")) {
                    JSONObject payInfo = (JSONObject) jsonObject.opt("pay");
                    String payappId = payInfo.optString("_appid");
                    String payMoney = payInfo.optString("money");
                    String payproductName = payInfo.optString("productName");
                    String payproductId = payInfo.optString("productId");

                    // Pay fields are renamed on the way through, for example _appid becomes appId,
                    // and nested under pay in the begin options.
                    JSONObject jsonPay = new JSONObject();
                    jsonPay.put("appId", payappId);
                    jsonPay.put("productId", payproductId);
                    jsonPay.put("productName", payproductName);
                    jsonPay.put("money", payMoney);
                    jsonBeginOpts.put("pay", jsonPay);
                    StringUtils.handleBeginOptions(activity, jsonBeginOpts.toString());
                }

                // The launch target is a fixed package name, not the download's pkgName. By
                // launchOrInstallApp's parameter order, pkgUrl goes to appHref, pkgName to aliase
                // and callBack to pkgName. opt becomes the report data, or an empty string when
                // absent.
                launchOrInstallApp(activity, "example.partner.app", versionName, pkgUrl, pkgName, pkgAliase, opts == null ? "" : opts.toString());
            }
        } catch (JSONException e){
            // malformed action data is ignored
        }
    }

    public static void forwardEvent(String eventName, String extra){
        // The event is dropped when no account API is available.
        if(AdSdk.getAccountApi()!=null){
            AdSdk.getAccountApi().dispatchEvent(eventName, extra);
        }
    }


    public static boolean isManualAdOpen(){
        // Requires turn, exAdTurn and adTurn all to be positive, and the template's master control
        // to exist and enable manual ads; any null link in the chain yields false.
        if (AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTurn() > 0
                && AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() > 0
                && AdSdkManager.getInstance().getAdConfigModel().getAdTurn() > 0
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl().isManualAdOpen()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts its arguments and does nothing.
     */
    public static void placeholderShow(Activity activityFromWebView, String show) {}

    /**
     * Accepts its arguments and does nothing.
     */
    public static void placeholderOpen(Activity activityFromWebView, String openPop) {}

    /**
     * Returns null when no user or user model is loaded.
     */
    public static String getUserId() {
        String id = null;
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null)
            id = AdSdkManager.getInstance().getUser().getModel().getId();
        return id;
    }

    public static void reportAdEvent(String eventData, final String action, final String success, int status){
        // Empty event data means nothing is reported.
        if (StringUtils.isEmpty(eventData)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(eventData);
            // status maps to returnValue: negative gives an empty string, positive gives 1 and
            // zero gives 0. For example, isAppInstalled passes 1 for an installed package, and the
            // open and download paths pass -1.
            QfqEventReporter.create()
                    .actionId(obj.optString("actionId") == null ? "" : obj.optString("actionId"))
                    .taskId(obj.optString("taskId") == null ? "" : obj.optString("taskId"))
                    .code(obj.optString("code") == null ? "" : obj.optString("code"))
                    .className("QFQ2019")
                    .methodName(action)
                    .paramValue(success)
                    .returnValue(status < 0 ? "" : status > 0 ? "1" : "0")
                    .report();
        } catch (JSONException e) {
            // JSON errors and any other failure are only logged.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String transformText(String text) {
        // Returns RequestSigner.addSignedFields' result unchanged.
        String value = RequestSigner.addSignedFields(text);
        return value;
    }

    public static String getUserToken(){
        return AdSdkManager.getInstance().getUserToken();
    }

    public static boolean isAdFrozenExpired() {
        // An absent key decodes as 0, so when no freeze was ever set the freeze counts as expired.
        long expireTime = MMKV.defaultMMKV().decodeLong("FREEZE_EX_AD_EXPIRED", 0);
        if (System.currentTimeMillis() > expireTime) {
            return true;
        }
        return false;
    }

    /**
     * 是否人工广告弹窗
     */
    public static boolean shouldShowManualAd() {
        // With the feature off, manual ads are always allowed. With it on, MANUAL_AD decides and
        // defaults to true when never stored. When the flag is false, an expired freeze turns it
        // back on and stores that, so later calls skip the time check.
        if (isManualAdOpen()) {
            if (MMKV.defaultMMKV().decodeBool("MANUAL_AD", true)) {
                return true;
            } else if (isAdFrozenExpired()) {
                MMKV.defaultMMKV().encode("MANUAL_AD", true);
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * With the feature off, nothing is stored and true is returned. Otherwise the flag is stored,
     * turning it off starts a freeze, and the result is what shouldShowManualAd reports afterward.
     */
    public static boolean updateManualAdState(boolean isManualAd) {
        if (isManualAdOpen()) {
            MMKV.defaultMMKV().encode("MANUAL_AD", isManualAd);
            if (!isManualAd) {
                // The chain has no null checks because isManualAdOpen above already required the
                // config, template and master control to be present.
                int freezeMinute = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getMasterControl().getFreezeExAdMin();
                if (freezeMinute > 0) {
                    // For example, freezeMinute 30 gives 30*60*1000 = 1,800,000 ms from now. A
                    // freeze of zero or less keeps any earlier expiry, so the outcome then depends
                    // on that older time.
                    MMKV.defaultMMKV().encode("FREEZE_EX_AD_EXPIRED", System.currentTimeMillis() + freezeMinute * 60 * 1000);
                }
            }
            // After the flag is turned off with a positive freeze, this returns false until the
            // freeze expires.
            return shouldShowManualAd();
        }
        return true;
    }

    /**
     * type 0 and 1 open the ad and red pop screens with a QfqPopWindowModel. Types 2 and 3 open
     * the two pack pop screens and 4 or 5 the take pop screen, each with a QfqPackPopModel. Other
     * types do nothing. Every model carries fromUrl under the same ext_popwindow_model extra, and
     * bad JSON is logged with no screen opened.
     */
    public static void openPopWindow(int type, String fromUrl, Activity activity, String model2Json) {
        if (type == 0) {
            try {
                JSONObject jsonModel = new JSONObject(model2Json);
                QfqPopWindowModel model = new QfqPopWindowModel();
                model.jsonToObject(jsonModel);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPopAdWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 1) {//红包弹窗
            try {
                JSONObject jsonModel = new JSONObject(model2Json);
                QfqPopWindowModel model = new QfqPopWindowModel();
                model.jsonToObject(jsonModel);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPopRedWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            try {
                JSONObject jsonModel = new JSONObject(model2Json);
                QfqPackPopModel model = new QfqPackPopModel();
                model.jsonToObject(jsonModel);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPackPopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            try {
                JSONObject jsonModel = new JSONObject(model2Json);
                QfqPackPopModel model = new QfqPackPopModel();
                model.jsonToObject(jsonModel);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPackPop2Activity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 4 || type == 5) {
            try {
                JSONObject jsonModel = new JSONObject(model2Json);
                QfqPackPopModel model = new QfqPackPopModel();
                model.jsonToObject(jsonModel);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqTakePopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches openPopWindow type 0, except that fromUrl is left unset on the model.
     */
    public static void openAdPopWindow(Activity activity, String popData) {
        try {
            JSONObject jsonModel = new JSONObject(popData);

            QfqPopWindowModel model = new QfqPopWindowModel();
            model.jsonToObject(jsonModel);
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", model);
            intent.setClass(activity, QfqPopAdWindowActivity.class);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取广告弹框的配置， 是否启用广告的二次弹框。 1为启用，0为不启用。
     */
    public static boolean isAdPopConfirmed() {
        // Any value other than 1, or no loaded config, yields false.
        if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 1) {
            return true;
        }
        return false;
    }

    public static void openWebViewWithConfig(final String url, final String pageconfig, final String reportdata, final Activity activity, final Class<?> webActivity) {
        // The report goes out before the config is parsed, with status -1 so its returnValue is
        // empty, and it is sent even when no page opens.
        reportAdEvent(reportdata, "openInnerUrl", url, -1);
        QfqWebViewConfig config = buildWebViewConfig(url, pageconfig);
        // A null config means pageconfig could not be parsed, and no page is started.
        if (config != null) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_model", config);
            intent.putExtra("ext_webView_from_url", url);
            intent.setClass(activity, webActivity);
            activity.startActivity(intent);
        }
    }

    /**
     * type -1 opens the test screen and always forwards pageconfig, even when empty; types 0 and 1
     * forward it only when non-empty. Any other type opens nothing.
     */
    public static void openPageByType(int type, final String url, final String pageconfig, final Activity activity) {
        if (type == -1) {//测试模式
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", url);
            intent.putExtra("ext_webView_pageconfig", pageconfig);
            intent.setClass(activity, QfqTestActivity.class);
            activity.startActivity(intent);
        } else if (type == 0) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", url);
            if (!StringUtils.isEmpty(pageconfig)) {
                intent.putExtra("ext_webView_pageconfig", pageconfig);
            }
            intent.setClass(activity, QfqWebViewActivity.class);
            activity.startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", url);
            if (!StringUtils.isEmpty(pageconfig)) {
                intent.putExtra("ext_webView_pageconfig", pageconfig);
            }
            intent.setClass(activity, QfqExtWebActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openX5WebView(final Activity activity, final String url, final String pageconfig, final String reportdata) {
        openWebViewWithConfig(url, pageconfig, reportdata, activity, QfqX5WebViewActivity.class);
    }

    public static void openWebView(final Activity activity, final String url, final String pageconfig, final String reportdata) {
        openWebViewWithConfig(url, pageconfig, reportdata, activity, QfqWebViewActivity.class);
    }

    /**
     * Copies onto the builder only the keys present in pageconfig, so absent keys keep the
     * builder's own defaults. Returns null when pageconfig is not valid JSON.
     */
    public static QfqWebViewConfig buildWebViewConfig(String url, final String pageconfig) {
        QfqWebViewConfig config = null;
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            JSONObject jsonconfig = new JSONObject(pageconfig);
            builder.url(url);
            if (jsonconfig.has("title")) {
                builder.title(jsonconfig.optString("title"));
            }
            if (jsonconfig.has("orientation")) {
                builder.orientation(jsonconfig.optInt("orientation"));
            }
            if (jsonconfig.has("hasRefresh")) {
                builder.hasRefresh(jsonconfig.optBoolean("hasRefresh"));
            }
            if (jsonconfig.has("hasBack")) {
                builder.hasBack(jsonconfig.optBoolean("hasBack"));
            }
            if (jsonconfig.has("hasClose")) {
                builder.hasClose(jsonconfig.optBoolean("hasClose"));
            }
            if (jsonconfig.has("hasInterceptBackBtn")) {
                builder.hasInterceptBackBtn(jsonconfig.optBoolean("hasInterceptBackBtn"));
            }
            if (jsonconfig.has("toolbarStatus")) {
                builder.toolbarStatus(jsonconfig.optInt("toolbarStatus"));
            }
            if (jsonconfig.has("statusBarColor")) {
                builder.statusBarColor(jsonconfig.optString("statusBarColor"));
            }

            config = builder.build();
        } catch (JSONException e) {
            // an unreadable page config yields no config
        }

        return config;
    }

    public static void startDownloadApp(Activity activity, String appHref, String appName, String aliase, String reportdata) {
        // Reported with status -1 before the download service is started; the toast is shown right
        // after the request is handed off.
        reportAdEvent(reportdata, "downloadApp", appHref, -1);
        // The model receives appHref, appName and aliase, with null and 0 for its last two fields.
        QfqDownloadApkService.startDownload(activity, new QfqDownloadModel(appHref, appName, aliase, null, 0));
        ToastUtil.show(activity, "\u5df2\u5f00\u59cb\u4e0b\u8f7d");
    }

    public static void markPopWindowFinished(String popUrl) {
        // The key joins a fixed prefix with the MD5 of popUrl, so the same URL always yields the
        // same key.
        PendingCallbackManager.getInstance().dispatchCallback("notification_popwindow_finish" + RequestSigner.md5(popUrl), "close");
    }

    public static void dismissPopWindow(String popUrl) {
        // Posts exactly what markPopWindowFinished posts.
        PendingCallbackManager.getInstance().dispatchCallback("notification_popwindow_finish" + RequestSigner.md5(popUrl), "close");
    }

    public static boolean isAppInstalled(final Activity activity, final String packageName, final String actionsJson) {
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is absent; the exception is logged and
            // packageInfo stays null, which counts as not installed.
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int status = packageInfo == null ? 0 : 1;
        // Reports hasInstall with status 1 or 0 before returning it as a boolean.
        reportAdEvent(actionsJson, "hasInstall", packageName, status);
        return status != 0;
    }

    public static void launchOrInstallApp(Activity activity, String appPkg, String appVersion, String appHref, String aliase, String pkgName, String reportdata) {
        int hasInstall = 0;
        // Versions are compared as integers after the dots are removed. For example, target 2.1.0
        // becomes 210 and installed 2.0.5 becomes 205, so 210 > 205 leads to a download.
        appVersion = appVersion.replace(".", "");
        String currVersion = AppVersionUtil.getAppVersionName(activity, appPkg).replace(".", "");

        int currVersionInt = 0;
        int targetVersionInt = 0;
        // If the target fails to parse, both values stay 0 and an installed app is launched. If
        // only the installed version fails, it stays 0 and any positive target leads to a
        // download.
        try {
            targetVersionInt = Integer.parseInt(appVersion);
            currVersionInt = Integer.parseInt(currVersion);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (!isAppInstalled(activity, appPkg, "")) {
            hasInstall = 0;
        } else {
            hasInstall = 1;
        }

        // Downloads when the app is not installed or the target version is higher; an equal or
        // lower target launches the installed app.
        if (hasInstall==0 || (hasInstall == 1 && targetVersionInt > currVersionInt)) {///未安装 或者 已安装但是当前版本已低于目标版本
            // By startDownloadApp's parameter order, aliase becomes the download's appName and
            // pkgName its alias.
            startDownloadApp(activity, appHref, aliase, pkgName, reportdata);
        } else {//已安装，小于等于当前版本，直接启动
            Intent intent = new Intent();
            // The launch component and the data URI are both built from appPkg plus
            // .activity.MainActivity.
            intent.setComponent(new ComponentName(appPkg, appPkg + ".activity.MainActivity"));
            Uri uri = Uri.parse(appPkg + ".activity.MainActivity");
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }
}
