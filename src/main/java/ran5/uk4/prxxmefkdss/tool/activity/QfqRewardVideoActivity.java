package ran5.uk4.prxxmefkdss.tool.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.res.QfqRespSelfAd;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;

import ad.api.net.ApiClient;
import app.ad.core.AdInfoFactory;
import app.ad.core.ApiUrls;
import app.ad.core.StringUtils;
import app.ads.AdSdkManager;
import app.net.ApiCallbacks;
import app.norrara.RewardVideoLauncher;
import app.norrara.SelfAdLauncher;

/**
 * The own ("official") reward video that RewardVideoLauncher starts with the extras adInfo
 * (QfqAdInfo) and code. It asks the own ad server (Ads/List) for the ad unit's video, plays it with
 * a countdown, and reports show, click, completion, reward, close and errors to
 * RewardVideoLauncher.listener.
 */
public class QfqRewardVideoActivity extends QfqBaseActivity {
    public QfqAdInfo adInfo;
    public String adCode;
    public VideoView videoView;
    public TextView timerText;
    public ImageView closeImage;
    public CountDownTimer countDownTimer;
    public boolean shown;
    public boolean completed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_reward_video);
        videoView = (VideoView) findViewById(R.id.qfq_reward_video_view);
        timerText = (TextView) findViewById(R.id.qfq_reward_video_timer_tv);
        closeImage = (ImageView) findViewById(R.id.qfq_reward_video_close_iv);
        closeImage.setVisibility(View.GONE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        Serializable info = getIntent().getSerializableExtra("adInfo");
        adCode = getIntent().getStringExtra("code");
        if (!(info instanceof QfqAdInfo) || StringUtils.isEmpty(((QfqAdInfo) info).getAdId())) {
            failAd(1100, "激励视频异常");
            return;
        }
        adInfo = (QfqAdInfo) info;
        requestAd();
    }

    @Override
    public void onBackPressed() {
        // Back closes the ad only once it may be closed.
        if (closeImage.getVisibility() == View.VISIBLE) {
            closeAd();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    public final String getOfficialUrl() {
        if (AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isTestMode()) {
            return ApiUrls.officialTestUrl;
        }
        return ApiUrls.officialUrl;
    }

    public final void requestAd() {
        JSONObject params = new JSONObject();
        try {
            params.put("appId", AdInfoFactory.findPlatformId("official"));
            params.put("codeId", adInfo.getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getFromUrl(getOfficialUrl(), "Ads/List", params, new ApiCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String videoUrl = null;
                if (response != null) {
                    QfqRespSelfAd selfAd = new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
                    if (selfAd != null && selfAd.getModel() != null) {
                        List<QfqRespSelfAd.QfqActionInfo> ads = selfAd.getModel().getAdsList();
                        if (ads != null && ads.size() > 0) {
                            videoUrl = ads.get(0).getContent();
                        }
                    }
                }
                if (StringUtils.isEmpty(videoUrl)) {
                    failAd(1100, "激励视频异常");
                } else {
                    playVideo(videoUrl);
                }
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                failAd(1000, "激励视频异常");
            }
        });
    }

    public final void playVideo(String videoUrl) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
                if (!shown) {
                    shown = true;
                    SelfAdLauncher.AdEventListener listener = RewardVideoLauncher.listener;
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    startCountdown(mp.getDuration());
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completeVideo();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                failAd(what, "激励视频播放失败");
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SelfAdLauncher.AdEventListener listener = RewardVideoLauncher.listener;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    public final void startCountdown(int durationMs) {
        if (durationMs <= 0) {
            timerText.setVisibility(View.GONE);
            return;
        }
        timerText.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(durationMs, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.GONE);
            }
        }.start();
    }

    public final void completeVideo() {
        if (completed) {
            return;
        }
        completed = true;
        SelfAdLauncher.AdEventListener listener = RewardVideoLauncher.listener;
        if (listener != null) {
            listener.onVideoComplete();
            listener.onReward(adCode);
        }
        timerText.setVisibility(View.GONE);
        closeImage.setVisibility(View.VISIBLE);
    }

    public final void closeAd() {
        SelfAdLauncher.AdEventListener listener = RewardVideoLauncher.listener;
        if (listener != null) {
            listener.onAdClose();
        }
        finish();
    }

    public final void failAd(int code, String message) {
        SelfAdLauncher.AdEventListener listener = RewardVideoLauncher.listener;
        if (listener != null) {
            listener.onError(code, message);
        }
        finish();
    }
}
