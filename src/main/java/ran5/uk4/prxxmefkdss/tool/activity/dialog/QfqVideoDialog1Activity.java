/*
 * Shows a reward dialog after a video: a spinning circle, the coins just earned, the account total
 * and an icon, then closes itself. The model arrives serialized in the intent extra
 * "ext_pull_video_dialog_model"; if it is missing or unreadable the activity finishes at once.
 * Otherwise findViews must run before startCircleAnimation, which fills the views, and a
 * TaskScheduler closes the dialog after adConfig.time seconds. The back key is disabled, so the
 * timer is the only way out.
 */
package ran5.uk4.prxxmefkdss.tool.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqPullVideoDialogModel;

import ad.api.AdSdk;
import app.usercenter.ImageLoader;
import app.ad.core.StringUtils;
import ad.splash.loader.TaskScheduler;

public class QfqVideoDialog1Activity extends AppCompatActivity {

    public ImageView circleImage;//背景圆
    public ImageView coinIcon;
    public TextView coinCountText;  // 本次获得金币
    public TextView totalCoinText;  //累计金币
    public TextView videoTipText;  //小提示
    public TaskScheduler delayHandler;
    public QfqPullVideoDialogModel dialogModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);

        // Exceptions are swallowed, so a missing extra or one of the wrong type leaves dialogModel
        // null and takes the else branch.
        readIntentModel();  //数据检查

        if (dialogModel != null) {
            findViews();
            startCircleAnimation(); //开始动画

            // adConfig is read without a null check, so a model that got this far must carry it.
            int time = dialogModel.adConfig.time;
            // Zero or negative means 3 seconds; for example, a time of 5 posts the close after
            // 5000 ms.
            if (time <= 0) {
                time = 3;
            }

            delayHandler = new TaskScheduler();
            //N秒后自动关闭对话框
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeDialogFrom(QfqVideoDialog1Activity.this);
                }
            }, time * 1000);

        } else {
            finishDialog();
        }
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the endless rotation started in startCircleAnimation.
        if (circleImage != null) {
            circleImage.clearAnimation();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacks(null);
            delayHandler = null;
        }
    }

    public static void closeDialogFrom(QfqVideoDialog1Activity activity) {
        activity.finishDialog();
    }

    public final void finishDialog() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public final void readIntentModel() {
        Intent intent;
        try {
            intent = getIntent();
            dialogModel = (QfqPullVideoDialogModel) intent.getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
        }
    }

    public final void bindRewardText() {
        // The three parts are concatenated as is: preDesc "+", number 120 and unit "coins" give
        // "+120coins".
        String allCoinStr = dialogModel.textInfo.preDesc + dialogModel.textInfo.number + dialogModel.textInfo.unit;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allCoinStr);

        // 将面值的字段，增加大小
        for (int i = 0; i < allCoinStr.length(); i++) {
            char ch = allCoinStr.charAt(i);
            if (ch >= '0' && ch <= '9') {
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) (coinCountText.getTextSize() * 1.4f));
                spannableStringBuilder.setSpan
                        (absoluteSizeSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // 将前缀文字，缩小
        if (!StringUtils.isEmpty(dialogModel.textInfo.preDesc)) {
            // The prefix span covers indices 0 to preDesc.length() and is added after the digit
            // spans, so digits inside the prefix carry both spans; at 40 px the prefix size is 32
            // px.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) (coinCountText.getTextSize() * 0.8f));
            spannableStringBuilder.setSpan
                    (absoluteSizeSpan, 0, dialogModel.textInfo.preDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //金币数
        coinCountText.setText(spannableStringBuilder);

    }

    public final void startCircleAnimation() {
        // The reward text is bound first, which needs coinCountText from findViews.
        bindRewardText();
        //加载旋转动画  设置线性插值器  设置动画时间  设置无限循环     设置需要执行的动画
        Animation roteAnimator = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);

        LinearInterpolator lin = new LinearInterpolator();
        roteAnimator.setInterpolator(lin);
        // This duration and the infinite repeat override whatever the animation resource sets, so
        // each cycle lasts 3500 ms without end.
        roteAnimator.setDuration(3500);//设置动画时间
        roteAnimator.setRepeatCount(Animation.INFINITE);//设置循环次数
        circleImage.startAnimation(roteAnimator);  //开启动画

        // The total prefers accountDesc from the model, then the coin count from the account API,
        // and is hidden when neither is available.
        if (dialogModel.accountInfo != null) {
            if (!StringUtils.isEmpty(dialogModel.accountInfo.accountDesc)) {
                totalCoinText.setText("我的金币 " + dialogModel.accountInfo.accountDesc);
            } else if (AdSdk.getAccountApi() != null && AdSdk.getAccountApi().getUserInfo() != null) {
                totalCoinText.setText("我的金币 " + AdSdk.getAccountApi().getUserInfo().getCoin());
            } else {
                totalCoinText.setVisibility(View.GONE);
            }
        } else {
            totalCoinText.setVisibility(View.GONE);
        }

        // The icon loads only when a URL is given; a loader exception is printed, and the dialog
        // stays open.
        if (dialogModel.icon != null && !StringUtils.isEmpty(dialogModel.icon.iconUrl)) {
            try {
                ImageLoader.loadImage(this, dialogModel.icon.iconUrl, coinIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public final void findViews() {
        circleImage = findViewById(R.id.qfq_pull_dialog_circle_iv);
        coinIcon = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinCountText = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalCoinText = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        videoTipText = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        // Without a network the tip is INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        boolean hasNetwork = StringUtils.hasNetwork();
        if (hasNetwork) {
            videoTipText.setVisibility(View.VISIBLE);
        } else {
            videoTipText.setVisibility(View.INVISIBLE);
        }
    }
}
