/*
 * Runs a reward dialog that shows a feed ad on open and, once the user finishes a reward video,
 * asks the server for a wallet award. On success it bumps a process-wide packet counter, shows a
 * floating packet ad with the awarded coins, then fetches A/B config to decide whether to close
 * directly or to show a fullscreen ad first. The control path is onOpenClicked,
 * requestWalletAward, loadAbConfig, onAbConfig, then finish or onFullscreenAdClosed. The counter
 * is static, so it is shared by every instance for the life of the process.
 */
package ran7.rg5.xjhtiagq.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran7.rg5.xjhtiagq.ab.ABTestConfig;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import ran7.rg5.xjhtiagq.storage.QfqRewardModel;
import com.wallet.sdk.util.QfqHttpUtil;

import com.commonlib.core.toast.ToastUtil;
import com.commonlib.core.app.AppHelper;
import com.commonlib.core.abtest.ABTestManager;

public class QfqWalletPacketDialog extends QfqBasePackageDialog {
    /**
     * Counts successful awards across all dialog instances; onAbConfig reads it after each
     * increment to pick every Nth award for a fullscreen ad.
     */
    public static int sPacketCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, QfqWalletPacketDialog.class);
        // Starting an activity from a non-Activity context such as an application context requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFeedAd("video_get_feed");
    }

    @Override
    public void onOpenClicked() {
        loadRewardAd("video_get_reward", (result, adCode) -> {
            // A failed or skipped reward video requests nothing, and the dialog stays open so the
            // user can try again.
            if (result) {
                requestWalletAward(adCode);
            }
        });
    }

    @Override
    public void releaseAds() {
    }

    public final void requestWalletAward(String adCode) {
        QfqHttpUtil request = QfqHttpUtil.createRequest(AppHelper.getServerUrl(), "api/hong-bao-withdraw/my-wallet-award");
        request.addParam("adcode", adCode);
        request.execute(new QfqHttpUtil.JsonCallback<QfqRewardModel>(QfqRewardModel.class) {
                    @Override
                    public void onSuccess(QfqRewardModel result) {
                        super.onSuccess(result);
                        // A null award leaves the dialog open without touching the counter or
                        // showing the packet ad.
                        if (result == null) {
                            return;
                        }
                        // Increments before loadAbConfig runs, so the first award is checked with
                        // a count of 1, not 0.
                        incrementPacketCount();
                        QfqWalletPacketDialog.this.loadFloatPacketAd("video_get_feed", result.coin,
                                code -> loadAbConfig());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        // Failures only show a toast; the dialog is not closed.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.show(QfqWalletPacketDialog.this, errorMsg);
                        }
                    }
                });
    }

    public final void loadAbConfig() {
        ABTestManager.fetchConfig(this::onAbConfig);
    }

    private void onAbConfig(ABTestConfig config) {
        // Without config the dialog closes without any fullscreen ad.
        if (config == null) {
            finish();
            return;
        }
        boolean showFullscreenAd = false;
        int maxPacketTimes = config.getMaxPacketTimes();
        // A non-positive limit disables the fullscreen ad and avoids a modulo by zero; with a
        // limit of 3, counts 1 and 2 finish directly while count 3 shows the ad.
        if (maxPacketTimes > 0) {
            showFullscreenAd = sPacketCount % maxPacketTimes == 0;
        }

        if (showFullscreenAd) {
            QfqAdLoaderUtil.loadVerticalFullScreen(this, "home_bonus_fullscreen", this::onFullscreenAdClosed);
        } else {
            finish();
        }
    }

    /**
     * Closes whether or not the ad loaded, so a failed fullscreen ad never leaves the dialog
     * stuck.
     */
    private void onFullscreenAdClosed(boolean loaded, String adCode) {
        finish();
    }

    /**
     * Returns the value before the increment; the caller ignores it and relies on the updated
     * field.
     */
    public static int incrementPacketCount() {
        return sPacketCount++;
    }
}
