/*
 * Keeps one shared cache entry per ad key in a static map, and feeds queued requests through it
 * one at a time. Each entry holds a cached ad, a loading flag and a FIFO queue of requests. Each
 * request pairs a delegate with either a display listener or an AdLoadCallback. callListener takes
 * the head request. If an ad is cached, it notifies a callback target or shows the ad to a
 * listener, then starts a refill load unless released. If nothing is cached, it starts a load, or
 * re-queues the request while another load is in flight. Load callbacks call callListener again,
 * so the queue keeps draining. The constructor must run before enqueue, because getCache expects
 * the entry to exist.
 */
package ad.mediation.adapter;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.api.AdDisplay.AdLoadCallback;
import app.ad.core.LogUtil;

/**
 * 用于封装广告缓存触发逻辑
 *
 * @param <TAd>       广告类型
 * @param <TListener> 广告回调接口
 */
public class AdCache<TAd, TListener> {

    /**
     * Passed to AdDelegate.loadAdAsync; both implementations in callListener update the entry and
     * then call callListener again, so the queue keeps moving.
     */
    public interface LoadCallback<TAd> {
        void onLoaded(String adSource, TAd ad);

        void onLoadError(int errorCode, String msg);
    }

    public interface AdDelegate<TAd, TListener> {
        void loadAdAsync(LoadCallback<TAd> callback);

        void showAd(TAd ad, TListener listener);

        void notifyError(int code, String tag, TListener listener);
    }

    /**
     * callListener branches on target with instanceof: an AdLoadCallback target is only told about
     * load results, and any other target is treated as a listener to show an ad to.
     */
    public static class CacheRequest {
        public final Object target;

        public final AdDelegate delegate;

        public CacheRequest(AdDelegate delegate, Object target) {
            this.target = target;
            this.delegate = delegate;
        }
    }

    /**
     * ad is null when nothing is cached or the cache has expired; loading is true while a
     * loadAdAsync is outstanding, so a second load is not started.
     */
    public static class CacheEntry<TAd> {
        public TAd ad;

        public long timestamp;

        public boolean loading;

        public final LinkedList<CacheRequest> listeners;

        public void setLoading(boolean loading) {
            this.loading = loading;
        }


        public CacheEntry(TAd ad, long timestamp) {
            this.ad = ad;
            this.timestamp = timestamp;

            loading = false;

            listeners = new LinkedList<>();
        }
    }

    /**
     * Static, so every AdCache built with the same type, adId and tag shares one entry, including
     * its ad and its queue.
     */
    public static Map<String, CacheEntry> caches = new ConcurrentHashMap<>();

    /**
     * Example: type "splash", adId 7, tag "home" give "splash_7_home".
     */
    public final String key;

    /**
     * Read only after a cached ad was shown; the no-ad branch does not check it, so a later show
     * request still triggers a load.
     */
    public boolean released;

    /**
     * 用于封装缓存广告请求
     */
    public AdCache(String type, int adId, String tag) {
        key = String.format("%s_%d_%s", type, adId, tag);

        released = false;

        // The check-then-put runs under one lock, so a second constructor cannot replace an
        // existing entry and drop its queued requests.
        synchronized (caches) {
            if (!caches.containsKey(key)) {
                caches.put(key, new CacheEntry<>(null, System.currentTimeMillis()));
            }
        }
    }

    /**
     * 将广告请求加入缓存
     * @param delegate {@link AdDelegate }
     * @param listener 广告回调实现
     */
    public void enqueue(AdDelegate<TAd, TListener> delegate, TListener listener) {
        CacheRequest request = new CacheRequest(delegate, listener);

        CacheEntry entry = getCache(key);
        synchronized (entry) {
            // Appended at the tail; callListener takes from the head, so requests are served in
            // order, except those put back with addFirst.
            entry.listeners.addLast(request);
        }

        // Serves only the head request; later requests are reached through the recursive calls.
        callListener();
    }


    /**
     * 将缓存监听请求加入缓存
     * @param delegate  {@link AdDelegate}
     * @param listener 广告回调实现，如：{@link AdLoadCallback}
     */
    public void enqueueAdListener(AdDelegate<TAd, TListener> delegate, AdLoadCallback listener) {
        // Same as enqueue, but callListener answers this target with onSuccess or onError instead
        // of showing an ad.
        CacheRequest request = new CacheRequest(delegate, listener);

        CacheEntry entry = getCache(key);
        synchronized (entry) {
            entry.listeners.addLast(request);
        }
        callListener();
    }

    /**
     * 为true时展示缓存广告后不再加载新广告
     */
    public void release() {
        released = true;
    }

    public final void callListener() {
        CacheEntry entry = getCache(key);

        LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "callListener start"));
        CacheRequest request;
        synchronized (entry) {
            if (entry.listeners.size() == 0) {
                LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "listeners.size() == 0"));
                return;
            }

            // Removal happens under the lock, so two concurrent calls cannot take the same
            // request.
            request = (CacheRequest) entry.listeners.removeFirst();
        }
        if (entry.ad != null) {
            // The ad is not consumed here; it stays cached for the next request.
            if (request.target instanceof AdLoadCallback) {
                LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is IQfqAdCacheListener"));
                ((AdLoadCallback) request.target).onSuccess();

                callListener();
                return;
            }
            LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "model.ad != null and listener is TListener"));
            // 展示广告
            Object ad = null;
            // Taking the ad and clearing it in one lock lets only one request consume it. Another
            // thread may have taken it after the check above, hence the null test.
            synchronized (entry) {
                ad = entry.ad;
                entry.ad = null;
            }

            if (ad == null) {
                synchronized (entry) {
                    // Putting the request back at the head keeps its place; it is served on the
                    // next callListener call.
                    entry.listeners.addFirst(request);
                }
                return;
            }

            request.delegate.showAd(ad, request.target);
            LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "delegate.showAd success"));

            if (released) {
                callListener();
                return;
            }

            // 加载广告
            entry.setLoading(true);
            request.delegate.loadAdAsync(new LoadCallback<TAd>() {
                public void onLoaded(String adSource, TAd ad) {
                    entry.setLoading(false);

                    entry.ad = ad;
                    entry.timestamp = System.currentTimeMillis();

                    LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "cache->delegate.loadAdAsync success"));

                    callListener();
                }

                public void onLoadError(int errorCode, String errorInfo) {
                    entry.setLoading(false);
                    LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s %s", key, "cache->delegate.loadAdAsync error ", errorInfo));
                    callListener();
                }
            });
        } else {
            // 加载广告
            synchronized (entry) {
                // A load is already running, so the request goes back to the head; that load's
                // callback calls callListener, which serves it.
                if (entry.loading) {
                    entry.listeners.addFirst(request);
                    LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "isLoad == true"));
                    return;
                }
                entry.setLoading(true);
            }


            LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "current load ad"));
            request.delegate.loadAdAsync(new LoadCallback<TAd>() {
                public void onLoaded(String adSource, TAd ad) {
                    entry.setLoading(false);
                    entry.ad = ad;
                    entry.timestamp = System.currentTimeMillis();
                    // A non-callback request goes back to the head. Trace: show request R arrives
                    // with an empty cache, the load succeeds, R is re-added, and the callListener
                    // below finds the ad, shows it to R and starts a refill.
                    if (request.target instanceof AdLoadCallback) {
                        ((AdLoadCallback) request.target).onSuccess();
                    } else {
                        synchronized (entry) {
                            entry.listeners.addFirst(request);
                        }
                    }
                    LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", key, "current->delegate.loadAdAsync success"));

                    callListener();
                }

                public void onLoadError(int errorCode, String errorInfo) {
                    entry.setLoading(false);
                    // On failure the request is not re-queued; the error goes to the target
                    // through its own route, and the queue moves on.
                    if (request.target instanceof AdLoadCallback) {
                        ((AdLoadCallback) request.target).onError(errorCode, errorInfo);
                    } else {
                        request.delegate.notifyError(errorCode, errorInfo, request.target);
                    }

                    LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s %s", key, "current->delegate.loadAdAsync error ", errorInfo));
                    callListener();
                }
            });
        }
    }

    public static boolean isExpired(long timestamp) {
        return isExpiredWithMargin(timestamp, 0);
    }

    /**
     * 缓存有效期为3000000毫秒
     * @param timestamp 时间戳
     * @param margin 提前过期的毫秒数
     * @return 是否过期
     */
    public static boolean isExpiredWithMargin(long timestamp, int margin) {
        // The elapsed time is in milliseconds. Example: margin 60000 counts as expired once more
        // than 2,940,000 ms have passed.
        long seconds = System.currentTimeMillis() - timestamp;
        return seconds > 3000000 - margin;
    }

    /**
     * Looks up an entry created by the constructor. An unknown key yields null, and synchronizing
     * on it throws NullPointerException.
     */
    public final CacheEntry getCache(String key) {
        CacheEntry entry = caches.get(key);

        synchronized (entry) {
            // Only the ad is cleared; the timestamp stays old until a successful load resets it.
            if (isExpired(entry.timestamp)) {
                entry.ad = null;
            }
            return entry;
        }
    }
}
