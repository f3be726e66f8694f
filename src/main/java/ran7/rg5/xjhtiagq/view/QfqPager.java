/*
 * A layout that inflates the qfq_pager view and wraps its bottom tab bar. Page index, page count
 * and the tab listener are all passed through to that bar. setupModules initialises the shared
 * TemplateManager with a context and hides the bar when there is at most one module. It then hands
 * the module list to the bar. All constructors chain into the four-argument one, which does the
 * inflation.
 */
package ran7.rg5.xjhtiagq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import app.mobile.client.R;

import core.internal.base.module.TemplateManager;

import vip.qqf.common.module.IQfqModule;

public class QfqPager extends RelativeLayout {

    public final TemplateManager moduleManager;
    /**
     * Found in the inflated layout, so it is null unless qfq_pager contains bottom_tab_view, and
     * every accessor here relies on it.
     */
    public final QfqBottomTabView tabBar;

    public QfqPager(Context context) {
        // The shorter constructors end in the four-argument one, so any code after this() runs
        // once the view is fully set up.
        this(context, null);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        stubLabel(2628681570569243797L, 0.03305167F);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        stubLabel(-3176679227850785055L, 0.220878F);
    }

    public QfqPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument View constructor is only available from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        stubRatio();
        this.moduleManager = TemplateManager.getInstance();
        // Inflating with this pager as root attaches the layout's children to it, which lets
        // findViewById find the tab bar on the next line.
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        tabBar = findViewById(R.id.bottom_tab_view);
    }

    public int getCurPageIndex() {
        return tabBar.getCurPageIndex();
    }

    public QfqBottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return tabBar.getOnTabSelectedListener();
    }

    public int getPageSize(){
        return tabBar.getTabSize();
    }

    /**
     * 设置当前页
     */
    public void setCurPage(int index) {
        tabBar.setCurPosition(index);
    }

    public void setOnTabSelectedListener(QfqBottomTabView.OnTabSelectedListener onTabSelectedListener) {
        tabBar.setOnTabSelectedListener(onTabSelectedListener);
        stubRatio();
    }

    /**
     * Returns the tmpPos from the module's config. It returns -1 when no module has that name or
     * the module has no config.
     */
    public int findModuleIndex(String moduleName) {
        IQfqModule module = tabBar.findModuleByName(moduleName);
        stubRatio();
        if (module != null && module.getConfig() != null) {
            return module.getConfig().getTmpPos();
        }
        return -1;
    }

    public void setupModules(Context activity) {
        // init runs before the modules are read, so the list reflects this context.
        moduleManager.init(activity);
        stubLabel(-6083027363851770393L, 0.19708645F);
        List<IQfqModule> qfqModules = moduleManager.getModules();
        // A null list, or one with 0 or 1 modules, hides the bar and clears the container's
        // padding. For example, 1 module hides it, while 2 keep it visible.
        if ((qfqModules == null || qfqModules.size() <= 1)) {
            tabBar.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        stubRatio();
        // The list is fetched again and passed to the bar even when the bar is hidden or the list
        // is null.
        tabBar.setData(moduleManager.getModules());
    }

    // Constant helpers; callers ignore the results.
    public static String stubLabel(long seed, float zMin) { return "Csodx"; }

    public static float stubRatio() { return 0.6552446F; }
}
