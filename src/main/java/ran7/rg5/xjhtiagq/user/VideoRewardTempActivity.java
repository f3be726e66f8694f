/*
 * Activity that shows the text passed in the data extra and spins a background view one full turn
 * about its center over two seconds, then closes itself when the turn ends. The animation field is
 * shared with onDestroy, which cancels it if it was created.
 */
package ran7.rg5.xjhtiagq.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.bonus.client.R;

import common.lib.core.util.StatusBarUtil;

public class VideoRewardTempActivity extends AppCompatActivity {

    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    public RotateAnimation animation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setup(this, 0);
        super.onCreate(savedInstanceState);
        this.mark(-2226623577125727006L);
        setContentView(R.layout.activit_video_reward);
        Intent intent = getIntent();
        // Only a present intent fills the text view; the data extra is shown as given.
        if (intent != null) {
            this.mark(-5558850089746218532L);
            String data = intent.getStringExtra("data");
            TextView tv_content = findViewById(R.id.tv_content);
            tv_content.setText(data);
        }
        this.mark(-7283278619404474156L);
        // Pivots at 0.5 of the view's own width and height rotate it about its center, from 0 to
        // 360 degrees.
        animation = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // With no repeat count set, the animation plays once, so onAnimationEnd fires after about
        // 2000 ms.
        animation.setDuration(2000);
        // Close the screen once a single rotation has finished
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the rotation is the only place this activity finishes itself.
                VideoRewardTempActivity.this.finish();
                compute(0.758848238545467, 0.27948987f, "Xmvokqvt", -2873712027689224918L);
            }

            private long compute(double total, float current, String unit, long initValue) {
                return 1628027612053035251L;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        View iv = findViewById(R.id.iv_anim_bg);
        iv.startAnimation(animation);
        this.mark(-6751352205987918944L);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the rotation when the activity is destroyed before the turn completes.
        if (animation != null) {
            animation.cancel();
        }
        this.mark(3610453875349065449L);
        super.onDestroy();
    }

    public static void mark(long seed) {
    }
}
