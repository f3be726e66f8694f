/*
 * Starts up the app's SDK stack through one shared instance. onInitDone fills in the config and
 * builds the init callback. initSdk, or requestPermissionsIfNeeded once storage permission is
 * handled, then starts the account SDK. On success the callback starts Umeng, logs in with a
 * stored WeChat openId or as a guest, and registers the WeChat mini-program launcher. Login
 * success stores the user, reports the result to the registered AdListener callbacks and runs the
 * base initializer. Login state, the init result, the retry count and the permission flag live on
 * the instance, resetState clears them at each onInitDone, and a process lifecycle observer pushes
 * the foreground state into a static LiveData.
 */
package ran7.rg5.xjhtiagq.sdk;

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

import app.game.shell.R;
import ran7.rg5.xjhtiagq.splash.QfqPrivacyActivity;
import ran7.rg5.xjhtiagq.storage.QfqBaseDataModel;
import app.game.shell.util.QfqHttpUtil;

import ran8.uyfss2.smgtgmsq.tool.model.QfqTemplate;
import ran8.uyfss2.smgtgmsq.tool.model.QfqUserInfo;

import sdk.base.common.Tracker;
import sdk.base.common.init.BaseInitConfig;
import sdk.base.common.util.JsonUtil;
import sdk.base.common.util.PrefsUtil;

import sdk.account.client.core.HttpClient;
import sdk.account.client.core.InitParams;
import sdk.account.client.core.LoginApi;
import sdk.account.client.core.SdkInitCallback;
import sdk.account.client.core.env.PrefsStore;
import sdk.account.client.core.env.PrivacyManager;
import sdk.account.client.core.env.SdkEnv;

import sdk.app.module.config.AdListener;
import sdk.app.module.config.SdkConfig;
import sdk.app.module.event.EventBus;
import sdk.app.module.handler.ImageLoader;
import sdk.app.module.handler.LogWriter;
import sdk.app.module.handler.ReportHandler;
import sdk.app.module.handler.RouterHandler;
import sdk.app.module.session.SdkSession;
import sdk.app.module.template.TemplateManager;
import sdk.app.module.user.ApiEnv;
import sdk.app.module.user.UserInfo;
import sdk.app.module.user.UserManager;
import sdk.app.module.util.SdkUtils;
import sdk.app.module.util.ToastUtil;

import vip.qqf.common.QfqBaseInitializer;

/**
 * Facade that wraps SDK wiring for the application module.
 * <p>
 * Responsibilities:
 * 1. Initialize Umeng, WeChat, privacy and login.
 * 2. Share the app foreground state via LiveData.
 * </p>
 */
public class QfqManager {

    public static final String TAG = QfqManager.class.getSimpleName();

    public SdkConfig config;
    /**
     * Values written in this class are 0 after a reset or failed init, 1 when no stored openId
     * exists, 3 when login is aborted and 4 while a login request is in flight.
     */
    public byte loginState = 0;

    /** Cached SDK init callback to allow permission-triggered re-init. */
    public SdkInitCallback initCallback;

    /**
     * Shared instance returned by getInstance. The static helpers below take an explicit
     * QfqManager so the anonymous callbacks can reach this state.
     */
    public final static QfqManager INSTANCE = new QfqManager();

    /**
     * Holds the process foreground flag, not a login flag. registerLifecycle sets it true on
     * ON_START and false on ON_STOP, and isForeground reads it, treating null (before the first
     * event) as false.
     */
    public static final MutableLiveData<Boolean> loginLiveData = new MutableLiveData<>();

    /** SDK初始化结果回调 */
    public final List<AdListener> callbacks = new ArrayList<>();

    /** 当前session（可能为空） */
    public SdkSession session;

    /** SDK是否初始化成功（null表示未知） */
    public Boolean sdkInitResult = null;

    /**
     * bindWeChat retries only while this is 0, and only resetState sets it back, so one run allows
     * a single retry across all bind attempts.
     */
    public int retryCount = 0;

    /** 是否已经请求过权限，避免多次触发 SDK重新初始化 */
    public boolean hasPermission;

    public QfqManager() {
    }

    /**
     * Counts states 1, 2 and 3 as logged in, so state 4 (login in flight) returns false while
     * state 1 (no stored openId) returns true.
     */
    public boolean isLoggedIn() {
        return loginState == 1 || loginState == 2 || loginState == 3;
    }

    public byte getLoginState() {
        return loginState;
    }

    public void setLoginState(byte state) {
        loginState = state;
    }

    public static QfqManager getInstance() {
        return INSTANCE;
    }

    public void onInitDone(Application context, SdkConfig sdkConfig) {
        // The tracker reporter is installed even in secondary processes, before the main-process
        // check returns.
        Tracker.setReporter(new LogWriter());
        if (!SdkUtils.isMainProcess(context)) {
            // 非主进程，不初始化
            return;
        }
        if (sdkConfig == null) {
            throw new IllegalArgumentException();
        }
        // Clearing first drops the callbacks, session and flags left by an earlier call, so a
        // repeated onInitDone starts from a blank state.
        resetState();

        Tracker tracker = Tracker.create("app_init_w");
        tracker.put("init_state_w", "主进程初始化");
        tracker.send();

        // Each call adds another observer to the process lifecycle.
        registerLifecycle();

        config = sdkConfig;
        // An empty app name falls back to the app_name string resource. The channel is always
        // recomputed, and meta-data values for app id and MD5 override the config only when they
        // are present.
        if (TextUtils.isEmpty(sdkConfig.getAppName())) {
            config.setAppName(context.getString(R.string.app_name));
        }
        config.setChannel(getChannel(context));
        String appId = SdkUtils.getMetaData(context, "QFQ_APP_ID");
        if(!TextUtils.isEmpty(appId)) {
            config.setAppId(appId);
        }
        String appMd5 = SdkUtils.getMetaData(context, "QFQ_APP_MD5");
        if(!TextUtils.isEmpty(appMd5)) {
            config.setAppMd5(appMd5);
        }
        // 初始化回调
        initCallback = new SdkInitCallback() {

            // Runs once the account SDK reports success. Listeners get the result only later, from
            // the login callbacks or from loginWithStoredOpenId when no openId is stored.
            @Override
            public void onSuccess() {
                startUmeng(context, sdkConfig);
                // 初始化成功后，静默登录,有使用微信进行登录
                if (getConfig(QfqManager.this).isWeChatLogin()) {
                    // With WeChat login enabled, login goes ahead only if an openId was saved
                    // locally; otherwise listeners get a failed result.
                    loginWithStoredOpenId(context);
                } else {
                    // 直接使用游客登录
                    setLoginState(QfqManager.this, (byte) 4);
                    // The guest path sets state 4 before the request and calls login with a null
                    // openId.
                    callLoginWithWxOpenId(QfqManager.this, context, null);
                }
                setupWeChat(context);
            }

            @Override
            public void onFailed(String errorMsg) {
                // Failure resets the login state and reports false. Listeners stay registered for
                // a later attempt, because notifySdkInitResult clears them only on success.
                setLoginState(QfqManager.this, (byte) 0);
                Log.e(QfqManager.getTag(), "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                notifyResult(QfqManager.this, false);
            }
        };

        // Read here so initSdk knows which mode to pass to HttpClient.init; it is always false
        // while privacy has not been agreed.
        hasPermission = checkPermissionRequested(context);
        String tag = "init:[permissionFlag=" + hasPermission + "]";
    }

    /**
     * Initialize SDK.
     */
    public void initSdk(Application context) {
        // Returns early only if an earlier run succeeded, so a failed or unknown result lets
        // initialization run again.
        if (!SdkUtils.isMainProcess(context)) {
            // 非主进程，不初始化
            return;
        }
        if (isSdkInitialized()) {
            return;
        }
        // onInitDone must run first, because it sets both config and initCallback.
        if (config == null || initCallback == null) {
            throw new IllegalArgumentException();
        }
        InitParams.Builder initParams = new InitParams.Builder();
        initParams.setAppId(config.getAppId());
        initParams.setAppName(config.getAppName());
        initParams.setChannel(config.getChannel());
        initParams.setSdkVersion("3.6.2");
        initParams.setPackageName(context.getPackageName());
        initParams.setAppMd5(config.getAppMd5());
        initParams.setDebug(config.isDebug());
        initParams.setAppSecret(config.getAppSecret());
        InitParams params = initParams.build();

        // 初始化标记重置
        sdkInitResult = null;
        // sdkInitResult is cleared just above so listeners added during this run are queued
        // instead of being answered with a stale result. The permission flag picks the init mode
        // passed to HttpClient.
        if (!hasPermission) {
            HttpClient.init(context, params, false, initCallback);
        } else {
            HttpClient.init(context, params, true, initCallback);
        }
    }

    /**
     * Marks permissions as requested and re-runs SDK init.
     */
    public void requestPermissionsIfNeeded(Context activity) {
        // Runs at most once per state reset, because once the flag is set, later calls return
        // immediately.
        if (!SdkUtils.isMainProcess(activity)) {
            // 非主进程，不初始化
            return;
        }
        if (hasPermission) {
            // 已经申请过权限了
            return;
        }
        if (initCallback == null) {
            throw new IllegalArgumentException();
        }
        // With a custom privacy flow the flag stays false, so a later call after the user agrees
        // can still trigger the re-init.
        if (PrivacyManager.getInstance().isCustomPrivacy()) {
            // 自己实现隐私政策，需要同意隐私政策才能开启后续流程
            return;
        }
        // 申请权限
        hasPermission = true;
        // Persisting the flag makes checkPermissionRequested return true on the next launch
        // without checking permissions again.
        PrefsUtil.putBoolean(activity, "hasRequestPermission", hasPermission);
        sdkInitResult = null;
        HttpClient.initAfterPermission(true, initCallback);
    }

    public static void setupWeChat(Context context) {
        initWeChat(context);
    }

    /**
     * 初始化微信小程序跳转
     */
    public static void initWeChat(Context context) {
        // A launcher is registered only when a WeChat app id is found in the config or the
        // template; with none, this method sets nothing.
        LoginApi loginApi = HttpClient.getLoginApi();
        // 获取微信APPID
        String wxAppId = getInstance().getWeChatAppId(context);
        String tag = "initWeChat:" + wxAppId;
        if (!TextUtils.isEmpty(wxAppId)) {
            loginApi.setMiniProgramLauncher((userName, path) -> {
                // A new IWXAPI is created for each launch, using the context captured at setup.
                IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(context, wxAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = 0;
                mIWXAPI.sendReq(req);
            });
        }
    }

    public static void startUmeng(Context context, SdkConfig config) {
        initUmeng(context, config);
    }

    /**
     * 初始化友盟
     * @param context
     * @param config
     */
    public static void initUmeng(Context context, SdkConfig config){
        // The push secret is passed as null, and the channel comes from the config that onInitDone
        // filled in.
        String appKey = config.getUmengAppKey();
        // 这个必须在init之前设置生效
        UMConfigure.setLogEnabled(config.isDebug());
        UMConfigure.init(context, null, config.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, appKey);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public final void initBaseInitializer() {
        // Reads the user id, token, open id and device identifiers from SdkEnv at call time, and
        // it is invoked from the login success callback. config must already be set.
        BaseInitConfig initParams = new BaseInitConfig();
        initParams.setDebug(config.isDebug());
        initParams.setAppId(config.getAppId());
        initParams.setAppName(config.getAppName());
        initParams.setChannel(config.getChannel());
        initParams.setUserId(SdkEnv.getUserId());
        initParams.setToken(SdkEnv.getToken());
        initParams.setOpenId(SdkEnv.getOpenId());
        initParams.setPrivacyConfig(PrivacyManager.getInstance().getPrivacyConfig());
        initParams.setDeviceId(SdkEnv.getDeviceId());
        initParams.setOaid(SdkEnv.getOaid());
        initParams.setRouterHandler(new RouterHandler());
        initParams.setImageLoader(new ImageLoader());
        initParams.setReportHandler(new ReportHandler());
        initParams.setAndroidId(SdkEnv.getAndroidId());

        QfqBaseInitializer.init(initParams);
    }

    /**
     * Leaves config and initCallback untouched, so only per-run state is cleared.
     */
    public final void resetState() {
        callbacks.clear();
        sdkInitResult = null;
        loginState = 0;
        retryCount = 0;
        hasPermission = false;
        session = null;
    }

    /**
     * Every registered listener is called in order. On failure the list is kept, so the same
     * listeners also hear the next result; for example, a failed login followed by a successful
     * re-init reaches them twice.
     */
    public final void notifySdkInitResult(boolean success) {
        sdkInitResult = success;

        String tag = "notifySdkInitResult:[success=" + success + "]-" + Thread.currentThread().getName();
        for (AdListener sdkInitListener : callbacks) {
            sdkInitListener.onInitResult(success);
        }

        if (success) {// 成功回调后就清掉
            String clearTag = "clear Callback:" + Thread.currentThread().getName();
            callbacks.clear();
        }
    }

    /**
     * If a result is already known, the callback is answered at once. After success it is not
     * stored; after failure it is also queued for the next result. Duplicates are skipped through
     * contains, which uses equals.
     */
    public void addCallback(AdListener callback) {
        if (sdkInitResult != null) {
            // SDK已经完成初始化，直接响应
            callback.onInitResult(isSdkInitialized());
            // 初始化不成功，允许后续初始化
            if (isSdkInitialized()) {
                return;
            }
        }

        if (!callbacks.contains(callback)) {
            String tag = "addCallback:" + Thread.currentThread().getName();
            callbacks.add(callback);
        }
    }

    public boolean isSdkInitialized() {
        // Both null (not yet known) and false count as not initialized.
        return sdkInitResult != null && sdkInitResult;
    }

    public SdkConfig currentConfig() {
        return config;
    }

    public SdkSession getSession() {
        return session;
    }

    /**
     * The order of checks matters. Without privacy agreement it returns false and writes nothing.
     * A stored true returns at once. Otherwise the current storage permission result, true or
     * false, is stored and returned.
     */
    public static boolean checkPermissionRequested(Context context) {
        // 检查一下隐私协议是否同意，没有同意，不允许暂不开启后续流程
        if (!QfqPrivacyActivity.hasAgreedPrivacy(context)) return false;
        // 如果本地保存申请过，直接passing权限
        if (PrefsUtil.getBoolean(context, "hasRequestPermission", false)) return true;
        // 检查一下当前是否已经享有存储权限
        boolean requested = hasStoragePermission(context);
        // 保存一下是否申请过
        PrefsUtil.putBoolean(context, "hasRequestPermission", requested);
        return requested;
    }

    /**
     * 权限检查
     */
    public static boolean hasStoragePermission(Context context) {
        // Below API 23 there are no runtime permissions, so this returns true; from API 23 on,
        // both write and read external storage must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 从保存的openId加载登录，本地没有直接返回，不调用loginWithWxOpenId
     */
    public void loginWithStoredOpenId(Context context) {
        // 检查一下本地是否有保存openid，如果有直接登录
        String openId = PrefsUtil.getString(context, "login_wx_openid", "");
        // A missing openId ends the flow here with state 1 and a failed result, without calling
        // loginWithWxOpenId.
        if (TextUtils.isEmpty(openId)) {
            setLoginState((byte) 1);
            notifySdkInitResult(false);
            return;
        }
        setLoginState((byte) 4);
        loginWithWxOpenId(context, openId);
    }

    public static void callLoginWithWxOpenId(QfqManager qfqMgr, Context context, String weChatOpenId) {
        qfqMgr.loginWithWxOpenId(context, weChatOpenId);
    }

    /**
     * 实际上的登录方法
     */
    public final void loginWithWxOpenId(Context context, String weChatOpenId) {
        // The attach object is sent empty. Both callback branches report through notifyResult.
        JSONObject attach = new JSONObject();
        HttpClient.getLoginApi().login(weChatOpenId, attach, new LoginApi.LoginCallback() {

            @Override
            public void onFailed(String errorMsg) {
                Log.e(QfqManager.getTag(), "loginFailed:[errorMsg=" + errorMsg + "]");
                notifyResult(QfqManager.this, false);
            }

            @Override
            public void onSuccess(QfqUserInfo userInfo, String userInfoJson) {
                // bindWeChat and fetchUser start asynchronous requests. The user parsed from
                // userInfoJson is set before listeners are notified, so they can read it, and
                // fetchUser may replace it later.
                PrefsStore.setGuestLogin(false);
                if (getConfig(QfqManager.this).isWeChatLogin()) {// 非游客登录
                    // 自动触发绑定微信
                    bindWeChat(context);
                }
                // 刷新一下用户信息
                fetchUser(context);
                // Parses the full response wrapper; a null result or a null model leaves the
                // current user unchanged.
                QfqBaseDataModel<UserInfo> qfqBaseDataModel = JsonUtil.fromJson(userInfoJson, new u4fd.u3ebf.u4fd.u648.u348c_2<QfqBaseDataModel<UserInfo>>(){}.getType());
                if(qfqBaseDataModel != null && qfqBaseDataModel.model != null) {
                    UserManager.getInstance().setUser(qfqBaseDataModel.model);
                }
                notifyResult(QfqManager.this, true);
                // The base initializer runs only after listeners have been told of the success.
                runBaseInitializer(QfqManager.this);
            }

        });
    }

    /**
     * 更新用户信息
     * @param context
     */
    public void fetchUser(Context context) {
        // Only a non-null model replaces the stored user; failures fall through to the
        // JsonCallback defaults.
        QfqHttpUtil.get(ApiEnv.getBaseUrl(), "v1/getuser").execute(new QfqHttpUtil.JsonCallback<UserInfo>(UserInfo.class) {

            @Override
            public void onSuccess(UserInfo model) {
                super.onSuccess(model);
                if(model != null) {
                    UserManager.getInstance().setUser(model);
                }
            }
        });
    }

    public static void runBaseInitializer(QfqManager qfqMgr) {
        qfqMgr.initBaseInitializer();
    }

    public static MutableLiveData<Boolean> getLoginLiveData() {
        return loginLiveData;
    }

    /**
     * 将本地保存的微信信息绑定到账号
     * @param context
     */
    public void bindWeChat(Context context){
        // No request is sent when the bind-success flag is already stored or no WeChat info was
        // saved; both cases post a false bind result.
        String weChatInfo = PrefsUtil.getString(context, "login_wx_info_detail");
        if (PrefsUtil.getBoolean(context, "login_wx_info_detail_bind_success", false) || TextUtils.isEmpty(weChatInfo)) {
            EventBus.getInstance().postBindResult(false);
        } else {// 没有进行绑定
            JSONObject weChatInfoDetail = null;
            // Stored info that cannot be parsed is logged and reported as a failed bind.
            try {
                weChatInfoDetail = new JSONObject(weChatInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (weChatInfoDetail == null) {
                EventBus.getInstance().postBindResult(false);
                return;
            }

            // The avatar and nickname are captured for the success and already-bound paths below.
            // Missing JSON keys become empty strings, and sex defaults to 0 through optInt.
            String headImg = weChatInfoDetail.optString("headimgurl");
            String nickname = weChatInfoDetail.optString("nickname");
            QfqHttpUtil util = QfqHttpUtil.post(ApiEnv.getBaseUrl(), "share/bindwechat");
            util.addParam("wechatId", getWeChatAppId(context));
            util.addParam("openId", weChatInfoDetail.optString("openid"));
            util.addParam("unionId", weChatInfoDetail.optString("unionid"));
            util.addParam("nickname", weChatInfoDetail.optString("nickname"));
            util.addParam("sex", weChatInfoDetail.optInt("sex"));
            util.addParam("province", weChatInfoDetail.optString("province"));
            util.addParam("city", weChatInfoDetail.optString("city"));
            util.addParam("headImgUrl", weChatInfoDetail.optString("headimgurl"));
            util.addParam("country", weChatInfoDetail.optString("country"));
            util.addParam("language", weChatInfoDetail.optString("language"));
            util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {

                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    // 成功后，保存到本地，下次不在自动触发登录
                    PrefsUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                    // The stored flag above stops later logins from binding again. Here the
                    // in-memory user is marked bound and then refreshed from the server.
                    saveWxInfo(QfqManager.this, headImg, nickname);
                    fetchUser(context);
                    EventBus.getInstance().postBindResult(true);
                }

                @Override
                public void onFailure(String errorMsg) {
                    super.onFailure(errorMsg);
                    // This one server message is handled like success: the user is updated, a true
                    // result is posted and the bind flag is stored.
                    if ("该微信号已绑定，无需重复绑定".equals(errorMsg)) {
                        saveWxInfo(QfqManager.this, headImg, nickname);
                        EventBus.getInstance().postBindResult(true);
                        // 保存到本地，下次不在自动触发登录
                        PrefsUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                    } else {
                        // Any other error retries once: with retryCount 0 it becomes 1 and
                        // bindWeChat runs again, and a second failure shows the message and posts
                        // false.
                        if (getRetryCount(QfqManager.this) == 0) {
                            incrementRetry(QfqManager.this);
                            bindWeChat(context);
                        } else {
                            ToastUtil.show(context, errorMsg);
                            EventBus.getInstance().postBindResult(false);
                        }
                    }
                }
            });
        }

    }

    public void bindShareCode(Context context){
        UserInfo userInfo = UserManager.getInstance().getUser();
        // Acts only when share codes are enabled in config and the current user is new with no
        // share code. If SdkUtils finds no share code, no request is sent.
        if (config.isShareCodeEnabled()
                && userInfo != null
                && userInfo.newUser
                && TextUtils.isEmpty(userInfo.shareCode)) {
            String shareCode = SdkUtils.getShareCode(context);
            if (!TextUtils.isEmpty(shareCode)) {
                QfqHttpUtil util = QfqHttpUtil.post(ApiEnv.getBaseUrl(), "v1/bindsharecode");
                util.addParam("shareCode", shareCode);
                util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {

                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        // The user is read again when the response arrives, so the code goes to
                        // whichever user is current then.
                        UserManager.getInstance().getUser().shareCode = shareCode;
                    }

                });
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    public void onLoginAborted() {
        // Sets state 3 and reports failure, which keeps listeners queued for a later result.
        setLoginState((byte) 3);
        notifySdkInitResult(false);
    }

    public static boolean isForeground() {
        Boolean foreground = loginLiveData.getValue();
        return foreground != null && foreground;
    }

    public final void updateUserWxInfo(String avatar, String nickname) {
        // Without a current user nothing changes; otherwise it sets wxBound to 1 and stores the
        // avatar and nickname.
        if (UserManager.getInstance().getUser() != null) {
            UserManager.getInstance().getUser().wxBound = 1;
            UserManager.getInstance().getUser().avatar = avatar;
            UserManager.getInstance().getUser().nickname = nickname;
        }
    }

    /**
     * This and the static helpers below let the anonymous callbacks read and change instance
     * state.
     */
    public static SdkConfig getConfig(QfqManager qfqMgr) {
        return qfqMgr.config;
    }

    public static byte setLoginState(QfqManager qfqMgr, byte state) {
        qfqMgr.loginState = state;
        return state;
    }

    public static void saveWxInfo(QfqManager qfqMgr, String avatar, String nickname) {
        qfqMgr.updateUserWxInfo(avatar, nickname);
    }

    public static int incrementRetry(QfqManager qfqMgr) {
        // Post-increment returns the count before the change; for example it returns 0 while
        // retryCount becomes 1.
        return qfqMgr.retryCount++;
    }

    public static int getRetryCount(QfqManager qfqMgr) {
        return qfqMgr.retryCount;
    }

    public static void notifyResult(QfqManager qfqMgr, boolean success) {
        qfqMgr.notifySdkInitResult(success);
    }

    /**
     * 获取微信APPID
     */
    public String getWeChatAppId(Context context){
        // The config value wins. When it is empty, the template's id is used and written back into
        // config, so later calls skip the lookup. With no template, the empty config value is
        // returned.
        String wxAppId = config.getWeChatAppId();
        if(TextUtils.isEmpty(wxAppId)) {
            QfqTemplate qfqTemplate = TemplateManager.getInstance().getTemplate();
            if (qfqTemplate != null) {
                wxAppId = qfqTemplate.getWeChatAppID();
                config.setWeChatAppId(wxAppId);
            }
        }
        return wxAppId;
    }

    /**
     * 监听应用进入前后台变化
     */
    public final void registerLifecycle() {
        // Observes the process-wide lifecycle, so these events track the app as a whole rather
        // than single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                QfqManager.getLoginLiveData().setValue(true);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                QfqManager.getLoginLiveData().setValue(false);
            }
        });
    }

    /**
     * 获取渠道，友盟渠道为"0"时使用HumeSDK渠道
     */
    public static String getChannel(Context context) {
        // For example, a UMENG_CHANNEL of "0" with a non-empty HumeSDK channel returns the HumeSDK
        // channel; any other value, including null, is returned unchanged.
        String channel = getUmengChannel(context);
        if("0".equals(channel)){
            String humeChannel = HumeSDK.getChannel(context);
            if(!TextUtils.isEmpty(humeChannel)) {
                channel = humeChannel;
            }
        }
        return channel;
    }

    /**
     * 获取友盟渠道
     * @param context
     * @return
     */
    public static String getUmengChannel(Context context) {
        String channel;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key into the text "null". If the app has no meta-data
            // at all, the resulting exception is caught and null is returned.
            channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            return null;
        }
        return channel;
    }
}
