/*
 * A fixed-height bar of tabs built from IQfqModule entries, each styled by its module's config.
 * setData reads the protruding mode and selected index from TabModuleManager, recomputes the
 * height, and adds one cached TabHolder per module in order, notifying only the initially selected
 * module. Clicks on icon, title or container all reach selectTab with reporting on. A module whose
 * action is 1 only runs its selection hook, while others move the current index, rebind the old
 * and new tabs and notify the listener. bindTab chooses icon, tint and text colour by whether the
 * module reports itself showing.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import vip.qqf.walk.R;

import app.common.DisplayUtil;
import app.tab.module.TabModuleManager;
import app.util.ImageHelper;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

/**
 * 底部Tab视图
 *
 */
public class QfqBottomTabView extends LinearLayout {

    /**
     * Set in setData from TabModuleManager; picks a 72 dp bar when true and 49 dp otherwise.
     */
    public boolean isTallMode;
    /**
     * Index of the selected tab; 0 until setData replaces it with the manager's selected index.
     */
    public int currentIndex = 0;
    public List<IQfqModule> modules = new ArrayList<>();
    /**
     * TabHolders keyed by tab index; getTabHolder reuses any entry already stored at an index.
     */
    public final SparseArray<TabHolder> tabViews = new SparseArray<>();
    public TabSelectedListener tabSelectedListener;
    public int tabHeight;

    public QfqBottomTabView(Context context) {
        this(context, null);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBottomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // isTallMode is still false here, so the initial height is 49 dp.
        updateTabHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to tabHeight in EXACTLY mode whatever the parent asks; OR-ing works
        // because the pixel size fits in the spec's size bits.
        int h = this.tabHeight | MeasureSpec.EXACTLY;
        super.onMeasure(widthMeasureSpec, h);
    }

    public int getCurPageIndex() {
        return currentIndex;
    }

    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    public void setCurPosition(int curPosition) {
        // Programmatic selection passes report=false, so no statistics are sent.
        this.selectTab(curPosition, false);
    }

    /**
     * 设置数据
     *
     * @param data 数据列表
     */
    public void setData(List<IQfqModule> data) {
        // Null or empty data leaves the existing tabs untouched.
        if (data == null || data.isEmpty()) {
            return;
        }
        this.isTallMode = TabModuleManager.getInstance().isProtruding();
        this.currentIndex = TabModuleManager.getInstance().getSelectedIndex();

        // Must run after isTallMode is updated, or the bar keeps the old height.
        updateTabHeight();
        modules = data;
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Only the selected module gets onModuleSelected(true) and statistics(false); the
            // other modules get no call here.
            if (currentIndex == i) {
                IQfqModule module = data.get(i);
                module.onModuleSelected(getContext(), true, false);
                module.statistics(false);
            }
            data.get(i).getConfig().setTmpPos(i);
            // addTabView reads modules, so the assignment above must come before this loop.
            this.addTabView(i);
        }
    }

    /**
     * 设置选中监听
     *
     * @param tabSelectedListener 监听
     */
    public void setOnTabSelectedListener(TabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void addTabView(int index) {
        TabHolder holder = this.getTabHolder(index);
        if (holder != null) {
            this.bindTab(holder, index);
            addView(holder.rootView);
        }
    }

    /**
     * Returns null for an out-of-range index. A new holder's layout follows config.isProtruding()
     * and is inflated without attaching, leaving addView to addTabView.
     */
    public final TabHolder getTabHolder(int index) {
        if (index < 0 || index >= modules.size()) {
            return null;
        }
        QfqModuleConfig config = modules.get(index).getConfig();
        TabHolder holder = tabViews.get(index);
        if (holder == null) {
            View rootView;
            if (config.isProtruding()) {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
            } else {
                rootView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
            }
            holder = new TabHolder(rootView);
            tabViews.append(index, holder);
        }
        return holder;
    }

    /**
     * index is not range-checked; modules.get throws for a bad index.
     */
    public final void selectTab(int index, boolean report) {
        IQfqModule module = modules.get(index);
        // action为1的模块只触发动作，不切换选中页
        if (1 == module.getConfig().getAction()) {
            // The module hears selected=false and currentIndex stays put, so the highlighted tab
            // does not move.
            module.onModuleSelected(getContext(), false, report);
            if (report) {
                module.statistics(true);
            }
            return;
        }
        // Tapping the already selected tab does nothing and the listener is not called.
        if (this.currentIndex == index) {
            return;
        }
        // Each tab is rebound after its module's onModuleSelected call, because bindTab styles by
        // module.isShowing().
        modules.get(this.currentIndex).onModuleSelected(getContext(), false, false);
        this.refreshTab(this.currentIndex);
        module.onModuleSelected(getContext(), true, report);
        if (this.tabSelectedListener != null) {
            this.tabSelectedListener.onTabSelected(index);
        }
        if (report) {
            module.statistics(true);
        }
        this.refreshTab(index);
        // Updated last, so getCurPageIndex still returns the old index inside onTabSelected.
        this.currentIndex = index;
    }

    /**
     * Null, empty or unparsable strings all give TRANSPARENT instead of an exception.
     */
    public final int safeParseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {

        }
        return Color.TRANSPARENT;

    }

    /**
     * 根据moduleName查找
     *
     * @param moduleName 模块名称
     * @return 匹配到的IQfqModule，未找到返回null
     */
    public IQfqModule findModuleByName(String moduleName) {
        // Modules with a null config are skipped; the first name match wins.
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        for (IQfqModule module : modules) {
            QfqModuleConfig moduleConfig = module.getConfig();
            if (moduleConfig != null && moduleName.equals(moduleConfig.getName())) {

                return module;

            }
        }
        return null;
    }

    public final void updateTabHeight() {
        if (this.isTallMode) {
            this.tabHeight = DisplayUtil.dpToPx(getContext(), 72.0f);

        } else {
            this.tabHeight = DisplayUtil.dpToPx(getContext(), 49.0f);
        }
    }

    /**
     * The icon, title and container handlers all end in onTabPressed, which reports the selection.
     */
    private void onIconClick(int index, View v) {
        this.onTabPressed(index);
    }

    /**
     * 处理点击
     *
     * @param index 序号
     */
    public final void onTabPressed(int index) {
        this.selectTab(index, true);
    }

    private void onTextClick(int index, View v) {
        this.onTabPressed(index);
    }

    private void onContainerClick(int index, View v) {
        this.onTabPressed(index);
    }

    public final void refreshTab(int index) {
        // Indexes without a holder are skipped.
        TabHolder holder = tabViews.get(index);
        if (holder == null) {
            return;
        }
        this.bindTab(holder, index);
    }

    public final void bindTab(TabHolder holder, int index) {
        if (index < 0 || index >= modules.size()) {
            return;
        }
        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        boolean useIconTint = config.isUseIconTint();
        String iconUrl;
        // Selected: the selected image is preferred, and the tint applies only when tinting is on
        // and no selected image exists. Example: empty selected image with useIconTint true shows
        // the normal image tinted in the selected colour.
        if (module.isShowing()) {
            iconUrl = config.getSelectedImg();
            if (useIconTint && TextUtils.isEmpty(iconUrl)) {
                holder.iconView.setImageTintList(ColorStateList.valueOf(this.safeParseColor(config.getSelectedColor())));
            } else {
                holder.iconView.setImageTintList(null);
            }
            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = config.getNormalImg();
            }
            holder.titleView.setTextColor(this.safeParseColor(config.getSelectedColor()));
        } else {
            iconUrl = config.getNormalImg();
            // Unselected: always the normal image, tinted with the normal colour only when
            // useIconTint is set.
            holder.iconView.setImageTintList(useIconTint ? ColorStateList.valueOf(this.safeParseColor(config.getNormalColor())) : null);
            holder.titleView.setTextColor(this.safeParseColor(config.getNormalColor()));
        }
        ImageHelper.loadImageTransformed(holder.iconView, iconUrl,0, 0, 0, R.drawable.icon_default_tab);
        // Listeners are set on every bind, replacing earlier ones; protruding tabs make icon and
        // title clickable, others the whole content view.
        if (config.isProtruding()) {
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
            holder.iconView.setOnClickListener(v -> this.onIconClick(index, v));
            holder.titleView.setOnClickListener(v -> this.onTextClick(index, v));
        } else {
            holder.rootView.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.contentView.setOnClickListener(v -> this.onContainerClick(index, v));
        }
        holder.titleView.setText(config.getTitle());
    }

    /**
     * 视图持有
     *
     */
    public static class TabHolder {

        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public View contentView;

        /**
         * The content view is needed for non-protruding layouts, since bindTab sets its click
         * listener.
         */
        public TabHolder(View rootView) {
            this.rootView = rootView;
            iconView = rootView.findViewById(R.id.iv_icon);
            titleView = rootView.findViewById(R.id.tv_name);
            contentView = rootView.findViewById(R.id.content);
        }
    }

    /**
     * 通知选中监听
     *
     */
    public interface TabSelectedListener {

        /**
         * 选中时调用
         *
         * @param index 序号
         */
        void onTabSelected(int index);
    }
}
