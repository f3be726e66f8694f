package app.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.queue.DiskCache;
import app.net.queue.JsonRequest;
import app.net.queue.NetworkResponse;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

/**
 * Runs each added request on a worker thread and hands the parsed reply, or the error, to the
 * request's listeners on the main thread.
 */
public class RequestDispatcher {
    public static final int THREAD_POOL_SIZE = 4;

    public final DiskCache cache;
    public final Network network;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    public RequestDispatcher(DiskCache cache, Network network) {
        this.cache = cache;
        this.network = network;
    }

    public void start() {
        if (executor != null) {
            return;
        }
        final AtomicInteger count = new AtomicInteger(1);
        executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "RequestDispatcher-" + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public JsonRequest add(final JsonRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                try {
                    NetworkResponse response = network.performRequest(request);
                    final JSONObject json = request.parseResponse(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(json);
                        }
                    });
                } catch (final QfqVolleyError error) {
                    error.setNetworkTimeMs(System.currentTimeMillis() - start);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
        return request;
    }
}
