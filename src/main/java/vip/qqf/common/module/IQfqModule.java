package vip.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * A bottom tab of the main screen, built by TabModuleManager from one entry of the template.
 */
public interface IQfqModule {

    /** Module classes by the template's module name; the registries fill it. */
    HashMap<String, Class<? extends IQfqModule>> moduleMap = new HashMap<>();

    /** Class names of pages on top of which no background splash is started. */
    List<String> splashWhiteList = new ArrayList<>();

    void init(Context context, QfqModuleConfig config);

    QfqModuleConfig getConfig();

    boolean isValid();

    boolean isShowing();

    void statistics(boolean click);

    Fragment getFragment();

    void onModuleSelected(Context context, boolean selected, boolean report);

    void attachFragment(Context context, boolean hidden);
}
