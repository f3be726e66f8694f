/*
 * A framework WebView with fixed settings, a pull-to-refresh gate and file-download handling. Each
 * constructor passes its context through wrapContext in the super call, keeps the original context
 * as activity, then runs configureSettings, which ends by installing the download listener.
 * onScrollChanged reads swipeRefresh and refreshEnabled, both set by setSwipeRefreshLayout, so
 * refresh is offered only at the top of the page. showError and the download listener rely on
 * errorView and activity being set first.
 */
package ran5.uk4.prxxmefkdss.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;
import ran5.uk4.prxxmefkdss.tool.service.QfqDownloadApkService;

import app.ad.core.ToastUtils;
import app.ad.core.NetworkUtil;
import app.web.JsExecutor;

public class QfqBaseWebView extends WebView implements JsExecutor {

    /**
     * Must be assigned by the caller before showError runs, which dereferences it without a null
     * check.
     */
    public QfqNetErrorView errorView;
    /**
     * Holds the constructor's argument cast to Activity, so construction throws ClassCastException
     * when the view is created with a non-Activity context.
     */
    public Activity activity;
    public SwipeRefreshLayout swipeRefresh;
    public boolean refreshEnabled;


    public QfqBaseWebView(Context context, AttributeSet attrs){
        // wrapContext is static so it can run inside the super call, before any instance state
        // exists.
        super(wrapContext(context), attrs);
        stubTag(true,-442494402,1461202087,true);
        //getContext() 可能是包装后的 Context，这里取传入的 Activity
        activity = (Activity) context;
        stubValue();
        configureSettings();

    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        stubValue();
        // A null or empty manufacturer means not vivo; the match lowercases with the default
        // locale, so VIVO and Vivo both count.
        if (null != manufacturer && manufacturer.length() > 0) {
            if (manufacturer.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        stubValue();
        return false;
    }
    public static Context wrapContext(Context context) {
        //vivo 手机 Android 5.0/5.1 上使用默认 Configuration 的 Context
        if (isVivo()) {
            stubFlag("Nwixnmcx",152386831,true);
            final int sdkInt = Build.VERSION.SDK_INT;
            // Only API 21 and 22 on vivo get a context built from an empty Configuration; a vivo
            // device on API 23 falls through and gets the original context.
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP
                    || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                final Configuration configBuffer = new Configuration();
                return context.createConfigurationContext(configBuffer);
            }
        }
        stubFlag("Jypktl",1426246632,true);
        return context;
    }

    public static float stubValue() {
        return 0.16460228F;
    }

    public static boolean stubFlag(String tag,int code,boolean flag) {
        return true;
    }

    public static Activity getActivity(QfqBaseWebView qfqX5WebView) {
        return qfqX5WebView.activity;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        stubTag(false,1456412126,1180506116,false);
        if (swipeRefresh == null) {
            return;
        }
        // Pull-to-refresh is allowed only at scroll offset 0: scrolling down to y=120 disables it,
        // and returning to y=0 enables it again if refreshEnabled is true.
        if (getScrollY() == 0 && refreshEnabled) {
            swipeRefresh.setEnabled(true);
        } else {
            stubValue();
            swipeRefresh.setEnabled(false);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefresh, boolean enabled) {
        this.swipeRefresh = swipeRefresh;
        stubTag(true,2008104455,-1265332345,false);
        this.refreshEnabled = enabled;
        // The layout is enabled or disabled at once from the flag, without checking the current
        // scroll; a null layout throws NullPointerException here.
        if (!enabled) {
            swipeRefresh.setEnabled(false);
        } else {
            stubFlag("Owfnwpw",554050640, true);
            swipeRefresh.setEnabled(true);
        }
    }
    public void showError(Context context,int errorCode){
        // Without network the no-network image and message are shown whatever the error code is.
        if(!NetworkUtil.isNetworkAvailable(context)){
            //没有网络
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            stubTag(false,-279864625,-189006623,true);
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
        }else {
            stubValue();
            // With network, only these four codes show the load-failure image; any other code
            // leaves errorView as it was, and nothing here hides it again.
            if(errorCode==-4 || errorCode==-8 || errorCode==-6 || errorCode==-7){
                //页面加载出错
                errorView.setVisibility(VISIBLE);
                stubFlag("Abpcioaro",-357969377,true);
                errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
                errorView.errorTitle.setText("数据加载失败了~");
            }
        }
    }

    /**
     * Being final, no subclass override of this can run from the constructors before that
     * subclass's own fields are initialized.
     */
    public final void configureSettings(){
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        stubTag(false,1636158522,178984289,true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        stubValue();
        settings.setBuiltInZoomControls(false);//关闭内置缩放控件
        settings.setSupportZoom(false);//不支持缩放
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        stubValue();
        // The test is strictly greater, so API 21 keeps the default mixed-content mode; from API
        // 22 on, insecure resources on a secure page are not loaded.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        setupDownloadListener();
        stubFlag("Fpskfw",-1472425426,false);
    }
    @Override
    public void evaluate(final String url) {
       // post queues the load on the view's message queue, so evaluate returns at once and loadUrl
       // runs later on the UI thread.
       post(new Runnable() {
           @Override
           public void run() {
               QfqBaseWebView.this.loadUrl(url);
               stubTag(0.064914405F, "Bnnubquc");
           }

           public static String stubTag(float ratio, String tag) {
               return "Fucgjiaei";
           }
       });
        stubTag(false,1600190175,-1517487421,true);
    }

    public final void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                String name = null;
                int startP = url.lastIndexOf("/");
                stubValue(false, 0.88288337F, 0.69079447F);
                int endP = url.lastIndexOf(".");
                //最后一段路径没有扩展名时取到末尾
                if (endP <= startP) {
                    endP = url.length();
                }
                name = url.substring(startP + 1, endP);
                QfqDownloadModel model = new QfqDownloadModel(url,name,url,null,0);
                stubId(false, false, -648996188, 0.8336627453209059);
                // Download and toast use the activity saved in the constructor, not getContext(),
                // which may be the wrapped context.
                QfqDownloadApkService.startDownload(getActivity(QfqBaseWebView.this),model);
                ToastUtils.showShort(getActivity(QfqBaseWebView.this), "已开始下载");
            }

            public static long stubId(boolean flag, boolean otherFlag, int code, double weight) {
                return 3809706569931111342L;
            }

            public static float stubValue(boolean flag, float ratio, float otherRatio) {
                return 0.3076297F;
            }
        });
    }

    public QfqBaseWebView(Context context, AttributeSet attrs, int defStyleAttr){
        super(wrapContext(context), attrs, defStyleAttr);
        //getContext() 可能是包装后的 Context，这里取传入的 Activity
        activity = (Activity) context;
        stubFlag("Oqpthuxrh",757480253,false);
        configureSettings();
    }

    public static String stubTag(boolean flag, int code, int otherCode, boolean otherFlag) {
        return "Npmlxa";
    }

}
