/*
 * Keeps daily ad counters in the default MMKV store and clears them once per local day.
 * resetAdCounts asks isIndexExpired whether the stored index time has passed. If it has,
 * resetAdCounts stores the next local midnight from getTomorrowMillis before zeroing the counters,
 * so later calls that day leave counts alone.
 */
package app.ad.core;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;

public class AdCountStore {

    /**
     * Returns a fixed value and ignores its argument.
     */
    public static float getFloatValue(float a){
        return 0.9437692F;
    }

    /**
     * Returns a fixed value and ignores its arguments.
     */
    public static int getStatusCode(boolean s, boolean t, boolean u){
        return 850932580;
    }

    /**
     * Returns a fixed value and ignores its arguments.
     */
    public static int getMixedCode(long a, String b, float c, String d){
        return -1029916637;
    }


    // ===== 次数相关 =====
    /** 读取int类型的次数 */
    public static int readIntValue(String key) {
        // A missing key reads as 0.
        return MMKV.defaultMMKV().decodeInt(key);
    }

    /** 保存int类型的次数 */
    public static boolean saveIntValue(String key, int count) {
        return MMKV.defaultMMKV().encode(key, count);
    }

    // ===== 时间与次数刷新 =====
    /** 检查索引是否过期 */
    public static boolean isIndexExpired() {
        // An unset key decodes as 0, so the first check after install reports expired and triggers
        // a reset.
        long indexTime = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        long remaining = indexTime - System.currentTimeMillis();
        return remaining <= 0;
    }

    /** 保存索引时间为下一个零点 */
    public static void saveIndexTime() {
        MMKV kv = MMKV.defaultMMKV();
        long tomorrow = getTomorrowMillis();
        kv.encode("QFQ_AD_INDEX_TIME", tomorrow);
    }

    /** 计算明天零点时间戳 */
    public static long getTomorrowMillis() {
        // Parses today's date string back to its local midnight and adds 86,400,000 ms. For
        // example, at 15:00 local time this yields 00:00 of the next day in the device's time
        // zone.
        String today = getTodayDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String millis = null;
        try {
            millis = String.valueOf(sdf.parse(today).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(millis) + 1000 * 60 * 60 * 24;
    }

    /** 获取今天的日期字符串 */
    public static String getTodayDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /** 每日刷新广告次数 */
    public static void resetAdCounts(QfqAdConfig.AdConfigModel adConfigModel) {
        // A null config skips the reset even when the day has rolled over.
        if (adConfigModel == null) {
            return;
        }
        if (isIndexExpired()) {
            // Storing the next midnight first makes any further call today find the index
            // unexpired.
            saveIndexTime(); // 保存零点时间
            MMKV.defaultMMKV().encode("video_count_4", 0);
            MMKV.defaultMMKV().encode("video_count_5", 0);
            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
    }

}
