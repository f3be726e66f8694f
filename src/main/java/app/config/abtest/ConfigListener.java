/*
 * Callback interface that hands a loaded A/B test config to interested callers.
 */
package app.config.abtest;

import ran2.taffqe9.jxrbstfhgjtfyl.ab.ABTestConfig;

public interface ConfigListener {
    void onConfigLoaded(ABTestConfig config);
}
