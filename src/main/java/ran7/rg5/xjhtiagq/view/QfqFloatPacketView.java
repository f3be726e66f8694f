/*
 * Hosts a moving float from its inflated layout and decides whether to show it. loadFloatConfig
 * fetches the AB config, then the withdraw list from cached live data or a fetch. checkAndShow
 * requires the float flag, an enabled remote client, a non-empty list, some video time today and a
 * passed stored request time before asking the server. The server's answer sets showFloatPacket,
 * which shows or hides both this view and the float. A click hides the float and launches
 * QfqFloatPackageDialog. A granted reward plays a Lottie close animation before reloading the
 * config, while no reward reloads at once.
 */
package ran7.rg5.xjhtiagq.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.R;
import ran7.rg5.xjhtiagq.ab.ABTestConfig;
import ran7.rg5.xjhtiagq.sdk.QfqManager;
import ran7.rg5.xjhtiagq.storage.QfqWithdrawListModel;
import ran7.rg5.xjhtiagq.storage.QfqWithdrawModel;
import app.sdk.core.util.QfqHttpUtil;

import support.common.core.base.remote.RemoteApiClient;

import lib.common.core.ab.ABTestManager;
import lib.common.core.util.PrivacyManager;
import lib.common.core.withdraw.WithdrawListRepository;

public class QfqFloatPacketView extends FrameLayout {

    /**
     * The moving child found by id in the inflated layout; clicks on it open the reward dialog.
     */
    public final QfqFloatLayout floatLayout;
    public LottieAnimationView animationView;
    /**
     * Last answer from the server. It is kept between calls and left unchanged when the response
     * lacks the field or the field cannot be read as a boolean.
     */
    public boolean showFloatPacket;

    public QfqFloatPacketView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.view_qfq_float_packet, this);
        // Added after inflation, so it is the last child and is drawn above the inflated views.
        initAnimationView();
        // Starts hidden; only checkAndShow makes it visible.
        setVisibility(GONE);
        setTranslationZ(10f); // 设置Z轴上的位移，显示在上层

        floatLayout = findViewById(R.id.float_view);
        floatLayout.setOnClickListener(this::onFloatClick);
    }

    public final void initAnimationView() {
        animationView = new LottieAnimationView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        animationView.setLayoutParams(params);
        addView(animationView);
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        if (null != floatLayout) {
            // The float pauses on ON_STOP and resumes on ON_RESUME of this lifecycle.
            floatLayout.observeLifecycle(lifecycle);
        }
    }


    /**
     * 从AB获取配置
     */
    public void loadFloatConfig() {
        // 获取AB配置
        ABTestManager.fetchConfig(this::loadWithdrawList);
    }

    private void loadWithdrawList(final ABTestConfig config) {
        // Uses the withdraw list already held in live data; only when that is null does it fetch
        // and continue in the callback.
        QfqWithdrawListModel listModel = WithdrawListRepository.getLiveData().getValue();
        if (null == listModel) {
            WithdrawListRepository.fetch(listModel1 -> onWithdrawListLoaded(config, listModel1));
        } else {
            checkAndShow(config, listModel);
        }
    }

    private void onWithdrawListLoaded(ABTestConfig config, QfqWithdrawListModel listModel) {
        checkAndShow(config, listModel);
    }

    public final void checkAndShow(ABTestConfig config, QfqWithdrawListModel listModel) {
        // 有配置，并且打开，则显示
        if (null != config && config.isShowFloatPacket()) {
            // Each failed condition falls through to GONE at the end.
            if (RemoteApiClient.getInstance().isEnabled() && null != listModel) {
                List<QfqWithdrawModel> list = listModel.list;
                if (null != list && !list.isEmpty() && listModel.todayVideoTime > 0) { // 有数据，今日看过视频

                    // 判断是否显示浮标
                    final MMKV mmkv = MMKV.defaultMMKV();
                    // The value stored under this key is a time in milliseconds. Until the clock
                    // passes it, no request is made and the view keeps whatever visibility it had,
                    // since this branch still returns below.
                    long lastRequestTime = mmkv.㮢("REQUEST_SHOW_FLOAT_PACKET_TIME");
                    if (System.currentTimeMillis() > lastRequestTime) {
                        QfqHttpUtil
                                .build(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")
                                .request(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                                    @Override
                                    public void onSuccess(JSONObject jsonObject) {
                                        super.onSuccess(jsonObject);

                                        // 获取返回参数 isShowFloatHongBao
                                        if (null != jsonObject) {
                                            try {
                                                showFloatPacket = jsonObject.getBoolean("isShowFloatHongBao");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFinish(boolean success) {
                                        super.onFinish(success);

                                        // When success is false, showFloatPacket still holds the
                                        // previous answer.
                                        if (showFloatPacket) {
                                            QfqFloatPacketView.this.setVisibility(VISIBLE);
                                            // Making the float visible starts its movement from a
                                            // random position.
                                            floatLayout.setVisibility(VISIBLE);
                                        } else {
                                            QfqFloatPacketView.this.setVisibility(GONE);

                                            // Only a successful answer of false pushes the next
                                            // check back.
                                            if (success) { // 获取失败，不存，下次再获取
                                                mmkv.㺿("REQUEST_SHOW_FLOAT_PACKET_TIME", PrivacyManager.getNextRequestTime());
                                            }
                                        }
                                    }
                                });
                    }
                    return;
                }
            }
        }

        setVisibility(GONE);
    }

    /**
     * 获取基础url
     */
    private String getBaseUrl() {
        String baseUrl;
        if (QfqManager.getInstance().getConfig().isDebug()) {
            baseUrl = "http://test.sdk-server.example/";
        } else {
            baseUrl = "https://sdk-server.example/";
        }
        return baseUrl;
    }

    private void onFloatClick(View view) {
        openRewardDialog();
    }

    /**
     * 打开红包奖励弹窗
     */
    public final void openRewardDialog() {
        // Hiding the float stops its movement. It is shown again only when a later checkAndShow
        // gets a true answer.
        floatLayout.setVisibility(GONE); // 等待完成
        QfqFloatPackageDialog.launch(getContext(), this::handleDialogClosed);
    }

    /**
     * Called from the dialog's releaseAds with whether the reward was granted.
     */
    private void handleDialogClosed(final boolean rewardGranted) {
        if (rewardGranted) {
            playCloseAnimation();
        } else {
            loadFloatConfig();
        }
    }

    /**
     * 播放关闭动画
     */
    public final void playCloseAnimation() {
        animationView.setAnimation("close_float_packet.json");
        animationView.ᮇ();
        animationView.㮢(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                animationView.䇳(this);
                animationView.ᱡ();
                animationView.setImageDrawable(null); // 直接释放一下数据

                // The config is reloaded only after the close animation ends, so the server
                // decides again whether the float returns.
                loadFloatConfig();
            }
        });
    }
}
