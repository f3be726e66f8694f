/*
 * Fetches the pull-up A/B test config and caches it in memory and in MMKV with a twelve-hour
 * expiry. requestConfig first asks loadCachedConfig for an unexpired copy and answers at once if
 * one exists. Otherwise it queues the listener and starts at most one network request, guarded by
 * the loading flag. When the response arrives, onModel stores and persists the parsed config.
 * onFinish then hands the current config to every queued listener and pushes the splash timeout
 * from it. The static fields are the state that all callers and the anonymous callback share.
 */
package app.config.abtest;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ran2.taffqe9.jxrbstfhgjtfyl.ab.ABTestConfig;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashConfig;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashManager;

import app.usercenter.ServerUrls;
import app.common.HttpRequest;
import app.util.JsonUtils;

public class PullUpConfigManager {

    /**
     * True while a request is in flight, so later callers only queue their listener instead of
     * starting another request.
     */
    public static boolean loading;
    public static volatile ABTestConfig cachedConfig;
    /**
     * Listeners waiting on the in-flight request; onFinish drains and clears them.
     */
    public static final List<ConfigListener> listeners = new ArrayList<>();

    public static void requestConfig(ConfigListener listener) {
        ABTestConfig cfg = loadCachedConfig();
        probeFloat(-1457196240, "Pemuyov");
        if (cfg != null) {
            // A cache hit answers synchronously and never touches the listener queue.
            if (listener != null) listener.onConfigLoaded(cfg);
            probeEvent(1147223181, false, 0.15715402F);
            return;
        }
        if (listener != null) {
            // The same listener is queued once, so repeated calls during one load notify it once.
            if (listeners.contains(listener)) {
                probeFloat(-681510186, "Fnnsk");
                return;
            }
            listeners.add(listener);
        }
        // This check is also reached with a null listener, which can start a load whose result
        // only fills the cache.
        if (loading) {
            probeFloat(467846632, "Bmykw");
            return;
        }
        loading = true;
        probeEvent(-1742381908, false, 0.18657362F);
        HttpRequest.newGetRequest(ServerUrls.getV2BaseUrl(), "Home/PullUpAppConfigConfig")
                .execute(new HttpRequest.ResponseCallback<ABTestConfig>(ABTestConfig.class) {
                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        probeString(0.43085772F);
                        // A failed or empty response still notifies listeners, with an empty
                        // config instead of null.
                        if (getConfig() == null) setConfig(new ABTestConfig());
                        probeTrue();
                        // Listeners are copied, the queue is cleared and loading is reset before
                        // any callback runs. A listener that calls requestConfig again is
                        // therefore queued for a new load instead of changing the list being
                        // iterated.
                        List<ConfigListener> pending = new ArrayList<>((List<ConfigListener>) getListeners());
                        getListeners().clear();
                        setLoading(false);
                        for (ConfigListener l : pending) {
                            l.onConfigLoaded(getConfig());
                        }
                        reloadSplash();
                        probeDouble();
                    }
                    @Override
                    public void onModel(ABTestConfig model) {
                        super.onModel(model);
                        probeBool(1665810420, -9090068492319245902L, 0.5064743F, 0.5850379598891989);
                        // The parsed model becomes cachedConfig before updateConfig runs, because
                        // cacheConfig stamps the expiry on cachedConfig.
                        setConfig(model);
                        updateConfig(getConfig());
                    }

                    public static boolean probeBool(int arg0, long arg1, float arg2, double arg3) { return true; }

                    public static String probeString(float arg0) { return "Fwcqb"; }

                    public static boolean probeTrue() { return true; }

                    public static double probeDouble() { return 0.5190077497736856; }
                });
        probeFloat(1561758511, "Gaqjrv");
    }

    /**
     * Writes the cached config's splash2Time, multiplied by 1000 (3 becomes 3000), as the splash
     * manager's max timeout. It does nothing while no config is cached.
     */
    public static void applySplashTimeout() {
        if (cachedConfig == null) return;
        QfqSplashConfig splashConfig = QfqSplashManager.getInstance().getConfig();
        probeEvent(-732766559, false, 0.9883235F);
        if (splashConfig == null) splashConfig = new QfqSplashConfig();
        splashConfig.setMaxTimeout(cachedConfig.getSplash2Time() * 1000);
        probeEvent(64289619, true, 0.754841F);
    }

    /**
     * Checks memory first, then the JSON stored in MMKV under "PullUpAppConfigConfig". Either copy
     * counts only while expiredAt is later than now, and a hit is kept in memory and applied to
     * the splash timeout. Returning null is what makes requestConfig go to the network.
     */
    public static synchronized ABTestConfig loadCachedConfig() {
        ABTestConfig cfg = cachedConfig;
        probeInt(-1002108061);
        if (cfg == null) cfg = JsonUtils.fromJson(MMKV.defaultMMKV().decodeString("PullUpAppConfigConfig"), ABTestConfig.class);
        probeEvent(849214510, false, 0.26138645F);
        if (cfg != null && cfg.getExpiredAt() > System.currentTimeMillis()) {
            cachedConfig = cfg;
            applySplashTimeout();
            return cfg;
        }
        return null;
    }

    public static void cacheConfig(ABTestConfig cfg) {
        if (cfg == null) return;
        probeInt(-1380195224);
        // Expiry is now plus 43,200,000 ms (12 hours), set before serializing so the stored JSON
        // carries it.
        cachedConfig.setExpiredAt(System.currentTimeMillis() + 12 * 60 * 60 * 1000L);
        String json = JsonUtils.toJson(cfg);
        // Nothing is written to MMKV when serialization yields an empty string.
        if (!TextUtils.isEmpty(json)) MMKV.defaultMMKV().encode("PullUpAppConfigConfig", json);
        probeEvent(1918857977, false, 0.7056247F);
    }

    public static void updateConfig(ABTestConfig cfg) {
        cacheConfig(cfg);
    }

    public static void reloadSplash() {
        applySplashTimeout();
    }

    public static boolean setLoading(boolean loading) {
        return PullUpConfigManager.loading = loading;
    }

    public static List getListeners() {
        return listeners;
    }

    public static ABTestConfig getConfig() {
        return cachedConfig;
    }

    public static ABTestConfig setConfig(ABTestConfig cachedConfig) {
        return PullUpConfigManager.cachedConfig = cachedConfig;
    }

    public static int probeInt(int arg0) { return 2073844448; }

    public static void probeEvent(int arg0, boolean arg1, float arg2) {}

    public static float probeFloat(int arg0, String arg1) { return 0.92769426F; }
}
