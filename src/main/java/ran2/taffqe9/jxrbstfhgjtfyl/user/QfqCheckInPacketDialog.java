/*
 * Full-screen activity that advertises a check-in red packet, plays a reward ad and then calls the
 * check-in endpoint. onCreate reads the home setting, writes the headline with its amount
 * enlarged, and schedules loadRewardAd after 1.5 s; tapping the open button cancels that schedule
 * and loads at once. A successful ad passes its code id to requestCheckIn. The server reply either
 * opens a reward session through the lazily created SessionAd, finishing when it closes, or
 * finishes after a toast.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqHomeSettingModel;

import app.util.JsonUtils;
import app.track.AdLoader;

import ad.rewardsdk.AdServiceLocator;
import ad.rewardsdk.AdController;
import ad.rewardsdk.AdUtils;
import ad.mediation.SessionAd;

import app.usercenter.UserCenterViewModel;
import app.usercenter.ServerUrls;
import app.common.ToastUtil;
import app.ad.core.StatusBarUtil;

public class QfqCheckInPacketDialog extends AppCompatActivity {

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * activity; it carries only the delayed auto-load.
     */
    public Handler handler;
    /**
     * Created lazily by getAdLoader and released in onDestroy only if it was ever created.
     */
    public SessionAd adLoader;

    public QfqCheckInPacketDialog () {
        this.handler = new Handler();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both resources removes the exit animation, so every finish path closes
        // without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        StatusBarUtil.setStatusBarColor(this, 0, 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);

        final QfqHomeSettingModel setting = UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue();
        // Without the setting no amount can be shown, so the activity closes before building the
        // headline or scheduling the ad.
        if (setting == null) {
            finish();
            return;
        }
        SpannableStringBuilder content = new SpannableStringBuilder();
        int currentCheckInDays = setting.getCheckinKeepDays();
        // endIndex is where the enlarged span stops; the span always starts at index 2, just after
        // the two-character prefix. For example, "最高5元" enlarges only "5" (2 to 3), and "最高15元"
        // uses 4 to cover "15".
        int endIndex = 3;
        if (currentCheckInDays == 4) {
            content.append("最高5元");
        } else if (currentCheckInDays == 7) {
            content.append("最高15元");
            endIndex = 4;
        } else if (setting.getCheckinCoinList() != null && setting.getCheckinCoinList().size() == 7) {
            // A day count of 0 or above 7 makes get throw, which lands in the fallback text with
            // endIndex still 3.
            try {
                // checkinKeepDays is the 1-based day of the seven-day grid (as in QfqCheckInDialog),
                // so day 1 reads entry 0.
                int coin = setting.getCheckinCoinList().get(currentCheckInDays - 1);
                String coinText = String.valueOf(coin);
                content.append("最高" + coinText + "金币");
                // The two prefix characters plus the digits: coin 120 gives "最高120金币" and endIndex
                // 5, which enlarges "120".
                endIndex = coinText.length() + 2;
            } catch (Exception e) {
                // 保持 endIndex 默认值
                content.append("最高1元");
            }
        } else {
            content.append("最高1元");
        }
        content.setSpan(new RelativeSizeSpan(1.8f), 2, endIndex, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);

        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClicked);

        // Without a tap, the reward ad starts by itself after 1500 ms; both onOpenClicked and
        // onDestroy clear this callback.
        handler.postDelayed(this::loadRewardAd, 1500);
    }

    @Override
    public void onDestroy() {
        // Drops the pending auto-load so loadRewardAd cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.release();
        }
        super.onDestroy();
    }

    public SessionAd getAdLoader() {
        if (adLoader == null) {
            adLoader = AdUtils.createAdService();
        }
        return adLoader;
    }

    private void onOpenClicked(View view) {
        // Cancels the scheduled auto-load first so the ad is not requested twice.
        handler.removeCallbacksAndMessages(null);
        loadRewardAd();
    }

    public final void loadRewardAd() {
        // Ad type 4 matches the adtype and video count that requestCheckIn sends.
        QfqAdLoaderUtil.loadFullScreenAd(this, 4, "checkin_RP_reward", this::onRewardAdResult);
    }

    private void onRewardAdResult(boolean success, String codeId) {
        if (success) {
            requestCheckIn(codeId);
        } else {
            // A failed ad result ends the dialog without any check-in request.
            finish();
        }
    }

    public final void requestCheckIn(String codeId) {
        JSONObject json = new JSONObject();
        try {
            // The ad fields are added only when a code id exists, so an empty id still posts a
            // plain check-in of type 1.
            json.put("checkinType", 1);
            if (!TextUtils.isEmpty(codeId)) {
                json.put("adcode", codeId);
                json.put("adtype", 4);
                json.put("tadc", AdUtils.getVideoCount(4));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdServiceLocator.getController().postRequest(ServerUrls.getV2BaseUrl(), "Home/Checkin", json, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    try {
                        if (response.getInt("status") == 0) {
                            JSONObject model = response.optJSONObject("model");
                            model.optInt("multiple");
                            int coin = model.optInt("coin");
                            saveCheckInEvent(coin, "签到成功");
                            JSONObject ext = response.optJSONObject("ext");
                            double coinDesc = ext.optDouble("cash");
                            // Builds text like "500≈0.05元" from the ext coin and cash values, for
                            // the session's coinDesc.
                            String str = ext.getInt("coin") + "≈" + coinDesc + "元";
                            // The inline JSON configures the reward session: the earned coin
                            // count, the formatted coinDesc and the close-button settings.
                            getAdLoader().load(QfqCheckInPacketDialog.this, 0, "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+"
                                    + coin + "\",\"rewardUnit\":\"金币\",\"adCode\":\"checkin_multiple_feed\",\"adType\":0,\"coinDesc\":\"" + str + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\",\"bottomButtonInfo\":null,\"closeButton\":{\"visible\":1,\"time\":3,\"data\":\"inherit\"},\"extraButton\":null}", new SessionAd.SessionCallback() {
                                @Override
                                public void onSessionEvent(String adChannel, String packageName) {
                                }

                                @Override
                                public void onClose() {
                                    finish();
                                }
                            });
                            return;
                        } else {
                            String msg = response.getString("msg");
                            // A blank server message is replaced by a generic failure text before
                            // the activity finishes below.
                            String text = TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg;
                            ToastUtil.show(QfqCheckInPacketDialog.this, text);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(QfqCheckInPacketDialog.this, "签到失败，请稍后再试");
                        finish();
                        return;
                    }
                }
                // Reached for a null response or a non-zero status. After showFeed the activity
                // instead waits for onClose.
                finish();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(QfqCheckInPacketDialog.this, "签到失败，请稍后再试");
                finish();
            }
        });
    }

    public final void saveCheckInEvent(int coin, String desc) {

        // Event checkinWindows: a zero coin or a blank description is left out of the event before
        // it is sent.
        AdLoader builder = AdLoader.create("checkinWindows");

        if (coin != 0) {
            builder.put("checkin_goldearned_number", coin);
        }

        if (!JsonUtils.isBlank(desc)) {
            builder.put("checkin_event", desc);
        }

        builder.send();
    }
}
