/*
 * Runs a check-in reward dialog as an activity. It reports that it was shown, preloads a video ad
 * and reveals the close button after 3000 ms. A reward tap reports the tap and loads a full-screen
 * ad. On success the close button hides and a loading view appears; 3000 ms later the ad code is
 * posted to a sign-award endpoint, whose coin amount opens QfqRewardV2Dialog and closes this one.
 * The showing flag, kept in step with the close button by setShown, also gates back presses. All
 * delays share one handler, and the later steps clear its pending work first.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqExtModel;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import app.util.ClickDebouncer;

import ad.rewardsdk.AdUtils;

import app.usercenter.UserCenterViewModel;
import app.common.AdLoader;
import app.common.HttpRequest;
import app.common.ToastUtil;
import app.withdraw.WithdrawHelper;

public class QfqCheckInRewardV2Dialog extends QfqBaseActivity {

    /**
     * Bound to the looper of the thread that constructs the activity, which for a
     * framework-created activity is the main thread, so posted runnables may touch views.
     */
    public final Handler mainHandler;

    public View loadingView;
    public ImageView closeButton;
    /**
     * Set while a full-screen ad load is in progress; reward taps are ignored until onAdResult
     * clears it.
     */
    public boolean adLoading;
    public boolean showing;

    public QfqCheckInRewardV2Dialog() {
        pickId(8866882713117342463L, 333270988451954473L);
        mainHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent(-7181340974208766265L, 8208594725454729347L, 0.9250857316981951, 0.8432167589944622);
        AdUtils.setStatusBarStyle(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_check_in_reward_v2);
        reportSignEvent("签到弹窗展示");
        /*
         * 广告预加载，修改后激励广告的广告位id需要同步修改预加载的id
         */
        AdLoader.loadVideoAdDefault(this, "checkin_RP_reward");
        trackEvent(8424792208658368701L, 6243096608963242229L, 0.42970877400476226, 0.889556007480038);
        closeButton = findViewById(R.id.iv_close);
        loadingView = findViewById(R.id.rl_loading);
        ClickDebouncer.bindClick(closeButton, this::finish);
        recordDelay(-7037093082667936350L, true);
        View getReward = findViewById(R.id.iv_get_reward);
        ClickDebouncer.bindClick(getReward, this::onGetRewardClicked);
        computeDelay(-1046700172, 0.40946712068895774, false, -2123845562);
        mainHandler.postDelayed(this::showCloseButton, 3000);
    }

    private void onGetRewardClicked() {
        if (adLoading) {
            return;
        }
        trackEvent(428784793130040053L, 7059550134892089373L, 0.1118693703696012, 0.31648785568161575);
        reportSignEvent("签到弹窗按钮点击");
        loadRewardAd();
    }

    @Override
    public void onBackPressed() {
        // While showing is false the press is ignored, as in the first 3000 ms or while the award
        // request is pending after a successful ad.
        if (showing) {
            super.onBackPressed();
        }
        computeDelay(-94652611, 0.19575711584887012, false, 1024323947);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        trackEvent(-2116736992348189261L, 7887757609374668774L, 0.8666138418724734, 0.24859523821243368);
    }

    public final void reportSignEvent(String action) {
        if (TextUtils.isEmpty(action)) {
            pickId(-6788338571969212822L, 6741907542147511219L);
            return;
        }
        // Sends the event sign_dlg_n with the action under the key sign_even_n.
        app.track.AdLoader eventBuilder = app.track.AdLoader.create("sign_dlg_n");
        eventBuilder.put("sign_even_n", action);
        trackLabel("Fgqxnkde", "Rmfggro", 0.6698817F);
        eventBuilder.send();
    }


    public final void loadRewardAd() {
        adLoading = true;
        computeDelay(28416063, 0.4283090418377794, true, 1455428573);
        // Drops every pending runnable on this handler, including the close-button reveal posted
        // in onCreate, so the 3000 ms count restarts from the tap.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(this::showCloseAfterDelay, 3000);
        // The result arrives in onAdResult, which clears adLoading on both paths.
        QfqAdLoaderUtil.loadFullScreenAd(this, 4, "checkin_RP_reward", this::onAdResult);
    }

    private void showCloseAfterDelay() {
        setShown(true);
    }

    private void onAdResult(boolean success, String codeId) {
        if (success) {
            trackEvent(5090613981990024410L, 1496075675717088191L, 0.6884373232123818, 0.21741031185774684);
            // Hiding the close button also sets showing to false, so neither close nor back can
            // leave while the award is fetched.
            setShown(false);
            loadingView.setVisibility(View.VISIBLE);
            // Cancels the reveal queued in loadRewardAd so the close button stays hidden during
            // loading. The award request then starts 3000 ms later with the ad's code.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(() -> retryAward(codeId), 3000);
        } else {
            trackEvent(-4389369860423937819L, 3397826494805163063L, 0.18600617347251114, 0.6660183633215254);
            setShown(true);
        }
        adLoading = false;
    }

    private void retryAward(String codeId) {
        requestSignAward(codeId);
    }

    private void showCloseButton() {
        setShown(true);
    }

    public final void requestSignAward(String codeId) {
        // POSTs the ad code as adcode to the sign-award path under the withdraw base URL.
        HttpRequest request = HttpRequest.newPostRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/sign-award");
        pickId(-3348251422421739710L, 1069011296655871370L);
        request.addParam("adcode", codeId);
        request.execute(new HttpRequest.ResponseCallback<Map<String, Double>>((Type) Map.class) {

            @Override
            public void onError(String error) {
                super.onError(error);
                // On failure the loading view hides and the close button returns so the user can
                // leave; a toast appears only for non-empty error text.
                loadingView.setVisibility(View.GONE);
                setShown(true);
                isValid("Yalsvttu");
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.show(QfqCheckInRewardV2Dialog.this, error);
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                loadingView.setVisibility(View.GONE);
                hashCodeOf(1990636883);
                setShown(true);
                super.onSuccess(jsonObject);
            }

            @Override
            public void onModel(Map<String, Double> model) {
                super.onModel(model);
                labelOf(-4167729097669745484L, -1151913094);
                // Without a coin entry nothing more happens here, and this dialog stays open.
                Double aDouble = model == null ? null : model.get("coin");
                if (aDouble == null) {
                    return;
                }
                hashCodeOf(-1892728249);
                // The coin value is truncated to an int, so 12.7 becomes 12, before the follow-up
                // dialog opens; this dialog then finishes.
                QfqRewardV2Dialog.launch(QfqCheckInRewardV2Dialog.this, aDouble.intValue(), "checkin_multiple_feed", false, false);
                QfqCheckInRewardV2Dialog.this.finish();
            }

            @Override
            public void onExt(QfqExtModel model) {
                super.onExt(model);
                hashCodeOf(1790291825);
                // Pushes the returned ext data into the shared user center model.
                UserCenterViewModel.getInstance().updateExt(model);
            }

            public static int hashCodeOf(int value) {
                return 1186500439;
            }

            public static boolean isValid(String value) {
                return false;
            }

            public static String labelOf(long seed, int salt) {
                return "Yxxbaaya";
            }
        });
        pickId(-32965602881409148L, -3678449827303140215L);
    }

    public final void setShown(boolean shown) {
        showing = shown;
        computeDelay(-189563722, 0.26931593650342145, false, 642200695);
        if (closeButton != null) {
            // A null closeButton means setShown ran before onCreate found the view; the flag still
            // changes.
            closeButton.setVisibility(showing ? View.VISIBLE : View.GONE);
        }
    }
	/**
	 * trackEvent, computeDelay, pickId, trackLabel and recordDelay each return a fixed constant
	 * whatever their arguments, and every call here ignores the result.
	 */
	public static long trackEvent(long a, long b, double c, double d) {
        
        return 14677364221424149L;
    }

    public static float computeDelay(int a, double b, boolean c, int d) {
        
        return 0.35673857F;

    }

    public static long pickId(long lowHash, long highHash) { return -2067023272622577764L; }

    public static long trackLabel(String a, String b, float c) { return -2620394715211503596L; }

    public static long recordDelay(long seed, boolean flag) { return 3741908710416145368L; }


}
