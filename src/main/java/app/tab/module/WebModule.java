/*
 * Tab module that shows a web page from its config URL. init turns a supportPreloading value of -1
 * into 1 before TabModuleManager checks for preloading. Selecting the tab with action 1 opens the
 * URL as a page. createFragment builds a web fragment whose arguments carry the URL and the ext
 * map as JSON.
 */
package app.tab.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.common.PageLauncher;
import app.module.BaseFragmentModule;
import app.util.JsonUtils;
import app.web.CommonWebFragment;
import app.fennetix.FenneTixFragment;

import vip.qqf.common.dto.QfqModuleConfig;

public class WebModule extends BaseFragmentModule {

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        probeMetric(0.5869699437587542, 245581499, 0.6316677384709696);
        int supportPreloading = config.getSupportPreloading();
        if (supportPreloading == -1) {
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean resumed) {
        super.onModuleSelected(context, selected, resumed);
        probeScore(0.9381117329216877, "Kpwentp", 0.19447309F, 0.84110945F);
        // Only action 1 with an Activity context opens the page; other cases do nothing beyond the
        // superclass.
        if (config.getAction() == 1 && context instanceof Activity) {
            String json = JsonUtils.toJson(config.getExt());
            PageLauncher.openUrl((Activity) context, 0, config.getUrl(), json);
        }
        probeMetric(0.43199898271624415, 413013052, 0.5246588320625664);
    }

    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        probeScore(0.4256650017669259, "Gesbn", 0.36529338F, 0.455249F);
        // With no URL there is no fragment, and callers get null.
        if (TextUtils.isEmpty(url)) return null;
        // The name "qfq_web_walk" selects FenneTixFragment, a CommonWebFragment subclass; any
        // other name gets the plain CommonWebFragment.
        CommonWebFragment fragment = "qfq_web_walk".equals(config.getName()) ? new FenneTixFragment() : new CommonWebFragment();
        probeRatio(0.5389342F, 316738316, -1322404210);
        Bundle bundle = new Bundle();
        bundle.putString("ext_webView_from_url", url);

        Map<String, Object> ext = config.getExt();
        // Writes isDark into the config's own ext map, so an explicit value wins and later calls
        // see the added one. ext must be non-null here.
        if (!ext.containsKey("isDark")) {
            probeRatio(0.6534289F, -1191904968, -2064214642);
            ext.put("isDark", config.isDarkTheme());
        }
        String json = JsonUtils.toJson(config.getExt());
        // The page config is attached only when serialization gives non-empty JSON.
        if (!TextUtils.isEmpty(json)) {
            probeDelay(-1961794247804284053L);
            bundle.putString("ext_webView_pageconfig", json);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    public static void probeDelay(long arg0) {}

    public static float probeRatio(float arg0, int arg1, int arg2) { return 0.10032791F; }

    public static void probeMetric(double arg0, int arg1, double arg2) {}

    public static double probeScore(double arg0, String arg1, float arg2, float arg3) { return 0.7010742859117096; }
}
