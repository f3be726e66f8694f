/*
 * Base for pop-up ad windows: it finds the shared views, loads a feed ad into the container, runs
 * a close countdown and routes button actions to a waiting session. setPopContentView must run
 * before loadPopAd, startCloseTimer and onBackPressed do anything, since they use the views it
 * stores. loadPopAd builds adSlot and adInfo, then showAd asks a provider to show the ad; an error
 * from a non-"official" channel falls back once to showInfoAd, and each final failure reaches the
 * abstract onAdFailed. Clicks pass through onPopAction to handleAction, which dispatches to
 * PendingCallbackManager under popWindowId, the md5 key set by bindSession.
 */
package ran5.uk4.prxxmefkdss.tool.activity.base;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPopWindowModel;

import app.ad.core.AdInfoFactory;
import app.ad.core.RequestSigner;
import app.ad.core.ScreenUtil;
import app.ads.AdSdkManager;
import app.ad.core.AdProviderFactory;
import app.ad.core.StringUtils;
import ad.mediation.adapter.FeedAdapter;
import ad.api.FeedAd;
import ad.splash.loader.PendingCallbackManager;

public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {
    public RelativeLayout containerLayout;
    public boolean isDismissing;
    public QfqAdInfo adInfo;
    public QfqAdSlot adSlot;
    public FeedAd adController;
    public ImageView closeImage;
    public boolean adShown = false;
    public int adChannelType;
    public String pendingAction;
    public String popWindowId;
    public ImageView backgroundImage;
    public ImageView adImage;
    public ImageView iconImage;
    public TextView timerText;
    public CountDownTimer countDownTimer;
    public QfqPopWindowModel popWindowModel;

    public boolean adClicked = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adController != null) {
            adController.destroy();
        }
    }

    public abstract void releaseResources();

    public abstract void updateAdViews();

    public abstract void prepareAdView();

    public void showAd(final RelativeLayout adContainer) {

        // The provider is chosen from the adInfo and adSlot set by loadPopAd; a null result goes
        // straight to onAdFailed.
        adController = AdProviderFactory.createProvider(adInfo, adSlot, this);

        if(adController!=null){
            prepareAdView();
            adController.show(adContainer, new FeedAd.FeedListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    updateAdViews();
                }

                @Override
                public void onAdClicked() {
                    adClicked = true;
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // An error from an "official" ad is final. Any other channel retries once
                    // through showInfoAd, whose own errors go only to onAdFailed, so the fallback
                    // cannot loop.
                    if(adInfo.getChannel().equals("official")) {
                        onAdFailed();
                    }else{
                        showInfoAd(adContainer);
                    }
                }
            });
        }else{
            onAdFailed();
        }
        // This runs once right after the show request, even when the provider was null and
        // onAdFailed already ran, so subclasses see both states; onAdShow calls it again with
        // adShown true.
        updateAdViews();


    }
    public final void showInfoAd(final RelativeLayout adContainer){
        // Replaces adInfo with one built for the same slot code on the "official" channel; without
        // a non-empty ad id the window gets onAdFailed instead.
        adInfo = AdInfoFactory.createAdInfoByCode(adSlot.getAdCode(),"official",0);

        if(adInfo != null && !StringUtils.isEmpty(adInfo.getAdId())){
            if(!StringUtils.isEmpty(adInfo.getChannel()) && popWindowModel!=null && !StringUtils.isEmpty(popWindowModel.adCode)){
                // adChannelType changes only when the channel and popWindowModel.adCode are both
                // present; otherwise it keeps its earlier value.
                adChannelType = AdInfoFactory.getOriginalityStyle(popWindowModel.adCode,adInfo.getChannel());
            }
            // The previous controller is destroyed before the fallback adapter takes its place, so
            // only one is live.
            if (adController != null) {
                adController.destroy();
            }
            FeedAdapter adapter = new FeedAdapter(adSlot,adInfo, this);
            adController = adapter;
            adapter.show(adContainer,new FeedAd.FeedListener() {

                @Override
                public void onAdShow() {
                    adShown = true;
                    updateAdViews();

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    onAdFailed();
                }
            });
            return;
        }
        onAdFailed();
    }


    public abstract void onAdFailed();

    /**
     * Shows the pop window layout and finds the views every pop window uses.
     */
    public final void setPopContentView() {
        setContentView(R.layout.qfq_activity_pop_window);
        iconImage = (ImageView) findViewById(R.id.qfq_pop_icon_iv);
        closeImage = (ImageView) findViewById(R.id.qfq_pop_close_iv);
        timerText = (TextView) findViewById(R.id.qfq_pop_timer_tv);
        containerLayout = (RelativeLayout) findViewById(R.id.qfq_pop_ad_container);
    }

    /**
     * Null or empty text hides the view with GONE, which frees its space in the layout.
     */
    public static void setTextOrHide(TextView view, String text) {
        if (StringUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Shows the button with the text; a click hands the action on.
     */
    public final void bindButton(TextView button, String text, final String action) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopAction(action);
            }
        });
    }

    /**
     * Keys the window by md5(fromUrl), the key its session waits on, and listens for the finish
     * notification under the same id. Without fromUrl no session waits.
     */
    public final void bindSession(String fromUrl) {
        if (!StringUtils.isEmpty(fromUrl)) {
            // The same key names both the action callbacks and the finish listener,
            // "notification_popwindow_finish" plus this id.
            popWindowId = RequestSigner.md5(fromUrl);
            registerFinishListener();
        }
    }

    /**
     * Loads the feed ad of the given code into containerLayout; no code means no ad.
     */
    public final void loadPopAd(String adCode) {
        if (StringUtils.isEmpty(adCode)) {
            onAdFailed();
            return;
        }
        // The ad width is the screen width less 60 dp: for example, a 1080 px screen where 60 dp
        // is 180 px gives 900.
        int width = ScreenUtil.getScreenWidth(this) - ScreenUtil.dpToPx(this, 60);
        adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(width, 0)
                .userId(AdSdkManager.getInstance().getUserId()).build();
        adInfo = AdInfoFactory.getAdInfo(adCode, 0);
        showAd(containerLayout);
    }

    /**
     * Shows the close button after a countdown of the given seconds in timerText; a click hands
     * the action on.
     */
    public final void startCloseTimer(int seconds, final String action) {
        // The listener is set before the branch so the close button works whether it appears at
        // once or after the countdown.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPopAction(action);
            }
        });
        // Zero or negative seconds show the close button immediately, with no timer.
        if (seconds <= 0) {
            timerText.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
            return;
        }
        closeImage.setVisibility(View.GONE);
        timerText.setVisibility(View.VISIBLE);
        timerText.setText(String.valueOf(seconds));
        // Multiplying by 1000L keeps the millisecond total in long arithmetic. The text shows the
        // full seconds value until the first tick.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds the remaining time up: 2400 ms shows 3 and 1 ms shows 1, so 0
                // never appears before onFinish.
                timerText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
                closeImage.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * A button's action goes to the waiting session; an empty one counts as "close". With no
     * session the window just closes.
     */
    public final void onPopAction(String action) {
        // With no session key nothing is dispatched and the window just closes.
        if (StringUtils.isEmpty(popWindowId)) {
            closePopWindow();
        } else {
            handleAction(StringUtils.isEmpty(action) ? "close" : action);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works as the close button once that is shown.
        if (closeImage != null && closeImage.getVisibility() == View.VISIBLE) {
            // performClick runs the listener set in startCloseTimer, so the back key takes the
            // same onPopAction path; while the countdown runs, back does nothing.
            closeImage.performClick();
        }
    }


    public void closePopWindow() {
        // Removes the finish listener that registerFinishListener added. With no session, string
        // concatenation makes the key end in "null".
        releaseResources();
        PendingCallbackManager.getInstance().removeByKey("notification_popwindow_finish" + popWindowId);
        // overridePendingTransition has to follow finish for the fade to apply to this exit.
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }


    public void handleAction(String actionType) {
        // onPopAction already guarantees both values are non-empty, but direct callers are
        // filtered here.
        if (!StringUtils.isEmpty(actionType) && !StringUtils.isEmpty(popWindowId)) {

            if (actionType.equals("triggerad")
                    || actionType.equals("close")
                    || actionType.equals("inherit")) {
                // The session receives the action before closePopWindow removes the finish
                // listener; only these three actions end the window.
                PendingCallbackManager.getInstance().dispatchCallback(popWindowId, actionType);
                closePopWindow();
            } else {
                // 其他动作只分发回调，不关闭对话框
                PendingCallbackManager.getInstance().dispatchCallback(popWindowId, actionType);
            }
        }
    }

    public void registerFinishListener() {
        // The result string is ignored: any notification under this key closes the window, and
        // closePopWindow then removes this same callback.
        PendingCallbackManager.getInstance().addCallback("notification_popwindow_finish" + popWindowId,
                new PendingCallbackManager.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        closePopWindow();
                    }
                });

    }
}
