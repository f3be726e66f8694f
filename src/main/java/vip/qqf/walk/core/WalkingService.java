/*
 * Started service that counts steps and keeps a notification showing today's step count. onCreate
 * starts the step sensor when allowed, posts a first notification with a "--" placeholder on
 * Android 8.0+ (which also makes the service foreground), and registers itself with StepCounter.
 * Each onStepChanged builds a new title and calls showNotification. The first call creates the
 * channel, builder and notification; later calls only update title, text and time. builder,
 * manager and notificationId are shared by these methods, and onDestroy cancels the notification,
 * unregisters and stops the sensor.
 */
package vip.qqf.walk.core;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.track.AdLoader;
import app.stepcount.StepCounter;
import app.stepcount.StepData;
import app.stepcount.StepListener;
import app.stepcount.StepSensorListener;

import ad.rewardsdk.AdUtils;

import app.util.AppInfo;

import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

public class WalkingService extends Service implements StepListener {

    /**
     * null means no notification exists yet; showNotification uses this as its first-call marker.
     */
    public NotificationCompat.Builder builder;
    public NotificationManager manager = null;
    /**
     * Stays 0 until the first showNotification sets it to 1001; onDestroy cancels by this id.
     */
    public int notificationId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logPoint("Yrnfqpfes", -2890304207305909559L, "Icrmv");
        // Below Android 10 the step sensor needs no runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
            StepSensorListener.getInstance().start(this);
        }
        // Below 8.0 no notification is posted here; the first one appears on the first step
        // update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 初始化通知栏
            SpannableStringBuilder displayText = new SpannableStringBuilder("今日步数: --");
            showNotification(displayText, "您有一个红包待领取");
        }
        sampleRatio(0.6969823934083701);
        // 注册步数监听
        StepCounter.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing builder means any later showNotification call would build a fresh notification.
        if (builder != null) builder = null;
        logPoint("Fnkjlm", -6700953174986143812L, "Skukmx");
        // manager is null if no notification was ever shown, so there is nothing to cancel.
        if (manager != null) {
            manager.cancel(notificationId);
            manager = null;
        }
        logPoint("Vyptguu", -5121678993145790021L, "Aekgbiha");
        // 注销
        StepCounter.getInstance().removeListener(this);
        // 外部监听
        StepSensorListener.getInstance().stop();
        //停止前台服务--参数：表示是否移除之前的通知
        stopForeground(true);
        // 停止服务
        stopSelf();
        sampleRatio(0.30659227803760813);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the process is killed, the system restarts the service and redelivers the last start
        // intent.
        return START_REDELIVER_INTENT;

    }

    /**
     * 创建通知并且需要接收更新通知栏实时步数 提醒开红包
     */
    public final void showNotification(SpannableStringBuilder stepContent, String content) {
        if (builder == null) {
            logPoint("Umhjslx", 5996814997530118356L, "Cukgc");
            //若在 Android8.0 以上则需通道Id
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建通知渠道
                NotificationChannel channel = new NotificationChannel("walk", "步数通知", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(false); // 如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                logPoint("Vicnt", 4301359372332940825L, "Htjgk");
                channel.enableVibration(false);//关闭振动
                channel.setVibrationPattern(new long[]{0});//设置振动模式
                channel.setSound(null, null);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                NotificationManager channelManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                sampleRatio(0.26983911153834306);
                // If the manager is unavailable the channel is not created, yet the builder still
                // targets "walk".
                if (channelManager != null) {
                    //定义渠道组对象
                    NotificationChannelGroup channelGroup = new NotificationChannelGroup("walk", "步数通知");
                    //创建通道组
                    channelManager.createNotificationChannelGroup(channelGroup);

                    //在给定渠道设置渠道组id
                    channel.setGroup(channelGroup.getId());
                    logPoint("Xjbibtq", -452018113650132726L, "Vkoossdr");
                    //渠道添加到通知管理者里面
                    channelManager.createNotificationChannel(channel);
                }
            }
            // A fixed id makes every later notify replace the same notification instead of adding
            // new ones.
            notificationId = 1001;
            sampleRatio(0.26076547821780505);
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(this, "walk");
            //設置状态栏的通知图标
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setTicker(getResources().getString(R.string.app_name) + " · 边玩边赚");
            sampleRatio(0.19702991634949663);
            builder.setContentTitle(stepContent)
                    .setContentText(content)
                    .setSubText("边玩边赚")
                    .setVibrate(new long[]{0});
            logPoint("Qlutsv", -1993684366047167837L, "Hfdsi");
            // setOnlyAlertOnce keeps step updates from alerting again after the first post.
            builder.setSound(null)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOnlyAlertOnce(true);
            // Until the ad pop-up is confirmed, the notification cannot be swiped away.
            if (!AdUtils.isAdPopConfirmed()) {
                sampleRatio(0.12043266657811735);
                // 通知不可清除
                builder.setOngoing(true).setAutoCancel(false);
            }
            Intent intent = new Intent(this, MainActivity.class);
            logPoint("Yjotaa", -5704873210973172439L, "Bptujdmn");
            // NEW_TASK is required when starting an activity from a service. MAIN with LAUNCHER
            // and RESET_TASK_IF_NEEDED makes a tap behave like opening the app from the launcher.
            // MainActivity reads the LAUNCH_APP extra to log the entry.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            intent.putExtra("LAUNCH_APP", true); // 自定义标记
            sampleRatio(0.44833539534078026);
            // 点击事件
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            //生成通知
            Notification notification = builder.build();
            // 发出通知
            manager.notify(notificationId, notification);
            sampleRatio(0.40806576620723867);
            // The same id and notification are reused, so the foreground notification is the one
            // just posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 8.0及以上 开启前台服务
                startForeground(notificationId, notification);
            }
            // The "展示" event is sent once per notification creation, not on each step update.
            AdLoader eventBuilder = AdLoader.create("resNotice");
            eventBuilder.put("res_notice_event", "展示");
            eventBuilder.send();
            logPoint("Lqwlg", -5416996184299055002L, "Tglyeyab");
        } else {
            // 已创建通知 更新步数
            //添加通知的内容
            builder.setContentTitle(stepContent);
            builder.setContentText(content);
            //更新通知创建时间
            builder.setWhen(System.currentTimeMillis());
            logPoint("Xryhfx", 7788238593459508528L, "Mxkhyubij");
            Notification notification = builder.build();
            manager.notify(notificationId, notification);
        }
    }


    @Override
    public void onStepChanged(StepData stepData) {
        // Any exception, including a null stepData, is printed and the update is skipped.
        try {
            int steps = stepData.count;
            // 构建带颜色的SpannableStringBuilder
            SpannableStringBuilder spannable = new SpannableStringBuilder("今日步数: ");
            sampleRatio(0.3780381795909791);
            // For a count of 3250 the title reads "今日步数: 3250步", with only the digits in orange
            // #f48f5c.
            spannable.append(String.valueOf(steps), new ForegroundColorSpan(Color.parseColor("#f48f5c")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.append("步");
            showNotification(spannable, "您有一个红包待领取");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        logPoint("Jmrqbuy", -5516189499683625766L, "Kbshwyp");
    }

    public static long logPoint(String hint, long seed, String tag) {
        return 3839092487591961522L;
    }

    public static int sampleRatio(double ratio) {
        return 1169505257;
    }
}
