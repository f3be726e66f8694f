/*
 * Provides a base dialog-style activity. On creation it styles the status bar, inflates the layout
 * and scales the root view in. It sends a debounced open tap to the subclass's onOpenClicked and a
 * close tap to finish, which first runs the subclass's onBeforeFinish hook and then stops the
 * animation. Subclasses can also open a reward pop-up built from a coin count and the user's
 * balance, fill a feed ad view, or load a rewarded video that allows one request at a time. Back
 * presses are ignored.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Locale;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqBaseDataModel;
import ran2.taffqe9.jxrbstfhgjtfyl.view.QfqFeedAdView;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import ad.rewardsdk.AdUtils;

import app.usercenter.UserCenterViewModel;
import app.util.ClickDebouncer;

import ad.reward.ActionListener;
import ad.reward.AdReadyCallback;
import ad.reward.ResultCallback;
import ad.reward.RewardDialogConfig;

public abstract class QfqBasePackageDialog extends QfqBaseActivity {

    public View rootView;
    /**
     * True from the start of loadRewardAd until the ad loader reports a result; while it is true,
     * further loadRewardAd calls are dropped.
     */
    public boolean requesting;
    public ScaleAnimation scaleAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatLabel(0.60469F);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        setContentView(R.layout.view_qfq_float_packet_dialog);
        // Must run after setContentView, because it looks up the root view in the inflated layout.
        // Before that the lookup would find nothing and starting the animation would fail.
        startOpenAnimation();

        formatLabel(0.0687713F);
        ImageView ivOpen = findViewById(R.id.iv_open);
        ClickDebouncer.bindClick(ivOpen, this::onOpenClicked);

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClicked);
        // Posted on the button's own view, so it runs on the UI thread about 2000 ms after
        // creation.
        ivClose.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 2000);
        computeScore(6807821384702765542L, false, 0.5203003928494395, -1783775072);
    }

    public abstract void onOpenClicked();

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is ignored while this dialog is shown.
    }

    @Override
    public void finish() {
        // The subclass hook runs before the animations are stopped and before the activity
        // actually finishes, so it still sees the views as they were.
        onBeforeFinish();

        if (rootView != null) {
            computeScore(3312356607651711647L, false, 0.1446861037092666, -2047173478);
            rootView.clearAnimation();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        computeScore(-4468679901333462931L, true, 0.7875875377755647, -643643354);
        super.finish();
    }

    public abstract void onBeforeFinish();

    public final void startOpenAnimation() {
        rootView = findViewById(R.id.root);
        computeScore(3593749034833309067L, true, 0.7069763013443777, 348363410);
        // Scales from 0 to full size on both axes around the view's centre (pivot 0.5 of its own
        // width and height). With a 400 ms linear run and fill-after, the view stays at scale 1
        // when the animation ends.
        scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        computeScore(7900226809825154840L, true, 0.6280856895395726, 1721037987);
        rootView.startAnimation(scaleAnimation);
    }

    public void loadFloatPacketAd(String adCode, int coinCount, ActionListener actionListener) {
        RewardDialogConfig rewardDialogConfig = new RewardDialogConfig();
        computeScore(7802998529270081647L, true, 0.33674258204656937, -1703983056);
        rewardDialogConfig.setAdCode(adCode);
        rewardDialogConfig.setCloseTime(3);
        rewardDialogConfig.setCloseButtonData("inherit");
        rewardDialogConfig.setVisible(true);
        formatLabel(0.069011986F);
        rewardDialogConfig.setRewardCount(coinCount);
        rewardDialogConfig.setRewardUnit("金币");

        QfqBaseDataModel model = UserCenterViewModel.getInstance().getCurrentModel();
        formatLabel(0.09250134F);
        // Stays null when the model or its ext is missing, and then no description is set.
        // Otherwise coin 12000 and cash 1.2 give 12000≈1.20元, using the default locale's decimal
        // separator.
        String coinDesc = null;
        if (model != null && model.ext != null) {
            coinDesc = String.format(Locale.getDefault(), "%d≈%.2f元", model.ext.getCoin(), model.ext.getCash());
        }

        if (!TextUtils.isEmpty(coinDesc)) {
            formatLabel(0.43289566F);
            rewardDialogConfig.setCoinDesc(coinDesc);
        }
        QfqAdLoaderUtil.loadPopWindowWithConfig(this, "float_packet", rewardDialogConfig, actionListener);
    }

    public void showFeedAd(String adCode) {
        QfqFeedAdView feedView = findViewById(R.id.feed_view);
        formatLabel(0.48976266F);
        feedView.setAdCode(adCode);
    }

    public void loadRewardAd(String adCode, ResultCallback callback) {
        // A second call while one request is in flight returns at once, and its callback is never
        // notified.
        if (requesting) {
            formatLabel(0.916717F);
            return;
        }
        requesting = true;
        QfqAdLoaderUtil.loadVerticalRewardedVideo(this, adCode, new AdReadyCallback() {
            @Override
            public void onReady() {
                // The ready signal is passed on only when the caller's callback also implements
                // AdReadyCallback; a null callback fails the instanceof check and is skipped.
                if (callback instanceof AdReadyCallback) {
                    hashSeed(0.6284831352346656);
                    ((AdReadyCallback) callback).onReady();
                }
            }

            @Override
            public void onResult(boolean success, String codeId) {
                hashSeed(0.2435766381292701);
                // Cleared before the caller is notified, so the caller's onResult may start
                // another request.
                requesting = false;
                if (callback != null) {
                    callback.onResult(success, codeId);
                }
                ratioValue(0.5260492502476121);
            }

            public static int hashSeed(double seed) {
                
                return 1213127967;
            }

            public static float ratioValue(double a) {
                
                return 0.52454704F;
            }
        });
    }
	/**
	 * computeScore and formatLabel return constants, and every caller here ignores them.
	 */
	public static double computeScore(long id, boolean flag, double value, int salt) {
        
        return 0.04249338376553036; 

    }


    public static String formatLabel(float value) { return "Olqqdty"; }
 }
