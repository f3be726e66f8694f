package ran5.uk4.prxxmefkdss.tool.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPopWindowModel;

import app.ad.core.AdInfoFactory;
import app.ad.core.AdProviderFactory;
import app.ad.core.StringUtils;
import app.ad.core.StringUtils2;
import ad.mediation.adapter.FeedAdapter;
import ad.api.FeedAd;
import ad.splash.loader.PendingCallbackManager;

/**
 * Base for pop-up windows that host a feed ad; subclasses supply view setup, view refresh, failure
 * handling and cleanup.
 */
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

        // A null provider skips showing and goes straight to onAdFailed.
        adController = AdProviderFactory.createProvider(adInfo, adSlot, this);

        if(adController!=null){
            prepareAdView();
            adController.show(adContainer, new FeedAd.FeedListener() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    onAdFailed();
                }

                @Override
                public void onAdClicked() {
                    adClicked = true;
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Only a non-"official" channel falls back to showInfoAd, which always loads
                    // the "official" channel, so a failed fallback ends in onAdFailed instead of
                    // retrying.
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
        // Runs whether or not a provider was created, so adController may be null here.
        updateAdViews();


    }
    public final void showInfoAd(final RelativeLayout adContainer){
        // Replaces adInfo with the "official" entry for the same ad code; later reads of adInfo
        // see this entry.
        adInfo = AdInfoFactory.createAdInfoByCode(adSlot.getAdCode(),"official",0);

        if(adInfo != null && !StringUtils.isEmpty(adInfo.getAdId())){
            if(!StringUtils.isEmpty(adInfo.getChannel()) && popWindowModel!=null && !StringUtils.isEmpty(popWindowModel.adCode)){
                // Style is looked up only when the channel and the pop-window ad code are both
                // present; otherwise adChannelType keeps its previous value.
                adChannelType = AdInfoFactory.getOriginalityStyle(popWindowModel.adCode,adInfo.getChannel());
            }
            FeedAdapter adapter = new FeedAdapter(adSlot,adInfo, this);
            adapter.show(adContainer,new FeedAd.FeedListener() {

                @Override
                public void onAdShow() {
                    adShown = true;
                    onAdFailed();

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


    public void closePopWindow() {
        releaseResources();
        // Drops the finish listener for this window so a later finish notification cannot close
        // this activity a second time.
        PendingCallbackManager.getInstance().removeByKey("notification_popwindow_finish" + popWindowId);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }


    public void handleAction(String actionType) {
        // An empty action or missing popWindowId is ignored: nothing is dispatched and the window
        // stays open.
        if (!StringUtils2.isEmpty(actionType) && !StringUtils2.isEmpty(popWindowId)) {

            if (actionType.equals("triggerad")
                    || actionType.equals("close")
                    || actionType.equals("inherit")) {
                // The callback is dispatched before closePopWindow releases resources and
                // finishes.
                PendingCallbackManager.getInstance().dispatchCallback(popWindowId, actionType);
                closePopWindow();
            } else {
                // 其他动作只分发回调，不关闭对话框
                PendingCallbackManager.getInstance().dispatchCallback(popWindowId, actionType);
            }
        }
    }

    /**
     * The key must match the one removed in closePopWindow; call only after popWindowId is set.
     */
    public void registerFinishListener() {
        PendingCallbackManager.getInstance().addCallback("notification_popwindow_finish" + popWindowId,
                new PendingCallbackManager.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        closePopWindow();
                    }
                });

    }
}
