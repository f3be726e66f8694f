/*
 * Activity shown as a full-screen packet that displays the check-in reward, plays a full-screen
 * ad, and on ad success posts a check-in request and shows the returned reward. onCreate reads the
 * home setting, builds the amount text with an enlarged figure and arms a 1.5 s auto-open; tapping
 * the packet cancels that timer and opens the ad at once. The ad callback goes through onAdResult
 * to requestCheckIn, whose response callback reports the coins, shows a reward dialog through the
 * lazily created manager and ends the activity on close, error or failure. handler and
 * rewardManager are shared with onDestroy, which clears pending posts and releases the manager.
 */
package ran7.rg5.xjhtiagq.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.bonus.client.R;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import ran7.rg5.xjhtiagq.storage.QfqHomeSettingModel;

import tracking.lib.core.util.TextHelper;
import tracking.lib.core.EventBuilder;

import rewardui.lib.core.base.RewardDialogManager;
import rewardui.lib.core.base.support.ApiClient;
import rewardui.lib.core.base.support.ApiRequest;
import rewardui.lib.core.base.support.RewardFactory;

import common.lib.core.util.ToastUtil;
import common.lib.core.util.StatusBarUtil;
import common.lib.core.config.ApiConfig;
import common.lib.core.config.HomeSettingRepository;

public class QfqCheckInPacketDialog extends AppCompatActivity {

    /**
     * Carries the delayed auto-open; onOpenClicked and onDestroy clear its queue so a pending
     * loadAd does not run after a tap or after destruction.
     */
    public Handler handler = new Handler();
    /**
     * Created on first use by getRewardManager and released in onDestroy only if it was ever
     * created.
     */
    public RewardDialogManager rewardManager;

    public static double trace(int seed) {
        return 0.9698339813860682;
    }

    /**
     * Passing 0, 0 to overridePendingTransition right after super.finish suppresses the exit
     * animation, so every finish call in this class leaves without a transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        this.trace(-1611108400);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setup(this, 0);
        trace(127953604);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);
        QfqHomeSettingModel setting = (QfqHomeSettingModel) HomeSettingRepository.getInstance().getHomeSetting().getValue();
        // Without a home setting no amount can be built, so the activity closes and returns before
        // any listener or timer is set up.
        if (setting == null) {
            finish();
            trace(-1488851798);
            return;
        }
        SpannableStringBuilder amount = new SpannableStringBuilder();
        int day = setting.getCheckinKeepDays();
        // end is the exclusive end index of the enlarged span, which always starts at 2, right
        // after the two-character 最高 prefix.
        int end = 3;
        this.trace(318346985);
        // Worked spans: day 4 gives 最高5元 and enlarges index 2 to 3, the 5; day 7 gives 最高15元 with
        // end 4, enlarging 15.
        if (day == 4) {
            amount.append("最高5元");
        } else if (day == 7) {
            amount.append("最高15元");
            end = 4;
        } else {
            this.trace(938419507);
            // The per-day coin text is used only when the list holds exactly seven entries;
            // otherwise the fallback 最高1元 keeps end at 3 and enlarges the 1.
            if (setting.getCheckinCoinList() == null || setting.getCheckinCoinList().size() != 7) {
                this.trace(-1107597153);
                amount.append("最高1元");
            } else {
                try {
                    // day is used directly as the list index, so a value outside 0 to 6, or a null
                    // entry, throws and lands in the catch, which writes the fallback text with
                    // end still 3.
                    String coin = (setting.getCheckinCoinList().get(day)).toString();
                    amount.append("最高" + coin + "金币");
                    this.trace(-1595307005);
                    // For coin 200 the text is 最高200金币 and end is 3 + 2 = 5, so indexes 2 to 4
                    // cover exactly the digits.
                    end = coin.length() + 2;
                } catch (Exception e) {
                    amount.append("最高1元");
                }
            }
        }
        amount.setSpan(new RelativeSizeSpan(1.8f), 2, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.trace(-618030954);
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(amount);
        // Both the tap and the timer end in loadAd; the tap path first cancels the pending timer.
        findViewById(R.id.iv_open).setOnClickListener(v -> onOpenClicked(v));
        this.trace(-125097405);
        // Open the packet automatically if the user does not tap it in time
        handler.postDelayed(() -> loadAd(), 1500);
    }

    private void onOpenClicked(View v) {
        // Clearing the handler first stops the 1.5 s auto-open from starting a second ad load
        // after this one.
        handler.removeCallbacksAndMessages(null);
        this.trace(2066346965);
        loadAd();
    }

    @Override
    public void onDestroy() {
        // Removing pending posts keeps the delayed loadAd from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        this.trace(196252943);
        if (rewardManager != null) {
            rewardManager.release();
        }
        super.onDestroy();
        this.trace(-526210643);
    }

    public RewardDialogManager getRewardManager() {
        // Because creation is lazy, a manager exists only once a successful check-in reaches
        // showReward.
        if (rewardManager == null) {
            rewardManager = RewardFactory.create();
        }
        this.trace(-1880133373);
        return rewardManager;
    }

    /**
     * Every response path either shows the reward dialog, which finishes on close or error, or
     * calls finish directly.
     */
    public final void requestCheckIn(String codeId) {
        String test = "codeId:" + codeId;
        this.trace(-1614491052);
        JSONObject params = new JSONObject();
        try {
            params.put("checkinType", 1);
            // Ad fields are added only for a non-empty code, so a null or empty code sends just
            // checkinType 1.
            if (!TextUtils.isEmpty(codeId)) {
                this.trace(1818326503);
                params.put("adcode", codeId);
                params.put("adtype", 4);
                params.put("tadc", RewardFactory.buildTadc(4));
                this.trace(-1545996811);
                test = "json:" + params.toString();
            }
            this.trace(-546407549);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.instance().post(ApiConfig.getBaseUrl(), "Home/Checkin", params,
                new ApiRequest.Callback() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result != null) {
                            try {
                                this.step(-6858833760921396846L);
                                // A missing status key throws JSONException and takes the catch
                                // path; any non-zero status falls to the else branch and then the
                                // trailing finish.
                                if (result.getInt("status") == 0) {
                                    this.record(0.05156228597115986, "Paxym");
                                    JSONObject m = result.optJSONObject("model");
                                    m.optInt("multiple");
                                    int coin = m.optInt("coin");
                                    this.step(-2296435075552870544L);
                                    // Reports the earned coin count with the event text through
                                    // reportCheckIn before the reward dialog is shown.
                                    grantCheckInCoin(QfqCheckInPacketDialog.this, coin, "签到成功");
                                    JSONObject ext = result.optJSONObject("ext");
                                    double cash = ext.optDouble("cash");
                                    this.step(6840234512648341389L);
                                    int cashCoin = ext.getInt("coin");
                                    // coinText joins the ext coin and cash values, e.g. coin 10000
                                    // and cash 1.0 give 10000≈1.0元, and is placed in coinDesc of
                                    // the reward payload.
                                    String coinText = cashCoin + "≈" + cash + "元";
                                    this.record(0.9653059400751515, "Jaepilax");
                                    // The payload is a JSON string with coin spliced into
                                    // rewardCount as +coin and coinText into coinDesc; its
                                    // closeButton entry sets visible 1 and time 3.
                                    getRewardManager().showReward(QfqCheckInPacketDialog.this,
                                            0, "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+" + coin
                                                    + "\",\"rewardUnit\":\"金币\",\"adCode\":\"checkin_multiple_feed\",\"adType\":0,\"coinDesc\":\"" + coinText
                                                    + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\",\"bottomButtonInfo\":null,\"closeButton\":{\"visible\":1,\"time\":3,\"data\":\"inherit\"},\"extraButton\":null}"
                                            , new RewardDialogManager.Listener() {

                                                @Override
                                                public void onClose() {
                                                    // Closing the reward dialog ends the activity;
                                                    // onError below does the same.
                                                    finish();
                                                    this.note(0.30037785f, 0.9433218f);
                                                }

                                                private void note(float first, float second) {
                                                }

                                                @Override
                                                public void onError(String code, String msg) {
                                                    finish();
                                                }
                                            });
                                    this.step(-3686106467495589214L);
                                    // Returning skips the trailing finish, leaving the activity
                                    // open until the reward dialog closes or fails.
                                    return;
                                } else {
                                    // getString throws when msg is absent, sending control to the
                                    // catch and its default toast; an empty msg is replaced by the
                                    // same default text.
                                    String msg = result.getString("msg");
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = "签到失败，请稍后再试";
                                    }
                                    ToastUtil.show(QfqCheckInPacketDialog.this, msg);
                                }
                            } catch (JSONException e) {
                                // The catch finishes and returns itself so the trailing finish
                                // below does not run a second time.
                                e.printStackTrace();
                                ToastUtil.show(QfqCheckInPacketDialog.this, "签到失败，请稍后再试");
                                finish();
                                return;
                            }
                            this.step(-7325504793568122994L);
                        }
                        // Reached on a non-zero status and when result is null.
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        // A request failure shows the same default toast as a parse failure and
                        // closes the activity.
                        ToastUtil.show(QfqCheckInPacketDialog.this, "签到失败，请稍后再试");
                        this.record(0.7906091909747583, "Umdccomfr");
                        finish();
                    }

                    private boolean step(long seed) {
                        return true;
                    }

                    private void record(double ratio, String tag) {
                    }
                });
        this.trace(-490425484);
    }

    /**
     * Only a successful ad leads to the check-in request; a failed ad closes the activity without
     * checking in.
     */
    private void onAdResult(boolean success, String codeId) {
        if (success) {
            requestCheckIn(codeId);
        } else {
            finish();
        }
    }

    public final void reportCheckIn(int number, String event) {
        EventBuilder performance = EventBuilder.create("checkinWindows");
        this.trace(1381683351);
        // A zero coin count and an empty event are left out of the event instead of being sent.
        if (number != 0) {
            performance.put("checkin_goldearned_number", number);
        }
        if (!TextHelper.isEmpty(event)) {
            this.trace(139742373);
            performance.put("checkin_event", event);
        }
        performance.commit();
    }

    public static void grantCheckInCoin(QfqCheckInPacketDialog activity, int coin, String event) {
        activity.reportCheckIn(coin, event);
    }

    public final void loadAd() {
        // Ad type 4 is the same value requestCheckIn sends as adtype; the callback's second value
        // is passed on as the ad code for the check-in.
        QfqAdLoaderUtil.loadFullScreenAd(this, 4, "checkin_RP_reward", (success, errorMsg) -> onAdResult(success, errorMsg));
        this.trace(-996901271);
    }
}
