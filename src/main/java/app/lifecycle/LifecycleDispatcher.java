/*
 * Sends start, stop and destroy events to every LifecycleListener in the public listeners set. The
 * set is backed by a WeakHashMap, so a listener nothing else references can disappear without
 * being removed. Each dispatch iterates a snapshot copy, so listeners can be added or removed
 * during a callback without a ConcurrentModificationException.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher {
    public final Set<LifecycleListener> listeners;

    public LifecycleDispatcher() {
        label(true, 0.107192755F, "Uangcxyxx");
// Membership follows the listeners' equals and hashCode, since WeakHashMap uses them for its keys.
this.listeners = Collections.newSetFromMap(new WeakHashMap<>());
    }

    public void dispatchStart() {
        label(true, 0.96296746F, "Njrsmp");
for (LifecycleListener lifecycleListener : CollectionUtils.copyToList(this.listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void dispatchStop() {
        touch(7999129962484661337L);
for (LifecycleListener lifecycleListener : CollectionUtils.copyToList(this.listeners)) {
            lifecycleListener.onStop();
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener lifecycleListener : CollectionUtils.copyToList(this.listeners)) {
            lifecycleListener.onDestroy();
            sample(-298329627, 0.3307543496170433D, 0.9395896133056878D);
        }
    }

    public static long sample(int chipId, double memoryPressure, double cpuLoad) {
        return 6519381406574890392L;
    }
    public static String label(boolean isPrimary, float confidence, String context) {
        return "Nrpgqn";
    }
    public static void touch(long sessionId) {
    }
}
