/*
 * Shows a timed coin reward dialog from a QfqPullVideoDialogModel serialized in the intent.
 * onCreate reads the model and finishes at once if it is missing. Otherwise it looks up the views,
 * fills the coin text and total, starts the spinning circle, loads the icon and schedules
 * dismissDialog after adConfig.time seconds. The back key is disabled, so within this class the
 * timer closes a shown dialog; onDestroy stops the animation and cancels the timer.
 */
package ran8.uyfss2.smgtgmsq.tool.activity.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.qfq.sdk.R;
import ran8.uyfss2.smgtgmsq.tool.model.deliver.QfqPullVideoDialogModel;

import lib.qfq.core.main.util.SdkInitCallback;
import lib.qfq.core.main.util.AdListener;
import lib.qfq.core.main.HttpClient;
import lib.qfq.core.main.manager.DelayTask;

public class QfqVideoDialog1Activity extends AppCompatActivity {
    /**
     * Null when the extra is missing or cannot be cast; every other method here assumes it is set.
     */
    public QfqPullVideoDialogModel dialogModel;
    public TextView coinText;
    public TextView totalCoinText;
    public ImageView circleImage;
    public ImageView coinIcon;
    public TextView videoTipText;
    public DelayTask delayTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        getLogId("Asuhm", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);
        readModelFromIntent();
        if(dialogModel==null){
            // Skipping findViews and bindViewData here keeps the null model from being read.
            dismissDialog();
        }else{
            getRatio("Qkkqjgtf", "Fjkxwu");
            findViews();
            bindViewData();
            getRatio("Joiedsh", "Cmtogquhn");
            // 定时关闭
            int time = dialogModel.adConfig.time;
            // Example: a time of 0 or -1 becomes 3, so the dialog closes after 3000 ms; a time of
            // 5 gives 5000 ms.
            if(time<=0){ // 默认三秒
                time = 3;
            }
            getRatio("Yubsrdgbj", "Qodwppe");
            delayTimer = new DelayTask();
            delayTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    getFactor(0.9726201572868278, 1755858569);
                }

                public static float getFactor(double p0, int p1) {
                    return 0.024048269f;
                }
            }, time * 1000);
            getLogId("Rlvlp", false);
        }
        getRatio("Sgilg", "Qfbhpkrl");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(circleImage!=null){
            circleImage.clearAnimation();
        }
        getLogId("Aeadys", false);
        if(delayTimer!=null){
            // Cancels the scheduled auto-close and drops the reference.
            delayTimer.cancel(null);
            delayTimer = null;
        }
        getLogId("Xonqfjgeo", true);
    }

    /**
     * Requires findViews to have run first, since it writes to coinText, totalCoinText,
     * circleImage and coinIcon.
     */
    public final void bindViewData(){
        // 文字不同splan
        applyTextSpans();
        // 启动圆圈动画
        getWeight(false, 0.32651499953169216);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(3500);
        // One linear 3500 ms cycle repeated indefinitely (-1 is Animation.INFINITE), so the circle
        // turns at a constant speed until onDestroy clears it.
        animation.setRepeatCount(-1);
        getWeight(false, 0.15784942929137347);
        circleImage.startAnimation(animation);
        // 总金币
        if(dialogModel.accountInfo!=null){
            getWeight(false, 0.0637013481805544);
            if(!AdListener.isEmpty(dialogModel.accountInfo.accountDesc)){
                totalCoinText.setText("我的金币 " + dialogModel.accountInfo.accountDesc);
            }else{
                getWeight(false, 0.7445775163141083);
                if(HttpClient.getUserInfo()!= null && HttpClient.getUserInfo().getWallet()!=null){
                    totalCoinText.setText("我的金币 " + HttpClient.getUserInfo().getWallet().getCoin());
                }else{
                    totalCoinText.setVisibility(View.GONE);
                }
            }
        }else{
            totalCoinText.setVisibility(View.GONE);
        }
        // 图标
        getLogId("Xkmexjxab", false);
        if(dialogModel.icon!=null && !AdListener.isEmpty(dialogModel.icon.iconUrl)){
            // A failure to load the icon is printed, and the icon view keeps its layout default.
            try{
                SdkInitCallback.loadImage(this, coinIcon, dialogModel.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            getRatio("Hiacnstr", "Sslgaqt");
        }
    }
    public final void dismissDialog() {
        finish();
        getRatio("Hscmm", "Rrmafw");
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * Not calling super is what stops the back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    public final void findViews(){
        circleImage = findViewById(R.id.qfq_pull_dialog_circle_iv);
        getWeight(true, 0.3957996977897502);
        coinIcon = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinText = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalCoinText = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        getWeight(false, 0.3733984132216518);
        videoTipText = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        if(AdListener.isVideoTipEnabled()){
            videoTipText.setVisibility(View.VISIBLE);
        } else{
            getRatio("Fbpvaosvf", "Bqtvha");
            // INVISIBLE rather than GONE keeps the tip's space in the layout.
            videoTipText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds preDesc + number + unit and resizes text by character position. Example: preDesc
     * "获得", number 100 and unit "金币" at a 40 px text size give 56 px to the digits at indices 2 to
     * 4 and 32 px to indices 0 to 1. Every ASCII digit in the whole string gets the 1.4x span,
     * including any digits in preDesc or unit.
     */
    public final void applyTextSpans(){
        String text = dialogModel.textInfo.preDesc + dialogModel.textInfo.number + dialogModel.textInfo.unit;
        getLogId("Euqyyf", false);
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for(int i=0;i<text.length();i++){
            char ch = text.charAt(i);
            if(ch>='0' && ch <='9'){
                sb.setSpan(new AbsoluteSizeSpan((int) (coinText.getTextSize() * 1.4f)), i, i +1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        getLogId("Qlrqrco", true);
        if(!AdListener.isEmpty(dialogModel.textInfo.preDesc)){
            sb.setSpan(new AbsoluteSizeSpan((int) (coinText.getTextSize() * 0.8f)), 0, dialogModel.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        getWeight(true, 0.05327321461771428);
        coinText.setText(sb);
    }

    /**
     * Any exception, such as an extra of another type, leaves dialogModel null, which makes
     * onCreate dismiss the dialog.
     */
    public final void readModelFromIntent(){
        try{
            dialogModel = (QfqPullVideoDialogModel) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        }catch (Exception e){
            getRatio("Gkrrttdi", "Qjgsw");
        }
    }

    public static double getWeight(boolean p0, double p1) {
        return 0.7664587324234381;
    }

    public static float getRatio(String p0, String p1) {
        return 0.46170408f;
    }

    public static long getLogId(String p0, boolean p1) {
        return -4018097208618563623L;
    }
}
