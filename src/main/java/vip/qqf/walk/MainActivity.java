/*
 * Home screen built on QfqBaseMainActivity. onCreate logs a "进入app" event when the activity was
 * opened from the step notification (LAUNCH_APP extra), then attaches a keyboard height observer
 * that onDestroy releases. initContent binds the floating red packet view to the lifecycle. onCode
 * hooks tab switches to a permission request. Only when the ad controller is enabled does it also
 * load the floating packet, check award status and watch the withdraw list once to reveal the
 * wallet pendant. onCode dereferences floatPacketView, so initContent must have set it first.
 */
package vip.qqf.walk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import ran2.taffqe9.jxrbstfhgjtfyl.QfqBaseMainActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawListModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqWithdrawModel;
import ran2.taffqe9.jxrbstfhgjtfyl.view.QfqFloatPacketView;

import app.track.AdLoader;
import app.util.ClickDebouncer;
import app.util.ImageHelper;

import util.permission.core.common.PermissionHelper;

import ad.rewardsdk.AdServiceLocator;

import app.common.KeyboardHeightObserver;
import app.withdraw.WithdrawHelper;

public class MainActivity extends QfqBaseMainActivity {

    /**
     * Created after super.onCreate; onDestroy releases it when set.
     */
    public KeyboardHeightObserver keyboardObserver;

    /**
     * Set in initContent and used in onCode when ads are enabled.
     */
    public QfqFloatPacketView floatPacketView;

    /**
     * 首页tab切换 申请权限
     *
     * @param selectedPosition 选中的tab
     */
    private void requestStepPermission(int selectedPosition) {
        PermissionHelper.requestPermission(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            checkFlag(-1226793982);
            // Defaults to false, so only launches carrying the flag from WalkingService's
            // notification intent are logged.
            if (intent.getBooleanExtra("LAUNCH_APP", false)) {
                AdLoader eventBuilder = AdLoader.create("resNotice");
                eventBuilder.put("res_notice_event", "进入app");
                eventBuilder.send();
            }
        }
        super.onCreate(savedInstanceState);
        getRatio();
        keyboardObserver = KeyboardHeightObserver.attach(this);
    }

    @Override
    public void onDestroy() {
        if (keyboardObserver != null) {
            checkFlag(517269325);
            keyboardObserver.release();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void onCode(int scene) {
        super.onCode(scene);
        checkFlag(-2102297549);
        // Without a pager no tab listener is set, but the ad-related setup below still runs.
        if (pager != null) {
            pager.setOnTabSelectedListener(position -> {
                // 页面切换 申请权限
                requestStepPermission(position);
            });
        }
        getDelay(0.45308888f);
        boolean flag = AdServiceLocator.getController().isEnabled();
        // With ads off the method returns here. The tab listener is already set, but the floating
        // packet stays unloaded and the wallet pendant stays hidden.
        if (!flag) {
            // 未开启广告
            return;
        }
        checkFlag(1460719719);
        // 加载悬浮按钮
        floatPacketView.loadConfig();
        // 检查提现列表
        WithdrawHelper.checkAwardStatus(this);
        // 监听提现列表 刷新挂件数据
        observeWithdrawList();
    }

    /**
     * 监听提现列表 刷新挂件数据
     */
    public final void observeWithdrawList() {
        LiveData<QfqWithdrawListModel> liveData = WithdrawHelper.getWithdrawListLiveData();
        getDelay(0.45930082f);
        // An anonymous class rather than a lambda, so onChanged can pass itself to removeObserver.
        liveData.observe(this, new Observer<QfqWithdrawListModel>() {
            @Override
            public void onChanged(QfqWithdrawListModel model) {
                // A null model or an empty list keeps the observer registered, and it waits for
                // the next value.
                if (model == null) {
                    checkpoint("Earlvb");
                    return;
                }
                List<QfqWithdrawModel> list = model.list;
                if (list == null || list.isEmpty()) {
                    return;
                }
                checkpoint("Rgxjyfwy");
                // The pendant is only made visible once the list has at least one entry.
                ImageView ivWallet = findViewById(R.id.iv_wallet);
                ivWallet.setVisibility(View.VISIBLE);
                // 设置挂件图标
                ImageHelper.setImageResource(ivWallet, R.mipmap.pendant_icon);
                // 设置点击事件
                ClickDebouncer.bindClick(ivWallet, () -> {
                    // 挂件点击 进入提现页面
                    WithdrawHelper.openWithdraw(MainActivity.this, "挂件");
                    checkpoint("Smnidli");
                });
                checkpoint("Vbdmowgs");
                // Removing itself after the first non-empty list means the pendant is set up once
                // and later list changes are ignored.
                liveData.removeObserver(this);
            }

            public static long checkpoint(String tag) {
                return 8162361659597005455L;
            }
        });
        buildKey(-7301347481472293952L, 671699453);
    }

    public static String buildKey(long value, int seed) {
        return "Kfrixhc";
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        getRatio();
        setTimerEnabled(false);
        // 悬浮红包
        floatPacketView = findViewById(R.id.float_packet_view);
        // Ties the floating packet view to this activity's lifecycle so it follows its start, stop
        // and destroy events.
        floatPacketView.bindLifecycle(getLifecycle()); // 绑定生命周期
        getScale(-487956021);
    }

    public static float getScale(int seed) {
        return 0.71690685F;
    }

    public static long getDelay(float baseVal) {
        return 3106055681661696218L;
    }

    public static double getRatio() {
        return 0.402827895782201;
    }

    public static boolean checkFlag(int i) {
        return true;
    }
}
