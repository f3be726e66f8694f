/*
 * Shows a wallet overlay that lists withdrawal tiers, the user's coin and cash balances, a button
 * to top up coins by watching videos, and a two-step tutorial overlay. Data arrives through two
 * LiveData observers: the user-center model fills the balance texts, and the withdraw list fills
 * the adapter, todayVideoTime and isWechat, starts the guide on first load and sets the supplement
 * button state. Tapping a tier runs the checks in onWithdrawClick, then requestVerificationCode
 * asks the backend whether a verification dialog must come before openVideoTips. After the ad
 * started for request code 1234 succeeds, requestWithdraw posts the payout. The fields coin,
 * isWechat, todayVideoTime and showMyWallet carry state between these callbacks, and every
 * analytics event goes through trackEvent tagged with statistics.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqBaseDataModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqExtModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawListModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawModel;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import ad.rewardsdk.AdUtils;
import app.common.DisplayUtil;
import app.common.HttpRequest;
import app.net.ServerHost;
import app.common.TimeUtil;
import app.common.ToastUtil;
import app.track.AdLoader;
import app.usercenter.UserCenterViewModel;
import app.util.ClickDebouncer;
import app.util.ImageHelper;
import app.withdraw.WithdrawHelper;
import app.wxlogin.WxLoginHelper;

public class QfqWalletDialog extends QfqBaseActivity {
    /**
     * Balance texts, filled only by onExtLoaded.
     */
    public TextView moneyText;
    public TextView cashText;
    public TextView remainCountText;
    public ImageView supplementView;
    public ImageView withdrawView;
    public View maskLayer;
    public ImageView fingerView;
    public TextView guideText;
    public TextView okText;

    public WithdrawAdapter adapter;

    /**
     * Entry source taken from the STATISTICS extra and replaced by a fixed label when empty, so it
     * is never empty after onCreate; it is sent as withdraw_enter with every tracked event.
     */
    public String statistics;
    /**
     * Copied from each withdraw list; updateSupplement clamps it at zero, and onSupplementClick
     * refuses any value of zero or below.
     */
    public int todayVideoTime; //看视频次数
    /**
     * True while no guide step is on screen; onBackPressed ignores back while it is false, so the
     * user has to tap the OK text to get past the guide.
     */
    public boolean guideHidden = true;
    /**
     * Set only from the is-show-float-hong-bao response and false by default, so when that query
     * is skipped on a fresh instance the supplement button renders disabled.
     */
    public boolean showMyWallet; //补充金额的按钮 是否显示
    /**
     * Tier amount from the last onWithdrawClick; requestVerificationCode and openVideoTips read it
     * afterwards.
     */
    public int coin;
    public boolean needVerification; //微信验证码的弹窗是否显示
    /**
     * True only when the list model reports wechat == 1; it decides which branch onWithdrawClick
     * takes.
     */
    public boolean isWechat;
    /**
     * The list is refreshed on every onResume, so this flag keeps onWithdrawListLoaded from
     * starting the guide more than once per instance.
     */
    public boolean firstLoad = true;
    /**
     * Whether its background is null records whether the guide's dimming has replaced the root
     * background.
     */
    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matches the translucent root background that the end-of-guide branch of updateGuide
        // restores with the same color.
        AdUtils.setStatusBarStyle(this,false,"#B3000000",true);
        setContentView(R.layout.activity_qfq_wallet);
        Intent intent = getIntent();
        if (intent != null) {
            statistics = intent.getStringExtra("STATISTICS");
        }
        if (TextUtils.isEmpty(statistics)) {
            statistics = "未知来源";
        }
        // Tracked after statistics is settled so the event carries the entry source.
        trackEventSimple("弹窗展示");
        rootView = findViewById(R.id.root);

        moneyText = findViewById(R.id.tv_money);
        cashText = findViewById(R.id.tv_cash);
        remainCountText = findViewById(R.id.tv_remain_count);

        maskLayer = findViewById(R.id.mask_layer);
        fingerView = findViewById(R.id.iv_finger);
        guideText = findViewById(R.id.tv_guide_text);
        okText = findViewById(R.id.tv_ok);

        supplementView = findViewById(R.id.iv_supplement);
        withdrawView = findViewById(R.id.iv_withdraw);
        View helpView = findViewById(R.id.iv_help);
        ClickDebouncer.bindClick(helpView, () -> openHelp());
        ClickDebouncer.bindClick(okText,() -> updateGuide());
        ClickDebouncer.bindClick(supplementView,() -> onSupplementClick());
        ClickDebouncer.bindClick(findViewById(R.id.iv_close),() -> finish());
        ClickDebouncer.bindClick(findViewById(R.id.iv_detail),() -> openDetail());
        // This view is visible only during guide step 1, where it withdraws with the first tier.
        ClickDebouncer.bindClick(withdrawView,() -> loadFirstWithdraw());
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        adapter = new WithdrawAdapter(clickModel -> onWithdrawClick(clickModel));
        recyclerView.setAdapter(adapter);
        // Both observers are tied to this activity's lifecycle; the views they touch are already
        // bound above.
        UserCenterViewModel.getInstance()
                .getWithdrawLiveData()
                .observe(this,withdrawModel -> onExtLoaded(withdrawModel));
        WithdrawHelper.getWithdrawListLiveData()
                .observe(this,listModel -> onWithdrawListLoaded(listModel));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so tier statuses reflect returns from the verify, video and packet
        // screens; the list observer then reruns onWithdrawListLoaded.
        WithdrawHelper.refreshWithdrawList();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a guide step is showing.
        if (guideHidden) {
            super.onBackPressed();
        }
    }

    /**
     * Checks run in this order: a disabled tier (status 1) is ignored, then non-WeChat accounts
     * are diverted, then the balance is checked, then the view count, and only then the server.
     * coin is stored before the checks so that later steps reuse it.
     */
    public final void onWithdrawClick(QfqWithdrawModel model) {
        if (model.status == 1) {
            return;
        }
        coin = model.coin;
        recordEvent("提现点击", model.coin);
        // 是否是微信
        if (!isWechat){
            // 是否安装微信
            if (WxLoginHelper.getApi(this, QfqManager.getInstance().getWeChatAppId(this)) == null) {
                return;
            }
            // 打开小程序广告页面
            String slotId = AdUtils.getUserToken();
            String openId = "YOUR_MINI_PROGRAM_ID";
            String path = String.format(Locale.getDefault(),"pages/xnkad2/a?a=1&_token=%s",slotId);
            AdUtils.forwardEvent(openId,path);
            return;
        }
        // 余额不足直接拦截
        if (UserCenterViewModel.getInstance().getCoin() < coin) {
            ToastUtil.show(this,"您账户金币余额不足");
            trackEvent("提现失败",coin,"您账户金币余额不足");
            return;
        }
        // 观看次数未达标
        if (!model.isMeetViewCount) {
            ToastUtil.show(this,model.message);
            trackEvent("提现失败",coin,model.message);
            return;
        }
        requestVerificationCode();
    }

    public final void updateSupplement() {
        // The clamp keeps the remaining-count text from showing a negative number.
        if (todayVideoTime < 0) {
            todayVideoTime = 0;
        }
        // The enabled image appears only when showMyWallet is true and views remain, the same
        // condition onSupplementClick enforces.
        if (showMyWallet) {
            supplementView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int resId = todayVideoTime > 0 ? R.mipmap.ic_qfq_wallet_supplement
                            : R.mipmap.ic_qfq_wallet_supplement_disabled;
            ImageHelper.setImageResource(supplementView,resId);
        } else {
            supplementView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageHelper.setImageResource(supplementView,R.mipmap.ic_qfq_wallet_supplement_disabled);
        }
        remainCountText.setText(String.format(Locale.getDefault(),"今天剩余观看次数:%d",todayVideoTime));
    }

    public final void updateGuide() {
        // The step counter is stored in MMKV, defaults to 2 and is decremented each time a step
        // shows. Trace: the first call reads 2, highlights the supplement button and stores 1; the
        // next call reads 1, points at the list, shows the withdraw view and stores 0; later calls
        // read 0 and hide the overlay. Because the counter persists, the guide runs once across
        // launches.
        int count = MMKV.defaultMMKV().decodeInt("GUIDE_STEP_COUNT",2);
        // 引导未结束，显示引导层
        if (count == 1 || count == 2) {
            guideHidden = false;
            // While the guide shows, the mask does the dimming, so the root background is removed;
            // the null check keeps this from repeating on step 1.
            if (rootView.getBackground() != null) {
                AdUtils.setStatusBarStyle(this,false,"#99000000",true);
                rootView.setBackground(null);
            }
            if (count == 2) {
                ViewGroup.LayoutParams layoutParams = fingerView.getLayoutParams();
                // The finger is re-anchored only if its params are ConstraintLayout params;
                // otherwise it keeps its old position.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintParams.topToTop = R.id.iv_header;
                    constraintParams.endToEnd = R.id.iv_supplement;
                    constraintParams.topMargin = DisplayUtil.dpToPx(this, 38);
                    constraintParams.rightMargin = DisplayUtil.dpToPx(this, 34);
                    fingerView.setLayoutParams(layoutParams);
                }
                // Raising translationZ lifts the supplement button above the mask in step 2; step
                // 1 resets it to 0.
                supplementView.setTranslationZ(1f);
                guideText.setText("看视频即可补充金币");
                withdrawView.setVisibility(View.GONE);
            }
            if (count == 1) {
                ViewGroup.LayoutParams layoutParams = fingerView.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintParams.topToTop = R.id.rv_list;
                    constraintParams.endToEnd = R.id.rv_list;
                    constraintParams.topMargin = DisplayUtil.dpToPx(this, 32);
                    constraintParams.rightMargin = DisplayUtil.dpToPx(this, 57);
                    fingerView.setLayoutParams(layoutParams);
                }
                supplementView.setTranslationZ(0f);
                guideText.setText("金币足够即可提现");
                withdrawView.setVisibility(View.VISIBLE);
            }
            maskLayer.setVisibility(View.VISIBLE);
            fingerView.setVisibility(View.VISIBLE);
            guideText.setVisibility(View.VISIBLE);
            okText.setVisibility(View.VISIBLE);
            MMKV.defaultMMKV().encode("GUIDE_STEP_COUNT",count - 1);
        }
        // 引导结束，隐藏引导层并恢复背景
        else {
            guideHidden = true;
            // The background and status bar are restored only if a guide step removed them. The
            // withdraw view is hidden because it is used only during the guide.
            if (rootView.getBackground() == null) {
                AdUtils.setStatusBarStyle(this,false,"#B3000000",true);
                rootView.setBackgroundColor(Color.parseColor("#B3000000"));
            }
            maskLayer.setVisibility(View.GONE);
            fingerView.setVisibility(View.GONE);
            guideText.setVisibility(View.GONE);
            okText.setVisibility(View.GONE);
            withdrawView.setVisibility(View.GONE);
        }
    }

    private void onExtLoaded(QfqBaseDataModel baseModel) {
        // A null model or ext leaves the previous balance texts unchanged.
        if (baseModel == null || baseModel.ext == null) {
            return;
        }
        moneyText.setText(String.valueOf(baseModel.ext.getCoin()));
        cashText.setText(String.valueOf(baseModel.ext.getCash()));
    }

    // 确认补充事件
    private void onSupplementClick() {
        // Same condition as the disabled image in updateSupplement, so a disabled-looking button
        // always gives this toast.
        if (todayVideoTime <= 0 || !showMyWallet) {
            ToastUtil.show(this,"今天次数已用完，请明天再来");
            return;
        }
        trackEventSimple("补充");
        QfqWalletPacketDialog.start(this);
        // Advances the guide, so tapping the button during step 2 moves on to step 1; once the
        // guide has ended this just re-runs the hide branch.
        updateGuide();
    }

    private void openHelp() {
        Intent intent = new Intent(this, QfqWithdrawHelpDialog.class);
        startActivity(intent);
    }

    public final void openDetail() {
        Intent intent = new Intent(this, QfqWithdrawDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 使用第一个提现档位提现，并推进引导
     */
    private void loadFirstWithdraw() {
        // getItem returns null on an empty list, so before the list loads this click does nothing
        // and the guide does not advance.
        QfqWithdrawModel firstModel = adapter.getItem(0);
        if (firstModel != null) {
            onWithdrawClick(firstModel);
            updateGuide();
        }
    }

    /**
     * 调取后端接口，判断是否需要填写验证码
     */
    public final void requestVerificationCode() {
        // Reset before each request so a stale true from an earlier tier is not kept. The request
        // posts the coin amount to the base URL.
        needVerification = false;
        String baseUrl = getBaseUrl();
        HttpRequest request = HttpRequest.newEmptyPost();
        request.setUrl(baseUrl);
        request.setPath("api/hong-bao-withdraw/verification-code");
        request.addParam("coin",coin);
        request.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onModel(JSONObject jsonObject) {
                super.onModel(jsonObject);
                try {
                    // A missing or non-boolean key throws JSONException, which is only printed, so
                    // neither dialog opens.
                    needVerification = jsonObject.getBoolean("isNeedVerificationCode");
                    if (needVerification) {
                        QfqWithdrawVerifyDialog.start(QfqWalletDialog.this);
                    } else {
                        openVideoTips();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                // Empty error messages are dropped silently; others are shown as a toast.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(QfqWalletDialog.this,errorMessage);
                }
            }
        });
    }
    /**
     * 打开视频播放
     */
    public final void openVideoTips() {
        // The slot name passed here is the same one onActivityResult uses to load the full-screen
        // ad.
        QfqWithdrawVideoTipsActivity.start(this, coin, "home_tempo_fullscreen");
    }

    /**
     * The debug flag picks the host, which is then passed through ServerHost.resolve;
     * requestWithdraw uses this one, while the verification and show-wallet calls use getBaseUrl.
     */
    public final String getServerUrl() {
        String serverUrl;
        if (QfqManager.getInstance().getConfig().isDebug()) {
            serverUrl = "http://beta-webservice.example/";
        } else {
            serverUrl = "https://api.example/v2/";
        }
        return ServerHost.resolve(serverUrl);
    }
    public final String getBaseUrl() {
        String base = QfqManager.getInstance().getConfig().isDebug() ?
                "http://beta-webapp.example/" :
                "https://api4.example/";
        return ServerHost.resolve(base);
    }

    /**
     * The coin parameter hides the field; it comes from the result intent in onAdFinished, not
     * from the last tapped tier.
     */
    public final void requestWithdraw(int coin) {
        HttpRequest request = HttpRequest.newEmptyGet();
        request.setUrl(getServerUrl());
        request.setPath("Withdraw/Withdraw");
        request.addParam("coin",coin);
        request.execute(new HttpRequest.ResponseCallback<Object>(Object.class) {
            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                if (success) {
                    recordEvent("提现成功",coin);
                    // 刷新提现列表
                    WithdrawHelper.refreshWithdrawList();
                    // 不足一元时保留一位小数
                    String tips;
                    // 10000 coins equal one unit of currency. For example, 3000 gives 0.3 with one
                    // decimal, and 25000 gives 2 because integer division drops the remainder.
                    if (coin < 10000) {
                        float value = coin;
                        value = value / 10000;
                        tips = String.format(Locale.getDefault(),"提现%.1f元成功，微信稍后到账",value);
                    } else {
                        int value = coin / 10000;
                        tips = String.format(Locale.getDefault(),"提现%d元成功，微信稍后到账",value);
                    }
                    ToastUtil.show(QfqWalletDialog.this,tips);
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                trackEvent("提现失败",coin,errorMessage);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(QfqWalletDialog.this,errorMessage);
                }
            }

            @Override
            public void onExt(QfqExtModel extModel) {
                super.onExt(extModel);
                // The updated ext returned with the withdraw response is passed to the shared view
                // model.
                UserCenterViewModel.getInstance().updateExt(extModel);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1234 loads the full-screen ad whatever the resultCode; the withdraw happens
        // only in the ad callback. Request code 4321 continues to the video tips only on
        // RESULT_OK.
        if (requestCode == 1234) {
            QfqAdLoaderUtil.loadVerticalFullScreen(this, "home_tempo_fullscreen",
                    (result, msg) -> onAdFinished(data, result, msg));
        } else if (requestCode == 4321) {
            if (resultCode == RESULT_OK) {
                openVideoTips();
            }
        }
    }

    private void onAdFinished(Intent data,boolean result,String message) {
        // Nothing happens unless the ad reports success, the result intent exists and its coin
        // extra is above 0, which defaults to 0 when absent.
        if (result && data != null) {
            int countValue = data.getIntExtra("coin",0);
            if (countValue > 0) {
                requestWithdraw(countValue);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation so the overlay disappears without a transition.
        overridePendingTransition(0,0);
    }

    public final void trackEvent(String state, int coin, String message) {
        // Events with an empty state are dropped. The coin is attached only when it is positive
        // and the message only when it is non-empty, which is why trackEventSimple and recordEvent
        // pass 0 and null.
        if (TextUtils.isEmpty(statistics) || TextUtils.isEmpty(state)){
            return;
        }
        AdLoader builder = AdLoader.create("withdrawDlg");
        builder.put("withdraw_enter",statistics);
        builder.put("withdraw_event",state);
        if (coin > 0) {
            builder.put("withdraw_count",coin);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.put("withdraw_fail",message);
        }
        builder.send();
    }

    public final void trackEventSimple(String state) {
        trackEvent(state, 0 ,null);
    }

    public final void recordEvent(String event,int coin) {
        trackEvent(event, coin, null);
    }

    private void onWithdrawListLoaded(QfqWithdrawListModel listModel) {
        if (listModel == null) {
            return;
        }
        // Fields are assigned before updateGuide and updateSupplement run, because both read them.
        isWechat = listModel.wechat == 1;
        adapter.setItems(listModel.list);
        todayVideoTime = listModel.todayVideoTime;
        // 首次加载时显示引导
        if (firstLoad) {
            firstLoad = false;
            updateGuide();
        }
        // 是否需要重新请求补充按钮的显示状态
        boolean nextTime = MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_GET_PACKET_TIME") < System.currentTimeMillis();
        if (!nextTime) {
            updateSupplement();
        } else {
            HttpRequest request = HttpRequest.newGetRequest(getBaseUrl(),"api/hong-bao-withdraw/is-show-float-hong-bao");
            request.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onModel(JSONObject jsonObject) {
                    super.onModel(jsonObject);
                    if (jsonObject != null) {
                        try {
                            showMyWallet = jsonObject.getBoolean("isShowMyWallet");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFinish(boolean success) {
                    super.onFinish(success);
                    // Runs whether or not the request succeeded, so the button reflects whatever
                    // showMyWallet holds. A timestamp is stored only after a successful reply that
                    // hides the wallet.
                    updateSupplement();
                    if (success && !showMyWallet) {
                        MMKV.defaultMMKV().encode("REQUEST_SHOW_GET_PACKET_TIME", TimeUtil.getCurrentTime());
                    }
                }
            });
        }
    }

    /**
     * Enabled tiers show the bottom amount text and disabled tiers the top one; the center text
     * always shows the raw coin count.
     */
    public static class WalletViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyTop;
        public TextView moneyBottom;
        public TextView moneyCenter;
        public ImageView packetView;
        public ImageView withdrawView;

        public WalletViewHolder(@NonNull View itemView) {
            super(itemView);
            moneyTop = itemView.findViewById(R.id.tv_money_top);
            moneyBottom = itemView.findViewById(R.id.tv_money_bottom);
            moneyCenter = itemView.findViewById(R.id.tv_money_center);
            packetView = itemView.findViewById(R.id.iv_packet);
            withdrawView = itemView.findViewById(R.id.iv_withdraw);
        }

        public void bindEnabled() {
            moneyTop.setVisibility(View.GONE);
            moneyBottom.setVisibility(View.VISIBLE);
            packetView.setImageResource(R.mipmap.bg_packet_withdraw);
            withdrawView.setImageResource(R.mipmap.ic_btn_withdraw);
        }

        public void bindDisabled() {
            moneyTop.setVisibility(View.VISIBLE);
            moneyBottom.setVisibility(View.GONE);
            packetView.setImageResource(R.mipmap.bg_packet_withdraw_disabled);
            withdrawView.setImageResource(R.mipmap.ic_btn_withdraw_disabled);
        }
    }

    public static class WithdrawAdapter extends RecyclerView.Adapter<WalletViewHolder> {
        public interface OnWithdrawClickListener {
            void onClick(QfqWithdrawModel model);
        }
        /**
         * The adapter owns this list; setItems copies elements into it rather than keeping the
         * caller's list.
         */
        public final List<QfqWithdrawModel> items = new ArrayList<>();
        public final OnWithdrawClickListener listener;
        public WithdrawAdapter(OnWithdrawClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public QfqWithdrawModel getItem(int position) {
            // Out-of-range positions, including any position on an empty list, return null instead
            // of throwing.
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public void setItems(List<QfqWithdrawModel> results) {
            items.clear();
            // A null list clears the tiers.
            if (results != null) {
                items.addAll(results);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_qfq_wallet_withdraw,parent,false);
            return new WalletViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WalletViewHolder holder, int position) {
            QfqWithdrawModel model = items.get(position);
            String text;
            // Same formatting as the toast in requestWithdraw: 5000 becomes 0.5 and 30000 becomes
            // 3.
            if (model.coin < 10000) {
                float value = model.coin;
                value = value / 10000;
                text = String.format(Locale.getDefault(),"%.1f元",value);
            } else {
                int value = model.coin / 10000;
                text = String.format(Locale.getDefault(),"%d元",value);
            }
            holder.moneyTop.setText(text);
            holder.moneyBottom.setText(text);
            holder.moneyCenter.setText(String.valueOf(model.coin));
            // 提现是否禁用
            if (model.status == 1) {
                holder.bindDisabled();
            } else {
                holder.bindEnabled();
            }
            // The listener is rebound on every bind so recycled holders act on the current model.
            // Disabled tiers still receive clicks, and onWithdrawClick ignores them by status.
            ClickDebouncer.bindClick(holder.withdrawView,() -> onItemClick(model));
        }

        private void onItemClick(QfqWithdrawModel model) {
            if (listener != null) {
                listener.onClick(model);
            }
        }
    }
}
