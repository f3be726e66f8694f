/*
 * A floating packet view that stays hidden until a chain of checks allows it. loadConfig requests
 * the A/B config, loadAndShow gets the withdraw list from live data or by loading it, and
 * showFloatPacket checks both and then asks the server whether to show. onModel writes the reply
 * into isShowFloatPacket, which onFinish reads to set visibility. A tap hides the float and opens
 * QfqFloatPackageDialog. The dialog's result either plays the close animation, which ends by
 * calling loadConfig again, or calls loadConfig directly, so the cycle restarts after every
 * dismissal.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.view;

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

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ab.ABTestConfig;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawListModel;

import ad.rewardsdk.AdServiceLocator;

import app.config.abtest.PullUpConfigManager;
import app.common.HttpRequest;
import app.common.TimeUtil;
import app.withdraw.WithdrawHelper;
import app.net.ServerHost;

public class QfqFloatPacketView extends FrameLayout {
    /**
     * Created in code by initAnimationView and added on top of the inflated layout;
     * playCloseAnimation swaps its asset each time it runs.
     */
    public LottieAnimationView animationView;
    public final QfqFloatLayout floatLayout;
    /**
     * Holds the server's last decision and is read in onFinish; nothing in this class resets it
     * except a false reply in onModel.
     */
    public boolean isShowFloatPacket;

    /**
     * A true result from the dialog plays the close animation, which reloads the config when it
     * ends; false reloads the config at once, so both paths re-run the show check.
     */
    private void applyShowState(boolean rewarded) {
        if (rewarded) {
            playCloseAnimation();
        } else {
            loadConfig();
        }
    }

    /**
     * Picks the beta or production host from the SDK debug flag before ServerHost resolves it.
     */
    private String getBaseUrl() {
        return ServerHost.resolve(QfqManager.getInstance().getConfig().isDebug() ? "http://beta.float-app.example/" : "https://api.float-app.example/");
    }

    public final void initAnimationView() {
        this.animationView = new LottieAnimationView(getContext());
        this.animationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(this.animationView);
    }

    /**
     * Uses the cached withdraw list when live data already has one; otherwise it loads the list
     * and shows from the loader's callback.
     */
    private void loadAndShow(ABTestConfig aBTestConfig) {
        QfqWithdrawListModel value = WithdrawHelper.getWithdrawListLiveData().getValue();
        if (value == null) {
            WithdrawHelper.loadWithdrawList(model -> showFloatPacket(aBTestConfig, model));
        } else {
            showFloatPacket(aBTestConfig, value);
        }
    }

    private void onFloatClick(View view) {
        dismiss();
    }

    public final void playCloseAnimation() {
        this.animationView.setAnimation("close_float_packet.json");
        this.animationView.playAnimation();
        // The listener is added on each call, so onAnimationEnd removes it to keep it from firing
        // again on later plays.
        this.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                QfqFloatPacketView.this.animationView.removeAnimatorListener(this);
                QfqFloatPacketView.this.animationView.cancelAnimation();
                // Clears the last frame so nothing stays on screen once the close animation has
                // finished.
                QfqFloatPacketView.this.animationView.setImageDrawable(null);
                QfqFloatPacketView.this.loadConfig();
            }
        });
    }

    public final void showFloatPacket(ABTestConfig aBTestConfig, QfqWithdrawListModel qfqWithdrawListModel) {
        // Every condition must hold: a config that allows the packet, an enabled ad controller,
        // and a non-empty withdraw list with todayVideoTime above zero. If any one fails, the view
        // is hidden at the end of the method.
        if (aBTestConfig != null && aBTestConfig.isShowFloatPacket() && AdServiceLocator.getController().isEnabled() && qfqWithdrawListModel != null && qfqWithdrawListModel.list != null && !qfqWithdrawListModel.list.isEmpty() && qfqWithdrawListModel.todayVideoTime > 0) {
            // MMKV yields 0 for a missing key, so the first call always passes the time check
            // below.
            long decodeLong = MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_FLOAT_PACKET_TIME");
            // Only ask the server again once the stored time has passed
            if (System.currentTimeMillis() > decodeLong) {
                HttpRequest request = HttpRequest.newGetRequest(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao");
                request.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        // When the flag is true, both this view and the float layout are shown,
                        // and the stored time is left unchanged.
                        if (QfqFloatPacketView.this.isShowFloatPacket) {
                            QfqFloatPacketView.this.setVisibility(View.VISIBLE);
                            QfqFloatPacketView.this.floatLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        QfqFloatPacketView.this.setVisibility(View.GONE);
                        if (success) {
                            // The time is stored only after a successful request that said not to
                            // show; a failed request leaves it as it was, so the next check asks
                            // again.
                            MMKV.defaultMMKV().encode("REQUEST_SHOW_FLOAT_PACKET_TIME", TimeUtil.getCurrentTime());
                        }
                    }

                    @Override
                    public void onModel(JSONObject model) {
                        super.onModel(model);
                        if (model != null) {
                            try {
                                // A reply without this key throws and leaves the previous flag in
                                // place.
                                QfqFloatPacketView.this.isShowFloatPacket = model.getBoolean("isShowFloatHongBao");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            // When the stored time has not passed, the method returns without a request and leaves
            // the current visibility as it is.
            return;
        }
        setVisibility(View.GONE);
    }

    public void bindLifecycle(Lifecycle lifecycle) {
        QfqFloatLayout qfqFloatLayout = this.floatLayout;
        if (qfqFloatLayout != null) {
            qfqFloatLayout.observeLifecycle(lifecycle);
        }
    }

    public final void dismiss() {
        this.floatLayout.setVisibility(View.GONE);
        // The float is hidden first, and the dialog's callback decides what runs next through
        // applyShowState.
        QfqFloatPackageDialog.launch(getContext(), rewarded -> applyShowState(rewarded));
    }

    public void loadConfig() {
        PullUpConfigManager.requestConfig(config -> loadAndShow(config));
    }

    public QfqFloatPacketView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_qfq_float_packet, this);
        initAnimationView();
        setVisibility(View.GONE);
        // Raises the view above its siblings so the packet draws over the page content.
        setTranslationZ(10.0F);
        // Looked up only after inflation, because the float view comes from the layout inflated
        // above.
        this.floatLayout = (QfqFloatLayout) findViewById(R.id.float_view);
        this.floatLayout.setOnClickListener(view -> onFloatClick(view));
    }
}
