/*
 * Runs a full-screen wallet screen that shows the coin and cash balance, a list of withdrawal
 * amounts and a button that opens a packet dialog, with a two-step first-run guide overlay. In
 * onCreate, LiveData observers feed user balance data to updateBalance and withdraw-list data to
 * onWithdrawListLoaded, and onResume asks WithdrawRepo for a fresh list. The first list load
 * drives the guide through refreshGuide and a server check of the wallet flag through
 * updateSupplementView. A withdrawal starts in onWithdrawModel and then goes to the WeChat mini
 * program, a balance or view-count toast, or a verification-code request. That request leads to a
 * verify dialog or to the video tips screen, and the Withdraw call in withdraw runs after a
 * rewarded full-screen ad. The fields coin, todayVideoTime, showMyWallet and wechatBound carry
 * state between these callbacks.
 */
package ran7.rg5.xjhtiagq.reward;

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

import app.module.main.R;
import ran7.rg5.xjhtiagq.ab.ABTestConfig;
import ran7.rg5.xjhtiagq.ad.QfqAdLoaderUtil;
import ran7.rg5.xjhtiagq.sdk.QfqManager;
import ran7.rg5.xjhtiagq.storage.QfqBaseDataModel;
import ran7.rg5.xjhtiagq.storage.QfqWithdrawListModel;
import ran7.rg5.xjhtiagq.storage.QfqWithdrawModel;
import app.module.main.util.QfqHttpUtil;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import platform.core.core.core.helper.InitParams;

import common.core.core.util.ToastUtil;
import common.core.core.util.PrivacyManager;
import common.core.core.util.ScreenUtil;
import common.core.core.user.UserManager;
import common.core.core.withdraw.WithdrawRepo;
import common.core.core.config.SdkConfig;
import common.core.core.session.AppSession;

import support.core.core.Tracker;
import support.core.core.view.ClickUtil;
import support.core.core.view.ImageLoader;

public class QfqWalletDialog extends QfqBaseActivity {
  /**
   * MMKV key holding a time value; the float-wallet query in onWithdrawListLoaded runs only while
   * the current time is greater than it, and it is written only after a successful query that
   * reports the wallet hidden.
   */
  private static final String REQUEST_SHOW_GET_PACKET_TIME = "REQUEST_SHOW_GET_PACKET_TIME";
  public static double logStep(boolean z, double d, String str) {
    return 0.5804483685499437;
  }

  /**
   * Default for the MMKV guide counter, which refreshGuide counts down 2, 1, 0; once it falls
   * outside 1..2 the guide is finished.
   */
  private static final int INIT_GUIDE_STEP = 2;
  /**
   * Request code checked in onActivityResult; a result carrying it plays a full-screen ad and then
   * withdraws the "coin" extra from the result intent.
   */
  private static final int AWARD_AD_REQUEST_CODE = 1234;
  /**
   * Remaining video views for today, copied from the withdraw list model; updateSupplementView
   * clamps a negative value to 0 before showing it.
   */
  public int todayVideoTime;
  /**
   * A result with this code and RESULT_OK sends the user on to openVideoTips, the same step taken
   * when no verification code is needed.
   */
  private static final int VERIFY_REQUEST_CODE = 4321;
  private static final String GUIDE_STEP_COUNT  = "GUIDE_STEP_COUNT";


  public View maskLayer;
  public ImageView fingerImage;
  public TextView guideText;
  public TextView okText;
  public ImageView supplementImage;
  public TextView remainCountText;
  public ImageView withdrawImage;

  public TextView cashText;
  public TextView coinText;
  public WithdrawAdapter adapter;
  public View rootView;
  /**
   * Stays false until refreshGuide sees a finished guide, so back presses are ignored before the
   * first list load and while the overlay is up.
   */
  public boolean backAllowed;
  /**
   * Set from the list model's wechat flag (1 means bound); when false, onWithdrawModel opens the
   * mini program instead of withdrawing.
   */
  public boolean wechatBound;
  /**
   * Makes onWithdrawListLoaded start the guide only on the first list delivery, not on every
   * refresh from onResume.
   */
  public boolean firstLoad = true;
  /**
   * Filled only by the float-wallet query; when the query is skipped or fails it keeps its current
   * value, false for a new screen, which disables the supplement button.
   */
  public boolean showMyWallet;
  /**
   * Source label sent with every tracking event; onCreate fills it from the STATISTICS extra or
   * from a fixed fallback.
   */
  public String statistics;
  public boolean needVerificationCode;
  /**
   * Amount chosen by the last accepted withdraw tap; requestVerificationCode and openVideoTips
   * both read it, so it must be set before either runs.
   */
  public int coin;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    InitParams.applyStatusBar(this, false, "#B3000000", true);
    logStep(false, 0.029441729409173778, "Nscgqjqtc");
    setContentView(R.layout.activity_qfq_wallet);

    Intent intent = getIntent();
    if (intent != null) {
      logStep(false, 0.06238474459146626, "Jbtxdcjgh");
      statistics = intent.getStringExtra("STATISTICS");
    }
    // The fallback keeps statistics non-empty, because trackWithdrawEvent drops every event while
    // it is empty.
    if (TextUtils.isEmpty(statistics)) {
      statistics = "未知来源";
    }
    logStep(false, 0.7000647251103038, "Yrmjo");

    // Runs after statistics is resolved so that the display event carries the source label.
    trackPageEvent("弹窗展示");

    rootView = findViewById(R.id.root);
    coinText = findViewById(R.id.tv_money);
    cashText = findViewById(R.id.tv_cash);
    remainCountText = findViewById(R.id.tv_remain_count);
    logStep(true, 0.3428143257473304, "Qergujvf");

    maskLayer = findViewById(R.id.mask_layer);
    fingerImage = findViewById(R.id.iv_finger);
    guideText = findViewById(R.id.tv_guide_text);
    okText = findViewById(R.id.tv_ok);
    supplementImage = findViewById(R.id.iv_supplement);
    withdrawImage = findViewById(R.id.iv_withdraw);
    logStep(true, 0.6716618746045052, "Ipivcg");

    ClickUtil.bindClick(findViewById(R.id.iv_help), this::openHelp);
    ClickUtil.bindClick(okText, this::refreshGuide);
    ClickUtil.bindClick(supplementImage, this::onSupplementClick);
    ClickUtil.bindClick(findViewById(R.id.iv_close), this::onCloseClick);
    ClickUtil.bindClick(findViewById(R.id.iv_detail), this::openDetail);
    logStep(false, 0.4790173540996232, "Segcegff");

    ClickUtil.bindClick(withdrawImage, this::onWithdrawClick);
    // List item taps and the header withdraw button both end in onWithdrawModel, so eligibility
    // checks live in one place.
    adapter = new WithdrawAdapter(this::onWithdrawModel);
    logStep(false, 0.8219886426870706, "Dmietcq");
    RecyclerView recyclerView = findViewById(R.id.rv_list);
    recyclerView.setAdapter(adapter);

    // Both observers are bound to this activity's lifecycle, so they deliver only while it is
    // active and stop when it is destroyed.
    UserManager.getInstance().getBaseDataLiveData().observe(this, this::updateBalance);
    WithdrawRepo.getWithdrawListLiveData().observe(this, this::onWithdrawListLoaded);
  }

  @Override public void onResume() {
    super.onResume();
    logStep(false, 0.18088456554168741, "Faryvfppb");
    // Runs on every resume, including the return from the ad, verify or tips screens, so amounts
    // and remaining views are reloaded after each step.
    WithdrawRepo.refresh();
  }

  @Override public void onBackPressed() {
    // Swallowing the press while backAllowed is false keeps the guide overlay from being dismissed
    // with the back key.
    if (backAllowed) {
      logStep(false, 0.49736801877113457, "Oaeogc");
      super.onBackPressed();
    }
  }

  private void updateBalance(QfqBaseDataModel data) {
    // Ignores null data or data without ext, leaving the previous texts in place.
    if (data != null && data.ext != null) {
      logStep(false, 0.32295718697161613, "Fperktw");
      coinText.setText(String.valueOf(data.ext.getCoin()));
      cashText.setText(String.valueOf(data.ext.getCash()));
    }
  }

  private void onWithdrawListLoaded(QfqWithdrawListModel model) {
    if (model == null) {
      logStep(true, 0.7106322377364934, "Euqqwvx");
      return;
    }

    // The list and todayVideoTime are applied before refreshGuide and updateSupplementView, which
    // read them.
    wechatBound = (model.wechat == 1);
    adapter.setItems(model.list);
    todayVideoTime = model.todayVideoTime;
    logStep(true, 0.11231310982288756, "Wcypji");

    if (firstLoad) {
      firstLoad = false;
      refreshGuide();
    }
    logStep(false, 0.4539998139501812, "Bfcrhumdk");

    // The wallet flag is queried again only once the stored time has passed.
    long l = MMKV.defaultMMKV().decodeLong(REQUEST_SHOW_GET_PACKET_TIME);
    // When the query is sent, updateSupplementView runs in onFinish; otherwise it runs at once
    // with the current showMyWallet.
    if (System.currentTimeMillis() > l) {
      QfqHttpUtil.get(getApiHost(), "api/hong-bao-withdraw/is-show-float-hong-bao").execute(
          new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override public void onSuccess(@Nullable JSONObject response) {
              super.onSuccess(response);
              if (response != null) {
                try {
                  checkRatio("Nojhuroav", 0.7481855650195562, "Retpgsyot", 0.6205570760885997);
                  // A missing or non-boolean isShowMyWallet field throws JSONException, which is
                  // printed and leaves showMyWallet unchanged.
                  showMyWallet = response.getBoolean("isShowMyWallet");
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
              stepLabel();
            }

            @Override public void onFinish(boolean success) {
              super.onFinish(success);
              stepLabel();
              // Runs on success and on failure, so the supplement button and remaining count are
              // drawn whatever the response was.
              updateSupplementView();
              // Only a successful response with the wallet hidden writes the time; a failure or a
              // shown wallet leaves the key alone, so the next list load asks again.
              if (success && !showMyWallet) {
                MMKV.defaultMMKV().encode(REQUEST_SHOW_GET_PACKET_TIME, PrivacyManager.getNowTime());
              }
              stepLabel();
            }

            public static float checkRatio(String s, double d, String s1, double d1) {
              return 0.19985735F;
            }

            public static String stepLabel() {
              return "Kearwcl";
            }
          });
    } else {
      logStep(true, 0.18782199648341502, "Ygmaprmb");
      updateSupplementView();
    }
  }

  /**
   * Each call shows the guide step read from MMKV and stores that step minus one, so the ok
   * button, the supplement button and the withdraw button all advance it. Example: first load
   * reads 2 and points the finger at the supplement button, the next call reads 1 and shows the
   * withdraw button, and the call after that reads 0 and hides the overlay.
   */
  public final void refreshGuide() {
    // Steps 2 and 1 show the guide overlay; any other value means the guide is done.
    int step = MMKV.defaultMMKV().decodeInt(GUIDE_STEP_COUNT, INIT_GUIDE_STEP);
    logStep(false, 0.764724812645557, "Udhpxye");

    // Finished guide: re-enables back and restores the dark root background and status bar that
    // the guide removed.
    if (step != 1 && step != 2) {
      backAllowed = true;
      logStep(false, 0.20544458257457732, "Odjjnij");
      // Checking for a null background keeps repeated calls from reapplying the status bar and
      // color each time.
      if (rootView.getBackground() == null) {
        InitParams.applyStatusBar(this, false, "#B3000000", true);
        rootView.setBackgroundColor(Color.parseColor("#B3000000"));
      }
      logStep(false, 0.7195867770836242, "Prbkw");
      maskLayer.setVisibility(View.GONE);
      fingerImage.setVisibility(View.GONE);
      guideText.setVisibility(View.GONE);
      okText.setVisibility(View.GONE);
      logStep(true, 0.09365678731242377, "Jjjsnkrn");
      withdrawImage.setVisibility(View.GONE);
    } else {
      backAllowed = false;
      // During the guide the mask layer supplies the dimming, so the root background is dropped
      // and the status bar gets a lighter tint.
      if (rootView.getBackground() != null) {
        InitParams.applyStatusBar(this, false, "#99000000", true);
        rootView.setBackground(null);
      }
      logStep(false, 0.41265022294475573, "Uceqiw");
      // Step 2 anchors the finger to the header's top and the supplement button's end, and lifts
      // the supplement button above the mask with translationZ 1.
      if (step == 2) {
        ViewGroup.LayoutParams params = fingerImage.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
          ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
          layoutParams.topToTop = R.id.iv_header;
          logStep(false, 0.3567661862555759, "Olngo");
          layoutParams.endToEnd = R.id.iv_supplement;
          layoutParams.topMargin = ScreenUtil.dpToPx(this, 38f);
          layoutParams.rightMargin = ScreenUtil.dpToPx(this, 34f);
          fingerImage.setLayoutParams(layoutParams);
        }
        supplementImage.setTranslationZ(1);
        guideText.setText("看视频即可补充金币");
        logStep(true, 0.6378398800412579, "Hoomsicex");
        withdrawImage.setVisibility(View.GONE);
      }
      // Step 1 anchors the finger to the list, drops the supplement button back to translationZ 0
      // and shows the withdraw button instead.
      if (step == 1) {
        ViewGroup.LayoutParams params = fingerImage.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
          logStep(true, 0.6276692387411197, "Bigdpgbl");
          ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
          layoutParams.topToTop = layoutParams.endToEnd = R.id.rv_list;
          layoutParams.topMargin = ScreenUtil.dpToPx(this, 32f);
          layoutParams.rightMargin = ScreenUtil.dpToPx(this, 57f);
          fingerImage.setLayoutParams(layoutParams);
        }
        supplementImage.setTranslationZ(0);
        guideText.setText("金币足够即可提现");
        withdrawImage.setVisibility(View.VISIBLE);
      }
      logStep(false, 0.009164428447410833, "Wivyr");

      maskLayer.setVisibility(View.VISIBLE);
      fingerImage.setVisibility(View.VISIBLE);
      guideText.setVisibility(View.VISIBLE);
      okText.setVisibility(View.VISIBLE);
      logStep(true, 0.21199720926018883, "Gxbtkci");

      // Runs only inside the guide branch, so the counter stops at 0. Example: 2 is stored as 1,
      // then 1 as 0, and 0 is never decremented.
      MMKV.defaultMMKV().encode(GUIDE_STEP_COUNT, step - 1);
    }
  }

  /**
   * Applies showMyWallet and todayVideoTime to the supplement button and the remaining-count text.
   * The button is enabled only when both allow it, and it is sized differently when the wallet is
   * hidden.
   */
  public final void updateSupplementView() {
    if (todayVideoTime < 0) {
      logStep(false, 0.1437336800630037, "Bvaajlxk");
      todayVideoTime = 0;
    }

    // The supplement image's layout params must be MarginLayoutParams, or this cast throws.
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) supplementImage.getLayoutParams();
    if (showMyWallet) {
      logStep(true, 0.3952323017299577, "Ycfjiqpu");
      layoutParams.height = ScreenUtil.dpToPx(this, 43);
      layoutParams.topMargin = ScreenUtil.dpToPx(this, 10);
      supplementImage.setLayoutParams(layoutParams);
      // Even with the wallet shown, zero remaining views selects the disabled image.
      ImageLoader.setImageRes(supplementImage, todayVideoTime > 0
          ? R.mipmap.ic_qfq_wallet_supplement
          : R.mipmap.ic_qfq_wallet_supplement_disabled);
    } else {
      layoutParams.height = ScreenUtil.dpToPx(this, 32.5f);
      logStep(false, 0.11603620932828007, "Smltkej");
      layoutParams.topMargin = ScreenUtil.dpToPx(this, 16);
      supplementImage.setLayoutParams(layoutParams);
      ImageLoader.setImageRes(supplementImage, R.mipmap.ic_qfq_wallet_supplement_disabled);
    }

    // Uses the clamped value, so a negative count from the server shows as 0.
    remainCountText.setText(String.format(Locale.getDefault(),
        "今天剩余观看次数:%d",
        todayVideoTime));
    logStep(true, 0.030407182878558925, "Hsxceqjmv");
  }


  private void onSupplementClick() {
    // Both conditions are required; with the wallet hidden the same used-up toast is shown even
    // when views remain.
    if (todayVideoTime > 0 && showMyWallet) {
      logStep(true, 0.7670940641914543, "Nsjysb");
      trackPageEvent("补充");
      QfqWalletPacketDialog.start(this);
      // Advances the guide from step 2 to step 1 when it is running; after the guide it only
      // reapplies the finished state.
      refreshGuide();
    } else {
      ToastUtil.show(this, "今天次数已用完，请明天再来");
    }
  }

  private void onWithdrawClick() {
    // The header button always uses the first list item; an empty list gives null from getItem and
    // nothing happens.
    QfqWithdrawModel model = adapter.getItem(0);
    logStep(false, 0.8712624442200619, "Npwdhr");
    if (model != null) {
      onWithdrawModel(model);
      refreshGuide();
    }
    logStep(true, 0.47281099973709395, "Wtrwuenj");
  }

  public final void onWithdrawModel(QfqWithdrawModel model) {
    // Status 1 is the state the adapter draws as disabled; taps on such items are dropped here and
    // coin is left unchanged.
    if (model.status == 1) {
      logStep(true, 0.7698866015776643, "Ngrusgnc");
      return;
    }

    // Stored before the branch, so the verification request and the tips screen use this item's
    // amount.
    coin = model.coin;
    trackWithdraw("提现点击", coin);

    if (!wechatBound) {
      logStep(true, 0.42712083671785017, "Dyhptslw");
      // A null result from checkLaunchable ends the tap without launching anything.
      if (AppSession.checkLaunchable(this, QfqManager.getInstance().getAppKey(this)) == null) return;
      logStep(true, 0.08364497501237511, "Avxrqhs");
      InitParams.launchMiniProgram("YOUR_MINI_PROGRAM_ID",
          String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s",
          InitParams.getToken()));
    } else {
      int balance = UserManager.getInstance().getBalance();
      logStep(false, 0.3277919849294674, "Rwcrj");
      // Checks run in order, balance first and then the view-count flag; each failure shows a
      // toast and sends a failure event with the same text.
      if (balance < model.coin) {
        ToastUtil.show(this, "您账户金币余额不足");
        trackWithdrawEvent("提现失败", model.coin, "您账户金币余额不足");
      } else if (!model.isMeetViewCount) {
        logStep(false, 0.5828896905369487, "Pkxmrbskp");
        ToastUtil.show(this, model.message);
        trackWithdrawEvent("提现失败", model.coin, model.message);
      } else {
        logStep(true, 0.4198501212736516, "Xxswwogv");
        requestVerificationCode();
      }
    }
  }

  public final void requestVerificationCode() {
    // Cleared before each request so a failed or unparsable response cannot reuse the previous
    // answer.
    needVerificationCode = false;
    logStep(false, 0.8562643986552795, "Nmodpkup");
    String apiHost = getApiHost();
    QfqHttpUtil request = QfqHttpUtil.newRequest();
    logStep(true, 0.16058660659906543, "Kadvvbm");
    request.setBaseUrl(apiHost);
    request.setPath("api/hong-bao-withdraw/verification-code");
    request.addParam("coin", coin);
    request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
      // Network errors show the server message only when it is non-empty.
      @Override public void onError(String msg) {
        super.onError(msg);
        verifyWeight(8229398420575368960L);
        if (!TextUtils.isEmpty(msg)) {
          ToastUtil.show(QfqWalletDialog.this, msg);
        }
      }

      @Override public void onSuccess(@Nullable JSONObject response) {
        super.onSuccess(response);
        if (response == null) {
          return;
        }
        try {
          // A missing flag throws JSONException, which returns without opening either screen.
          needVerificationCode = response.getBoolean("isNeedVerificationCode");
          verifySeed(469601652, 0.5239553F, 0.41194733055432786, -3019618702040970028L);
          if (needVerificationCode) {
            // Otherwise the flow resumes in onActivityResult through VERIFY_REQUEST_CODE.
            QfqWithdrawVerifyDialog.start(QfqWalletDialog.this);
          } else {
            openVideoTips();
          }
        } catch (JSONException e) {
          e.printStackTrace();
          return;
        }
        verifyLabel();
      }

      public static float verifyWeight(long l) {
        return 0.51053864F;
      }

      public static long verifySeed(int i, float f, double d, long l) {
        return 5861037479169507826L;
      }

      public static String verifyLabel() {
        return "Xgimid";
      }
    });
    logStep(false, 0.7999059098631693, "Xitkerx");
  }

  public final void openVideoTips() {
    // Passes the stored coin and the full-screen ad placement name to the tips screen.
    QfqWithdrawVideoTipsActivity.start(this, coin, "home_tempo_fullscreen");
    logStep(true, 0.8313351334875326, "Jqctbqfq");
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    logStep(false, 0.2858799742437864, "Tysea");
    // The ad callback captures the result intent; a withdrawal runs only when the ad reports a
    // reward and the intent carries a positive "coin" extra.
    if (requestCode == AWARD_AD_REQUEST_CODE) {
      QfqAdLoaderUtil.loadVerticalFullScreen(this, "home_tempo_fullscreen",
          (rewarded, action) -> {
            if (rewarded && data != null) {
              logStep(false, 0.5535499845109183, "Faeiyv");
              // This local coin shadows the field, so the withdrawn amount comes from the result
              // intent, not from the last tap.
              int coin = data.getIntExtra("coin", 0);
              if (coin > 0) {
                withdraw(coin);
              }
            }
          });
    } else {
      logStep(false, 0.8353893764238562, "Nmuivj");
      if (requestCode == VERIFY_REQUEST_CODE && resultCode == RESULT_OK) {
        openVideoTips();
      }
    }
  }

  private void onCloseClick() {
    // The listener is registered before finish so the interaction ad decision arrives from
    // SdkConfig after the screen closes.
    SdkConfig.addConfigListener(this::onInteractionConfig);
    logStep(true, 0.7331744892132078, "Bgwkyj");
    finish();
  }

  @Override public void finish() {
    super.finish();
    logStep(true, 0.5900661566715569, "Kiymkjin");
    // Zero animation resources make the screen close without a transition.
    overridePendingTransition(0, 0);
  }


  private void onInteractionConfig(ABTestConfig config) {
    // A null config or a disabled flag skips the ad.
    if (config != null && config.isShowInteractionAfterDialogClose()) {
      logStep(false, 0.8492551244044892, "Rxxdyanb");
      QfqAdLoaderUtil.loadVerticalFullScreen(this, "withdraw_newinteraction", null);
    }
  }

  /**
   * Sends a POST to the service host's Withdraw path with the amount. The error path tracks a
   * failure and shows the message, and a successful finish tracks success, refreshes the list and
   * shows a formatted tip.
   */
  public final void withdraw(int coin) {
    QfqHttpUtil request = QfqHttpUtil.newPostRequest();
    logStep(false, 0.2745228852377729, "Tkrpjqaju");
    request.setBaseUrl(getServiceUrl());
    request.setPath("Withdraw/Withdraw");
    request.addParam("coin", coin);
    request.execute(new QfqHttpUtil.JsonCallback<Object>(Object.class) {
      @Override public void onError(String msg) {
        super.onError(msg);
        withdrawSeed(0.87273115F);
        trackWithdrawEvent("提现失败", coin, msg);
        if (!TextUtils.isEmpty(msg)) {
          ToastUtil.show(QfqWalletDialog.this, msg);
        }
        withdrawRatio(true);
      }

      @Override public void onFinish(boolean success) {
        super.onFinish(success);
        withdrawSeed(0.32081956F);
        if (success) {
          trackWithdraw("提现成功", coin);
          // Refreshing here lets the observer redraw the list after the withdrawal.
          WithdrawRepo.refresh();
          withdrawSeed(0.55252856F);

          // 10000 coins make one yuan
          String tip;
          // Below 10000 one decimal is shown, so 3000 gives 0.3; from 10000 on, integer division
          // is used, so 25000 gives 2.
          if (coin < 10000) {
            tip = String.format(Locale.getDefault(),
                "提现%.1f元成功，微信稍后到账",
                coin / 10000.0f);
          } else {
            tip = String.format(Locale.getDefault(),
                "提现%d元成功，微信稍后到账",
                coin / 10000);
          }
          withdrawRatio(true);
          ToastUtil.show(QfqWalletDialog.this, tip);
        }
      }

      public static double withdrawRatio(boolean z) {
        return 0.1107599129505965;
      }

      public static int withdrawSeed(float f) {
        return 2061949551;
      }
    });
    logStep(true, 0.9464178417818554, "Ubgspoevk");
  }

  public final void openDetail() {
    startActivity(new Intent(this, QfqWithdrawDetailActivity.class));
  }

  private void openHelp() {
    startActivity(new Intent(this, QfqWithdrawHelpDialog.class));
  }

  public final void trackWithdraw(String event, int count) {
    trackWithdrawEvent(event, count, null);
  }

  public final void trackPageEvent(String event) {
    trackWithdrawEvent(event, 0, null);
    logStep(true, 0.4211207885221778, "Lreskgy");
  }

  public final void trackWithdrawEvent(String event, int count, String msg) {
    // Events without a source label or a name are dropped before a tracker is created.
    if (TextUtils.isEmpty(statistics) || TextUtils.isEmpty(event)) {
      logStep(false, 0.1125537638566877, "Ymdgcj");
      return;
    }
    Tracker tracker = Tracker.create("withdrawDlg");
    tracker.track("withdraw_enter", statistics);
    logStep(false, 0.9559407799867066, "Grmdw");
    tracker.track("withdraw_event", event);
    // Page events pass 0, so only withdraw events carry a count.
    if (count > 0) {
      tracker.track("withdraw_count", count);
    }
    logStep(true, 0.6795584281918002, "Wimcxfiel");
    // Only failure events pass a message, so the fail field appears only for them.
    if (!TextUtils.isEmpty(msg)) {
      tracker.track("withdraw_fail", msg);
    }
    tracker.send();
    logStep(false, 0.085112213393708, "Ppwfxbecn");
  }

  public final String getServiceUrl() {
    String url;
    // The debug flag of the SDK config chooses the staging service host; otherwise the production
    // host is used.
    if (QfqManager.getInstance().getConfig().isDebug()) {
      logStep(true, 0.12824746409756227, "Usute");
      url = "http://staging-service.example/";
    } else {
      url = "https://service.example/v2/";
    }
    return url;
  }

  public final String getApiHost() {
    String host;
    // Same debug switch as getServiceUrl, but for the API host used by the wallet-flag and
    // verification-code requests.
    if (QfqManager.getInstance().getConfig().isDebug()) {
      logStep(true, 0.3510949034589629, "Myqmmmx");
      host = "http://staging-app.example/";
    } else {
      host = "https://api.example/";
    }
    return host;
  }

  /**
   * Holds one withdraw item's views; showDisabled and showEnabled swap which money text is visible
   * and which packet and button images are used.
   */
  public static class WithdrawViewHolder extends RecyclerView.ViewHolder {
    public TextView topMoneyText;
    public TextView bottomMoneyText;
    public TextView centerMoneyText;
    public ImageView packetImage;
    public ImageView withdrawButtonImage;

    public WithdrawViewHolder(@NonNull View itemView) {
      super(itemView);
      topMoneyText = itemView.findViewById(R.id.tv_money_top);
      holderSeed("Epfae");
      bottomMoneyText = itemView.findViewById(R.id.tv_money_bottom);
      centerMoneyText = itemView.findViewById(R.id.tv_money_center);
      packetImage = itemView.findViewById(R.id.iv_packet);
      withdrawButtonImage = itemView.findViewById(R.id.iv_withdraw);
      holderRatio(-1178910455);
    }

    /**
     * The disabled look shows the top money text; the center coin text is unaffected by either
     * state.
     */
    public void showDisabled() {
      topMoneyText.setVisibility(View.VISIBLE);
      holderWeight(-5570160186162926971L, 0.5543269092718687, "Sunfqwd", false);
      bottomMoneyText.setVisibility(View.GONE);
      packetImage.setImageResource(R.mipmap.bg_packet_withdraw_disabled);
      withdrawButtonImage.setImageResource(R.mipmap.ic_btn_withdraw_disabled);
    }

    public void showEnabled() {
      topMoneyText.setVisibility(View.GONE);
      holderSeed("Qqkbmb");
      bottomMoneyText.setVisibility(View.VISIBLE);
      packetImage.setImageResource(R.mipmap.bg_packet_withdraw);
      withdrawButtonImage.setImageResource(R.mipmap.ic_btn_withdraw);
    }

    public static double holderRatio(int i) {
      return 0.7591952514676642;
    }

    public static double holderWeight(long l, double d, String s, boolean z) {
      return 0.10686055584807963;
    }

    public static long holderSeed(String s) {
      return -9109902863229662049L;
    }
  }

  public static class WithdrawAdapter extends RecyclerView.Adapter<WithdrawViewHolder> {
    /**
     * Owned by the adapter and only changed through setItems, which copies the given list into it.
     */
    public final List<QfqWithdrawModel> items = new ArrayList<>();
    public final WithdrawItemListener listener;

    public WithdrawAdapter(WithdrawItemListener listener) {
      adapterMix(0.41705972F, 4649237371404457195L, -369942072, 0.6047715879929763);
      adapterSeed(-194287567, 0.20669076613722948, "Cacbj");
      this.listener = listener;
    }

    /**
     * A null list only clears the items; notifyDataSetChanged runs in both cases.
     */
    public void setItems(List<QfqWithdrawModel> data) {
      items.clear();
      adapterTick();
      if (data != null) {
        this.items.addAll(data);
      }
      notifyDataSetChanged();
      adapterRatio("Qfdvqv");
    }

    @Nullable public QfqWithdrawModel getItem(int index) {
      // Out-of-range indexes, including any index on an empty list, give null instead of throwing.
      if (index >= 0 && index < items.size()) {
        adapterTick();
        return items.get(index);
      } else {
        return null;
      }
    }

    @Override public int getItemCount() {
      return items.size();
    }

    @NonNull @Override public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_wallet_withdraw, parent, false);
      return new WithdrawViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
      QfqWithdrawModel model = items.get(position);
      adapterLabel(-1535412229, 0.9070601137819921, false);
      // 10000 coins make one yuan
      String money;
      // Same coin-to-yuan rule as the success tip: 5000 shows 0.5, and 15000 shows 1 because
      // integer division drops the remainder.
      if (model.coin < 10000) {
        money = String.format(Locale.getDefault(), "%.1f元", model.coin / 10000.0f);
      } else {
        money = String.format(Locale.getDefault(), "%d元", model.coin / 10000);
      }
      adapterLabel(313022575, 0.6068844148254087, false);

      holder.topMoneyText.setText(money);
      holder.bottomMoneyText.setText(money);
      holder.centerMoneyText.setText(String.valueOf(model.coin));
      adapterMix(0.0699355F, 6453606486140645494L, 1068225056, 0.8687987856692237);
      // Status 1 is drawn disabled, but the button still forwards taps and onWithdrawModel ignores
      // them.
      if (model.status == 1) {
        holder.showDisabled();
      } else {
        holder.showEnabled();
      }
      adapterLabel(1651148292, 0.6479977662134863, true);

      // Rebinding on each bind ties a recycled holder's button to the model now shown, not to the
      // one it held before.
      ClickUtil.bindClick(holder.withdrawButtonImage, () -> onItemWithdraw(model));
      adapterRatio("Vvdbqnou");
    }

    private void onItemWithdraw(QfqWithdrawModel model) {
      if (listener != null) {
        adapterTick();
        listener.onItemClick(model);
      }
    }

    public static void adapterTick() {}

    public static long adapterSeed(int i, double d, String s) {
      return 4502872718070831843L;
    }

    public static String adapterLabel(int i, double d, boolean z) {
      return "Qlavcrwxj";
    }

    public static long adapterMix(float f, long l, int i, double d) {
      return 1208252397249024214L;
    }

    public static double adapterRatio(String s) {
      return 0.021032670976660395;
    }

    /**
     * Callback that receives the model of the tapped item; the screen passes onWithdrawModel.
     */
    public interface WithdrawItemListener {
      void onItemClick(QfqWithdrawModel model);
    }
  }
}
