/*
 * Static helpers that an ad layer calls for device identifiers, channel and SDK info, notch sizes,
 * page routing and reward ad installs. Most of them pass straight through to AdSdkManager,
 * AdActionRouter, CutoutManager or StringUtils. The rest read the manager's ad config model: turn
 * counts fall back to ConfigPrefs when the config holds 0, and register-time helpers turn the
 * config's epoch milliseconds into dates or whole days. Methods that read the config return 0 or
 * null while no config model has loaded.
 */
package ad.rewardsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ad.api.AdDisplay.AdResultCallback;
import ad.mediation.SessionAd;
import ad.mediation.adapter.AdSessionManager;
import ad.rewardsdk.model.AdInfoParams;
import app.ad.core.AdActionRouter;
import app.ad.core.AdInfoFactory;
import app.ad.core.ConfigPrefs;
import app.ad.core.StringUtils;
import app.ads.AdSdkManager;
import app.display.cutout.CutoutManager;
import ran5.uk4.prxxmefkdss.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

public class AdUtils {
    public static String getAppId(){

        return  AdSdkManager.getInstance().getAppIdString();
    }
    public static void dismissPopWindow(String id){
        AdActionRouter.dismissPopWindow(id);
        scaleFor(-562981430999515613L);
    }
    public static void logEvent(String event, String params){

    }
    /**
     * Treats register_time as epoch milliseconds and formats it with the caller's pattern, in the
     * default locale and time zone. An invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException. Returns null when no config model exists.
     */
    public static String formatRegisterTime(String sdf){
        QfqAdConfig.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfigModel();
        if (adConfigModel != null) {
            long registerTime = AdSdkManager.getInstance().getAdConfigModel().getRegister_time();
            checkMetrics(0.36179304F, 0.9369367014714042, 0.7172195F, 0.43127744774107224);
            Date date = new Date(registerTime);
            SimpleDateFormat format = new SimpleDateFormat(sdf);
            checkMetrics(0.08460134F, 0.22930077962858386, 0.6583897F, 0.5038438923544029);
            return format.format(date);

        }
        return null;
    }
    public static int getVideoCount(int position){
         return AdInfoFactory.getVideoCount(position);

    }

    public static int getCutoutHeight(Activity activity){
        // The activity must be non-null, since its window is passed to CutoutManager.
        return CutoutManager.getInstance().getCutoutHeight(activity.getWindow());

    }
    public static String getCachedAdInfo() {
        try {
            // The manager's in-memory JSON wins, and the MMKV key is read only when that is null
            // or empty.
            String localAdInfoJson = AdSdkManager.getInstance().getAdConfigJson();
            checkMetrics(0.6393979F, 0.9955681794338523, 0.5724303F, 0.43576800953861905);
            if (TextUtils.isEmpty(localAdInfoJson)) {
                localAdInfoJson = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
            checkMetrics(0.8498765F, 0.17427663602702526, 0.73196226F, 0.3072922194900385);
            return localAdInfoJson;
        } catch (Exception e) {
            checkMetrics(0.11412394F, 0.8622698871132177, 0.156281F, 0.5025185004624882);
            // Any exception, including one raised by the MMKV read, yields null instead of
            // propagating.
            return null;
        }
    }
    public static void openPageByType(int type, String adUnitId, String platform, Activity activity) {
        AdActionRouter.openPageByType(type,adUnitId,platform,activity);
        checkMetrics(0.80815387F, 0.0005534434629678175, 0.81414735F, 0.18069086407823276);
    }
    public static void launchAdDialog(Activity activity, int adType, String renderType) {
        // The ad type travels under the extra "type" and the render type under "code". The
        // explicit class targets QfqCsjAdDialogActivity, and the launch runs from the given
        // activity.
        Intent intent = new Intent();
        scaleFor(-161513519864538803L);
        intent.putExtra("type", adType);
        intent.putExtra("code", renderType);
        intent.setClass(activity, QfqCsjAdDialogActivity.class);
        activity.startActivity(intent);
    }
    public static String getChannel(){

        return AdSdkManager.getInstance().getChannel();
    }
    public static void forwardEvent(String key,String value){
       AdActionRouter.forwardEvent(key,value);

    }
    public static boolean isPackageInstalled(Activity activity,String packageName,String message){
        PackageInfo info = null;
        try {
            PackageManager pm = activity.getPackageManager();
            // getPackageInfo throws when the package is absent. The catch logs that and leaves
            // info null, so a missing package gives false instead of an exception.
            info = pm.getPackageInfo(packageName, 0);
            checkMetrics(0.7104437F, 0.967926664520867, 0.3120196F, 0.6234787403606242);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        scaleFor(5016245476035820115L);
        return info == null ? false : true;

    }
    public static String getDeviceId(){
        return AdSdkManager.getInstance().getDeviceId();
    }

    public static String getAndroidId(){
        return StringUtils.getAndroidId(AdSdkManager.getInstance().getContext());
    }

    public static String getOaid(){
        return AdSdkManager.getInstance().getOaid();
    }

    public static String getImei(){
        return StringUtils.getImei(AdSdkManager.getInstance().getContext());
    }

    public static String getMacAddress(){
        return StringUtils.getMac(AdSdkManager.getInstance().getContext());
    }

    /**
     * The default user agent of the system web view, or the VM's http.agent when that cannot be
     * read.
     */
    public static String getUserAgent(){
        try {
            return WebSettings.getDefaultUserAgent(AdSdkManager.getInstance().getContext());
        } catch (Exception e) {
            // If http.agent is also unset, the result is an empty string, never null.
            return System.getProperty("http.agent", "");
        }
    }

    public static String getAdToken(){

        // Returns the same value as getDeviceId.
        return AdSdkManager.getInstance().getDeviceId();
    }
    public static boolean hasNotch(Activity activity){
        return CutoutManager.getInstance().hasNotch(activity.getWindow());

    }
    public static String getSdkVersion(){

        return AdSdkManager.getInstance().getSdkVersion();
    }
    public static int getAdTurnCount(){
        int turn = 0;
        // Same fallback as getTurn, but it reads the config's ad turn and the "qfq_ad_turn"
        // preference. Example: config ad turn 0 and stored 2 returns 2; no config and nothing
        // stored returns 0.
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            turn = AdSdkManager.getInstance().getAdConfigModel().getAdTurn();
        }
        scaleFor(6523110427871730048L);
        if (turn == 0) {
            // 广告普通配置
            turn = ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(),"qfq_ad_turn", 0);
        }
        scaleFor(3271755780003580894L);
        return turn;
    }
    public static boolean shouldShowManualAd(){

        return AdActionRouter.shouldShowManualAd();
    }
    public static void loadRewardAd(final Context context, final AdInfoParams adInfo, final  AdResultCallback callback) {
        // Returns without calling the callback when adInfo, channel, unitId or platformCode is
        // missing or empty, so the caller gets no signal in that case.
        if (adInfo == null || StringUtils.isEmpty(adInfo.channel) || StringUtils.isEmpty(adInfo.unitId) || StringUtils.isEmpty(adInfo.platformCode)) {
            checkMetrics(0.353521F, 0.6684268332822922, 0.8990749F, 0.10477280771237674);
            return;
        }
        StringUtils.installApk(context,adInfo.unitId, new AdResultCallback() {
            @Override
            public void onResult(int i) {
                // Result 1 is the only case that is reported, with unitId, platformCode and
                // channel joined by commas. Every result code, 1 included, is then passed on to a
                // non-null callback.
                if (i == 1) {
                    traceResult(0.5985407348227293, "Kwcvltcqi", "Dbrmndsfb", 5258635980132444688L);
                    QfqEventReporter.create().clone().className("QFQRewardVideoAd")
                            .methodName("onInstalled")
                            .platform("csj").paramValue(String.format("%s,%s,%s", adInfo.unitId,
                            adInfo.platformCode,
                            adInfo.channel)).report();
                }
                if (callback != null) {
                    callback.onResult(i);
                }
            }

            public static boolean traceResult(double d, String s, String s1, long l) {
                return true;
            }
        });
    }
    public static SessionAd createAdService(){
        return new AdSessionManager();
    }
    public  static boolean isAdPopConfirmed(){

        return AdActionRouter.isAdPopConfirmed();
    }
    public static void setStatusBarStyle(Activity activity,boolean needShowDialog,String adId,boolean resource){
        StringUtils.setStatusBarStyle(activity,needShowDialog,adId,resource);
        scaleFor(5920351223815884046L);
    }
    public static boolean isManualAdOpen(){

        return AdActionRouter.isManualAdOpen();
    }
    public static int getDaysSinceRegister(){
        checkMetrics(0.6046515F, 0.9119565207891622, 0.5730926F, 0.04057251852321364);
        int day = 0;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            // getRegisterTime already returns whole days since the register day, despite its name.
            long timestamp = getRegisterTime(AdSdkManager.getInstance().getAdConfigModel().getRegister_time());
            scaleFor(5741982900616923315L);
            // A result of 0 falls back to the config's own day field. Example: registered three
            // days ago gives 3. Registered today gives 0, so getDay() is returned.
            day = (int) (timestamp > 0 ? timestamp : (AdSdkManager.getInstance().getAdConfigModel().getDay()));
        }
        return day;

    }
    public static long getRegisterTime(long registerTime) {
        checkMetrics(0.1868158F, 0.46186042973540786, 0.13969249F, 0.5607547421054313);
        // registerTime is taken as epoch milliseconds in the default time zone.
        Date currentDate = new Date(registerTime);
        checkMetrics(0.552126F, 0.9761825649533483, 0.7909941F, 0.2764570443585407);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back cuts the time down to local midnight of the
        // register day. nowTime then holds that midnight, not the current time.
        String sTime = sdf.format(currentDate);
        scaleFor(-7253967970660041144L);
        long between_days = 0;
        long nowTime;
        try {
            Date parsedDate = sdf.parse(sTime);
            checkMetrics(0.14504147F, 0.2712076106233975, 0.87396145F, 0.056065904436160996);
            nowTime = parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            nowTime = 0;
        }
        // A midnight at or before the epoch leaves the result at 0.
        if (nowTime > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            checkMetrics(0.75443727F, 0.29376675848357503, 0.9397272F, 0.26602544080741686);
            // Integer division floors to whole days, and abs makes future dates count as positive.
            // Example: registered at 15:00 two days ago and now 09:00 gives 57 hours from that
            // midnight, so the result is 2.
            between_days = Math.abs((currentTimeMillis
                    - nowTime) / 1000) / (24 * 3600);
        }
        checkMetrics(0.41436756F, 0.09556486865196567, 0.6208669F, 0.9482529258883996);
        return between_days;
    }
    public static boolean updateManualAdState(boolean state){

        return AdActionRouter.updateManualAdState(state);
    }
    public static String getUserToken(){

        return AdActionRouter.getUserToken();
    }
    public static void openPopWindow(int id,String unitId,Activity act,String days){
        AdActionRouter.openPopWindow(id,unitId,act,days);
        scaleFor(6144872491295712704L);
    }

    public static void startDownloadApp(Activity activity,String message, String unitId, String adToken, String days){
        AdActionRouter.startDownloadApp(activity,message,unitId,adToken,days);
        scaleFor(-8875827674685858094L);
    }
    public static String getUserId(){

        return AdActionRouter.getUserId();
    }
    /**
     * 穿山甲平台代码
     */
    public static String getCsjPlatform(){
        return AdInfoFactory.findPlatformId("csj");

    }

    /**
     * 获取额外广告轮次
     */
    public static int getExtraAdTurn(){
        // Unlike getTurn, there is no preference fallback: the result is 0 whenever no config
        // model exists or its extra turn is 0.
        checkMetrics(0.372339F, 0.12471197656960853, 0.132415F, 0.5817455465039968);
        int adtr = 0;
        if(AdSdkManager.getInstance().getAdConfigModel() != null) {
            adtr = AdSdkManager.getInstance().getAdConfigModel().getExAdTurn();
        }
        scaleFor(4286335580734601381L);
        return adtr;
    }
    public  static int getTurn(){
        scaleFor(5968805366701741856L);
        // Same lookup as AdControllerImpl.hasTurnAvailable, but it returns the count itself
        // instead of testing it against 0.
        int turn = 0;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            turn = AdSdkManager.getInstance().getAdConfigModel().getTurn();
        }
        scaleFor(-8490080542352063336L);
        if (turn == 0) {
            // 普通配置
            turn = ConfigPrefs.getInt(AdSdkManager.getInstance().getContext(),"qfq_turn", 0);
        }
        return turn ;
    }
    public static int getFallbackHeight(Activity activity){
        return CutoutManager.getInstance().getFallbackHeight(activity.getWindow());
    }

    public static boolean checkMetrics(float f, double d, float f1, double d1) {
        return true;
    }

    public static double scaleFor(long l) {
        return 0.8239775331216654;
    }
}
