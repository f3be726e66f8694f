package ran5.uk4.prxxmefkdss.tool.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPullVideoDialog2Model;

import app.ad.core.StringUtils;
import app.usercenter.ImageLoader;
import ad.splash.loader.TaskScheduler;

/**
 * Second coin dialog of pullVideoWithDialog(2): shows text1 and text2 of extra
 * ext_pull_video_dialog_2_model over the turning circle of the first dialog's layout, and closes
 * itself after adConfig.time seconds, when the video ad follows.
 */
public class QfqVideoDialog2Activity extends AppCompatActivity {

    public ImageView circleImage;
    public ImageView coinIcon;
    public TextView text1View;
    public TextView text2View;
    public TextView videoTipText;
    public TaskScheduler delayHandler;
    public QfqPullVideoDialog2Model dialogModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);

        Serializable extra = getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        if (!(extra instanceof QfqPullVideoDialog2Model)) {
            finishDialog();
            return;
        }
        dialogModel = (QfqPullVideoDialog2Model) extra;
        findViews();
        bindModel();

        int time = dialogModel.adConfig == null ? 0 : dialogModel.adConfig.time;
        if (time <= 0) {
            time = 3;
        }
        delayHandler = new TaskScheduler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishDialog();
            }
        }, time * 1000);
    }

    @Override
    public void onBackPressed() {
        // The dialog closes by itself.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleImage != null) {
            circleImage.clearAnimation();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    public final void finishDialog() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public final void findViews() {
        circleImage = findViewById(R.id.qfq_pull_dialog_circle_iv);
        coinIcon = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        text1View = findViewById(R.id.qfq_pull_dialog_coin_tv);
        text2View = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        videoTipText = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        videoTipText.setVisibility(StringUtils.hasNetwork() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void bindModel() {
        text1View.setText(dialogModel.text1);
        if (StringUtils.isEmpty(dialogModel.text2)) {
            text2View.setVisibility(View.GONE);
        } else {
            text2View.setText(dialogModel.text2);
        }
        if (dialogModel.icon != null && !StringUtils.isEmpty(dialogModel.icon.iconUrl)) {
            ImageLoader.loadImage(this, dialogModel.icon.iconUrl, coinIcon);
        }
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(3500);
        rotate.setRepeatCount(Animation.INFINITE);
        circleImage.startAnimation(rotate);
    }
}
