/*
 * Supplies the loading overlay for AppSession. getView either reuses the view it is handed or
 * builds a GlobalLoadingStatusView, then shows or hides it according to the refresh status. The
 * status view builds its whole tree in code: a full-size RelativeLayout holding a centred rounded
 * box, with a spinner followed by a text label, so no layout resource is needed. Every getView
 * call ends by passing the status to updateVisibility, so a reused view is brought up to date
 * before it is returned.
 */
package ran8.uyfss2.smgtgmsq.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.status.loading.core.AppSession;

import sdk.common.base.core.util.PrivacyManager;

/**
 * 此类主要用来自定义本地的加载中view
 * 通过传入要替换的时刻，使用自定义的替换
 */
public class GlobalAdapter implements AppSession.ViewProvider{

    /**
     * Reuse keeps one overlay per caller instead of building a new tree on every status change.
     * Anything that is not a GlobalLoadingStatusView, including null, is ignored and replaced.
     */
    @Override
    public View getView(final AppSession.ItemInfo itemInfo, View loadingView, int refreshStatus) {
        GlobalLoadingStatusView loadingStatusView = null;
        if (null != loadingView && loadingView instanceof  GlobalLoadingStatusView) {
            loadingStatusView = (GlobalLoadingStatusView) loadingView;
        }
        if (null == loadingStatusView) {
            // A new view takes its context and refresh task from itemInfo, so itemInfo must not be
            // null on this path.
            loadingStatusView = new GlobalLoadingStatusView(itemInfo.getContext(), itemInfo.getRefreshTask());
        }
        loadingStatusView.updateVisibility(refreshStatus);
        return loadingStatusView;
    }

    public class GlobalLoadingStatusView extends LinearLayout {
        public GlobalLoadingStatusView(Context context, Runnable refreshTask) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            // The built tree is the only child of this vertical LinearLayout and is centred
            // horizontally within it.
            View layout = createLayout(context);
            addView(layout);
        }

        public final View createLayout(Context context){
            //1.创建最外层整个布局
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(params);

            //2.创建具有圆角背景的LinearLayout
            GradientDrawable bgShape = new GradientDrawable();
            // The corner radius, padding, spinner size, margins and text height below all come
            // from PrivacyManager.dp2px with the number shown, so they share one conversion.
            float radius = PrivacyManager.dp2px(context, 6);
            bgShape.setCornerRadius(radius);
            int color = Color.parseColor("#C0000000");
            bgShape.setColor(color);
            LinearLayout bgLayout = new LinearLayout(context);
            bgLayout.setBackground(bgShape);
            bgLayout.setOrientation(LinearLayout.HORIZONTAL);
            int paddingH = PrivacyManager.dp2px(context, 10);
            int paddingV = PrivacyManager.dp2px(context, 10);
            bgLayout.setPadding(paddingH, paddingV, paddingH, paddingV);
            // Wrap-content size combined with both centring rules places the rounded box in the
            // middle of the full-size RelativeLayout.
            RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            bgLayout.setLayoutParams(bgLayoutParams);

            //3.创建圆圈加载图标ProgressBar
            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            int width = PrivacyManager.dp2px(context, 25);
            int height = PrivacyManager.dp2px(context, 25);
            LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(width, height);
            progressBarParams.gravity = Gravity.CENTER;
            int hMargin = PrivacyManager.dp2px(context, 5);
            progressBarParams.setMargins(hMargin, 0, hMargin, 0);
            progressBar.setLayoutParams(progressBarParams);

            //4.创建一个加载中的TextView
            TextView loadingTextView = new TextView(context);
            int textHeight = PrivacyManager.dp2px(context, 30);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
            loadingTextView.setTextColor(Color.WHITE);
            loadingTextView.setText("加载中");
            // setTextSize with a bare number uses scaled pixels, so the label follows the user's
            // font-size setting.
            loadingTextView.setTextSize(16);
            loadingTextView.setGravity(Gravity.CENTER);
            int textPaddingH = PrivacyManager.dp2px(context, 5);
            loadingTextView.setPadding(textPaddingH, 0, textPaddingH, 0);
            loadingTextView.setLayoutParams(textParams);

            //5.将上面的对象添加到view中
            bgLayout.addView(progressBar);
            bgLayout.addView(loadingTextView);
            relativeLayout.addView(bgLayout);

            return relativeLayout;
        }


        // 状态为2时隐藏加载视图
        public void updateVisibility(int state) {
            // Only the exact value 2 hides the view, using GONE, which also releases its space.
            // Any other status, such as 0 or 1, makes it visible again.
            if (state == 2) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }
    }


}
