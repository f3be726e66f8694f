/*
 * The com.tencent.smtt.sdk WebView counterpart of QfqBaseWebView, following the same construction
 * path: context wrapping by createContext, Activity capture, then initSettings, which ends by
 * attaching the download listener. refreshLayout and refreshEnabled tie scrolling to a
 * SwipeRefreshLayout. showError writes into the errorView supplied by the owner.
 */
package ran8.uyfss2.smgtgmsq.tool.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.shell.main.R;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqDownloadModel;
import ran8.uyfss2.smgtgmsq.tool.service.QfqDownloadApkService;

import sdk.common.base.core.util.ToastUtil;
import sdk.common.base.core.util.NetworkUtil;
import sdk.common.base.core.web.UrlLoader;

/**
 * 此类为设置WebView的webSetting的工具类
 */

public class QfqBaseX5WebView extends WebView implements UrlLoader {

    public Activity activity;

    public QfqNetErrorView errorView;

    public SwipeRefreshLayout refreshLayout;

    public boolean refreshEnabled;

    @SuppressLint("SetJavaScriptEnabled")

    public QfqBaseX5WebView(Context context, AttributeSet attrs) {

        super(createContext(context), attrs);

        // getContext() has to be an Activity for this cast to succeed. The stored value is what
        // getActivity returns to the download handler.
        activity = (Activity) getContext();

        initSettings();

    }



    /**
     * Only when isVivo is true at API level 21 or 22 does this build a context from a blank
     * Configuration. Otherwise the caller's context passes through unchanged.
     */
    public static Context createContext(Context context) {

        if (isVivo()) {

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {

                return context.createConfigurationContext(new Configuration());

            }

        }

        return context;

    }



    public static boolean isVivo() {

        String manufacturer = Build.MANUFACTURER;

        // A null or empty Build.MANUFACTURER returns false before the case-insensitive comparison
        // runs.
        if (manufacturer != null && manufacturer.length() > 0) {

            if (manufacturer.toLowerCase().equals("vivo")) {

                return true;

            }

        }

        return false;

    }



    @SuppressLint("SetJavaScriptEnabled")

    public QfqBaseX5WebView(Context context, AttributeSet attrs, int defStyle) {

        super(createContext(context), attrs, defStyle);

        activity = (Activity) getContext();

        initSettings();

    }



    @Override

    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        // Without an attached layout there is nothing to toggle.
        if (refreshLayout == null) {

            return;

        }

        // The SwipeRefreshLayout may start a refresh only at scrollY 0 with refreshEnabled set.
        // Any other offset, such as 40, turns it off after each scroll.
        if (getScrollY() == 0 && refreshEnabled) {

            refreshLayout.setEnabled(true);

        } else {

            refreshLayout.setEnabled(false);

        }

    }



    public void setSwipeRefreshLayout(SwipeRefreshLayout layout, boolean enabled) {

        this.refreshLayout = layout;

        refreshEnabled = enabled;

        // The passed layout is enabled to match the flag at once, so it must be non-null.
        if(!enabled){

            layout.setEnabled(false);
        } else {

            layout.setEnabled(true);
        }

    }



    /**

     * 自定义加载失败页面

     */

    public void showError(Context context, int errCode) {

        // With no connection, the network image and title are shown whatever errCode is. With a
        // connection, only codes -4, -6, -7 and -8 change the view, and other codes leave it
        // untouched.
        if (!NetworkUtil.isConnected(context)) {

            errorView.setVisibility(View.VISIBLE);

            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));

            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");

        } else if (errCode == -4 || errCode == -8 || errCode == -6 || errCode ==

                -7) {

            errorView.setVisibility(View.VISIBLE);

            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));

            errorView.errorTitle.setText("数据加载失败了~");

        }

    }



    public final void initSettings() {

        WebSettings setting = this.getSettings();

        //设置javascript代码是否执行：true可以执行js代码

        setting.setJavaScriptEnabled(true);



        //设置界面缩放至屏幕适应大小，配合setLoadWithOverviewMode()方法一起使用

        setting.setUseWideViewPort(true);

        setting.setLoadWithOverviewMode(true);



        setting.setAllowFileAccess(true); // 设置可以访问文件

        setting.setLoadsImagesAutomatically(true); // 支持自动加载图片

        setting.setDomStorageEnabled(true);//开启dom缓存



        //webView显示的界面不能缩放（移动手机使用）

        setting.setBuiltInZoomControls(false);

        setting.setSupportZoom(false);

        setting.setDisplayZoomControls(false);



        //使用默认缓存策略

        setting.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);

        // The mixed content mode is set only when the API level is above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }

        setting.setBlockNetworkImage(false);

        this.setupDownload();

    }



    /**

     * 通过post在消息队列中加载指定地址

     *

     * @param url 加载的webview地址

     */

    @Override

    public void postLoadUrl(final String url) {

        // Deferring loadUrl through post lets callers off the UI thread request a load. It runs
        // once the queue reaches it.
        post(new Runnable() {

            @Override

            public void run() {

                QfqBaseX5WebView.this.loadUrl(url);

            }

        });

    }



    public final void setupDownload(){

        this.setDownloadListener(new DownloadListener() {

            @Override

            public void onDownloadStart(String dUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                int i = dUrl.lastIndexOf("/");

                int dotIndex = dUrl.lastIndexOf(".");

                // 地址最后一段没有扩展名时取到末尾

                String name = dUrl.substring(i + 1, dotIndex > i ? dotIndex : dUrl.length());

                QfqDownloadModel file = new QfqDownloadModel(dUrl, name, dUrl, null, 0);

                // Both the download and the toast use the Activity stored at construction.
                QfqDownloadApkService.startDownload(QfqBaseX5WebView.getActivity(QfqBaseX5WebView.this), file);

                ToastUtil.show(QfqBaseX5WebView.getActivity(QfqBaseX5WebView.this),"已开始下载");

            }

        });

    }

    public static Activity getActivity(QfqBaseX5WebView x5) {

        return x5.activity;

    }

}
