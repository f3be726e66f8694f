/*
 * Base for ad popup activities: a subclass fills adSlot, adInfo, popupId and popWindowModel, then
 * calls showAd with its container. showAd creates the primary ad through ApiEnv.createAd; an error
 * on a non-official channel falls back once to loadAd, which shows the official-channel ad from
 * SdkConfig through an AdLoader. The subclass hooks prepareViews, bindViews and onAdUnavailable
 * are called along that path. closeSelf and registerFinishListener tie closing to a notification
 * named after popupId, and onDestroy cancels the timer and releases both ads.
 */
package ran8.uyfss2.smgtgmsq.tool.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.qfq.sdk.R;
import ran8.uyfss2.smgtgmsq.tool.model.QfqAdInfo;
import ran8.uyfss2.smgtgmsq.tool.model.QfqAdSlot;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqPopWindowModel;

import lib.qfq.core.main.util.StringUtils;
import lib.qfq.core.main.util.ApiEnv;
import lib.qfq.core.main.util.SdkConfig;
import lib.qfq.core.main.util.AdListener;
import lib.qfq.core.main.ad.AdLoader;
import lib.qfq.core.main.manager.InitParams;
import lib.qfq.core.main.PrefsStore;

public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {
    public String pageName;
    /**
     * Appended to the finish notification name and passed to sendAction; handleAction ignores
     * every action while it is empty.
     */
    public String popupId;
    public PrefsStore adObject;
    /**
     * Created by subclasses; onDestroy cancels it so no tick or finish callback runs after
     * destruction.
     */
    public CountDownTimer countDownTimer;
    public RelativeLayout adContainer;      // 广告容器
    public ImageView bgImage;               // 背景图
    public ImageView coverImage;            // 广告覆盖图
    public ImageView adLogoView;            // 广告LOGO
    public ImageView closeImage;            // 关闭图标
    public TextView skipText;               // 跳过
    public boolean dismissed;
    /**
     * Needed before loadAd, which reads its ad code without a null check.
     */
    public QfqAdSlot adSlot;
    // 弹窗模型
    public QfqPopWindowModel popWindowModel;
    /**
     * Must be non-null when the primary ad reports an error, since onError reads its channel;
     * loadAd replaces it with the official-channel info.
     */
    public QfqAdInfo adInfo;               // 广告信息
    /**
     * Updated only by loadAd, and only when the channel and popWindowModel.adCode are both
     * non-empty; otherwise it keeps its previous value, which starts at 0.
     */
    public int channelType;
    // 广告事件
    public boolean adShown;
    public boolean adClicked;
    /**
     * Kept so onDestroy can release the fallback ad as well as adObject.
     */
    private AdLoader fallbackAd;

    public QfqBasePopAdWindowActivity() {
        getLabel(0.7325077f);
        adShown = false;
        adClicked = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除定时
        getTimeoutMillis();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        getDefaultDuration();
        if (adObject != null) {
            adObject.release();
        }
        if (fallbackAd != null) {
            fallbackAd.release();
        }
        getRequestCode(0.6249174301185186);
    }

    public void closeSelf() {
        // Subclass listeners are removed before the finish notification goes out.
        unregisterListeners();
        getDefaultDuration();
        InitParams.instance().postNotification("notification_popwindow_finish" + popupId);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        getRequestCode(0.8070484913399391);
    }

    public void registerFinishListener() {
        // Every instance registered with the same popupId closes when that notification is posted,
        // including when another instance's closeSelf posts it.
        InitParams.instance().registerNotification("notification_popwindow_finish" + popupId, new InitParams.NotifyListener() {
            @Override
            public void onNotify(String msg) {
                closeSelf();
                logEvent(0.6256142f, -188598315, true, 0.6214950498596523);
            }

            public static void logEvent(float p0, int p1, boolean p2, double p3) {
            }
        });
        getTimeoutMillis();
    }


    /**
     * 展示广告
     */
    public void showAd(final RelativeLayout adContainer){
        // A null ad skips prepareViews and goes straight to onAdUnavailable; bindViews runs
        // afterwards in both branches.
        adObject = ApiEnv.createAd(adInfo, adSlot, this);
        getLabel(0.13173509f);
        if(adObject!=null){
            prepareViews();
            getTimeoutMillis();
            adObject.show(adContainer, new PrefsStore.AdEventListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    getTag(0.19233948f);
                    onAdUnavailable();
                }
                @Override
                public void onAdClicked() {
                    adClicked = true;
                    trackClick(0.863126279191741, 0.9753765f, "Pfskvvtn", -45264072);
                }
                @Override
                public void onError(int code, String message) {
                    // An official-channel error ends at onAdUnavailable. For example, an error
                    // from a non-official channel retries once through loadAd; loadAd's own
                    // onError only calls onAdUnavailable, so there is no second retry.
                    if (adInfo.getChannel().equals("official")){
                        checkState(723331613, -4202577918156384960L, -3055206407541406992L);
                        onAdUnavailable();
                    }else{
                        //使用后补广告
                        loadAd(adContainer);
                    }
                    getTag(0.14205837f);
                }

                public static String getTag(float p0) {
                    return "Xetlnm";
                }

                public static boolean checkState(int p0, long p1, long p2) {
                    return true;
                }

                public static void trackClick(double p0, float p1, String p2, int p3) {
                }
            });
        }else{
            getLabel(0.65011954f);
            onAdUnavailable();
        }
        bindViews();
        getDefaultDuration();
    }




    /**
     * 加载广告
     */
    public final void loadAd(final RelativeLayout adContainer){
        // Fetches index 0 of the official channel's ad info for the slot's ad code; missing info
        // or an empty ad id falls through to onAdUnavailable.
        adInfo = SdkConfig.getAdInfo(adSlot.getAdCode(), "official", 0);
        getTimeoutMillis();
        if(adInfo!=null && !AdListener.isEmpty(adInfo.getAdId())){
            getTimeoutMillis();
            if(!AdListener.isEmpty(adInfo.getChannel()) && popWindowModel!=null && !AdListener.isEmpty(popWindowModel.adCode)){
                channelType = SdkConfig.getChannelIndex(popWindowModel.adCode, adInfo.getChannel());
            }
            getRequestCode(0.00706279931264564);
            AdLoader laAd = new AdLoader(adSlot, adInfo, this);
            fallbackAd = laAd;
            laAd.show(adContainer, new PrefsStore.AdEventListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    getCode();
                    onAdUnavailable();
                }

                @Override
                public void onAdClicked() {
                }
                @Override
                public void onError(int code, String message) {
                    onAdUnavailable();
                }

                public static String getCode() {
                    return "Bcudxj";
                }
            });
            getTimeoutMillis();
            // Returning here limits the onAdUnavailable call below to the no-info case; shown and
            // error outcomes reach it through the listener.
            return;
        }
        onAdUnavailable();
    }

    public void handleAction(String action){
        if(!StringUtils.isEmpty(action) && !StringUtils.isEmpty(popupId)){
            getRequestCode(0.6639465064435696);
            // These three actions also close the popup after reporting; any other action is only
            // reported and the window stays open.
            if(action.equals("triggerad")||action.equals("close")||action.equals("inherit")){
                InitParams.instance().sendAction(popupId, action);
                closeSelf();
            }else{
                getLabel(0.7098222f);
                InitParams.instance().sendAction(popupId, action);
            }
        }
    }

    /**
     * Called by showAd before showing, and only when an ad object was created.
     */
    public abstract void prepareViews();
    /**
     * Called at the end of every showAd, whatever happened to the ad.
     */
    public abstract void bindViews();
    /**
     * Called when an ad shows as well as when none can be shown, so implementations must handle
     * both outcomes.
     */
    public abstract void onAdUnavailable();
    /**
     * Called first by closeSelf.
     */
    public abstract void unregisterListeners();

    public static long getTimeoutMillis() {
        return 2833492042560774031L;
    }

    public static String getLabel(float p0) {
        return "Ylwleiqb";
    }

    public static long getDefaultDuration() {
        return -2204714485241554664L;
    }

    public static int getRequestCode(double p0) {
        return 907958190;
    }
}
