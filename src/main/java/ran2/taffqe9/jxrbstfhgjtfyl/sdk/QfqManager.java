/*
 * Drives app start-up from one shared instance. init() runs only in the main process: it clears
 * earlier state, fills the session from manifest meta-data and the resolved channel, and builds
 * initCallback. initSdk() or initAd() then hand that callback to AdSdk. When AdSdk reports
 * success, the callback sets up Umeng analytics, logs in with the cached WeChat openid or with
 * none, and registers the mini-program launcher; a successful login binds WeChat in login mode,
 * refreshes the profile and runs the base initializer. Outcomes reach the BoolCallback list filled
 * by addCallback through notifyInitResult, while loginState and loginStep track the login path.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqPrivacyActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqBaseDataModel;

import ran5.uk4.prxxmefkdss.tool.model.QfqTemplate;
import ran5.uk4.prxxmefkdss.tool.model.QfqUserInfo;

import app.track.AdLoader;
import support.core.base.init.BaseInitConfig;
import app.util.JsonUtils;
import app.util.SpUtil;

import ad.api.AccountApi;
import ad.api.AdCallback;
import ad.api.AdConfig;
import ad.api.AdSdk;

import ad.rewardsdk.AdServiceLocator;
import ad.rewardsdk.AdUtils;
import ad.rewardsdk.SensorsTracker;

import app.bridge.impl.JsonCallHandler;
import app.bridge.impl.NoopHandlerOne;
import app.bridge.impl.NoopHandlerThree;
import app.bridge.impl.NoopHandlerTwo;

import app.util.AppInfo;
import app.common.HttpRequest;
import app.ad.core.AdActionRouter;
import app.intent.callback.IntentCallback;
import app.common.ToastUtil;

import app.stub.StubCallbacks;

import app.tab.module.TabModuleManager;

import app.usercenter.ServerUrls;
import app.usercenter.UserCenterViewModel;
import app.usercenter.UserInfoBean;

import app.usersession.BoolCallback;
import app.usersession.UserSession;

import app.wxlogin.LoadingFlag;

import vip.qqf.common.QfqBaseInitializer;

public class QfqManager {
    public static final String TAG = "QfqManager";
    /**
     * Single shared instance holding all the state below, so init() calls resetState() before
     * reusing it.
     */
    public static final QfqManager INSTANCE = new QfqManager();
    /**
     * Set true when the whole process reaches ON_START and false at ON_STOP, once
     * registerLifecycle has run.
     */
    public static final MutableLiveData<Boolean> initLiveData = new MutableLiveData<>();

    /**
     * Waiters for the init result; they are kept after a false result so they hear a later retry,
     * and dropped after true.
     */
    public final List<BoolCallback> callbacks = new ArrayList<>();
    public UserSession config;
    public AdCallback initCallback;
    /**
     * Null means no outcome yet; initSdk and initAd set it back to null before starting, so
     * isInitSuccess reads false while a run is pending.
     */
    public Boolean initResult = null;// sdk初始化结果
    /**
     * Values set in this class: 4 while a login request runs, 1 when no cached openid exists, 3
     * from markLoginFailed, and 0 after reset or an AdSdk failure.
     */
    public byte loginState = 0;// 登录状态
    /**
     * Counts bindWeChat retries; only resetState puts it back to 0, so the bind is retried at most
     * once per init.
     */
    public int loginStep = 0;
    public StubCallbacks userInfo;
    /**
     * True once AdSdk has been handed initCallback, or when init() found permissions already
     * handled; initSdk() does nothing while it is true, and initAd() passes it on to
     * initWithConfig.
     */
    public boolean initStarted;
    public final ControlConfig controlConfig = new ControlConfig();
    /**
     * Receives the intents that QfqSchemeActivity is opened with; null until the host sets one.
     */
    public IntentCallback intentCallback;


    public UserSession getConfig() {
        return config;
    }

    public ControlConfig getControlConfig() {
        return controlConfig;
    }

    public IntentCallback getIntentCallback() {
        return intentCallback;
    }

    public void setIntentCallback(IntentCallback callback) {
        this.intentCallback = callback;
    }

    /**
     * The session's logged-in flag marks WeChat login mode: the splash waits for the login button.
     */
    public boolean isWxLoginMode() {
        return config.isLoggedIn();
    }

    public StubCallbacks getUserInfo() {
        return userInfo;
    }

    public byte getLoginState() {
        return loginState;
    }

    public void setLoginState(byte state) {
        loginState = state;
    }

    /**
     * Treats 1, 2 and 3 as logged in; 0 and the in-progress 4 count as not.
     */
    public boolean isLoggedInState() {
        return loginState == 1
                || loginState == 2
                || loginState == 3;
    }

    /**
     * Callbacks run in insertion order on the caller's thread; on false the list is kept, so the
     * same waiters are called again by a later result.
     */
    public final void notifyInitResult(boolean result) {
        this.initResult = result;
        for (BoolCallback callback : callbacks) {
            callback.onResult(result);
        }
        if (result) {
            callbacks.clear();
        }
    }

    /**
     * A known result is delivered at once. After success the callback is not stored, but after
     * failure it is also queued for the next result. The contains check stops one callback being
     * queued twice.
     */
    public void addCallback(BoolCallback callback) {
        if (initResult != null) {
            callback.onResult(isInitSuccess());
            if (isInitSuccess()) {
                return;
            }
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Restores the run fields to their pre-init values; config, initCallback and intentCallback
     * are kept.
     */
    public final void resetState() {
        this.callbacks.clear();
        this.initResult = null;
        this.loginState = 0;
        this.loginStep = 0;
        this.initStarted = false;
        this.userInfo = null;
    }

    /**
     * Uses the process-wide owner, so ON_STOP fires only when the whole app leaves the foreground,
     * not on each screen change.
     */
    public final void registerLifecycle() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                initLiveData.setValue(true);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                initLiveData.setValue(false);
            }
        });
    }

    public static String getTag() {
        return TAG;
    }

    public static QfqManager getInstance() {
        return INSTANCE;
    }

    public static MutableLiveData getInitLiveData() {
        return initLiveData;
    }

    /**
     * Must run before initSdk or initAd, which throw without initCallback. In other processes it
     * only installs the tracking sink and returns.
     */
    public void init(Application app, UserSession initConfig) {
        AdLoader.setSink(new JsonCallHandler());

        if (!AppInfo.isMainProcess(app)) {
            return;
        }
        if (initConfig == null) {
            throw new IllegalArgumentException();
        }

        // Clears any earlier run before the tracking event is sent, so a repeated init starts from
        // no result.
        resetState();

        AdLoader eb = AdLoader.create("app_init_w");
        eb.put("init_state_w", "\u4e3b\u8fdb\u7a0b\u521d\u59cb\u5316");
        eb.send();

        registerLifecycle();
        this.config = initConfig;

        // The app name falls back to the string resource only when the session has none, while a
        // non-empty QFQ_APP_ID or QFQ_APP_MD5 meta-data value replaces what the session held. The
        // channel is always overwritten by resolveChannel.
        if (TextUtils.isEmpty(initConfig.getAppName())) {
            this.config.setAppName(app.getString(R.string.app_name));
        }
        this.config.setChannel(resolveChannel(app));
        String appId = AppInfo.getMetaData(app, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            this.config.setAppId(appId);
        }
        String appKey = AppInfo.getMetaData(app, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appKey)) {
            this.config.setAppKey(appKey);
        }

        // AdSdk calls this after initSdk or initAd; success starts the login path, and failure
        // ends the run with a false result.
        this.initCallback = new AdCallback() {
            @Override
            public void onSuccess() {
                initUmeng(app, initConfig);

                // In WeChat login mode only a cached openid is used, and without one
                // loginFromCache reports failure. Otherwise a login with no openid runs at once.
                if (config.isLoggedIn()) {
                    loginFromCache(app);
                } else {
                    loginState = 4;
                    startLogin(app, null);
                }
                // Runs right after the login request is sent, not after it finishes.
                initWeChat(app);
            }

            @Override
            public void onFailure(String errorMsg) {
                loginState = 0;
                Log.e(QfqManager.getTag(), "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                notifyInitResult(false);
            }
        };

        // If privacy was shown and permissions were already handled, this is true: later initSdk
        // calls then return without work, and initAd passes true to AdSdk.
        this.initStarted = ensurePermissions(app);
    }

    /**
     * Called once the privacy and permission steps are done. It returns quietly in other
     * processes, when already started, or when the controller demands a forced update.
     */
    public void initSdk(Context ctx) {
        if (!AppInfo.isMainProcess(ctx)) {
            return;
        }
        if (initStarted) {
            return;
        }
        if (initCallback == null) {
            throw new IllegalArgumentException();
        }
        if (AdServiceLocator.getController().isForceUpdate()) {
            return;
        }

        this.initStarted = true;
        // Stores the flag that ensurePermissions reads, so later starts skip the storage
        // permission check.
        SpUtil.putBoolean(ctx, "hasRequestPermission", true);
        this.initResult = null;
        AdSdk.setPrivacyResult(true, initCallback);
    }

    /**
     * Builds the AdSdk config from the session that init() filled. It is skipped once init has
     * succeeded, so calling it again after a failure retries the whole chain.
     */
    public void initAd(Application app) {
        if (!AppInfo.isMainProcess(app) || isInitSuccess()) {
            return;
        }
        if (config == null || initCallback == null) {
            throw new IllegalArgumentException();
        }
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.setAppId(config.getAppId());
        builder.setAppName(config.getAppName());
        builder.setChannel(config.getChannel());
        builder.setSdkVersion("3.4.9");
        builder.setPackageName(app.getPackageName());
        builder.setAppKey(config.getAppKey());
        builder.setDebug(config.isDebug());
        builder.setEnableLog(config.isLogEnabled());
        AdConfig adConfig = builder.build();
        this.initResult = null;

        // The third argument mirrors initStarted: true when initSdk ran or init found permissions
        // already handled.
        if (!this.initStarted) {
            AdSdk.initWithConfig(app, adConfig, false, this.initCallback);
        } else {
            AdSdk.initWithConfig(app, adConfig, true, this.initCallback);
        }
    }

    /**
     * Static and uses only the session, so it needs no login; it is called from initCallback on
     * each AdSdk success.
     */
    public static void initUmeng(Context app, final UserSession initConfig) {
        String pushSecret = initConfig.getPushSecret();
        UMConfigure.setLogEnabled(initConfig.isDebug());
        UMConfigure.init(app, null, initConfig.getChannel(), 1, pushSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * An empty stored openid ends the run as failed with loginState 1, without asking the server.
     */
    public void loginFromCache(Context ctx) {
        String openId = SpUtil.getString(ctx, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            loginState = 1;
            notifyInitResult(false);
            return;
        }
        loginState = 4;
        startLogin(ctx, openId);
    }

    /**
     * A null openid asks the account service for a login without WeChat data. On success the
     * profile is set from the login response text when it carries a model, and fetchUserInfo also
     * sets it from its own request. Waiters are told after these steps, and runBaseInit comes
     * last.
     */
    public final void startLogin(final Context ctx, String openId) {
        JSONObject json = new JSONObject();
        final AccountApi accountService = AdSdk.getAccountApi();
        accountService.requestData(openId, json, new AccountApi.LoginCallback() {
            @Override
            public void onLoginSuccess(QfqUserInfo result, String text) {
                SensorsTracker.setDeviceProfileOnce(false);
                if (config.isLoggedIn()) {
                    bindWeChat(ctx);
                }
                fetchUserInfo(ctx);
                // A null parse result or a missing model leaves the current profile in place.
                QfqBaseDataModel<UserInfoBean> ub = (QfqBaseDataModel<UserInfoBean>) JsonUtils.fromJsonType(text,
                        new com.google.gson.reflect.TypeToken<QfqBaseDataModel<UserInfoBean>>() {
                        }.getType());
                if (ub != null && ub.model != null) {
                    UserCenterViewModel.getInstance().setUserInfo(ub.model);
                }
                notifyInitResult(true);
                runBaseInit();
            }

            @Override
            public void onLoginFailed(String msg) {
                Log.e(QfqManager.getTag(), "loginFailed:[errorMsg=" + msg + "]");
                notifyInitResult(false);
            }
        });
    }

    /**
     * Collects the device identifiers and the user token that is available after login, and hands
     * them to the base initializer with no-op providers.
     */
    public final void runBaseInit() {
        BaseInitConfig baseConfig = new BaseInitConfig();
        baseConfig.setLogEnabled(config.isDebug());
        baseConfig.setAppId(config.getAppId());
        baseConfig.setAppName(config.getAppName());
        baseConfig.setChannel(config.getChannel());
        baseConfig.setDeviceId(AdUtils.getDeviceId());
        baseConfig.setAndroidId(AdUtils.getAndroidId());
        baseConfig.setOaid(AdUtils.getOaid());
        baseConfig.setUserToken(AdActionRouter.getUserToken());
        baseConfig.setImei(AdUtils.getImei());
        baseConfig.setMacAddress(AdUtils.getMacAddress());
        baseConfig.setServiceProvider(new NoopHandlerOne());
        baseConfig.setUserProvider(new NoopHandlerTwo());
        baseConfig.setAdProvider(new NoopHandlerThree());
        baseConfig.setUserAgent(AdUtils.getUserAgent());
        QfqBaseInitializer.init(baseConfig);
    }

    /**
     * A null model leaves the stored profile unchanged; ctx is not used.
     */
    public void fetchUserInfo(Context ctx) {
        HttpRequest.newGetRequest(ServerUrls.getNbBaseUrl(), "v1/getuser")
                .execute(new HttpRequest.ResponseCallback<UserInfoBean>(UserInfoBean.class) {
                    @Override
                    public void onModel(UserInfoBean user) {
                        super.onModel(user);
                        if (user != null) {
                            UserCenterViewModel.getInstance().setUserInfo(user);
                        }
                    }
                });
    }

    /**
     * Runs only for a VIP session whose profile allows binding and has no share code yet, and only
     * when the clipboard holds a token; on reply, that token is written into the cached profile.
     */
    public void bindShareCode(Context ctx) {
        UserInfoBean ub = UserCenterViewModel.getInstance().getUserInfo();
        if (!this.config.isVip() || ub == null || !ub.canBindShareCode || !TextUtils.isEmpty(ub.shareCode)) {
            return;
        }
        final String shareCode = AppInfo.getClipboardToken(ctx);
        if (TextUtils.isEmpty(shareCode)) {
            return;
        }

        HttpRequest request = HttpRequest.newPostRequest(ServerUrls.getNbBaseUrl(), "v1/bindsharecode");
        request.addParam("shareCode", shareCode);
        request.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onModel(JSONObject model) {
                super.onModel(model);
                UserCenterViewModel.getInstance().getUserInfo().shareCode = shareCode;
            }
        });
    }

    /**
     * Sends the stored WeChat profile JSON to the server. A stored bind-success flag or an empty
     * detail ends at once with the loading flag false. The flag ends true when the bind is
     * accepted or reported as already done, and false otherwise.
     */
    public void bindWeChat(Context ctx) {
        String detail = SpUtil.getStringOrNull(ctx, "login_wx_info_detail");
        if (SpUtil.getBooleanWithDefault(ctx, "login_wx_info_detail_bind_success", false) || TextUtils.isEmpty(detail)) {
            LoadingFlag.getInstance().setFlag(false);
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unparsable detail is treated like missing detail.
        if (json == null) {
            LoadingFlag.getInstance().setFlag(false);
        } else {
            final String avatar = json.optString("headimgurl");
            final String nickname = json.optString("nickname");
            HttpRequest request = HttpRequest.newPostRequest(ServerUrls.getNbBaseUrl(), "share/bindwechat");
            request.addParam("wechatId", getWeChatAppId(ctx));
            request.addParam("openId", json.optString("openid"));
            request.addParam("unionId", json.optString("unionid"));
            request.addParam("nickname", json.optString("nickname"));
            request.addParam("sex", json.optInt("sex"));
            request.addParam("province", json.optString("province"));
            request.addParam("city", json.optString("city"));
            request.addParam("headImgUrl", json.optString("headimgurl"));
            request.addParam("country", json.optString("country"));
            request.addParam("language", json.optString("language"));
            request.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onModel(JSONObject model) {
                    super.onModel(model);
                    SpUtil.putBoolean(ctx, "login_wx_info_detail_bind_success", true);
                    updateLoginInfo(avatar, nickname);
                    fetchUserInfo(ctx);
                    LoadingFlag.getInstance().setFlag(true);
                }

                @Override
                public void onError(String error) {
                    super.onError(error);

                    // Treated like success: the flag is stored, so later logins skip the request.
                    if ("\u8be5\u5fae\u4fe1\u53f7\u5df2\u7ed1\u5b9a\uff0c\u65e0\u9700\u91cd\u590d\u7ed1\u5b9a".equals(error)) {
                        // 微信号已绑定，无需重复绑定
                        updateLoginInfo(avatar, nickname);
                        LoadingFlag.getInstance().setFlag(true);
                        SpUtil.putBoolean(ctx, "login_wx_info_detail_bind_success", true);
                        return;
                    }
                    // The first other error retries the whole bind once; a second error shows the
                    // server message as a toast.
                    if (loginStep == 0) {
                        loginStep++;
                        bindWeChat(ctx);
                    } else {
                        ToastUtil.show(ctx, error);
                        LoadingFlag.getInstance().setFlag(false);
                    }
                }
            });
        }
    }

    /**
     * The session value wins. Otherwise the tab template's id is copied into the session, so later
     * calls skip the lookup. Returns null or empty when neither has one.
     */
    public String getWeChatAppId(Context ctx) {
        String weChatAppId = config.getWeChatAppId();
        if (TextUtils.isEmpty(weChatAppId)) {
            QfqTemplate template = TabModuleManager.getInstance().getTemplate();
            if (template != null) {
                weChatAppId = template.getWeChatAppID();
                config.setWeChatAppId(weChatAppId);
            }
        }
        return weChatAppId;
    }

    public boolean isInitSuccess() {
        return this.initResult != null && this.initResult;
    }

    /**
     * Both read and write storage must be granted. Before API 23 permissions are granted at
     * install, so it returns true.
     */
    public static boolean hasStoragePermission(Context context) {
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Registers a listener that opens the given mini-program in WeChat's release build; each event
     * creates a WeChat API handle with the app id.
     */
    public static void initWeChat(Context ctx) {
        AccountApi accountService = AdSdk.getAccountApi();
        final String AppId = QfqManager.getInstance().getWeChatAppId(ctx);
        // Nothing happens without an app id. The mini-program is launched only when setEventListener
        // calls back with a user name and path.
        if (!TextUtils.isEmpty(AppId)) {
            accountService.setEventListener((userName, path) -> {
                IWXAPI api = WXAPIFactory.createWXAPI(ctx, AppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = 0;// 正式版
                api.sendReq(req);
            });
        }
    }

    /**
     * Returns false until the privacy screen has been shown. After that, a stored true flag
     * short-circuits; otherwise the current storage grant is stored and returned, so a denied
     * check is repeated on the next call.
     */
    public static boolean ensurePermissions(Context context) {
        if (!QfqPrivacyActivity.hasShownPrivacy(context)) {
            return false;
        }
        boolean hasRequestPermissionOnce = SpUtil.getBooleanWithDefault(context, "hasRequestPermission", false);
        if (hasRequestPermissionOnce) {
            return true;
        }
        boolean hasPermission = hasStoragePermission(context);
        SpUtil.putBoolean(context, "hasRequestPermission", hasPermission);
        return hasPermission;
    }

    /**
     * Updates only the cached profile in memory, marking WeChat as bound; it does nothing when no
     * profile is loaded.
     */
    public final void updateLoginInfo(String avatar, String nickname) {
        if (UserCenterViewModel.getInstance().getUserInfo() != null) {
            UserCenterViewModel.getInstance().getUserInfo().wechatBound = 1;
            UserCenterViewModel.getInstance().getUserInfo().avatar = avatar;
            UserCenterViewModel.getInstance().getUserInfo().nickname = nickname;
        }
    }

    /**
     * Ends a pending login as failed with state 3, telling every waiter.
     */
    public void markLoginFailed() {
        loginState = 3;
        notifyInitResult(false);
    }

    /**
     * The meta-data value goes through String.valueOf, so a numeric channel becomes its text; any
     * exception, such as the package not being found, yields null.
     */
    public static String readChannel(Context ctx) {
        String channel;
        try {
            ApplicationInfo app = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            channel = String.valueOf(app.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            channel = null;
        }
        return channel;
    }

    /**
     * Example: a manifest channel "0" with a non-empty Hume channel gives the Hume channel, while
     * "0" with no Hume channel stays "0". Any other value, null included, is returned unchanged.
     */
    public static String resolveChannel(Context ctx) {
        String invite = readChannel(ctx);
        if ("0".equals(invite)) {
            String hume = HumeSDK.getChannel(ctx);
            if (!TextUtils.isEmpty(hume)) {
                invite = hume;
            }
        }
        return invite;
    }

    /**
     * Splash display controls: whether the top image goes flush with the screen top, and the
     * minutes to wait before asking for the splash permissions again (0 asks on every start).
     */
    public static class ControlConfig {
        public boolean top114DpPx;
        public int permissionIntervalMinutes;

        public boolean isTop114DpPx() {
            return top114DpPx;
        }

        public int getPermissionIntervalMinutes() {
            return permissionIntervalMinutes;
        }
    }
}
