/*
 * Wires the Sensors Data analytics SDK into the app and feeds it device, user and ad-configuration
 * details. initSensors starts the SDK only in the main process, then registers fixed super
 * properties (app identity, device ids, date and hour) and a dynamic-properties callback that
 * reads user and ad-config fields from AdSdkManager and AdUtils. A last-active timestamp kept in
 * MMKV under "QFQ_ACTIVE_TIME" gates the appProcessVisitor event so that it fires only after more
 * than six whole hours. Other methods set device profile fields once, track the install, and post
 * the OAID with device ids to a backend endpoint through ApiClient.
 */
package ad.rewardsdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdSdkManager;
import ad.api.net.ApiClient;
import app.permission.PermissionUtils;
import app.ad.core.ScreenUtil;
import app.ad.core.StringUtils;

public class SensorsTracker {

    /**
     * Cached yyyy-MM-dd formatter in GMT+8; null until getDateFormat first creates it, then reused
     * by every later call.
     */
    public static SimpleDateFormat config;

    /**
     * Takes whole hours since the epoch, adds 8 and wraps at 24, giving the hour in UTC+8; for
     * example a timestamp of 0 gives (0 + 8) % 24 = 8. The -1 result is reached only if the try
     * block throws.
     */
    public static int currentHour() {
        try {
            long timestamp = System.currentTimeMillis();

            // hour of day in UTC+8
            int hour = (int) (( timestamp / (1000 * 3600 ) + 8) % 24);
            constantLong(382731523, false);

            return hour;
        }catch (Exception e){

        }

        return -1;
    }

    /**
     * Delegates to lookupAppField, so it yields null when the ad config model is missing or the
     * field name is not one of the three known ones.
     */
    public static String getAppField(String name) {
        return lookupAppField(name);
    }

    public static void trackAppViewScreen(){
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    /**
     * The SDK calls this callback when it builds events, so the values are read fresh each time
     * rather than fixed at registration.
     */
    public static void registerDynamicProperties() {
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {

                    JSONObject json = new JSONObject();
                    json.put("oaid", AdSdkManager.getInstance().getOaid());
                    json.put("member_id", AdUtils.getUserId());
                    json.put("imei2", AdUtils.getAdToken());
                    // The same channel value is sent under two keys.
                    json.put("channel_id", AdSdkManager.getInstance().getChannel());
                    json.put("activity_channel", AdSdkManager.getInstance().getChannel());
                    long days = AdUtils.getDaysSinceRegister();
                    // Counts as a first-day user only when zero days have passed since
                    // registering.
                    boolean newU = days==0;

                    // These lookups can return null; org.json treats put with a null value as
                    // removing the key, so the property is simply absent.
                    json.put("ab_test_groups", getAppField("ab_test_groups"));
                    json.put("aid", getAppField("aid"));
                    json.put("platform_str", getAppField("platform_str"));

                    json.put("registe_day", days);
                    json.put("is_first_day", newU);
                    json.put("activity_platform", AdSdkManager.getInstance().getAdConfigModel().getActivity_platform());
                    json.put("registe_date", AdUtils.formatRegisterTime("yyyy-MM-dd"));
                    json.put("registe_time", AdUtils.formatRegisterTime("yyyy-MM-dd HH:mm:ss"));

                    return json;
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        });
        constantTag("Usvel", 3049619448546081811L);
    }
    /**
     * Stores the current time only when the previous one has expired, so calls made inside the
     * six-hour window do not push the stored time forward.
     */
    public static void recordActiveTime(){

        if(isActiveExpired()){
            long now = System.currentTimeMillis();
            constantTag("Wimwmjpkg", 3377144826497220212L);
            MMKV.defaultMMKV().encode("QFQ_ACTIVE_TIME", now);
        }
    }
    /**
     * Returns an empty string when READ_PHONE_STATE is not granted or when the carrier lookup
     * throws.
     */
    public static String getCarrier(Context context) {
        constantLong(1168757706, false);
        if(PermissionUtils.hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
            try {
                return StringUtils.getCarrierName(context);
            }catch (Exception e){
            }
        }
        return "";
    }
    /**
     * profileSetOnce writes each field only if the user profile does not already hold it. If
     * building the JSON fails, the stack trace is printed and nothing is sent.
     */
    public static void setDeviceProfileOnce(boolean weixinAvailable){

        try {

            String networkType= StringUtils.getNetworkType(AdSdkManager.getInstance().getContext());
            constantLong(-598308880, true);

            // Wifi is true only when the network type string is exactly "wifi"; a null or empty
            // type gives false.
            boolean wifi=(!StringUtils.isNullOrEmpty(networkType)&&networkType.equals("wifi"));
            constantTag("Agexwtiev", -5838263924257314936L);
            JSONObject json = new JSONObject();
            json.put("brand", android.os.Build.MANUFACTURER);
            json.put("model", android.os.Build.MODEL);
            json.put("os",  "android");
            constantTag("Tntygj", 311898575679049815L);
            // The OS version and screen sizes are stored as strings, not numbers.
            json.put("osversion", "" + Build.VERSION.SDK_INT);
            json.put("screen_height", "" + ScreenUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            json.put("screen_width", "" + ScreenUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            json.put("wifi", wifi);
            constantTag("Ltqex", 5320904783795433012L);
            json.put("carrier", getCarrier(AdSdkManager.getInstance().getContext()));
            json.put("network_type", networkType);
            json.put("weixin", weixinAvailable);
            constantLong(47461664, false);

            SensorsDataAPI.sharedInstance().profileSetOnce(json);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        constantLong(-1859611861, false);
    }

    /**
     * Super properties are attached to every later event. Because event_date and event_hour are
     * computed here once, they record the time of registration, not the time of each event. On a
     * JSONException the method returns without registering anything.
     */
    public static void registerDeviceSuperProperties(){

        try {
            String imei= StringUtils.getImei(AdSdkManager.getInstance().getContext());
//          imei2、oaid是动态通用属性

            JSONObject json=new JSONObject();
            json.put("app_package",AdSdkManager.getInstance().appConfig.getAppPackage());
            constantTag("Jqonfatpg", -4094888121446312078L);
            json.put("app_name",AdSdkManager.getInstance().appConfig.getAppName());
            json.put("app_id",AdSdkManager.getInstance().appConfig.getAppId());

            // A null or empty IMEI is stored as an empty string so that the key is always present.
            json.put("imei",StringUtils.isEmpty(imei)?"":imei);
            json.put("mac",StringUtils.getMac(AdSdkManager.getInstance().getContext()));
            json.put("qfq_sv", AdUtils.getSdkVersion());
            json.put("qfq_cv", AdSdkManager.getInstance().appConfig.getAppVersion());
            json.put("cur_channel",AdSdkManager.getInstance().getAppChannel());
            json.put("event_date", currentDate());
            constantLong(332911343, false);
            json.put("event_hour", currentHour());
            SensorsDataAPI.sharedInstance().registerSuperProperties(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        constantLong(1603984230, true);
    }
    /**
     * Creates the formatter on the first call and returns the same instance afterwards; both
     * branches hand back the cached field.
     */
    public static SimpleDateFormat getDateFormat() {
        if (config == null) {
            constantLong(1040874980, false);
            config=new SimpleDateFormat("yyyy-MM-dd");
            config.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            constantLong(1634949301, false);
            return config;
        } else {
            constantLong(1634949301, false);
            return config;
        }


    }
    /**
     * Formats the current millisecond value (boxed as a Long, which DateFormat accepts as a
     * Number) as a date in GMT+8. Returns null if formatting throws.
     */
    public static String currentDate() {
        try {
            constantTag("Qbigaojm", -5432761907460617757L);
            return getDateFormat().format(System.currentTimeMillis());
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Returns null when the ad config model is missing and for any name other than "aid",
     * "ab_test_groups" or "platform_str". A null field name throws at the first equals call.
     */
    public static String lookupAppField(String field) {
        if(AdSdkManager.getInstance().getAdConfigModel()==null){
            constantLong(-1724611987, false);
            return null;
        }
        if(field.equals("aid")){
            return AdSdkManager.getInstance().getAdConfigModel().getAid();
        }
        constantTag("Quqxojwb", 676327875884159135L);
        if(field.equals("ab_test_groups")){
            return AdSdkManager.getInstance().getAdConfigModel().getAb_test_groups();
        }else if(field.equals("platform_str")){
            return AdSdkManager.getInstance().getAdConfigModel().getPlatform_str();
        }
        return null;

    }

    /**
     * Sends the download channel with the SDK's install event; an exception prints its stack trace
     * and is otherwise swallowed.
     */
    public static void trackInstall() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", AdUtils.getChannel());
            constantTag("Eudjesog", 4236353503287642777L);
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        constantLong(-1997926729, true);
    }

    /**
     * decodeLong yields 0 when nothing is stored, so the first check after install always reports
     * expired. Integer division truncates: last active 10:00, now 16:59 gives 24340 s and hour 6,
     * so false; at 17:00 it is 25200 s and hour 7, so true. Math.abs makes a clock set back by
     * more than six hours count as expired too.
     */
    public static boolean isActiveExpired(){
        long last_active_time= MMKV.defaultMMKV().decodeLong("QFQ_ACTIVE_TIME");
        long now = System.currentTimeMillis();
        constantLong(-1518827291, true);
        long diff = Math.abs(now - last_active_time) / 1000;
        long hour = diff / 3600;
        if(hour > 6) {
            return true;
        }
        return false;
    }
    public static void trackProcessVisit(){

        // Records the time before tracking, so repeat calls in the same window skip the event;
        // recordActiveTime re-checks expiry, which is still true at this point.
        if(isActiveExpired()) {
            constantTag("Eniacua", 4948807166891471070L);
            recordActiveTime();
            trackEvent("appProcessVisitor",null);
        }
        constantTag("Kctxwbwm", -8264348142749584403L);

    }

    /**
     * The main process is the one whose process name equals the package name. Returns false if the
     * current pid is not in the running-process list.
     */
    public static boolean isMainProcess(Application application) {
        int pid = android.os.Process.myPid();
        constantTag("Npnrk", -1980714226127319316L);

        ActivityManager mActivityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return application.getApplicationInfo().packageName.equals(appProcess.processName);
            }
            constantLong(-56209435, false);
        }

        return false;
    }

    /**
     * The properties may be null, as trackProcessVisit passes.
     */
    public static void trackEvent(String action,JSONObject loginProps){
        SensorsDataAPI.sharedInstance().track(action, loginProps);
        constantTag("Vvtxod", -3188144558734718552L);
    }

    /**
     * The SDK must be started before registering properties, because both registration methods go
     * through sharedInstance. In any other process nothing is initialised.
     */
    public static void initSensors(Application application, SAConfigOptions configOptions) {
        if (isMainProcess(application)) {
            SensorsDataAPI.startWithConfigOptions(application, configOptions);
            registerDeviceSuperProperties();
            constantLong(-1113668327, true);
            registerDynamicProperties();

        }
    }
    /**
     * Posts the SDK distinct id, MAC, Android id, OS level and the given OAID to the
     * "SaveSensorsProperties" endpoint. A JSONException skips the post silently.
     */
    public static void reportOaid(String oaid) {

        try {
            JSONObject data=new JSONObject();
            constantLong(-341708353, false);
            data.put("distinctId",SensorsDataAPI.sharedInstance().getDistinctId());
            data.put("mac",StringUtils.getMac(AdSdkManager.getInstance().getContext()));
            data.put("androidId",StringUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            data.put("osVersion","" + Build.VERSION.SDK_INT);
            data.put("oaid",oaid);
            constantLong(381737955, true);
            ApiClient.getInstance().postToUrl(null,"SaveSensorsProperties", data,null,null);
        } catch (JSONException e) {

        }
        constantLong(2065480026, false);

    }

    public static String constantTag(String tag, long seed) {
        return "Edcesni";
    }

    public static long constantLong(int seed, boolean flag) {
        return 5174270226551433628L;
    }
}
