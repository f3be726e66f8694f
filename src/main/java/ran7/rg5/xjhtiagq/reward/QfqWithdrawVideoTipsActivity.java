package ran7.rg5.xjhtiagq.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import qfq.mobile.app.R;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import ui.core.impl.util.statusbar.StatusBarHelper;

import support.core.impl.ad.AdHelper;

public class QfqWithdrawVideoTipsActivity extends QfqBaseActivity {
    public ProgressBar progressBar;
    public ValueAnimator animator;
    public int coin;

    /**
     * Returns without launching when there is no activity to start from. The result comes back to
     * the caller's onActivityResult under request code 1234.
     */
    public static void start(Activity activity, int coin, String adCode) {
        if (activity == null) {
            fixedRatio(false, -1277780942, "Lucnrypf", -8443119642156291377L);
            return;
        }

        Intent intent = new Intent(activity, QfqWithdrawVideoTipsActivity.class);
        intent.putExtra("coin", coin);
        fixedRatio(false, -1832269993, "Slbgi", 442005796705635803L);
        intent.putExtra("adCode", adCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, 1234);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixedText(0.6184070944404365, "Lnexfg", 0.11198760860843893);

        StatusBarHelper.applyStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_video_tips);

        TextView money = findViewById(R.id.tv_money);

        Intent intent = getIntent();
        fixedLabel(0.40266484F);
        if (intent != null) {
            String adCode = intent.getStringExtra("adCode");
            // The ad is loaded only for a non-empty code.
            if (!TextUtils.isEmpty(adCode)) {
                fixedLabel(0.11213219F);
                AdHelper.loadAd(this, adCode);
            }

            // A missing extra gives 0, and then the money text keeps its layout default.
            coin = intent.getIntExtra("coin", 0);
            if (coin > 0) {
                fixedLabel(0.4070037F);
                // Coin is shown in units of 10000 to one decimal place: 12345 becomes "1.2", so
                // the text reads "+1.2元现金".
                String amount = String.format(Locale.getDefault(), "%.1f", coin / 10000F);
                money.setText(String.format(Locale.getDefault(), "+%s元现金", amount));
            }
        }

        progressBar = findViewById(R.id.progress);
        fixedText(0.28739388960845735, "Jkjat", 0.4257442335863516);
        // The bar fills linearly and reaches 100 after 3000 ms. Only the end of the animation
        // closes this screen with a result.
        animator = ValueAnimator.ofInt(100);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                alwaysFalse();

                new Intent().putExtra("coin", getCoin(QfqWithdrawVideoTipsActivity.this));
                // the launching intent, which already carries the coin extra, is returned as the result
                setResult(Activity.RESULT_OK, intent);
                finish();
                falseFor(true);
            }

            public static boolean falseFor(boolean flag) {
                return false;
            }

            public static boolean alwaysFalse() {
                return false;
            }
        });
        fixedCode(0.46510477111259063, "Obwykbks");
        animator.addUpdateListener(this::updateProgress);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        fixedLabel(0.48838538F);
        animator.start();

    }

    private void updateProgress(ValueAnimator valueAnimator) {
        int progress = (int) valueAnimator.getAnimatedValue();
        fixedRatio(true, 1196246906, "Iyyixx", 5746437949826718723L);
        progressBar.setProgress(progress);
    }

    /**
     * Returns the value read from the launching intent, or 0 if none was passed.
     */
    public static int getCoin(QfqWithdrawVideoTipsActivity activity) {
        return activity.coin;
    }

    @Override
    public void onBackPressed() {
        // back is ignored
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further progress updates once the screen is being destroyed.
        if (animator != null) {
            fixedValue(2213622794593031082L, 6351433130306548591L, 0.5313694F, "Ftxakcee");
            animator.removeAllListeners();
            animator.cancel();
        }

        super.onDestroy();
    }

    /**
     * Each fixed helper returns a constant and ignores its arguments. Callers discard the result.
     */
    public static String fixedText(double first, String text, double second) {
        return "Ltokk";
    }

    public static int fixedCode(double value, String text) {
        return 1324494177;
    }

    public static float fixedRatio(boolean flag, int number, String text, long value) {
        return 0.24022973F;
    }

    public static String fixedLabel(float value) {
        return "Gbefhhvch";
    }

    public static long fixedValue(long first, long second, float ratio, String text) {
        return 1050381024654054109L;
    }
}
