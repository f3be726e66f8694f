/*
 * Builds a bottom tab bar from a list of IQfqModule objects and keeps one tab selected. setData
 * reads the tall-bar flag and start index from TemplateManager. For each module it then gets a
 * cached or newly inflated TabHolder, fills it in bindTab and adds it as a child. Clicks and
 * setCurPosition both go through switchToPosition, which tells the old and new modules of the
 * change, rebinds both tabs, calls the listener and moves curPageIndex. bindTab is where icons,
 * colors and click handlers are set, so refreshTab after a state change brings a tab's look up to
 * date.
 */
package ran7.rg5.xjhtiagq.view;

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

import ran7.rg5.xjhtiagq.R;

import media.base.base.image.ImageLoader;

import common.base.base.template.TemplateManager;

import common.base.base.util.ScreenUtil;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

/**
 * 框架底部tab绘制器
 */
public class QfqBottomTabView extends LinearLayout {
    /**
     * Index into modules of the selected tab; switchToPosition compares against it and moves it
     * only after both tabs are rebound.
     */
    public int curPageIndex = 0;// 当前页索引
    public List<IQfqModule> modules; // 模块
    public OnTabSelectedListener tabListener; // 按钮事件
    public boolean useTallBar; // 是否使用高tabBar
    /**
     * Pixel height set by updateBarHeight, 72 dp when useTallBar is set and 49 dp otherwise;
     * onMeasure forces the view to this height.
     */
    public int barHeight; // tab高度
    /**
     * TabHolders keyed by tab index, filled by obtainTabHolder and read by refreshTab; setData
     * does not clear it, so each index keeps the holder first made for it.
     */
    public final SparseArray<TabHolder> tabViews; // 缓存控件数组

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
        this.modules = new ArrayList<>();
        this.tabViews = new SparseArray<>();
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // useTallBar is still false here, so the bar starts at the 49 dp height until setData
        // runs.
        updateBarHeight();
    }

    public int getCurPageIndex() {
        return curPageIndex;
    }

    /**
     * 获取宿主tab按钮点击监听回调
     */
    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabListener;
    }

    /**
     * @return 获取当前tab的数量
     */
    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    /**
     * tab view控件，方便复用与更新
     */
    public static class TabHolder {
        public View root;
        public ImageView icon;
        public TextView title;
        public View content;

        /**
         * Looks up the icon, title and content views inside one inflated tab item; both item
         * layouts need these ids, since bindTab uses them without null checks.
         */
        public TabHolder(View itemView) {
            this.root = itemView;
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.title = itemView.findViewById(R.id.tv_name);
            this.content = itemView.findViewById(R.id.content);
        }
    }

    /**
     * 设置需要加载的数据，同时可以刷新管理与更新当前已存在tab
     */
    public void setData(List<IQfqModule> list) {
        // A null or empty list leaves the current tabs, modules and index as they were.
        if (list == null || list.isEmpty()) {
            return;
        }
        useTallBar = TemplateManager.getInstance().isTallBar();
        curPageIndex = TemplateManager.getInstance().getCurrentIndex();
        updateBarHeight();
        modules = list;
        // Every old child is removed and each tab is added again in list order, so child position
        // matches module index.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Only the module at the start index is told it is selected, with fromUserInteraction
            // false and statistics(false); the other modules get no call.
            if (curPageIndex == i) {
                IQfqModule module = list.get(i);
                module.onModuleSelected(getContext(), true, false);
                module.statistics(false);
            }
            list.get(i).getConfig().setTmpPos(i);
            addTab(i);
        }
    }

    /**
     * tab 高度计算
     */
    public final void updateBarHeight() {
        if (useTallBar) {
            barHeight = ScreenUtil.dpToPx(getContext(), 72);
        } else {
            barHeight = ScreenUtil.dpToPx(getContext(), 49);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so OR-ing EXACTLY with a small pixel
        // height builds the same spec as makeMeasureSpec; the parent's height request is ignored.
        super.onMeasure(widthMeasureSpec, barHeight | MeasureSpec.EXACTLY);
    }

    /**
     * 关联 tabHolder 与 IQfqModule 的基本属性的绑定，刷新唯一入口
     */
    public final void bindTab(TabHolder holder, int index) {
        if (index < 0 || index >= modules.size()) {
            return;
        }
        String url;
        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        boolean useIconTint = config.isUseIconTint();
        // Selected tab: the selected image is used if present, and the icon is tinted with the
        // selected color only when tinting is on and there is no selected image, e.g. useIconTint
        // true with an empty selected image shows the normal image tinted with the selected color.
        if (module.isShowing()) {
            url = config.getSelectedImg();
            if (useIconTint && TextUtils.isEmpty(url)) {
                holder.icon.setImageTintList(ColorStateList.valueOf(parseColorSafe(config.getSelectedColor())));
            } else {
                holder.icon.setImageTintList(null);
            }
            if (TextUtils.isEmpty(url)) {
                url = config.getNormalImg();
            }
            holder.title.setTextColor(parseColorSafe(config.getSelectedColor()));
        } else {
            // Unselected tab: the normal image, tinted with the normal color only when tinting is
            // on.
            url = config.getNormalImg();
            holder.icon.setImageTintList(useIconTint ? ColorStateList.valueOf(parseColorSafe(config.getNormalColor())) : null);
            holder.title.setTextColor(parseColorSafe(config.getNormalColor()));
        }
        // R.drawable.icon_default_tab is passed to the loader as the fallback drawable.
        ImageLoader.loadImage(holder.icon, url, 0, 0, 0, R.drawable.icon_default_tab);
        // Protruding tabs get a transparent root and separate click handlers on icon and title;
        // other tabs get the tab background and one handler on the content view. Each bind
        // replaces earlier handlers, and they capture this index.
        if (config.isProtruding()) {
            holder.root.setBackgroundColor(0);
            holder.icon.setOnClickListener(v -> onIconClicked(index, v));
            holder.title.setOnClickListener(v -> onTextClicked(index, v));
        } else {
            holder.root.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.content.setOnClickListener(v -> onBackgroundClicked(index, v));
        }
        holder.title.setText(config.getTitle());
    }

    // 按钮 统一点击事件
    private void onIconClicked(int position, View view) {
        selectTab(position);
    }

    private void onBackgroundClicked(int position, View view) {
        selectTab(position);
    }

    private void onTextClicked(int position, View view) {
        selectTab(position);
    }

    public void setCurPosition(int index) {
        // Programmatic switch: same path as a click, but no statistics are recorded.
        switchToPosition(index, false);
    }

    // 根据 name 获取 tab模块
    public IQfqModule findModuleByName(String name) {
        // Returns the first module whose config name equals name; an empty name or no match gives
        // null, and modules with a null config are skipped.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config != null && name.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }

    /**
     * 设置Tab被点击时的回调
     *
     * @param listener 回调参数
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabListener = listener;
    }

    /**
     * 点击事件的方法调用
     *
     * @param position 获取当前点击的position，或者从其它外部业务调动
     */
    public final void selectTab(int position) {
        // Treated as a user action, so statistics(true) is recorded when the switch goes ahead.
        switchToPosition(position, true);
    }

    // 获取holder实例，复用内存
    public final TabHolder obtainTabHolder(int index) {
        if (index < 0 || index >= modules.size()) {
            return null;
        }

        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        // Reuses the cached holder for this index; only on a miss is a layout inflated, chosen by
        // the module's protruding flag, and attachToRoot false leaves adding it to addTab.
        TabHolder tabHolder = tabViews.get(index);
        if (tabHolder == null) {
            View itemView;
            if (config.isProtruding()) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
            } else {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
            }
            tabHolder = new TabHolder(itemView);
            tabViews.append(index, tabHolder);
        }
        return tabHolder;
    }


    public final void refreshTab(int index) {
        // Tabs never created through obtainTabHolder are skipped.
        TabHolder holder = tabViews.get(index);
        if (holder == null) {
            return;
        }
        bindTab(holder, index);
    }

    public void addTab(int index) {
        TabHolder tabHolder = obtainTabHolder(index);
        if (tabHolder != null) {
            bindTab(tabHolder, index);
            addView(tabHolder.root);
        }
    }

    public final void switchToPosition(int index, boolean fromUserInteraction) {
        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();
        // 检查是否是动作要求
        if (1 == config.getAction()) {
            module.onModuleSelected(getContext(), false, fromUserInteraction);
            if (fromUserInteraction) {
                // 调用统计
                module.statistics(true);
            }
            return;
        }
        // 如果选择的是同一个页面，直接退出，不需要重新选择处理
        if (curPageIndex == index) {
            return;
        }
        // 原来的页面选中状态被取消
        modules.get(curPageIndex).onModuleSelected(getContext(), false, false);
        refreshTab(curPageIndex);
        // 当前模块展示
        module.onModuleSelected(getContext(), true, fromUserInteraction);
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
        if (fromUserInteraction) {
            // 调用统计
            module.statistics(true);
        }
        refreshTab(index);
        // 完成交互后把curPageIndex改为当前的
        curPageIndex = index;
    }

    // 内部结构，判断tab按钮
    public interface OnTabSelectedListener {
        /**
         * position is the index of the newly selected module; called only when the selected tab
         * changes, never for action 1 tabs.
         */
        void onTabSelected(int position);
    }

    // 文字颜色解析
    public final int parseColorSafe(String color) {
        // Empty strings and strings Color.parseColor rejects both give TRANSPARENT, e.g. "#FF0000"
        // gives opaque red while "#12" gives 0.
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        int resColor = Color.TRANSPARENT;
        try {
            resColor = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            // 无法解析时保持透明
        }
        return resColor;
    }
}
