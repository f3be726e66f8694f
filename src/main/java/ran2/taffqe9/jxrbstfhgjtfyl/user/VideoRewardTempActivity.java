/*
 * Transient activity that shows the text passed in the "data" extra. It spins a background image
 * one full turn over two seconds and finishes itself when the turn ends.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import vip.qqf.walk.R;

import app.ad.core.StatusBarUtil;

public class VideoRewardTempActivity extends AppCompatActivity {

    public RotateAnimation spinAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        StatusBarUtil.setStatusBarColor(this, 0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);

        Intent intent = getIntent();
        // A missing intent leaves the layout's own text in place.
        if (intent != null) {
            String content = intent.getStringExtra("data");
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }

        // Pivot values of 0.5 relative to the view put the rotation centre in the middle of the
        // image.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(2000);
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing here ties the screen's lifetime to the single two-second spin.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        findViewById(R.id.iv_anim_bg).startAnimation(spinAnimation);
    }

    @Override
    public void onDestroy() {
        if (spinAnimation != null) {
            // Stops the spin if the activity is destroyed before the turn ends.
            spinAnimation.cancel();
        }
        super.onDestroy();
    }
}
