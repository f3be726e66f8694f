/*
 * Adds three behaviours to the shared web view fragment: debug sessions get mixed-content mode 0,
 * pages get a JavaScript bridge named DRQFQ, and pull-to-refresh works only while the page is at
 * its top. Resume, pause and hide/show all lead into updateVisible, which keeps one visible flag
 * and calls onPageShown or onFragmentHide only when that flag changes. applyPageConfig installs
 * the scroll listener that keeps the refresh state current.
 */
package app.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import ran5.uk4.prxxmefkdss.tool.model.QfqPageConfig;
import ran5.uk4.prxxmefkdss.tool.view.QfqBaseX5WebView;

import qfq.webview.ui.QfqWebViewFragment;

import app.usersession.UserSession;

// 公共网页 fragment
@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class CommonWebFragment extends QfqWebViewFragment {

    public static final String TAG = CommonWebFragment.class.getSimpleName();

    /**
     * Starts false, so the first onResume counts as a change and fires onPageShown.
     */
    public boolean visible = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        UserSession session = QfqManager.getInstance().getConfig();
        // A missing session or a non-debug session leaves the web view's default mixed-content
        // mode in place.
        if(session != null && session.isDebug()) {
            // 0 即 MIXED_CONTENT_ALWAYS_ALLOW
            getWebView().getSettings().setMixedContentMode(0);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Skips the change check, so direct calls can repeat a hook; updateVisible is the entry point
     * that ignores repeated values.
     */
    public void setFragmentVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            onPageShown();
        } else {
            onFragmentHide();
        }
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        getWebView().addJavascriptInterface(new JsBridge(getActivity()), "DRQFQ");
    }

    @Override
    public void applyPageConfig(QfqPageConfig pageConfig) {
        super.applyPageConfig(pageConfig);
        // Refresh is allowed unless a config with button info turns it off; a null config and a
        // null getButtonInfo() both give true.
        boolean hasPullToRefresh = pageConfig == null || pageConfig.getButtonInfo() == null || pageConfig.getButtonInfo().hasPullToRefresh();
        // 仅在页面滚动到顶部时允许下拉刷新
        if (getRefreshLayout() != null && hasPullToRefresh) {
            if (pageConfig == null || pageConfig.getButtonInfo() == null) {
                // Without a page config no page listener stops the spinner, so the pull reloads.
                getRefreshLayout().setOnRefreshListener(() -> getWebView().reload());
            }
            // If the page is already scrolled down when the config is applied, refresh is turned
            // off now rather than at the first scroll event.
            if (getWebView().canScrollVertically(-1)) {
                ((QfqBaseX5WebView)getWebView()).setSwipeRefreshLayout(getRefreshLayout(), false);
            }

            // Registered only when a refresh layout exists, so updateRefreshOnScroll can use
            // getRefreshLayout() without a null check.
            getWebView().setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                updateRefreshOnScroll(view, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
    }

    /**
     * canScrollVertically(-1) is true while content lies above the viewport; the layout is toggled
     * only when isEnabled disagrees, so scrolling from 300 down to 0 switches refresh on once, at
     * the top, not on every scroll event.
     */
    private void updateRefreshOnScroll(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (getWebView().canScrollVertically(-1)) {
            if (getRefreshLayout().isEnabled()) ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getRefreshLayout(), false);
        } else {
            if (!getRefreshLayout().isEnabled()) ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(getRefreshLayout(), true);
        }
    }

    public final void updateVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            setFragmentVisible(visible);
        }
    }

}
