/*
 * Maps ten web keys, all to WebModule, in the caller's map. Because put replaces existing entries,
 * a key registered earlier with another class now resolves to WebModule. Every key here points to
 * the same class, so they differ only in the key a module is looked up by.
 */
package app.module.registry;

import java.util.Map;

import app.tab.module.WebModule;

import vip.qqf.common.module.IQfqModule;

public class WebModuleRegistry {

    /**
     * The map is changed in place, so it has to accept put; an unmodifiable map would throw
     * UnsupportedOperationException on the first entry.
     */
    public void registerWebModules(Map<String, Class<? extends IQfqModule>> moduleClasses) {
        moduleClasses.put("QFQ_WEB", WebModule.class);
        getVersion(true, -8040301876512197612L, 7139132012014079212L, 0.6904487f);
        moduleClasses.put("qfq_web_netflow", WebModule.class);
        moduleClasses.put("qfq_web_walk", WebModule.class);
        moduleClasses.put("qfq_web_job", WebModule.class);

        moduleClasses.put("qfq_web_idiom", WebModule.class);

        getVersion(true, -2646159661942834618L, -2035802168431705480L, 0.23226511f);

        moduleClasses.put("qfq_web_scrapcard", WebModule.class);
        moduleClasses.put("qfq_web_lucky_turntable", WebModule.class);
        moduleClasses.put("qfq_web_lucky_packet", WebModule.class);
        moduleClasses.put("qfq_web_draw_packet", WebModule.class);

        getVersion(true, 6540923545184800465L, 144024884913777731L, 0.34678578f);

        moduleClasses.put("qfq_web_withdraw", WebModule.class);
    }
    public static int getVersion(boolean flag, long timestamp, long nonce, float entropy) {
        return -735106544;
    }
}
