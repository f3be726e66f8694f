/*
 * A RelativeLayout that hosts a banner ad, reloads it on a fixed interval and reports whether the
 * ad is visible to an optional callback. The constructor reads the interval, ad code and auto-load
 * flag from XML attributes. loadAd throttles early calls by posting them to the end of the
 * interval on a main-looper handler. It builds the banner lazily, and only for a live
 * FragmentActivity, and registers a lifecycle observer once so resume reloads and pause cancels
 * pending refreshes. Each load destroys and re-shows the banner into this view and schedules the
 * next reload; detaching cancels scheduled work and destroys the banner.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import vip.qqf.walk.R;

import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

import ad.api.AdSdk;
import ad.api.BannerAd;
import ad.rewardsdk.AdUtils;

import app.common.DisplayUtil;

/**
 * Banner广告视图
 */
public class QfqBannerAdView extends RelativeLayout {

    /**
     * Refresh period in milliseconds, 30000 unless qfq_interval is set; used both as the throttle
     * window and as the refresh delay.
     */
    public long interval;
    public BannerAd bannerAd;
    public final String adCode;
    /**
     * Uptime in milliseconds of the last show attempt; 0 means nothing has loaded yet, which skips
     * the throttle check.
     */
    public long lastLoadTime;
    public LifecycleEventObserver lifecycleObserver;
    public AdStateCallback callback;
    /**
     * Every delayed reload is posted here, so one removeCallbacksAndMessages(null) cancels all of
     * them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public QfqBannerAdView(Context context) {
        this(context, null);

    }

    public QfqBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);

    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        this.interval = typedArray.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30000);
        this.adCode = typedArray.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoadBanner = typedArray.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        typedArray.recycle();
        // If the inflating context is not a FragmentActivity, this first load returns without
        // creating a banner or calling the callback.
        if (autoLoadBanner) {
            this.loadAd();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the handler first keeps a queued loadAd from running after the view has left
        // the window.
        handler.removeCallbacksAndMessages(null);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(AdStateCallback callback) {
        this.callback = callback;

    }

    public void loadAd() {
        long currentTime = SystemClock.uptimeMillis();
        // 距上次加载不足刷新间隔时，延迟到间隔结束再加载
        if (lastLoadTime != 0 && currentTime - lastLoadTime < interval) {
            handler.removeCallbacksAndMessages(null);
            // Example: interval 30000, last load at uptime 100000, call at 110000, so the delay is
            // 30000 - 110000 + 100000 = 20000 ms and the load runs when the window ends; clearing
            // first keeps only one pending reload.
            handler.postDelayed(this::loadAd, interval - currentTime + lastLoadTime);
            return;
        }

        Context context = getContext();
        // If this check fails, loadAd returns silently and the callback is not told.
        if (!(context instanceof FragmentActivity)
                || ((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed()) {
            return;
        }
        if (bannerAd == null) {
            int width = DisplayUtil.getScreenWidth(context.getApplicationContext());
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(width, 0)
                    .userId(AdUtils.getUserId())
                    .build();
            bannerAd = AdSdk.getAdFactory().createBannerAd(adSlot, (FragmentActivity) context);

            // The observer is added once per view, so repeated banner creation never adds
            // duplicate lifecycle observers.
            if (lifecycleObserver == null) {
                lifecycleObserver = this::onLifecycleChanged;
                ((FragmentActivity) context).getLifecycle().addObserver(lifecycleObserver);
            }
        }

        // createBannerAd may give null; the callback then hears false and nothing is scheduled.
        if (bannerAd == null) {
            if (callback != null) {
                callback.onAdStateChanged(false);
            }
            return;
        }
        // The time is taken before show, so throttling counts from the attempt, whether or not the
        // ad appears.
        lastLoadTime = SystemClock.uptimeMillis();
        bannerAd.destroy();
        bannerAd.show(this, new BannerAd.BannerListener2() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdStateChanged(true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onAdStateChanged(false);
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onAdStateChanged(false);
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
        // 按间隔定时刷新
        handler.removeCallbacksAndMessages(null);
        // The next refresh is queued whatever the show outcome, so a failed ad is retried after
        // one interval.
        handler.postDelayed(this::loadAd, interval);
    }

    /**
     * Resume goes through loadAd and its throttle; pause only clears pending reloads, and any
     * other event is ignored.
     */
    private void onLifecycleChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            this.loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 广告状态回调
     */
    public interface AdStateCallback {

        /**
         * 广告状态变化
         * @param isShow true显示广告，false隐藏
         */
        void onAdStateChanged(boolean isShow);
    }
}
