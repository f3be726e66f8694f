/*
 * Drives the withdraw flow against the server: it loads the withdraw list into one shared
 * LiveData, asks whether award dialogs are due, and picks between a native wallet dialog and the
 * cash-out page. showWithdrawDialog decides from whatever list the LiveData holds when it is
 * called, so its outcome depends on the latest completed load. Every request goes to a host chosen
 * by the session's debug flag.
 */
package app.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Map;

import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqCheckInRewardV2Dialog;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqNewcomerRewardV2Dialog;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqWalletDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawListModel;

import app.config.abtest.PullUpConfigManager;
import app.common.HttpRequest;
import app.common.PageLauncher;
import app.usersession.UserSession;
import app.net.ServerHost;

public class WithdrawHelper {

    /**
     * Holds the last delivered list, or null before any load has delivered a model.
     */
    public static final MutableLiveData<QfqWithdrawListModel> withdrawListLiveData = new MutableLiveData<>();

    public static void refreshWithdrawList() {
        loadWithdrawList(null);
    }

    public static void checkAwardStatus(Context context) {
        HttpRequest request = HttpRequest.newEmptyPost();
        request.setUrl(getBaseUrl());
        request.setPath("api/hong-bao-withdraw/is-award");
        request.execute(new HttpRequest.ResponseCallback<Map<String, Boolean>>((Type) Map.class) {

            @Override
            public void onModel(Map<String, Boolean> awardStatus) {
                super.onModel(awardStatus);
                // A reply without a model reads like one whose three flags are all missing.
                if (awardStatus == null) awardStatus = java.util.Collections.emptyMap();
                Boolean hasFirstAward = awardStatus.get("hasFirstAward");
                Boolean hasSignAward = awardStatus.get("hasSignAward");
                Boolean isSupportSign = awardStatus.get("isSupportSign");

                // A first award explicitly false wins; otherwise the guide runs unless sign-in is
                // supported and not yet awarded. E.g. hasFirstAward true, isSupportSign true,
                // hasSignAward false reaches the check-in dialog, while a missing isSupportSign
                // goes to the guide.
                if (hasFirstAward != null && !hasFirstAward) {
                    if (context == null) return;

                    Intent intent = new Intent(context, QfqNewcomerRewardV2Dialog .class);
                    intent.putExtra("hasSignAward", hasSignAward);
                    intent.putExtra("isSupportSign", isSupportSign);
                    startDialogActivity(context, intent);

                } else if (isSupportSign == null || !isSupportSign || hasSignAward == null || hasSignAward) {

                    showGuideIfNeeded(context);

                } else if (context != null) {
                    startDialogActivity(context, new Intent(context, QfqCheckInRewardV2Dialog .class));
                }
            }
        });
        // Started right after the award request, not from its reply, so nothing here orders the
        // two.
        refreshWithdrawList();
    }

    public static void loadWithdrawList(WithdrawListCallback callback) {
        HttpRequest.newGetRequest(getBaseUrl(), "api/hong-bao-withdraw/withdraw-list").execute(new HttpRequest.ResponseCallback<QfqWithdrawListModel>(QfqWithdrawListModel.class) {

            @Override
            public void onModel(QfqWithdrawListModel model) {
                super.onModel(model);
                // LiveData.setValue must be called on the main thread and notifies observers
                // synchronously.
                withdrawListLiveData.setValue(model);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);

                if (callback != null) {
                    // Receives the success flag but ignores it and passes the LiveData value, so
                    // when no model arrived the caller gets the previous list, or null if none was
                    // ever loaded.
                    callback.onWithdrawListLoaded(withdrawListLiveData.getValue());
                }
            }
        });
    }

    public static LiveData<QfqWithdrawListModel> getWithdrawListLiveData() {
        return withdrawListLiveData;
    }

    public static void openWithdraw(Context context, String source) {
        showWithdrawDialog(context, source, false);
    }

    public static void showGuideIfNeeded(Context context) {
        if (context == null) {
            return;
        }
        // The step defaults to 2 when none is stored, so the dialog is shown; any step other than
        // 1 or 2 suppresses it.
        int guideStep = MMKV.defaultMMKV().decodeInt("GUIDE_STEP_COUNT", 2);
        if (guideStep == 1 || guideStep == 2) {
            // destroyCondition true makes an empty list show nothing rather than opening the
            // cash-out page.
            showWithdrawDialog(context, "自动弹出", true);
        }
    }

    public static void showWithdrawDialog(Context context, String source, boolean destroyCondition) {
        QfqWithdrawListModel model = withdrawListLiveData.getValue();

        boolean hasWithdrawList = model != null && model.list != null && !model.list.isEmpty();

        if (hasWithdrawList) {
            PullUpConfigManager.requestConfig(config -> {
                // A null config falls back to the native wallet dialog.
                boolean isNativeWithdraw = config == null || config.isNativeWithdraw();
                if (isNativeWithdraw) {
                    Intent intent = new Intent(context, QfqWalletDialog.class);
                    intent.putExtra("STATISTICS", source);
                    startDialogActivity(context, intent);

                } else if (context instanceof Activity) {
                    PageLauncher.openCashOut((Activity) context);
                }
            });

        } else if (!destroyCondition && context instanceof Activity) {
            PageLauncher.openCashOut((Activity) context);
        }
    }

    public static String getBaseUrl() {
        String baseUrl;
        UserSession session = QfqManager.getInstance().getConfig();
        // Debug and release sessions use separate hosts; ServerHost.resolve produces the final
        // URL.
        if (session.isDebug()) {
            baseUrl = "https://test.service.example/";
        } else {
            baseUrl = "https://www.service.example/";
        }
        return ServerHost.resolve(baseUrl);
    }

    public static void startDialogActivity(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK or Android
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

}
