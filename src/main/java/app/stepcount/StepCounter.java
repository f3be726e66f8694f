/*
 * Keeps a step count for the active key by merging counts pushed from the page with cumulative
 * sensor readings, and persists the result through SpUtil under step_count_info. initSteps sets
 * the key and seeds it, and refreshSteps then feeds sensor readings for that key. Both go through
 * syncSteps, which notifies listeners and saves whenever the count or sensor baseline changes.
 * lock guards the counters and storage, and the instance monitor guards the listener list.
 */
package app.stepcount;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import app.util.SpUtil;

public class StepCounter {

    public final StepData stepData;
    public final ArrayList<StepListener> listeners;
    public static volatile StepCounter instance;
    /**
     * Highest count seen for the active key; syncSteps only ever raises it.
     */
    public int steps;
    public String cacheKey = "";
    /**
     * Last sensor reading, kept as the baseline that new readings are measured from.
     */
    public long lastTime;
    public final Object lock = new Object();

    public StepCounter() {
        stepData = new StepData();
        listeners = new ArrayList<>();
    }

    public static StepCounter getInstance() {
        if (instance == null) {
            synchronized (StepCounter.class) {
                if (instance == null) {
                    instance = new StepCounter();
                }
            }
        }
        return instance;
    }

    public int refreshSteps(Context context, long timestamp) {
        // Uses cacheKey, which stays empty until initSteps runs, so sensor readings before then
        // are ignored.
        syncSteps(context, cacheKey, 0, timestamp);
        return steps;
    }

    public synchronized void removeListener(StepListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public synchronized void addListener(StepListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        if (!TextUtils.isEmpty(stepData.key)) {
            listener.onStepChanged(stepData);
        }
    }

    public final void syncSteps(Context context, String key, int newSteps, long bootTime) {
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }
        boolean dirty = false;
        synchronized (lock) {
            String data = SpUtil.getString(context, "step_count_info", "");
            int cacheSteps = 0;
            long cacheTime = 0;
            String preString = key + "_";
            // Stored as "<key>_<sensorValue>_<steps>"
            if (data.startsWith(preString)) {
                String[] kv = data.replace(preString, "").split("_");
                if (kv.length > 0) {
                    cacheTime = Integer.valueOf(kv[0]);
                }
                if (kv.length > 1) {
                    cacheSteps = Integer.valueOf(kv[1]);
                }
            }
            // A count from the page is kept only if it is above the cached one, and the baseline
            // moves by the same delta. For example, cache k_5000_100 with count 130 becomes
            // k_5030_130.
            if (newSteps != 0) {
                int delta = newSteps - cacheSteps;
                if (delta > 0) {
                    if (cacheTime != 0) {
                        cacheTime += delta;
                    }
                } else {
                    newSteps = cacheSteps;
                }
                bootTime = cacheTime;
                cacheSteps = newSteps;
            } else if (bootTime != 0) {
                if (cacheTime != 0 && bootTime > cacheTime) {
                    cacheSteps += bootTime - cacheTime;
                }
            } else {
                bootTime = cacheTime;
            }
            if (cacheSteps != steps || bootTime != lastTime) {
                dirty = true;
            }
            if (cacheSteps > steps) {
                steps = cacheSteps;
            }
            if (bootTime != lastTime) {
                lastTime = bootTime;
            }
            // Notify and persist only when something changed
            if (dirty) {
                notifyListeners(steps, key);
                String info = preString + lastTime + "_" + steps;
                SpUtil.putString(context, "step_count_info", info);
            }
        }
    }

    public void notifyListeners(int steps, String key) {
        stepData.count = steps;
        stepData.key = key;
        synchronized (this) {
            for (StepListener listener : listeners) {
                listener.onStepChanged(stepData);
            }
        }
    }

    public int initSteps(Context context, String key, int count) {
        synchronized (lock) {
            // A new key restarts the in-memory counters so it does not inherit the previous key's
            // count. Stored data is read back only if it was saved under this key.
            if (!key.equals(cacheKey)) {
                // reset counters when the key changes
                lastTime = 0;
                steps = 0;
            }
            syncSteps(context, key, count, 0);
            cacheKey = key;
        }
        return steps;
    }

    public static String label() {
        return "Wtuwkbu";
    }
}
