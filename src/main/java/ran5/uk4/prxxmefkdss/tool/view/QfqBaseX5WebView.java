/*
 * A WebView built on the Tencent X5 SDK classes, mirroring QfqBaseWebView: fixed settings, a
 * pull-to-refresh gate, an error panel and download handling. Each constructor passes its context
 * through wrapContext in the super call, keeps the original context as activity, then calls
 * configureSettings, which ends by installing the download listener. setSwipeRefreshLayout stores
 * the layout and flag that onScrollChanged reads on every scroll; showError needs errorView to be
 * assigned first.
 */
package ran5.uk4.prxxmefkdss.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;
import ran5.uk4.prxxmefkdss.tool.service.QfqDownloadApkService;

import app.ad.core.ToastUtils;
import app.ad.core.NetworkUtil;
import app.web.JsExecutor;

public class QfqBaseX5WebView extends WebView implements JsExecutor {

    /**
     * Assigned by the caller; showError uses it without a null check, so it must be set before any
     * error is reported.
     */
    public QfqNetErrorView errorView;
    /**
     * The constructors cast their context argument to Activity, so creating the view with any
     * other Context throws ClassCastException.
     */
    public Activity activity;
    public SwipeRefreshLayout swipeRefresh;
    public boolean refreshEnabled;


    public QfqBaseX5WebView(Context context, AttributeSet attrs){
        // wrapContext is static because the super call runs before any instance field or method
        // can be used.
        super(wrapContext(context), attrs);
        stubValue(0.7035038340755119, 8321336022269114660L, false);
        //getContext() 可能是包装后的 Context，这里取传入的 Activity
        activity = (Activity) context;
        stubTag();
        configureSettings();

    }
    public static Context wrapContext(Context context) {
        //vivo 手机 Android 5.0/5.1 上使用默认 Configuration 的 Context
        if (isVivo()) {
            stubTag();
            final int sdkInt = Build.VERSION.SDK_INT;
            // A vivo device on API 22 gets a context from an empty Configuration, while API 23 or
            // a non-vivo device gets the context unchanged.
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP
                    || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                final Configuration configBuffer = new Configuration();
                return context.createConfigurationContext(configBuffer);
            }
        }
        stubValue(0.3980575226770512, 7141076824470412559L, true);
        return context;
    }

    public static boolean isVivo() {
        String manufacturer = Build.MANUFACTURER;
        stubTag();
        // An empty or null manufacturer counts as not vivo; toLowerCase uses the default locale
        // before the exact match.
        if (null != manufacturer && manufacturer.length() > 0) {
            if (manufacturer.toLowerCase().equals("vivo")) {
                return true;
            }
        }
        stubTag();
        return false;
    }

    public static Activity getActivity(QfqBaseX5WebView qfqX5WebView) {
        return qfqX5WebView.activity;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Until setSwipeRefreshLayout has run there is no layout, so scrolling changes nothing.
        if (swipeRefresh == null) {
            return;
        }
        stubCode();
        // The layout stays enabled only at the very top with refresh allowed; at any scrollY above
        // 0 it is turned off, so a downward swipe scrolls the page instead of refreshing.
        if (getScrollY() == 0 && refreshEnabled) {
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }
        stubId(6745764032471040323L, -1801503833172809916L, "Weekx", "Rjrtcibc");
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefresh, boolean enabled) {
        this.swipeRefresh = swipeRefresh;
        this.refreshEnabled = enabled;
        stubTag();
        // Sets the state right away from the flag even if the page is currently scrolled; a null
        // layout throws NullPointerException on this line.
        if (!enabled) {
            swipeRefresh.setEnabled(false);
        } else {
            swipeRefresh.setEnabled(true);
        }
        stubCode();
    }
    public void showError(Context context,int errorCode){
        if(!NetworkUtil.isNetworkAvailable(context)){
            //没有网络
            stubTag();
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            stubId(5329613409880371600L, -3942903356060552587L, "Amrkkh", "Wawjh");
        }else {
            // Checked only when the network is up; codes outside these four return without
            // touching errorView, and a visible panel stays visible.
            if(errorCode==-4 || errorCode==-8 || errorCode==-6 || errorCode==-7){
                //页面加载出错
                stubValue(0.734078613199285, 8594866420914971112L, true);
                errorView.setVisibility(VISIBLE);
                errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
                errorView.errorTitle.setText("数据加载失败了~");
            }
        }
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
                stubFlag(-1045279556174784409L, 0.40651713643261456, 0.3481298F);
                int endP = url.lastIndexOf(".");
                //最后一段路径没有扩展名时取到末尾
                if (endP <= startP) {
                    endP = url.length();
                }
                name = url.substring(startP + 1, endP);
                QfqDownloadModel model = new QfqDownloadModel(url,name,url,null,0);
                stubFlag(-2953999251346134863L, 0.16058561779593816, 0.09017819F);
                // Uses the activity saved in the constructor rather than getContext(), which may
                // be the wrapped context.
                QfqDownloadApkService.startDownload(getActivity(QfqBaseX5WebView.this),model);
                ToastUtils.showShort(getActivity(QfqBaseX5WebView.this), "已开始下载");
            }

            public static boolean stubFlag(long seed, double weight, float ratio) {
                return false;
            }
        });
        stubValue(0.16232357036129008, -8500468892114481688L, false);
    }
    @Override
    public void evaluate(final String url) {
       // Queued with post so the load happens on the UI thread after evaluate returns, whichever
       // thread called it.
       post(new Runnable() {
           @Override
           public void run() {
               QfqBaseX5WebView.this.loadUrl(url);
               stubTag(0.05888741877774639);
           }

           public static String stubTag(double weight) {
               return "Oatolkt";
           }
       });
        stubValue(0.6687752103600318, -7583326800562246100L, true);
    }

    /**
     * Being final, no subclass can override it and have that override run during construction
     * before its own fields are set.
     */
    public final void configureSettings(){
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        stubTag();
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        stubCode();
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);//关闭内置缩放控件
        settings.setSupportZoom(false);//不支持缩放
        settings.setDisplayZoomControls(false);
        stubValue(0.740863754369373, -7071272639962534625L, true);
        settings.setCacheMode(-1);
        // Strictly greater than LOLLIPOP, so API 21 devices skip the mixed-content call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(1);
        }
        stubId(-8311382939303859013L, -1196609103579809625L, "Dlrxiras", "Xqjudn");
        settings.setBlockNetworkImage(false);
        setupDownloadListener();
        stubId(3204955126443111541L, -4979004833864445097L, "Cyqqvwrgm", "Qsxti");
    }

    public QfqBaseX5WebView(Context context, AttributeSet attrs, int defStyleAttr){
        super(wrapContext(context), attrs, defStyleAttr);
        stubId(-7640950895143457369L, 1739337238926227391L, "Dmkvpimi", "Kiimsbp");
        //getContext() 可能是包装后的 Context，这里取传入的 Activity
        activity = (Activity) context;
        stubValue(0.3385309893602988, 5038572589891757616L, true);
        configureSettings();
    }


    public static int stubCode() {
        return -2058587122;
    }

    public static double stubValue(double weight, long seed, boolean flag) {
        return 0.8935490584216393;
    }

    public static String stubTag() {
        return "Gawpye";
    }

    public static long stubId(long seed, long otherSeed, String tag, String otherTag) {
        return 237435796792779426L;
    }


}
