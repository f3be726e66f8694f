/*
 * Base activity for a float red-packet dialog. On create it scales the root view in over 400 ms,
 * ignores the back key, and shows the close button after 2 seconds. Subclasses supply the open
 * action and the ad release. Closing first requests the A/B config and then finishes, and the
 * config callback may load a full-screen interstitial. The helpers load a feed ad, a pop-window ad
 * whose hint shows the user's coin and cash, and a rewarded video that is kept to one load at a
 * time by `busy`. `finish` releases ads and stops the animation.
 */
package ran7.rg5.xjhtiagq.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran7.rg5.xjhtiagq.R;
import ran7.rg5.xjhtiagq.ab.ABTestConfig;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import ran7.rg5.xjhtiagq.storage.QfqBaseDataModel;
import ran7.rg5.xjhtiagq.view.QfqFeedAdView;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import lib.core.core.view.ViewBinder;

import ui.core.core.core.statusbar.StatusBarHelper;

import sdk.core.core.user.UserManager;
import sdk.core.core.callback.PacketCallback;
import sdk.core.core.callback.PrefsStore;
import sdk.core.core.callback.RewardCallback;
import sdk.core.core.callback.RewardDialogConfig;

import sdk.core.core.abtest.ABTestManager;

public abstract class QfqBasePackageDialog extends QfqBaseActivity {

    /**
     * Built in initViews and cancelled in finish.
     */
    public ScaleAnimation scaleAnimation;
    public View rootView;
    /**
     * Set when a rewarded video load starts and cleared only in onResult, so taps during a load
     * are dropped.
     */
    public boolean busy;

    /**
     * The empty body means the back key never dismisses the dialog; leaving goes through
     * closeDialog or finish.
     */
    @Override
    public void onBackPressed() {
        // disable click back
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this, false, "#B3000000", true);
        setContentView(R.layout.view_qfq_float_packet_dialog);
        // Must follow setContentView, because initViews looks up R.id.root in the inflated layout.
        initViews();

        ViewBinder.bindClick((ImageView) findViewById(R.id.iv_open), () -> onOpenClicked());

        ImageView closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this::onCloseClicked);

        // Posted on the view itself, so the close button becomes visible on the UI thread 2000 ms
        // after creation.
        closeView.postDelayed(() -> closeView.setVisibility(View.VISIBLE), 2000);
    }

    public abstract void onOpenClicked();

    public abstract void releaseAds();

    private void onCloseClicked(View v) {
        closeDialog();
    }

    public final void closeDialog() {
        // The config fetch is requested before finish(), so showInteractionAd may run after the
        // activity has begun finishing.
        ABTestManager.fetchConfig(this::showInteractionAd);
        finish();
    }

    private void showInteractionAd(ABTestConfig config) {
        // A null config or a disabled flag means no interstitial is loaded.
        if (config == null || !config.isShowInteractionAfterDialogClose()) {
            return;
        }

        QfqAdLoaderUtil.loadVerticalFullScreen(this, "red_bag_newinteraction", null);
    }

    public final void initViews() {
        rootView = findViewById(R.id.root);

        // Scales both axes from 0 to 1 around the view's centre (pivot 0.5 relative to itself).
        scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        // Fill-after keeps the view at full size once the 400 ms animation ends.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());

        rootView.startAnimation(scaleAnimation);
    }

    public void showFeedAd(String adCode) {
        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        feedAdView.setAdCodeAndLoad(adCode);
    }

    /**
     * 加载飘窗红包广告位数据
     */
    public void loadFloatPacketAd(String adCode, int height, PacketCallback callback) {
        int type = 3;

        RewardDialogConfig clientConfig = new RewardDialogConfig();
        clientConfig.setTitle(adCode);
        clientConfig.setType(type);
        clientConfig.setTheme("inherit");
        clientConfig.setAnimated(true);

        clientConfig.setPosition(height);
        clientConfig.setUnit("金币");
        String rewardHint = null;
        QfqBaseDataModel dataModel = UserManager.getInstance().getDataModel();
        // The hint is built only when both the data model and its ext are present; for example,
        // coin 1200 and cash 0.12 give "1200≈0.12元".
        if (dataModel != null && dataModel.ext != null) {
            rewardHint = String.format(Locale.getDefault(), "%d≈%.2f元",
                    dataModel.ext.getCoin(), dataModel.ext.getCash());
        }
        if (!TextUtils.isEmpty(rewardHint)) {
            clientConfig.setHint(rewardHint);
        }

        // 加载广告
        QfqAdLoaderUtil.loadPopWindowWithConfig(this, "float_packet", clientConfig, callback);
    }

    public void loadRewardAd(String adCode, PrefsStore prefsStore) {
        if (busy) {
            return;
        }
        busy = true;
        QfqAdLoaderUtil.loadVerticalRewardedVideo(this, adCode, new RewardCallback() {
            @Override
            public void onResult(boolean isSuccess, String adCode) {
                String test = "success:" + isSuccess + ", codeId:" + adCode;
                // Cleared whether or not the ad succeeded, so a failed load can be retried.
                busy = false;
                if (prefsStore != null) {
                    prefsStore.onResult(isSuccess, adCode);
                }
            }

            @Override
            public void onClosed() {
                // onClosed is forwarded only when the store also implements RewardCallback.
                if (prefsStore instanceof RewardCallback) {
                    ((RewardCallback) prefsStore).onClosed();
                }
            }
        });
    }

    @Override
    public void finish() {
        // Ads are released on every finish, including the one made by closeDialog.
        releaseAds();
        if (rootView != null) {
            rootView.clearAnimation();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        super.finish();
    }

}
