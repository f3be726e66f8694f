/*
 * Process-wide user-center state, reached through INSTANCE. It holds LiveData for the withdraw
 * list with its coin and cash ext, the menu items and the loading flag, and exposes
 * CheckInHelper's home settings. loadWithdrawList sends two independent requests. The
 * "withdrawlist" reply fills the model part, and the "blank" reply fills the ext part through
 * updateExt. Both write into the one object returned by getCurrentModel, so whichever reply
 * arrives second keeps the other's part. updateExt also passes coin and cash on to AdSdk.
 * buildMenuItems picks its entries from turn availability and the manual-ad switch.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqBaseDataModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqExtModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqHomeSettingModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawListModel;

import app.util.JsonUtils;

import com.google.gson.reflect.TypeToken;

import ad.api.AdSdk;
import ad.rewardsdk.AdController;
import ad.rewardsdk.AdServiceLocator;
import ad.rewardsdk.AdUtils;

import app.util.AppInfo;

public class UserCenterViewModel {

    /**
     * One combined value: model comes from "withdrawlist" and ext from "blank".
     */
    public final MutableLiveData<QfqBaseDataModel<QfqWithdrawListModel>> withdrawListData = new MutableLiveData<>();
    /**
     * Set to true by CheckInHelper; nothing in this class reads it.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public final CheckInHelper checkInHelper = new CheckInHelper();

    public final MutableLiveData<List<SettingItem>> menuItemsData = new MutableLiveData<>();

    public OnItemClickListener itemClickListener;
    public UserCenterDelegate delegate;
    /**
     * The signed-in user, set by QfqManager after login and user-info requests. Null until then.
     */
    public UserInfoBean userInfo;

    /**
     * Created eagerly; getInstance and CheckInHelper both use this instance, even though the
     * constructor is public.
     */
    public static final UserCenterViewModel INSTANCE = new UserCenterViewModel();

    public UserCenterViewModel() {
    }

    public static UserCenterViewModel getInstance() {
        return INSTANCE;
    }

    public LiveData<QfqBaseDataModel<QfqWithdrawListModel>> getWithdrawLiveData() {
        return withdrawListData;
    }

    public void showCheckIn(Activity activity, int requestCode) {
        checkInHelper.showCheckIn(activity, requestCode);
    }

    public interface OnItemClickListener {
        boolean onItemClick(int position, SettingItem item);
    }

    /**
     * Only held here; nothing sets or calls it.
     */
    public interface UserCenterDelegate {
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean user) {
        this.userInfo = user;
    }

    public void observeWithdrawList(LifecycleOwner owner, Observer<? super QfqBaseDataModel<QfqWithdrawListModel>> observer) {
        withdrawListData.observe(owner, observer);
    }

    public UserCenterDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(UserCenterDelegate delegate) {
        this.delegate = delegate;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void updateExt(QfqExtModel ext) {
        if (ext == null) {
            return;
        }
        // The current value is changed in place and then set again, so observers are told of the
        // new ext.
        QfqBaseDataModel<QfqWithdrawListModel> model = getCurrentModel();
        model.ext = ext;
        // setValue is allowed only on the main thread, so other threads go through postValue,
        // which delivers later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            withdrawListData.setValue(model);
        } else {
            withdrawListData.postValue(model);
        }
        // AdSdk receives coin and cash after the LiveData update has been made or posted.
        AdSdk.getSdkApi().setCoin(ext.getCoin());
        AdSdk.getSdkApi().setBonusCash(ext.getCash());
    }

    public void setMenuItems(List<SettingItem> list) {
        // A null or empty list is ignored, so the menu already shown stays.
        if (list == null || list.isEmpty()) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            menuItemsData.setValue(list);
        } else {
            menuItemsData.postValue(list);
        }
    }

    /**
     * The two requests are not ordered; either reply can arrive first.
     */
    public void loadWithdrawList() {
        AdController controller = AdServiceLocator.getController();
        controller.sendRequest(null, "withdrawlist", null, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result == null) return;
                // The anonymous TypeToken keeps the generic type, so Gson can build
                // QfqWithdrawListModel inside QfqBaseDataModel.
                QfqBaseDataModel<QfqWithdrawListModel> model = JsonUtils.fromJsonType(result.toString(), new TypeToken<QfqBaseDataModel<QfqWithdrawListModel>>() {
                }.getType());
                // A reply that does not parse, or has no model, leaves the current data unchanged.
                if (model == null || model.model == null) {
                    return;
                }
                QfqBaseDataModel<QfqWithdrawListModel> value = getCurrentModel();
                value.model = model.model;
                withdrawListData.setValue(value);
            }

            @Override
            public void onFailure(String error) {
            }
        });
        controller.sendRequest(null, "blank", null, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // optJSONObject returns null when "ext" is not an object, and the check below
                // covers that case.
                if (result == null || !result.has("ext")) {
                    return;
                }
                JSONObject jsonObject = result.optJSONObject("ext");
                if (jsonObject == null) {
                    return;
                }
                // A null parse result is ignored by updateExt.
                QfqExtModel model = JsonUtils.fromJson(jsonObject.toString(), QfqExtModel.class);
                updateExt(model);
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public LiveData<QfqHomeSettingModel> getHomeSettingLiveData() {
        return checkInHelper.homeSettingData;
    }

    public int getCoin() {
        QfqBaseDataModel<QfqWithdrawListModel> model = getCurrentModel();
        // Returns 0 until a "blank" reply has supplied an ext.
        if (model.ext != null) {
            return model.ext.getCoin();
        }
        return 0;
    }

    /**
     * Gives 4 to 7 items in a fixed order. Profile and withdraw details come first, only when a
     * turn is available. Feedback, privacy, agreement and version always follow. Settings comes
     * last, only with manual ads open. With a turn available and manual ads off, that makes 6
     * items.
     */
    public void buildMenuItems(Context context) {
        List<SettingItem> menuItems = new ArrayList<>();

        if (AdServiceLocator.getController().hasTurnAvailable()) {
            menuItems.add(new SettingItem("个人资料", "person", R.drawable.user_coin_person, ""));
            menuItems.add(new SettingItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        menuItems.add(new SettingItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        menuItems.add(new SettingItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        menuItems.add(new SettingItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        // The version row shows "V" plus the version name, for example "V1.2.0".
        menuItems.add(new SettingItem("当前版本", "version", R.drawable.user_coin_version, "V" + AppInfo.getVersionName(context.getApplicationContext())));

        if (AdUtils.isManualAdOpen()) {
            menuItems.add(new SettingItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        setMenuItems(menuItems);
    }

    public LiveData<List<SettingItem>> getMenuItemsLiveData() {
        return menuItemsData;
    }

    public QfqBaseDataModel<QfqWithdrawListModel> getCurrentModel() {
        QfqBaseDataModel<QfqWithdrawListModel> value = withdrawListData.getValue();
        // A fresh empty model is returned when nothing has been published yet; it is not stored
        // until a caller sets it.
        return value == null ? new QfqBaseDataModel<>() : value;
    }

}
