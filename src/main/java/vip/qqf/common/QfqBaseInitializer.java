package vip.qqf.common;

import support.core.base.init.BaseInitConfig;

/**
 * Keeps the base library's setup, which QfqManager passes in after each successful login.
 */
public class QfqBaseInitializer {
    public static BaseInitConfig config;

    public static void init(BaseInitConfig initConfig) {
        config = initConfig;
    }
}
