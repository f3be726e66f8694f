/*
 * Maps two setting keys to StepFragmentFactory in the caller's map, replacing any classes already
 * registered under those keys.
 */
package app.module.registry;

import java.util.Map;

import app.stepfragment.StepFragmentFactory;

import vip.qqf.common.module.IQfqModule;

public class SettingModuleRegistry {

    
    public void registerSettingModules(Map<String, Class<? extends IQfqModule>> moduleClasses) {
        moduleClasses.put("QFQ_SETTING", StepFragmentFactory.class);
        moduleClasses.put("native_netflow_setting", StepFragmentFactory.class);
    }
}
