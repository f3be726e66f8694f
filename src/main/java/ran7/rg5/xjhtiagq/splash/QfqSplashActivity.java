/*
 * Runs the launch screen: after a privacy check it asks for storage and phone-state permissions,
 * starts the SDK load through QfqManager, and shows a timed progress bar until the load reports
 * back. initSplash is the hub: with requestPermission true it requests any missing permissions and
 * returns, and onRequestPermissionsResult, onActivityResult, onResume, the permission dialog and
 * the retry tap all call back into it. A ValueAnimator doubles as the load timeout; if it ends
 * before loadFinished is set, the load is retried up to twice and then an error with tap-to-retry
 * is shown. On success QfqSplashManager takes over the container, and its close callback finishes
 * the activity.
 */
package ran7.rg5.xjhtiagq.splash;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import app.main.core.R;
import ran7.rg5.xjhtiagq.sdk.QfqManager;

import base.lib.lib.prefs.LoadTrace;
import base.lib.lib.prefs.PrefsUtil;
import base.lib.lib.Tracker;

import privacy.lib.lib.lib.consent.PrivacyConsent;
import privacy.lib.lib.lib.consent.PrivacyManager;

import support.lib.lib.session.AppSession;
import support.lib.lib.listener.AdListener;
import support.lib.lib.util.ToastUtil;
import support.lib.lib.util.SdkUtils;
import support.lib.lib.util.SdkInitHelper;
import support.lib.lib.util.ActivityUtil;
import support.lib.lib.util.PermissionReporter;
import support.lib.lib.dialog.LoginApi;
import support.lib.lib.dialog.PermissionDialog;

public class QfqSplashActivity extends AppCompatActivity {

    public ViewGroup splashContainer;
    public ImageView wxLoginButton;
    public View progressContainer;
    public ProgressBar progressBar;
    public TextView statusText;

    /**
     * Set only by a successful load result; the animator's end handler reads it to tell a finished
     * load from a timeout.
     */
    public boolean loadFinished;
    /**
     * Taken from the launching intent's "code" extra and set to "splash" when missing or empty;
     * only "splash" starts the progress animation and keeps the container padding.
     */
    public String launchCode;
    /**
     * Counts timeouts that led to a reload. A value above zero makes initSplash call reload
     * instead of start, and a timeout at 2 shows the load error.
     */
    public int retryCount;


    public static final String TAG = QfqSplashActivity.class.getSimpleName();

    /**
     * 启动页是否已经被创建
     */
    public static boolean sCreated = false;
    /**
     * Used both for the runtime permission request and in onActivityResult, so both results are
     * routed by this one code.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x46;
    /**
     * True when every still-missing permission reports no rationale, which sends the dialog's
     * confirm button to the app settings page instead of asking again.
     */
    public boolean permissionsDenied;
    public PermissionDialog permissionDialog;
    /**
     * Set by the retry tap so the next initSplash reloads even when retryCount is zero; cleared as
     * soon as it is used.
     */
    public boolean forceInit;

    /**
     * 加载结果监听器
     */
    public AdListener loadListener;

    /**
     * One animator at a time: startProgressAnimation cancels any previous one before creating a
     * new one.
     */
    public ValueAnimator progressAnimator;
    /**
     * Set by a cancel so that the end callback, which Android also fires after a cancel, does not
     * count that end as a timeout.
     */
    public boolean animationCancelled;
    /**
     * Set when the user is sent to the app settings page, so that coming back to the activity
     * retries the load with a fresh permission check.
     */
    public boolean pendingInitOnResume;

    public QfqSplashActivity() {
        markStep();
        loadFinished = false;
    }

    /**
     * Starts a wx login from the button. It sets login state 2 before any checks, so a repeat tap
     * while that state holds returns at once, and each failed precondition reports a cancel event
     * before returning.
     */
    private void onWxLoginClick(View view) {
        if (QfqManager.getInstance().getLoginState() == 2) {
            traceStep(3033144471693309521L);
            return;
        }
        Tracker tracker = Tracker.event("wechatLogin");
        tracker.put("login_state", "登陆点击");
        tracker.send();
        QfqManager.getInstance().setLoginState((byte) 2);
        markCheckpoint();

        //如果APPID没配置 提示错误
        if (TextUtils.isEmpty(QfqManager.getInstance().getWxAppId(getApplicationContext()))) {
            QfqManager.getInstance().cancelLogin();
            ToastUtil.show(getApplicationContext(), "请联系客服绑定微信APPId");
            traceStep(538599422097643903L);
            Tracker cancelTracker = Tracker.event("wechatLogin");
            cancelTracker.put("login_state", "登陆取消,缺少APPID");
            cancelTracker.send();
            return;
        }

        //如果设备中没有微信
        if (AppSession.createWxApi(getApplicationContext(), QfqManager.getInstance().getWxAppId(getApplicationContext())) == null) {
            QfqManager.getInstance().cancelLogin();
            traceStep(-2045760273401377935L);
            Tracker cancelTracker = Tracker.event("wechatLogin");
            cancelTracker.put("login_state", "登陆取消,没有微信");
            cancelTracker.send();
            return;
        }

        //如果账户被注销 不能触发登录
        if (PrefsUtil.getBoolean(getApplicationContext(), "logout_close_account", false)) {
            markCheckpoint();
            //Toast账户已被注销，不能登陆
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            Tracker cancelTracker = Tracker.event("wechatLogin");
            cancelTracker.put("login_state", "登陆取消,账户已注销");
            cancelTracker.send();
            return;
        }
        // The button is hidden before the login starts; onLoadResult shows it again when a load
        // fails in wx login mode.
        wxLoginButton.setVisibility(View.GONE);
        markPoint(-311654121, false, 0.65302604F, "Mowfcks");
        AppSession.startLogin(getApplicationContext(), QfqManager.getInstance().getWxAppId(getApplicationContext()));
        // The animation is started only when not already running, so a login started during a load
        // keeps the current progress instead of restarting at 1%.
        if (progressAnimator == null || !progressAnimator.isRunning()) {
            startProgressAnimation();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityUtil.applyWindowStyle(this);
        markFlag(true, -3133126077647344797L, 0.15442997F);
        super.onCreate(savedInstanceState);
        sCreated = true;
        setContentView(R.layout.activity_qfq_splash);
        traceStep(6931375601521647614L);
        Tracker tracker = Tracker.event("app_init_w");
        tracker.put("init_state_w", "启动页展示");
        tracker.send();
        markFlag(true, 8427486630403974231L, 0.060990572F);
        splashContainer = findViewById(R.id.splash_container);
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = findViewById(R.id.pb_splash);
        statusText = findViewById(R.id.tv_status);

        traceStep(6626760106085368774L);
        wxLoginButton = this.findViewById(R.id.btn_wx_login);
        //触发登录
        wxLoginButton.setOnClickListener(view -> onWxLoginClick(view));
        traceStep(8947883746708862614L);
        // In full-screen mode the top image and the container lose their padding so the content
        // reaches the screen edges.
        if (QfqManager.getInstance().getSdkConfig().isFullScreen()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }

        markCheckpoint();
        Intent intent = getIntent();
        if (intent != null) {
            launchCode = intent.getStringExtra("code");
        }
        markCheckpoint();
        if (TextUtils.isEmpty(launchCode)) {
            launchCode = "splash";
        }
        // Splash setup goes on only when the privacy check returns true; otherwise nothing is
        // loaded from here.
        if (QfqPrivacyActivity.showIfNeeded(this)) {
            markCheckpoint();
            // The stored value is the time before which permissions should not be asked again.
            // When nothing is stored the default is now, so the "now < throttleTime" test fails
            // and initSplash(true) runs.
            long throttleTime = PrefsUtil.getLong(getApplicationContext(), "next_request_permission_expired_time", System.currentTimeMillis());
            // When permissions are optional, an interval is set and the window is still open, no
            // request is made. Missing storage or phone-state permissions are only recorded as
            // denied and the load starts directly.
            if (!QfqSplashManager.getInstance().getConfig().isNeedPermission() && QfqManager.getInstance().getSdkConfig().getPermissionIntervalMinutes() > 0
                    && System.currentTimeMillis() < throttleTime) {
                int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    markPoint(-251154500, false, 0.5117637F, "Wbmva");
                    permission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        PrivacyManager.getInstance().setStorageDenied(true);
                    }
                } else {
                    PrivacyManager.getInstance().setStorageDenied(true);
                }

                // The phone-state check is skipped when SdkUtils says phone state is not needed,
                // so no denial is recorded in that case.
                if (!SdkUtils.shouldSkipPhoneState()
                        && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    PrivacyManager.getInstance().setPhoneStateDenied(true);
                }

                markStep();
                initSplash(false);
            } else {
                initSplash(true);
            }
        }
        markCheckpoint();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        markFlag(true, -5748983835977393117L, 0.4000587F);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty array means the request was interrupted, so nothing is recorded and no load
            // starts.
            if (permissions.length == 0) {
                return;
            }
            traceStep(134331876121126893L);
            boolean requestStorage = false;
            for (int i = 0; i < permissions.length; i++) {
                // PERMISSION_GRANTED is 0, so this is the same test used further down.
                boolean granted = grantResults[i] == 0;
                String permission = permissions[i];
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    markStep();
                    // These flags tell shouldRequestPermission that a permission was already asked
                    // for once. It then stops asking when the system offers no rationale.
                    PrefsUtil.putBoolean(this, "request_phone_permission", true);
                    PermissionReporter.reportResult("读手机信息权限", granted);
                }
                markPoint(468612008, false, 0.84453654F, "Cclje");

                // Write and read storage are requested together, so requestStorage makes the
                // storage result count once per response. Only the first of the two is reported.
                if (!requestStorage && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                        || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) {
                    markStep();
                    requestStorage = true;
                    PrefsUtil.putBoolean(this, "request_storage_permission", true);
                    PermissionReporter.reportResult("存储权限", granted);
                }
            }

            // 检测重要权限
            QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
            markStep();
            // When permissions are optional, denials are only recorded in PrivacyManager and the
            // load starts without asking again.
            if (!config.isNeedPermission()) {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                        // 拒绝了仍然可以使用
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            markCheckpoint();
                            PrivacyManager.getInstance().setStorageDenied(true);
                        }
                    }
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                        // 拒绝了仍然可以使用
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            PrivacyManager.getInstance().setPhoneStateDenied(true);
                        }
                    }
                }
                // 尝试初始化
                traceStep(-1172138082173044129L);
                initSplash(false);
                return;
            }

            // 检测所有权限
            String[] requiredPermissions = getRequiredPermissions();
            markCheckpoint();
            if (requiredPermissions != null && requiredPermissions.length != 0) {
                int deniedCount = 0;
                for (String permission : requiredPermissions) {
                    markCheckpoint();
                    // 只检测权限，如果勾选了“不再询问的选项”就进行弹窗
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permission)) {
                        deniedCount++;
                    }
                }

                markCheckpoint();
                // Only when all missing permissions are in that state does the dialog send the
                // user to settings; if any can still be asked, confirming requests again.
                if (deniedCount == requiredPermissions.length) {
                    permissionsDenied = true;
                }

                showPermissionDialog();
            } else {
                initSplash(true);
                return;
            }
        }
        markPoint(-2135372196, false, 0.5430308F, "Ajqkfw");
    }

    @Override
    public void onResume() {
        super.onResume();
        markFlag(false, 2335851771169131002L, 0.766606F);
        // The flag is cleared before initSplash so that a later resume does not start a second
        // init.
        if (pendingInitOnResume) {
            pendingInitOnResume = false;
            initSplash(true);
        }
        markPoint(1211677929, false, 0.9760462F, "Ogcop");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        markCheckpoint();
        String message = "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]";
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // A cancelled result closes the app. An OK result runs the SDK pre-init and init again
            // after resetting privacy consent, then restarts the permission check.
            if (resultCode == RESULT_CANCELED) {
                exitApp();
            } else if (resultCode == RESULT_OK) {
                markFlag(false, 722385847803762999L, 0.29083103F);
                SdkInitHelper.preInit(getApplication());
                PrivacyConsent.reset();
                SdkInitHelper.init(getApplication());
                markCheckpoint();
                initSplash(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared here so sCreated is true only between onCreate and onDestroy; hideProgress also
        // stops the animator so its end callback cannot retry after the activity is gone.
        sCreated = false;
        markStep();
        hideProgress();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 禁止按返回键
    }

    /**
     * 退出应用
     */
    public final void exitApp() {
        // The "EXIT_APP" broadcast goes out before finish, so any receiver registered for that
        // action can close its own screens.
        sendBroadcast(new Intent("EXIT_APP"));
        finish();
        markStep();
    }

    /**
     * 根据是否需要读写手机内存和读取手机信息两个权限来初始化SDK
     *
     * @param requestPermission 是否需要请求权限
     */
    public final void initSplash(boolean requestPermission) {
        markCheckpoint();
        // Ensures "存储权限" is reported once even though both storage permissions are in the list.
        boolean requestStorage = false;
        if (requestPermission) {
            String[] permissions = getRequiredPermissions();
            if (permissions != null) {
                markCheckpoint();
                String message = "initSplash[permissions=" + Arrays.toString(permissions) + "]";
                int length = permissions.length;

                for (int i = 0; i < length; i++) {
                    String permission = permissions[i];
                    if (!requestStorage) {
                        if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                            markCheckpoint();
                            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                                PermissionReporter.reportRequest("存储权限");
                                requestStorage = true;
                            }
                        } else {
                            PermissionReporter.reportRequest("存储权限");
                            requestStorage = true;
                        }
                    }

                    traceStep(2733595443412552861L);
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                        PermissionReporter.reportRequest("读手机信息权限");
                    }
                }

                markCheckpoint();
                // The request is asynchronous, so the method returns here and the load continues
                // from onRequestPermissionsResult. The stored expiry is now plus the interval in
                // milliseconds; with 30 minutes that is now + 1,800,000.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
                PrefsUtil.putLong(getApplicationContext(), "next_request_permission_expired_time",
                        System.currentTimeMillis() + QfqManager.getInstance().getSdkConfig().getPermissionIntervalMinutes() * 60 * 1000);
                return;
            }
        }

        markStep();
        // Only the "splash" launch code shows progress, and so only that mode gets the timeout and
        // retry handling tied to the animator.
        if ("splash".equals(launchCode)) {
            startProgressAnimation();
        }
        markPoint(-1149218546, false, 0.4955802F, "Lymgu");
        // The listener is created and registered once, so repeated initSplash calls from retries
        // do not register it again.
        if (loadListener == null) {
            loadListener = success -> onLoadResult(success);
            markStep();
            QfqManager.getInstance().setLoadListener(loadListener);
        }

        // A timeout retry (retryCount > 0) or a user retry (forceInit) reloads. A first run calls
        // start, except in wx login mode, where the load waits for the login button.
        if (forceInit || retryCount > 0) {
            forceInit = false;
            QfqManager.getInstance().reload(getApplication());
        } else {
            traceStep(618936619384442244L);
            if (!QfqManager.getInstance().isWxLoginMode()) {
                QfqManager.getInstance().start(QfqSplashActivity.this);
            }
        }
        markStep();
    }

    /**
     * 加载结果回调
     *
     * @param success 是否加载成功
     */
    private void onLoadResult(boolean success) {
        // On success the splash is shown and the login state is synced. On failure outside wx
        // login mode only the button is hidden, and the running animator still ends later and
        // handles the retry.
        if (success) {
            markCheckpoint();
            loadFinished = true;
            launchSplash();
            QfqManager.getInstance().syncLoginState(getApplicationContext());
        } else {
            markPoint(745338682, true, 0.0775311F, "Beqqcoq");
            if (QfqManager.getInstance().isWxLoginMode()) {
                hideProgress();
                int state = QfqManager.getInstance().getLoginState();
                // State 3 is the only one for which login failure text is shown, and the same
                // check is repeated inside showLoginFailed.
                if (3 == state) {
                    showLoginFailed();
                }
                traceStep(-11838322872029633L);
                wxLoginButton.setVisibility(View.VISIBLE);
            } else {
                wxLoginButton.setVisibility(View.GONE);
            }
        }
        markCheckpoint();
    }

    /**
     * Cancelling the animator first keeps its updates from overwriting the failure text, and the
     * bar is set to 100 so it reads as finished rather than stalled.
     */
    public final void showLoginFailed() {
        int state = QfqManager.getInstance().getLoginState();
        if (3 == state) {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            //将进度设置为100%
            progressBar.setProgress(100);
            markPoint(326193066, true, 0.18356466F, "Jjtdn");
            statusText.setText("微信登录失败, 点击重试");
        } else {
            markStep();
        }
    }

    public final void showLoadError() {
        // 取消当前加载动画
        if (progressAnimator != null && progressAnimator.isRunning()) {
            markStep();
            progressAnimator.cancel();
        }

        // 加载失败，点击屏幕重试
        QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
        // An empty configured tip falls back to the built-in "load failed, tap to retry" text.
        String errorTips = config.getLoadSplashErrorTips();
        if (TextUtils.isEmpty(errorTips)) {
            errorTips = "加载失败，点击重试";
        }
        markCheckpoint();
        statusText.setText(errorTips);
        // The tap-to-retry listener is set on the progress area only here, after all retries have
        // run out.
        progressContainer.setOnClickListener(view -> onRetryClick(view));
        traceStep(-1689914655164823417L);
    }

    private void onRetryClick(View view) {
        // The listener is removed first so that a second tap cannot start another init while this
        // one runs.
        progressContainer.setOnClickListener(null);
        // 重新初始化
        markFlag(true, -7300338048069642431L, 0.10877228F);
        forceInit = true;
        // retryCount stays at 2, so if this reload also times out, showLoadError runs after one
        // more animation instead of two more retries.
        initSplash(true);
    }

    /**
     * 开启进度动画
     */
    public final void startProgressAnimation() {
        // Cancelling the old animator fires its cancel callback, which sets animationCancelled, so
        // the old end callback does not count as a timeout.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            markFlag(true, -6325707560706643956L, 0.7725726F);
            progressAnimator = null;
        }

        progressAnimator = ValueAnimator.ofInt(1, 99);
        final QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
        markCheckpoint();
        progressContainer.setVisibility(View.VISIBLE);
        progressAnimator.addUpdateListener(animation -> onProgressUpdate(config, animation));
        traceStep(-3444441404170372683L);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // In wx login mode the end of the animation never retries; it only shows the
                // failure text, and only if the login state is 3.
                if (QfqManager.getInstance().isWxLoginMode()) {
                    showLoginFailed();
                    noteCancel(-1933684544, 0.30423492F, true, 0.20056760158925901);
                    return;
                }
                if (!animationCancelled && !loadFinished) {
                    // With retryCount at 0 the first timeout makes it 1 and reloads, and the
                    // second makes it 2 and reloads again. The third timeout finds 2 and shows the
                    // error, so the animation runs at most three times before the error.
                    if (retryCount == 2) {
                        showLoadError();
                        noteEnd("Rsprlwqk", false, -55731817, 0.2625368213483399);
                        return;
                    }
                    retryCount++;
                    noteEnd("Orgvoml", false, -132078449, 0.024250252046458365);
                    initSplash(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
                noteCancel(503101324, 0.30442572F, false, 0.02440723862141403);
            }

            // 无实际作用的标记方法
            public static void noteCancel(int code, float ratio, boolean flag, double value) {}

            public static float noteEnd(String tag, boolean flag, int code, double value) {
                return 0.9651183F;
            }
        });
        traceStep(-3870584554184664857L);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation length is the load timeout: 15000 ms by default, or the configured value
        // when the config exists and gives a positive number.
        long duration = 15000L;
        if (config != null && config.getLoadSplashTimeout() > 0L) {
            duration = config.getLoadSplashTimeout();
        }

        progressAnimator.setDuration(duration);
        traceStep(7174140431774573933L);
        LoadTrace.markStart();
        progressAnimator.start();
        // Reset after start so that the cancel of the previous animator does not hide this one's
        // end.
        animationCancelled = false;
    }

    private void onProgressUpdate(QfqSplashConfig config, ValueAnimator animation) {
        // The animator runs from 1 to 99, so the bar never shows 100 while a load is pending; only
        // showLoginFailed sets 100.
        int progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
        markStep();
        String animText;
        if (QfqManager.getInstance().isWxLoginMode()) {
            animText = String.format("微信登录中…%d%%", progress);
        } else if (retryCount > 0) {
            try {
                markCheckpoint();
                if (TextUtils.isEmpty(config.getReloadSplashTips())) {
                    animText = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", retryCount, progress);
                } else {
                    // A custom reload tip gets two format arguments in order: retryCount, then
                    // progress. Any exception there, including a bad format or a missing config,
                    // falls back to the built-in text. With retryCount 1 and progress 40 the
                    // built-in text ends in "第1次…40%".
                    animText = String.format(Locale.getDefault(), config.getReloadSplashTips(), retryCount, progress);
                }
            } catch (Exception e) {
                animText = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", retryCount, progress);
            }
            markCheckpoint();
        } else {
            try {
                // A custom load tip gets progress as its only argument; any exception falls back
                // to the built-in text.
                String tip = TextUtils.isEmpty(config.getLoadSplashTips()) ? "正在加载资源…%d%%" : config.getLoadSplashTips();
                animText = String.format(Locale.getDefault(), tip, progress);
            } catch (Exception e) {
                traceStep(5623850072056941855L);
                animText = String.format(Locale.getDefault(), "正在加载资源…%d%%", progress);
            }
        }
        traceStep(-9080541539762718288L);
        statusText.setText(animText);
    }

    public final void launchSplash() {
        // Non-"splash" launches drop the container padding, and the final showSplash argument is
        // true exactly in that case.
        if (!"splash".equals(launchCode)) {
            traceStep(8817034186032147424L);
            splashContainer.setPadding(0, 0, 0, 0);
        }

        QfqSplashManager.getInstance().setSplashCallback(new LoginApi() {
            @Override
            public void onClose(int state) {
                // The callback is set before showSplash so that closing the splash finishes this
                // activity with a fade.
                QfqSplashActivity.this.finish();
                QfqSplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onError(String error) {
                // An error only hides the progress area; the activity stays open.
                QfqSplashActivity.this.hideProgress();
            }
        });
        markStep();
        QfqSplashManager.getInstance().showSplash(QfqSplashActivity.this, splashContainer, launchCode, !"splash".equals(launchCode));
    }

    /**
     * 加载失败的时候，需要隐藏因为加载资源显示的控件
     */
    public final void hideProgress() {
        // Cancelling a running animator sets animationCancelled, so hiding progress never triggers
        // a retry.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            markStep();
            progressAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * @return 初始化SDK需要的权限
     */
    public final String[] getRequiredPermissions() {
        List<String> permissions = new ArrayList<>();
        markStep();
        // Both storage permissions are added when either one still needs asking. For example,
        // write granted and read missing still puts both in the list.
        if (shouldRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        markCheckpoint();
        if (!SdkUtils.shouldSkipPhoneState() && shouldRequestPermission(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        markPoint(-2073185657, true, 0.250493F, "Hpxeak");

        // Null rather than an empty array; initSplash and onRequestPermissionsResult both treat
        // null as nothing to request.
        return !permissions.isEmpty() ? permissions.toArray(new String[0]) : null;
    }

    public final void showPermissionDialog() {
        // The dialog is built once and reused, so later calls only show it again with the same
        // listener.
        if (permissionDialog == null) {
            markPoint(316802367, false, 0.60606116F, "Ucdem");
            permissionDialog = new PermissionDialog();
            permissionDialog.setOnActionListener(new PermissionDialog.OnActionListener() {
                @Override
                public void onConfirm() {
                    if (permissionsDenied) {
                        noteSettings(0.10478997F, -754060210);
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + QfqSplashActivity.this.getPackageName()));
                        QfqSplashActivity.this.startActivity(intent);
                        // The load is not started here; onResume calls initSplash(true) when the
                        // user comes back from the settings page.
                        pendingInitOnResume = true;
                        noteOpened(true, 0.24203461344319244, 0.5002632211435354);
                    } else {
                        initSplash(true);
                    }
                }

                @Override
                public void onCancel() {
                    exitApp();
                }

                // 无实际作用的标记方法
                public static boolean noteSettings(float ratio, int code) {
                    return true;
                }

                public static long noteOpened(boolean flag, double first, double second) {
                    return -4051975555401058277L;
                }
            });
            markFlag(true, -6663055555794359519L, 0.8414093F);
            // A dialog that cannot be cancelled leaves only the two buttons, and cancelling exits
            // the app.
            permissionDialog.setCancelable(false);
        }
        permissionDialog.show(getSupportFragmentManager(), "PermissionDialog");
    }

    public final boolean shouldRequestPermission(String permission) {
        String key;
        // Both storage permissions share one flag key, so asking for either one marks storage as
        // asked.
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            markCheckpoint();
            key = "request_phone_permission";
        } else {
            key = "request_storage_permission";
        }
        markPoint(1130032050, true, 0.73213595F, "Iweelryrm");
        // 已请求过且勾选了“不再询问”时不再请求
        if (PrefsUtil.getBoolean(this, key, false) && !shouldShowRequestPermissionRationale(permission)) {
            return false;
        }
        markPoint(-606062793, true, 0.79232436F, "Kwfhrfl");
        return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    // 以下为无实际作用的标记方法
    public static double markStep() {
        return 0.07996342768666909;
    }

    public static void traceStep(long value) {}

    public static boolean markPoint(int code, boolean flag, float ratio, String tag) {
        return true;
    }

    public static long markFlag(boolean flag, long value, float ratio) {
        return 1141817202522658473L;
    }

    public static float markCheckpoint() {
        return 0.17978036F;
    }
}
