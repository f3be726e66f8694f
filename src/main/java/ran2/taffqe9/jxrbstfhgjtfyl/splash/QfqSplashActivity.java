/*
 * Runs the splash screen: it reads the entry code, asks for storage and phone-state permissions,
 * shows a timed progress bar, waits for the login result and then hands the container to
 * QfqSplashManager to show the splash. initSplash is the hub. It either requests missing
 * permissions with request code 70 and returns, or it starts the progress animation, registers the
 * login callback once, and calls initAd on a retry or initSdk on a first load. The animator also
 * works as a load timeout: when it ends on its own, the load is retried twice and then a
 * tap-to-retry error is shown. The fields retryCount, proceeded, animationCancelled, skipLoad and
 * pendingSettingsReturn carry state between these asynchronous callbacks.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.splash;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

import app.track.AdLoader;
import app.util.AnimatorScale;
import app.util.SpUtil;

import ad.api.AdSdk;
import ad.rewardsdk.AdServiceLocator;
import app.ads.AdSdkManager;

import app.usersession.BoolCallback;
import app.wxlogin.WxLoginHelper;
import app.common.ToastUtil;
import app.util.AppInfo;
import app.common.SdkInitializer;
import app.common.StatusBarUtils;
import app.common.LimitWindowTracker;
import app.ui.dialog.PermissionDialog;
import app.ui.dialog.SplashCallback;

/**
 * 启动广告页面
 */
public class QfqSplashActivity extends AppCompatActivity {
    public static final String TAG = QfqSplashActivity.class.getSimpleName();

    /**
     * Set true in onCreate and false in onDestroy, so it reports whether an instance is between
     * those two calls.
     */
    public static boolean created = false;

    public ViewGroup splashContainer;
    public ProgressBar progressBar;
    public TextView statusText;
    public ImageView wxLoginButton;
    public View progressContainer;
    public PermissionDialog permissionDialog;
    public BoolCallback loginCallback;
    /**
     * Taken from the "code" extra and set to "splash" when missing or empty; only the "splash"
     * value starts the progress animation and keeps the container padding.
     */
    public String entryCode = null;

    /**
     * 加载动画
     */
    public ValueAnimator loadAnimator;
    /**
     * Set by the cancel listener and cleared after each start; onAnimationEnd also fires after a
     * cancel, so this flag keeps a cancelled run from counting as a timeout.
     */
    public boolean animationCancelled;
    /**
     * Counts timed-out loads, from 0 up to 2; any nonzero value makes initSplash call initAd
     * instead of initSdk and switches the progress text to the retry wording.
     */
    public int retryCount;
    /**
     * Set when the app settings page is opened; onResume uses it once to check permissions again
     * on return.
     */
    public boolean pendingSettingsReturn;
    /**
     * Set by a tap on the load error; it forces one initAd pass and is cleared inside initSplash.
     */
    public boolean skipLoad;
    /**
     * Set when every permission still missing after a forced request has no rationale left; it
     * makes the dialog's confirm button open the app settings instead of asking again.
     */
    public boolean permissionDeniedForever;
    /**
     * Becomes true on a successful login, so a later natural end of the animation does not trigger
     * a retry.
     */
    public boolean proceeded = false;

    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.makeStatusBarTransparent(this);
        super.onCreate(savedInstanceState);
        created = true;
        setContentView(R.layout.activity_qfq_splash);

        // Tracking event sent each time the splash screen is created.
        AdLoader initEvent = AdLoader.create("app_init_w");
        initEvent.put("init_state_w", "启动页展示");
        initEvent.send();

        // 初始化视图
        splashContainer = findViewById(R.id.splash_container);
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = findViewById(R.id.pb_splash);
        statusText = findViewById(R.id.tv_status);
        wxLoginButton = findViewById(R.id.btn_wx_login);

        wxLoginButton.setOnClickListener(this::onWechatLoginClick);

        // 调整顶部图片适配
        if (QfqManager.getInstance().getControlConfig().isTop114DpPx()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }

        // 获取入口参数
        Intent intent = getIntent();
        if (null != intent) {
            entryCode = intent.getStringExtra("code");
        }
        if (TextUtils.isEmpty(entryCode)) {
            entryCode = "splash";
        }
        // 检查隐私政策同意状态
        if (QfqPrivacyActivity.checkPrivacyAccepted(this)) {
            // Defaults to the current time, so with no saved value the cooldown counts as already
            // expired and the third condition below is true.
            long nextTime = SpUtil.getLong(getApplicationContext(), "next_request_permission_expired_time", System.currentTimeMillis());
            // Permissions are requested when the config requires them, when the interval is not
            // positive, or when the cooldown has run out; otherwise the request is skipped and
            // only the denied flags are recorded for the ad SDK.
            if (QfqSplashManager.getInstance().getConfig().isNeedPermission()
                    || QfqManager.getInstance().getControlConfig().getPermissionIntervalMinutes() <= 0
                    || (System.currentTimeMillis() >= nextTime)) {
                initSplash(true);
            } else {

                //检测未授权的权限
                if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//因为某个没有打开 都认为是存储授权
                    AdSdkManager.getInstance().setStorageDenied(true);
                }

                if (!AppInfo.isPhonePermissionSkipped() && this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    AdSdkManager.getInstance().setPhoneStateDenied(true);
                }
                initSplash(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // hideLoading cancels a running animator; the cancel flag is set before onAnimationEnd, so
        // destroying the screen never schedules a retry.
        created = false;
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingSettingsReturn) {
            pendingSettingsReturn = false;
            initSplash(true); // 主动检查一次权限
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 70 is also the permission request code, so onRequestPermissionsResult checks the
        // same value.
        if (requestCode == 70) {
            if (resultCode == Activity.RESULT_CANCELED) {
                exitApp();
            } else if (resultCode == Activity.RESULT_OK) {
                //同意后 初始化三方sdk
                SdkInitializer.init(getApplication());
                ad.rewardsdk.SensorsTracker.trackInstall();
                AdSdk.init(getApplication());
                initSplash(true);
            }
        }
    }

    // 点击重试加载
    private void onSkipLoadClick(View v) {
        // Removing the listener stops repeated taps from starting several loads.
        progressContainer.setOnClickListener(null);
        skipLoad = true;
        initSplash(true);
    }

    private void onWechatLoginClick(View v) {
        //正在登录中
        if (QfqManager.getInstance().getLoginState() == 2) {
            return;
        }
        AdLoader clickEvent = AdLoader.create("wechatLogin");
        clickEvent.put("login_state", "登陆点击");
        clickEvent.send();
        //登陆中
        QfqManager.getInstance().setLoginState((byte) 2);
        // Each failed precondition marks the login as failed and sends a cancel event; the button
        // is hidden only after all three checks pass.
        if (TextUtils.isEmpty(QfqManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            QfqManager.getInstance().markLoginFailed();
            ToastUtil.show(getApplicationContext(), "请联系客服绑定微信APPId");
            AdLoader cancelEvent = AdLoader.create("wechatLogin");
            cancelEvent.put("login_state", "登陆取消,缺少APPID");
            cancelEvent.send();
            return;
        }
        if (WxLoginHelper.getApi(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
            QfqManager.getInstance().markLoginFailed();
            AdLoader cancelEvent = AdLoader.create("wechatLogin");
            cancelEvent.put("login_state", "登陆取消,没有微信");
            cancelEvent.send();
            return;
        }
        //账户注销登录
        if (SpUtil.getBooleanWithDefault(getApplicationContext(), "logout_close_account", false)) {
            QfqManager.getInstance().markLoginFailed();
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            AdLoader cancelEvent = AdLoader.create("wechatLogin");
            cancelEvent.put("login_state", "登陆取消,账户已注销");
            cancelEvent.send();
            return;
        }
        wxLoginButton.setVisibility(View.GONE);
        // 启动微信登录
        WxLoginHelper.login(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext()));
        // 检查并重启动画（如果未在运行）
        if (loadAnimator == null || !loadAnimator.isRunning()) {
            startLoadAnimation();
        }
    }

    /**
     * 申请缺少的权限；无需申请时启动加载动画，注册登录回调并开始初始化或重试。
     */
    public final void initSplash(boolean checkPermissions) {
        // If anything is missing, the request is sent and the method returns; the flow resumes in
        // onRequestPermissionsResult.
        if (checkPermissions) {
            String[] permissions = getMissingPermissions();
            if (permissions != null) {
                // Both storage permissions are always added together, so this flag records the
                // storage window only once.
                boolean updateExists = false;
                for (String permission : permissions) {
                    //存储权限申请
                    if (!updateExists) {
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                            LimitWindowTracker.recordWindowShown("存储权限");
                            updateExists = true;
                        }
                    }

                    //手机信息
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                        LimitWindowTracker.recordWindowShown("读手机信息权限");
                    }
                }
                ActivityCompat.requestPermissions(this, permissions, 70);
                // Starts the cooldown; for example, an interval of 30 minutes stores now +
                // 1,800,000 ms, and onCreate skips the request until that time.
                SpUtil.putLong(getApplicationContext(), "next_request_permission_expired_time", System.currentTimeMillis() + (QfqManager.getInstance().getControlConfig().getPermissionIntervalMinutes() * 60 * 1000));
                return;
            }
        }

        // Only the "splash" entry shows the progress bar; other entries load without it.
        if ("splash".equals(entryCode)) {
            startLoadAnimation();
        }
        // The callback is registered once per instance, even though initSplash runs again on every
        // retry.
        if (null == loginCallback) {
            loginCallback = this::onLoginResult;
            QfqManager.getInstance().addCallback(loginCallback);
        }
        // On a retry only the ads are initialized again; the full SDK init runs only on the first
        // pass.
        if (skipLoad || retryCount > 0) {
            skipLoad = false;
            QfqManager.getInstance().initAd(getApplication());
            return;
        }
        // In login mode nothing loads until the login button is tapped.
        if (QfqManager.getInstance().isWxLoginMode()) {
            return;
        }
        QfqManager.getInstance().initSdk(this);

    }

    //加载动画启动和属性更新
    public final void startLoadAnimation() {
        // 释放旧动画资源
        if (null != loadAnimator) {
            loadAnimator.cancel();
            loadAnimator = null;
        }
        // Runs from 1 to 99 and never reaches 100; only showLoginError fills the bar.
        loadAnimator = ValueAnimator.ofInt(1, 99);
        QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
        progressContainer.setVisibility(View.VISIBLE);
        loadAnimator.addUpdateListener(animator -> updateLoadProgress(config, animator));
        loadAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
            }

            // Fires both after a natural finish (a timeout) and after a cancel.
            @Override
            public void onAnimationEnd(Animator animation) {
                //已经结束 说明登录失败
                if (QfqManager.getInstance().isWxLoginMode()) {
                    showLoginError();
                } else if (!animationCancelled && !proceeded) {
                    // First timeout sets retryCount to 1, second to 2, and the third shows the
                    // error, giving three load attempts before the user is asked to tap.
                    if (retryCount == 2) {
                        showLoadError();
                    } else {
                        retryCount++;
                        initSplash(true);
                    }
                }
            }
        });

        //设置动画速度
        loadAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Defaults to 15 seconds; a positive config value such as 8000 replaces it with an 8
        // second timeout.
        long duration = 15_000L;
        if (config != null) {
            long loadSplashTimeout = config.getLoadSplashTimeout();
            if (loadSplashTimeout > 0) {
                duration = loadSplashTimeout;
            }
        }

        loadAnimator.setDuration(duration);
        AnimatorScale.enableAnimators();
        loadAnimator.start();
        // Cleared after start so that flags from an earlier cancel do not block this run's
        // timeout.
        animationCancelled = false;
    }

    private void updateLoadProgress(QfqSplashConfig config, ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(progress);
        String msg;
        if (QfqManager.getInstance().isWxLoginMode()) {
            msg = String.format("微信登录中…%d%%", progress);
        } else {
            // 配置的文案格式有误时使用默认文案
            if (retryCount > 0) {
                try {
                    msg = String.format(Locale.getDefault(),
                            TextUtils.isEmpty(config.getReloadSplashTips()) ? "正在重试加载第%d次…%d%%" : config.getReloadSplashTips(),
                            retryCount, progress);
                } catch (Exception e) {
                    msg = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", retryCount, progress);
                }
            } else {
                try {
                    msg = String.format(Locale.getDefault(),
                            TextUtils.isEmpty(config.getLoadSplashTips()) ? "正在加载资源…%d%%" : config.getLoadSplashTips(),
                            progress);
                } catch (Exception e) {
                    msg = String.format(Locale.getDefault(), "正在加载资源…%d%%", progress);
                }
            }
        }
        statusText.setText(msg);
    }

    /**
     * Success marks the flow as proceeded before showing the splash, which keeps the timeout
     * handler from retrying.
     */
    private void onLoginResult(boolean success) {
        if (success) {
            // 按配置显示广告
            proceeded = true;
            showSplashAd();
            QfqManager.getInstance().bindShareCode(getApplicationContext());
        } else {
            // In login mode a failure hides the progress bar, shows the error text only in login
            // state 3, and shows the login button again for another try.
            if (QfqManager.getInstance().isWxLoginMode()) {
                // 显示登录错误界面
                hideLoading();
                if (3 == QfqManager.getInstance().getLoginState()) {
                    showLoginError();
                }
                // 重置按钮状态
                wxLoginButton.setVisibility(View.VISIBLE);
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }
        }
    }

    //本地判断是否还缺少权限
    public final boolean needsPermission(String permission) {
        // Below API 23 permissions are granted at install, so nothing is ever requested.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        // READ_PHONE_STATE uses its own flag, and every other permission uses the storage flag;
        // onRequestPermissionsResult sets both flags after the first answer.
        String storageType = "request_storage_permission";
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            storageType = "request_phone_permission";
        }
        //被永久拒绝
        boolean forbid = SpUtil.getBooleanWithDefault(this, storageType, false) && !shouldShowRequestPermissionRationale(permission);
        // A permission that was already asked and now shows no rationale counts as not needed, so
        // it is never requested again.
        if (forbid) {
            return false;
        }
        return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    //获取所有未授权的权限
    public final String[] getMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        // 检查存储权限
        if (needsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || needsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // 检查电话权限
        if (!AppInfo.isPhonePermissionSkipped()) {
            if (needsPermission(Manifest.permission.READ_PHONE_STATE)) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        // Returns null rather than an empty array; callers check for null to mean nothing is
        // missing.
        return permissions.isEmpty() ? null : permissions.toArray(new String[0]);
    }

    //显示授权 弹窗
    public final void showPermissionDialog() {
        // The dialog and its listener are built once and reused on later calls.
        if (null == permissionDialog) {
            permissionDialog = new PermissionDialog();
            permissionDialog.setListener(new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    // When permanently denied, confirm opens the app details settings, and
                    // onResume checks again on return; otherwise it asks again.
                    if (permissionDeniedForever) {
                        // 跳转设置页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                        // 返回后重新检查权限
                        pendingSettingsReturn = true;
                    } else {
                        initSplash(true);
                    }

                }

                @Override
                public void onCancel() {
                    exitApp(); // 退出应用
                }
            });
            // Not cancelable, so only the confirm and cancel buttons close it.
            permissionDialog.setCancelable(false);
        }
        permissionDialog.show(getSupportFragmentManager(), "PermissionDialog");
    }

    public final void hideLoading() {
        if (null != loadAnimator && loadAnimator.isRunning()) {
            loadAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    public final void showLoadError() {
        if (null != loadAnimator && loadAnimator.isRunning()) {
            loadAnimator.cancel();
        }
        // The config is not checked for null here, unlike in startLoadAnimation.
        String errorTips = QfqSplashManager.getInstance().getConfig().getLoadSplashErrorTips();
        String msg = TextUtils.isEmpty(errorTips) ? "加载失败，点击重试" : errorTips;
        statusText.setText(msg);
        // 显示点击重试按钮
        progressContainer.setOnClickListener(this::onSkipLoadClick);
    }

    public final void showLoginError() {
        // The error is shown only in login state 3; other states leave the screen as it is.
        if (3 != QfqManager.getInstance().getLoginState()) {
            return;
        }
        if (null != loadAnimator && loadAnimator.isRunning()) {
            loadAnimator.cancel();
        }
        progressBar.setProgress(100);
        statusText.setText("微信登录失败, 点击重试");
    }

    public final void showSplashAd() {
        // 非启动入口时去掉容器边距
        if (!"splash".equals(entryCode)) {
            splashContainer.setPadding(0, 0, 0, 0);
        }
        QfqSplashManager.getInstance().addListener(new SplashCallback() {
            @Override
            public void onCode(int code) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            /**
             * 隐藏进度条
             */
            @Override
            public void onMessage(String code) {
                hideLoading();
            }
        });
        QfqSplashManager.getInstance().showSplash(this,
                splashContainer,
                entryCode, !"splash".equals(entryCode));
    }

    public final void exitApp() {
        // Sends an "EXIT_APP" broadcast before finishing; cancel buttons and the privacy result
        // both exit this way.
        sendBroadcast(new Intent("EXIT_APP"));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 70) {
            // Android delivers empty arrays when the request is interrupted; the flow stops here
            // and does not continue.
            if (permissions.length == 0) {
                //被取消
                return;
            }
            // Both storage permissions are in the result, so this flag records the storage choice
            // only once.
            boolean updateExists = false;
            //先记录弹出事件
            for (int i = 0; i < permissions.length; i++) {
                /**手机信息**/
                boolean isAllowing = (grantResults[i] == PackageManager.PERMISSION_GRANTED);
                //手机信息权限申请
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    // Marks the phone permission as asked; needsPermission uses this flag to tell
                    // when the permission is permanently denied.
                    SpUtil.putBoolean(this, "request_phone_permission", true);
                    LimitWindowTracker.recordWindowChoice("读手机信息权限", isAllowing);
                }

                /**存储**/
                if (!updateExists) {
                    //存储权限申请
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                        SpUtil.putBoolean(this, "request_storage_permission", true);
                        LimitWindowTracker.recordWindowChoice("存储权限", isAllowing);
                        updateExists = true;
                    }
                }
            }

            /**
             *不需要强制授权时，记录未授权的权限后继续
             */
            if (!QfqSplashManager.getInstance().getConfig().isNeedPermission()) {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    //存储没有授权
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                        if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                            AdSdkManager.getInstance().setStorageDenied(true);
                        }
                    }

                    //手机信息权限申请
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                        if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                            AdSdkManager.getInstance().setPhoneStateDenied(true);
                        }
                    }
                }
                initSplash(false);
                return;
            }
            // 检查是否有权限被永久拒绝
            String[] updatedPermissions = getMissingPermissions();
            if (null == updatedPermissions || updatedPermissions.length == 0) {
                initSplash(true);
                return;
            }

            // For example, with 2 permissions still missing and neither showing a rationale, the
            // count is 2 and the flag is set; if only 1 of the 2 lacks a rationale, the dialog
            // asks again instead.
            int permanentlyDeniedCount = 0;
            for (String permission : updatedPermissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !shouldShowRequestPermissionRationale(permission)) {
                    permanentlyDeniedCount++;
                }
            }
            if (permanentlyDeniedCount == updatedPermissions.length) {
                permissionDeniedForever = true;
            }
            showPermissionDialog();
        }
    }
}
