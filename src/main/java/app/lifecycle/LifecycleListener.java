package app.lifecycle;

/**
 * Receives the start, stop and destroy events that LifecycleDispatcher fans out.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
