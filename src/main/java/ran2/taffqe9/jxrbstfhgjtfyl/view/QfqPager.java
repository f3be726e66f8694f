/*
 * A container view that inflates the pager layout and passes page index, tab count, position
 * changes and tab selection through to its bottom tab view. initTabs has to run to fill the tabs:
 * it loads modules from the shared TabModuleManager and hides the tab bar when there is at most
 * one module.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import vip.qqf.walk.R;

import app.tab.module.TabModuleManager;

import vip.qqf.common.module.IQfqModule;

public class QfqPager extends RelativeLayout {
    public final QfqBottomTabView bottomTabView;
    public final TabModuleManager tabManager;

    public int getCurPageIndex() {
        return this.bottomTabView.getCurPageIndex();
    }

    public int getPageSize() {
        return this.bottomTabView.getTabSize();
    }

    /**
     * Returns -1 when no module has that name or the module has no config; otherwise it returns
     * the config's getTmpPos value.
     */
    public int getTabPosition(String name) {
        IQfqModule module = this.bottomTabView.findModuleByName(name);
        if (module == null || module.getConfig() == null) {
            return -1;
        }
        return module.getConfig().getTmpPos();
    }

    public void initTabs(Context context) {
        this.tabManager.initModules(context);
        List<IQfqModule> modules = this.tabManager.getModules();
        // With no modules or just one, the tab bar is hidden and the fragment container's padding
        // is cleared so content fills the space; setData still runs afterwards.
        if (modules == null || modules.size() <= 1) {
            this.bottomTabView.setVisibility(View.GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        this.bottomTabView.setData(this.tabManager.getModules());
    }

    public void setCurPage(int position) {
        this.bottomTabView.setCurPosition(position);
    }

    public void setOnTabSelectedListener(QfqBottomTabView.TabSelectedListener tabSelectedListener) {
        this.bottomTabView.setOnTabSelectedListener(tabSelectedListener);
    }

    public QfqPager(Context context) {
        this(context, null);
    }

    public QfqPager(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QfqPager(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public QfqPager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // The shared manager instance is taken before inflation, so every pager reads the same
        // module list.
        this.tabManager = TabModuleManager.getInstance();
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        this.bottomTabView = (QfqBottomTabView) findViewById(R.id.bottom_tab_view);
    }
}
