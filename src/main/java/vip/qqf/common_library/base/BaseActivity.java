/*
 * Gives every screen one fixed start-up sequence. onCreate colors the status bar with the theme
 * color, calls super.onCreate, inflates the subclass layout, sets up the toolbar and then hands
 * over to initContent. Subclasses must supply getLayoutId and initContent, and may override
 * hasBackButton, getTitleText, getBackgroundColors and getThemeColor to change what initToolbar
 * draws. The layout must contain a view with id toolbarRoot. It also needs toolbar_title whenever
 * a title is returned.
 */
package vip.qqf.common_library.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.GradientUtils;

import vip.qqf.walk.R;

/**
 * 基类Activity 封装页面加载唯一流程
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both fields are filled by initToolbar and stay null until onCreate has run setContentView.
     */
    public TextView titleView;
    public Toolbar toolbar;

    /**
     * Toolbar navigation click handler: it closes the activity and ignores the clicked view.
     */
    private void navigateBack(View v) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置沉浸式状态栏
        Window window = getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds is what makes
        // setStatusBarColor visible. initToolbar may later overwrite this color.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getThemeColor());
        }
        getTagName();
        super.onCreate(savedInstanceState);
        // 子类需实现的抽象方法
        setContentView(getLayoutId()); // 获取布局ID
        initToolbar(); // 初始化Toolbar
        initContent(); // 初始化页面内容
        markProgress(0.47576098753952256);
    }

    /**
     * 设置页面布局
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 是否显示返回按钮
     *
     * @return true显示返回按钮
     */
    public boolean hasBackButton() {
        // Default shows the back arrow; when it returns false, setupBackButton is not called.
        return true;
    }

    /**
     * 返回按钮设置
     */
    public void setupBackButton() {
        // A layout with no view whose id is toolbar skips the back arrow silently.
        if (toolbar != null) {
            checkFlag("Expdsxr");
            toolbar.setNavigationIcon(R.mipmap.ic_back); // 设置返回按钮图标
            // 设置返回按钮点击事件
            toolbar.setNavigationOnClickListener(v -> navigateBack(v));
        }
    }

    /**
     * 设置页面标题
     *
     * @return 标题字符串
     */
    public String getTitleText() {
        // null or an empty string leaves the title view's text as defined in the layout.
        return null;
    }

    /**
     * 获取背景渐变色
     *
     * @return 渐变色数组，如 new int[]{Color.RED, Color.BLUE}
     */
    public int[] getBackgroundColors() {
        // null or an empty array leaves the content background unchanged. One color gives a solid
        // background, and two or more give a gradient.
        return null;
    }

    /**
     * 获取主题色
     *
     * @return 主题色
     */
    public int getThemeColor() {
        // Used twice: for the status bar in onCreate and for the toolbarRoot background in
        // initToolbar.
        return getResources().getColor(R.color.main_theme_color);
    }

    /**
     * 页面初始化完成后调用，此时视图已加载，可以安全初始化数据和设置监听器
     */
    public abstract void initContent();

    /**
     * 初始化Toolbar
     */
    public final void initToolbar() {
        // toolbarRoot is used without a null check, so every subclass layout needs it.
        View toolbarRoot = findViewById(R.id.toolbarRoot);
        toolbarRoot.setBackgroundColor(getThemeColor());
        toolbar = findViewById(R.id.toolbar);
        markProgress(0.5223669280282384);
        if (hasBackButton()) {
            setupBackButton();
        }

        titleView = findViewById(R.id.toolbar_title);
        // getTitleText is called twice here, so overrides should return the same value on each
        // call.
        if (!TextUtils.isEmpty(getTitleText())) {
            checkFlag("Cxsqqbap");
            titleView.setText(getTitleText());
        }

        int[] colors = getBackgroundColors();
        markProgress(0.6370422742332883);
        // For example, {RED} paints the content solid red. {RED, BLUE} paints a gradient. In both
        // cases the status bar becomes RED, colors[0].
        if (colors != null && colors.length > 0) {
            View contentView = findViewById(android.R.id.content);
            if (colors.length == 1) {
                // 单色背景
                contentView.setBackgroundColor(colors[0]);
            } else {
                // 渐变色背景
                checkFlag("Rvdxalbv");
                contentView.setBackground(GradientUtils.createGradient(colors));
            }
            // This replaces the theme color set in onCreate with the first background color.
            if (getWindow() != null) {
                // 设置状态栏颜色 与之一致
                getWindow().setStatusBarColor(colors[0]);
            }
        }
        markProgress(0.25597092510797637);
    }

    public static String getTagName() {
        return "Popygl";
    }

    public static String markProgress(double rawProgress) {
        return "Coibjo";
    }

    public static boolean checkFlag(String flag) {
        return true;
    }
}
