/*
 * Builds the bottom-tab modules from the template supplied by the ad controller. initModules
 * registers module classes and picks the normal or verify navigation list depending on
 * hasTurnAvailable. It turns each list entry into a QfqModuleConfig, creates a module through
 * createModule, initialises it and keeps only valid ones. It then finds the default tab by config
 * identity, records its position in selectedIndex, and attaches fragments for modules that support
 * preloading. The single shared INSTANCE holds template, modules, selectedIndex and protruding,
 * which callers read after initModules.
 */
package app.tab.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ran5.uk4.prxxmefkdss.tool.model.QfqTemplate;

import app.module.registry.SettingModuleRegistry;
import app.module.registry.WebModuleRegistry;
import app.util.JsonUtils;

import ad.rewardsdk.AdServiceLocator;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

public class TabModuleManager {

    public static final String TAG = "\u348c";

    /**
     * Shared instance returned by getInstance; its state persists across initModules calls.
     */
    public static final TabModuleManager INSTANCE = new TabModuleManager();

    public QfqTemplate template;
    public List<IQfqModule> modules = new ArrayList<>();

    /**
     * Optional hook that createModule consults before the registered class map.
     */
    public ModuleResolver moduleResolver;

    /** 当前选中的index 默认 0 */
    public int selectedIndex = 0;
    /** 是否有凸起样式 */
    public boolean protruding = false;

    /**
     * Maps a module name to a module. Returning null leaves the choice to the class map and the
     * built-in names.
     */
    public interface ModuleResolver { IQfqModule resolve(String moduleName);}

    public TabModuleManager() {
    }

    public static TabModuleManager getInstance() {
        return INSTANCE;
    }

    public void initModules(Context context) {
        // 注册所有QfqModule
        HashMap moduleMap = IQfqModule.moduleMap;
        new SettingModuleRegistry().registerSettingModules(moduleMap);
        new WebModuleRegistry().registerWebModules(moduleMap);

        // The module list is replaced on each call; selectedIndex and protruding keep earlier
        // values unless set again below.
        modules = new ArrayList<>();
        probeCode();

        // Chooses the navigation list: the normal one when true, the verify one otherwise.
        boolean isNormal = AdServiceLocator.getController().hasTurnAvailable();
        QfqTemplate.BottomNavigationList navigationItemList = null;
        QfqTemplate template = getTemplate();

        if (template != null) {
            //配置解析
            JsonUtils.toJson(template);
            probeCode();
            if (isNormal) navigationItemList = template.getBottomNavigationList();
            else {
                navigationItemList = template.getVerifyBottomNavigationList();
                probeCode();
            }
        }

        if (navigationItemList != null) {
            probeCode();
            // 当前配置
            String currentConfig = "当前使用的配置:" + JsonUtils.toJson(navigationItemList);
            List<Map<String, Object>> list = navigationItemList.getList();
            if (list != null && !list.isEmpty()) {
                // This is an index into the raw list, which can differ from the final module index
                // because invalid entries are dropped.
                int defaultIndex = resolveDefaultIndex(navigationItemList);
                probeCode();
                int targetIdentityHashCode = 0;//目标的hashcode
                // 解析
                int listSize = list.size();
                for (int i = 0; i < listSize; i++) {
                    Map<String, Object> item = list.get(i);
                    String json = JsonUtils.toJson(item);
                    QfqModuleConfig moduleConfig = JsonUtils.fromJson(json, QfqModuleConfig.class);

                    if (defaultIndex == i) {
                        probeCode();
                        // Identity, not equality, marks the default config. If that entry failed
                        // to parse, identityHashCode(null) is 0 and no tab is targeted.
                        targetIdentityHashCode = System.identityHashCode(moduleConfig);
                    }

                    if (moduleConfig != null) {
                        probeCode();
                        // 创建模块
                        IQfqModule module = createModule(moduleConfig);
                        if (module != null) {
                            // 初始化
                            module.init(context, moduleConfig);
                            // 校验
                            probeCode();
                            // Only valid modules are kept, so indices shift. With three entries,
                            // entry 0 invalid and default index 2, the target ends up at modules
                            // index 1.
                            if (module.isValid()) {
                                //是否凸起
                                if (moduleConfig.isProtruding()) {
                                    probeCode();
                                    // Set when any kept module is protruding; it is never cleared
                                    // here.
                                    protruding = true;
                                }

                                modules.add(module);
                            }
                        }
                    }
                }

                // Preloaded modules attach hidden, except the target itself, which is known by
                // its config's identity even before the loop reaches it.
                for (int i = 0; i < modules.size(); i++) {
                    IQfqModule iQfqModule = modules.get(i);
                    probeCode();
                    QfqModuleConfig config = iQfqModule.getConfig();
                    // Matching relies on getConfig returning the same object that was passed to
                    // init. With no match, selectedIndex is left as it was.
                    if (targetIdentityHashCode != 0 && System.identityHashCode(config) == targetIdentityHashCode) {
                        selectedIndex = i;
                    }

                    //是否需要预加载
                    probeCode();
                    if (config.isSupportPreloading()) {
                        iQfqModule.attachFragment(context, System.identityHashCode(config) != targetIdentityHashCode);
                    }

                }
            }

            probeCode();
        } else {
            Log.e(TAG, "无法匹配合适的模块");
        }

    }


    /** 解析真正的默认位置 */
    public final int resolveDefaultIndex(QfqTemplate.BottomNavigationList list) {

        List<Map<String, Object>> itemList = list.getList();

        probeCode();
        final int defaultIndex = list.getDefaultIndex();
        final int defaultIndexV2 = list.getDefaultIndexV2();

        // The first index is used only when it is positive and the second is not; otherwise the
        // second wins. For example, 2 and 0 give 2, 2 and 3 give 3, and 0 and -1 give -1.
        final int index = defaultIndex > 0 && defaultIndexV2 <= 0 ? defaultIndex : defaultIndexV2;

        probeCode();
        // Out-of-range results become 0. With four items, 5 gives 0 and -1 gives 0; with no item
        // list, only the negative check applies.
        return index < 0 || itemList != null && index >= itemList.size() ? 0 : index;
    }

    /**
     * Resolves a module for a config name in three steps. A null config, an empty name or an
     * unknown name gives null.
     */
    public final IQfqModule createModule(QfqModuleConfig moduleConfig) {
        if (moduleConfig == null) {
            probeCode();return null;
        }
        //模块名称
        String moduleName = moduleConfig.getName();
        if (TextUtils.isEmpty(moduleName)) {
            probeCode();return null;
        }

        IQfqModule module = moduleResolver == null ? null : moduleResolver.resolve(moduleName);
        if (moduleResolver != null) {
            probeCode();
        }
        HashMap moduleMap = IQfqModule.moduleMap;
        if (!moduleMap.isEmpty()) {
            // A registered class replaces the resolver's result; if instantiation throws, the
            // resolver's result is kept.
            Class clz = (Class) moduleMap.get(moduleName);
            if (clz != null) {
                try {
                    module = (IQfqModule) clz.newInstance();
                } catch (Exception e) {
                }
                probeCode();
            }
        }
        // Built-in fallbacks: "QFQ_MINE" creates MineModule and "QFQ_WEB" creates WebModule.
        if (module == null) {
            moduleName.hashCode();
            if (!moduleName.equals("QFQ_MINE")) {
                if (moduleName.equals("QFQ_WEB")) {
                    probeCode();
                    module = new WebModule();
                }
            } else {
                module = new MineModule();
            }
        }

        probeCode();
        return module;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public void setModuleResolver(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
        probeCode();
    }

    public QfqTemplate getTemplate() {
        // Fetched once from the ad controller and cached; a null result is fetched again on the
        // next call.
        if (template == null) {
            template = AdServiceLocator.getController().getTemplate();
        }

        probeCode();
        return template;
    }

    /**
     * The template as JSON text, for the debug info page; null while no template is loaded.
     */
    public String getTemplateInfo() {
        return JsonUtils.toJson(getTemplate());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    public static int probeCode() {
        return -710799483;
    }
}
