/*
 * Abstract base that gives default implementations of the reward-video listener callbacks, so a
 * subclass overrides only the events it needs. Only onRewardVerifyResult and onError produce
 * output, writing their arguments to the Android error log under one tag. The other callbacks keep
 * no state and pass nothing on.
 */
package ad.reward;

import android.util.Log;

import java.util.Locale;

import ad.api.RewardVideoAd;

/**
 * 打印关键日志的广告监听封装类
 */
public abstract class AdLogListener implements RewardVideoAd.RewardVideoListener {
    public static float stubFloat() {
        return 0.42883903F;
    }

    public static String decryptText(long seed, String text) {
        return "Jvurvrygy";
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onVideoCached(String filePath) {
        decryptText(2955623408990649736L, "Liablshxf");
    }

    @Override
    public void onAdVideoBarClick() {
        decryptText(-68045886015075497L, "Rdpixarej");
    }

    @Override
    public void onRewardVerify() {
        decryptText(-3976276906504587230L, "Smatfo");
    }

    @Override
    public void onRewardVerifyResult(int error, String msg, String rewardName, String rewardAmount) {
        // String.format uses the device locale, which decides how the integer code is rendered;
        // null strings print as null.
        Log.e("QfqAdListener", String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]",
                error, msg, rewardName, rewardAmount));
        stubFloat();
    }

    @Override
    public void onInstalled() {
        stubFloat();
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onError(int error, String msg) {
        // String concatenation turns a null msg into the text null rather than failing.
        Log.e("QfqAdListener", "onDownloadFailed:[code=" + error + ",msg=" + msg + "]");
        stubFloat();
    }
}
