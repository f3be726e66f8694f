/*
 * Shows a withdrawal tips screen with the reward amount and a progress bar that fills over three
 * seconds, then returns RESULT_OK to the caller and closes. start launches it for a result with a
 * coin amount and an optional ad code. onCreate loads a fullscreen ad when the code is non-empty,
 * formats the amount, and starts the animator whose end listener delivers the result. The back key
 * is ignored, so the normal exit is the animation finishing; onDestroy detaches that listener, so
 * tearing down early gives no result.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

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

import vip.qqf.walk.R;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import ad.rewardsdk.AdUtils;

import app.common.AdLoader;

public class QfqWithdrawVideoTipsActivity extends QfqBaseActivity {


    public ValueAnimator progressAnimator;
    public int coin;
    public ProgressBar progressBar;

    /**
     * A null activity is ignored; the caller gets the outcome through onActivityResult with
     * request code 1234.
     */
    public static void start(Activity activity, int coin, String adCode) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, QfqWithdrawVideoTipsActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("adCode", adCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, 1234);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_video_tips);

        TextView tv_money = findViewById(R.id.tv_money);
        Intent intent = getIntent();
        if (intent != null) {
            String adCode = intent.getStringExtra("adCode");
            if (!TextUtils.isEmpty(adCode)) {
                AdLoader.loadFullscreenAdDefault(this, adCode);
            }
            // A missing extra gives 0, and any non-positive amount leaves the layout's own text in
            // the money view.
            coin = intent.getIntExtra("coin", 0);
            if (coin > 0) {
                // Coins are shown in units of 10000 with one decimal, e.g. 12345 becomes 1.2345
                // and is printed as "+1.2元现金".
                String str = String.format(Locale.getDefault(), "%.1f", (float) coin / 10000f);
                tv_money.setText(String.format(Locale.getDefault(), "+%s元现金", str));
            }
        }


        progressBar = findViewById(R.id.progress);

        // Integer values end at 100 after the 3000 ms set below, and the linear interpolator makes
        // the bar advance evenly.
        progressAnimator = ValueAnimator.ofInt(100);
        // onAnimationEnd also runs after cancel(), so onDestroy removes this listener before
        // cancelling and only a completed run reaches this result-and-finish path.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Intent().putExtra("coin", coin);
                // The launching intent, which already carries the coin extra, is returned as the result
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        progressAnimator.addUpdateListener(this::updateProgress);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(3000);
        progressAnimator.start();
    }

    private void updateProgress(ValueAnimator valueAnimator) {
        // The cast to int holds because the animator was built with ofInt.
        int value = (int) valueAnimator.getAnimatedValue();
        progressBar.setProgress(value);
    }

    /**
     * Swallowing the back key keeps the user on this screen until the animation completes.
     */
    @Override
    public void onBackPressed() {
        //不做处理
    }

    @Override
    public void onDestroy() {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        super.onDestroy();
    }
}
