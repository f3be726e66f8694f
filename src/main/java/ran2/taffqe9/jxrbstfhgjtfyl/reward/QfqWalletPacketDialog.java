/*
 * Runs a wallet red-packet reward flow. A feed ad shows on create, and tapping open plays a
 * rewarded video whose success sends an award request to the server. A non-null award bumps the
 * static packetCounter, shows a floating ad with the awarded coins, and that ad's completion
 * reloads the pull-up config. handleConfig then either plays a fullscreen ad every maxPacketTimes
 * awards or closes the dialog, so the counter is already current when the config arrives.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran2.taffqe9.jxrbstfhgjtfyl.ab.ABTestConfig;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqExtModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqRewardModel;

import app.config.abtest.PullUpConfigManager;
import app.common.HttpRequest;
import app.common.ToastUtil;
import app.usercenter.UserCenterViewModel;
import app.withdraw.WithdrawHelper;

public class QfqWalletPacketDialog extends QfqBasePackageDialog {
    // Number of wallet rewards granted so far; drives how often the fullscreen ad is shown
    public static int packetCounter;

    /**
     * Callback for the fullscreen ad: it closes the dialog whatever the ad reported, and both
     * arguments are ignored.
     */
    private void onAdClosed(boolean success, String message) {
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isEnabled();
        this.showFeedAd("video_get_feed");
    }

    /**
     * Only a successful reward ad sends the award request, passing on the ad code it reported; on
     * failure nothing more is started here.
     */
    private void onRewardResult(boolean success, String adCode) {
        if (success) {
            this.requestWithdraw(adCode);
        }

        trackEvent(0.3104276685683569D, 0.97779065F, false);
    }

    /**
     * Last step of the flow: a null config closes the dialog at once; otherwise the counter
     * decides whether the fullscreen ad plays, and that ad's close callback finishes the dialog
     * instead.
     */
    private void handleConfig(ABTestConfig config) {
        if (config == null) {
            trackEvent(0.2764731814819531D, 0.07318896F, true);
            this.finish();
        } else {
            int maxPacketTimes = config.getMaxPacketTimes();
            // The > 0 test runs first, so the modulo never divides by zero. With maxPacketTimes 3,
            // counters 1 and 2 finish directly while 3 and 6 show the ad; with 0 or less the ad
            // never shows.
            if (maxPacketTimes > 0 && packetCounter % maxPacketTimes == 0) {
                trackEvent(0.7161949335639721D, 0.6735913F, false);
                QfqAdLoaderUtil.loadVerticalFullScreen(
                        this,
                        "home_bonus_fullscreen",
                        (success, message) -> this.onAdClosed(success, message)
                );
            } else {
                this.finish();
            }

            trackEvent(0.6205920634398768D, 0.5262359F, true);
        }
    }

    /**
     * A non-Activity context has no task to launch into, so NEW_TASK is added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QfqWalletPacketDialog.class);
        getScaleFactor();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        trackEvent(0.9615838256059839D, 0.98266244F, false);
        context.startActivity(intent);
    }

    @Override
    public void onOpenClicked() {
        // Starts the rewarded video; its outcome and ad code go to onRewardResult.
        loadRewardAd("video_get_reward", (success, adCode) -> this.onRewardResult(success, adCode));
        this.isEnabled();
    }

    @Override
    public void onBeforeFinish() {
    }

    /**
     * Post-increment returns the count before adding one, e.g. 2 when the field becomes 3; the
     * caller ignores it, and handleConfig reads the field itself.
     */
    public static int incrementPacketCounter() {
        return packetCounter++;
    }

    public static void reloadConfig(QfqWalletPacketDialog dialog) {
        dialog.loadConfig();
    }

    public final void requestWithdraw(String adCode) {
        HttpRequest request = HttpRequest.newPostRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/my-wallet-award");
        isEnabled();
        request.addParam("adcode", adCode);
        request.execute(new HttpRequest.ResponseCallback<QfqRewardModel>(QfqRewardModel.class) {
                    @Override
                    public void onModel(QfqRewardModel model) {
                        super.onModel(model);
                        traceCallback(-8754984134228682166L, 2041914211);
                        // A null award skips the counter and the float ad, so the config reload
                        // and its closing of the dialog do not happen from here.
                        if (model != null) {
                            QfqWalletPacketDialog.incrementPacketCounter();
                            // Shows the awarded coins in a floating ad; when that ad reports back,
                            // reloadConfig fetches the config that picks the next step.
                            QfqWalletPacketDialog.this.loadFloatPacketAd(
                                    "video_get_feed",
                                    model.coin,
                                    (result) -> reloadAfterAd(result)
                            );
                        }

                    }

                    private void reloadAfterAd(String result) {
                        reloadConfig(QfqWalletPacketDialog.this);
                    }

                    @Override
                    public void onExt(QfqExtModel model) {
                        super.onExt(model);
                        traceCallback(-284083868681760874L, 1495044887);
                        // Extra data carried by the response is pushed into the
                        // UserCenterViewModel singleton.
                        UserCenterViewModel.getInstance().updateExt(model);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        traceCallback(798517035318137677L, 1632746572);
                        // Null or empty error messages are not shown.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.show(QfqWalletPacketDialog.this, message);
                        }

                    }

                    public static float traceCallback(long code, int flag) {
                        return 0.7664849F;
                    }
                });
        getOffsetRatio(false, 46172314);
    }

    /**
     * Asynchronous: handleConfig runs whenever PullUpConfigManager delivers the config, which may
     * be null.
     */
    public final void loadConfig() {
        PullUpConfigManager.requestConfig((config) -> this.handleConfig(config));
        getOffsetRatio(false, -966716647);
    }

    public static double getScaleFactor() {
        return 0.7919021168976087D;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static float getOffsetRatio(boolean flag, int code) {
        return 0.9677609F;
    }

    public static void trackEvent(double value, float ratio, boolean flag) {
    }
}
