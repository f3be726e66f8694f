/*
 * Downloads an APK from a URL passed in the start intent, shows its progress in a custom
 * notification, and then opens the system package installer. onStartCommand builds the
 * notification and starts DownloadTask, whose background step calls downloadFile. downloadFile
 * calls hasEnoughSpace, which picks a storage location and calls prepareApkFile to set apkFile; it
 * then streams the response into that file and refreshes the shared notification about every 5%.
 * onPostExecute turns the integer result into a final notification state and, on success, launches
 * the installer. The fields carry state between these steps; inside this class apkFile is assigned
 * only by prepareApkFile.
 */
package ran7.rg5.xjhtiagq.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import app.core.update.R;

import lib.common.common.util.AppIcons;
import lib.common.common.util.StorageSpace;

/**
 * Started, not bound, service that keeps one notification with id 0 and edits it in place from
 * setup through to the final result.
 */
public class QfqUpdateService extends Service {
    /**
     * Read from the app_name string resource; it names the notification text and the APK file.
     */
    public String appName = null;
    public String appUrl = null;
    /**
     * Set by prepareApkFile to either the external downloads subfolder or the internal files
     * directory.
     */
    public File downloadDir = null;
    public File apkFile = null;
    public NotificationManager notificationManager = null;
    public Notification notification = null;
    /**
     * Target of a tap on the notification while downloading: the app's launch intent, or an empty
     * Intent when the package has none.
     */
    public Intent intent = null;
    public PendingIntent pendingIntent = null;

    public QfqUpdateService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            appName = getResources().getString(R.string.app_name);
            // A null intent throws here and lands in the catch below, which stops the service.
            appUrl = intent.getStringExtra("appurl");
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int smallIcon = AppIcons.getIconRes(getApplicationContext(), "ic_launcher");
            Bitmap appBitmap = AppIcons.getBitmap(getApplication(), "ic_launcher");
            final RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            contentView.setImageViewBitmap(R.id.imageIv, appBitmap);

            NotificationCompat.Builder builder = createNotificationBuilder(this, notificationManager)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(appBitmap)
                    .setContent(contentView)
                    .setDefaults(8);
            notification = builder.build();
            // These legacy Notification fields are set after build(), so they override what the
            // builder produced.
            notification.icon = smallIcon;
            notification.tickerText = "正在下载 " + appName;
            notification.when = System.currentTimeMillis();
            //点击通知栏APP跳转
            this.intent = new Intent();
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntent != null) {
                this.intent = launchIntent;
            }
            pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);
            notification.contentIntent = pendingIntent;
            notification.contentView = contentView;
            notification.contentView.setTextViewText(R.id.download_notice_namme_tv, appName + " 正在下载");
            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)");
            // Every later notify uses the same id 0, so progress and result updates replace this
            // notification instead of adding new ones.
            notificationManager.notify(0, notification);
            builder.build();
            final DownloadTask downloadTask = new DownloadTask();
            // doInBackground runs off the main thread, while onPostExecute runs back on the main
            // thread, where the final notification and startActivity happen.
            downloadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // If the process is killed, the system restarts the service with the same intent, which
        // starts the download again from the beginning.
        return Service.START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 下载任务
     */
    public class DownloadTask extends AsyncTask<Void, Void, Integer> {

        /**
         * 后台执行具体的下载逻辑
         */
        @Override
        public Integer doInBackground(Void... params) {
            // Returns 1 on success, -1 when no storage has room, and -2 for every other failure.
            return downloadFile(appUrl);
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (result == 1) { // 下载完成
                // 安装 APK
                String commend = "chmod 644 " + apkFile.getPath();
                try {
                    Runtime.getRuntime().exec(commend);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                //判断是否是AndroidN以及更高的版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority is the package name plus a fixed suffix; getUriForFile throws
                    // IllegalArgumentException if the file lies outside the paths that provider
                    // exposes.
                    uri = FileProvider.getUriForFile(QfqUpdateService.this.getApplicationContext(),
                            QfqUpdateService.this.getApplicationContext().getPackageName()+ ".component.fileprovider",
                            apkFile);
                    // Lets the installer read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(apkFile);
                }
                // Needed because startActivity is called from a Service context, not from an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Tapping the finished notification reopens the installer with the same APK.
                pendingIntent = PendingIntent.getActivity(QfqUpdateService.this, 0, intent, 0);
                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载完成");
                notification.tickerText = appName + "下载完成";
                notification.when = System.currentTimeMillis();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                // Opens the installer at once, without waiting for a tap.
                startActivity(intent);
                stopSelf();
            } else if (result == -1) { // 存储空间不足
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            } else if (result == -2) { // 下载失败
                notification.tickerText = appName + "下载失败";
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载失败");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            }
        }
    }

    /**
     * 下载文件
     */
    public final int downloadFile(String apkUrl) {

        // Starts as -2, so a non-200 response, a null stream, an exception or a size mismatch all
        // return -2.
        int result = -2;
        // 待下载文件总大小
        long apkSize = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(apkUrl);
            connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() == 200) {
                // getContentLength returns -1 when the server sends no length. hasEnoughSpace then
                // only needs just under 1 MiB free, and success is decided by the apkSize < 0 case
                // below.
                apkSize = connection.getContentLength();
                if (!hasEnoughSpace(apkSize)) {
                    return -1;
                }
                is = connection.getInputStream();
                if (is == null) {
                    return result;
                }
                // Opened without append, so any earlier content is overwritten.
                fos = new FileOutputStream(apkFile, false);
                // 已读出流,已写入文件字节数
                long readSize = 0;
                byte[] buf = new byte[4096];
                // 已读出流,已写入文件的百分比
                int percent = 0;
                while (true) {
                    int byteCount = is.read(buf);
                    if (byteCount == -1) {
                        break;
                    }
                    fos.write(buf, 0, byteCount);
                    readSize += byteCount;
                    // The percent == 0 case forces an update on the first chunk. Example: with
                    // apkSize 1,000,000 the first 4096-byte chunk updates and sets percent to 5,
                    // and the next update waits until readSize reaches 50,000. percent rises by
                    // only 5 per chunk, so one large jump needs several chunks to catch up. With
                    // apkSize -1 the quotient is negative, so only the first update happens.
                    if (percent == 0 || (int) (readSize * 100 / apkSize) >= percent) {
                        // 每下载 5% 就更新一次通知栏
                        percent += 5;
                        notification.contentView.setTextViewText(R.id.download_notice_speed_tv,
                                formatProgress(readSize, apkSize));
                        notificationManager.notify(0, notification);
                    }
                }
                fos.flush();
                // A known length must match exactly, so a cut-short body counts as failure even
                // though no exception was thrown.
                if (apkSize < 0 || apkSize == readSize) {
                    result = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this return, so the streams are closed on the
            // error path too.
            return result;
        } finally {
            // 关闭各种流对象
            try {
                // The file is closed before the input stream and the connection.
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Storage for the download is either the "daren" folder under the app-specific external
     * Downloads directory or the internal files directory. Any existing APK of the same name is
     * deleted and recreated empty, and creation errors are only printed.
     */
    public final void prepareApkFile(boolean isOnExternal) {
        if (isOnExternal) {
            downloadDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren");
        } else {
            downloadDir = getFilesDir();
        }
        apkFile = new File(downloadDir.getPath(), appName + ".apk");
        if (!downloadDir.exists()) {
            // 目录不存在，创建目录
            downloadDir.mkdirs();
        }
        if (!apkFile.exists()) {
            // 文件不存在，创建文件
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            apkFile.delete();
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires free space strictly greater than apkSize plus 1 MiB, with external storage tried
     * first. Example: a 20,971,520-byte APK needs more than 22,020,096 bytes free. As a side
     * effect it calls prepareApkFile for the chosen location, so apkFile is set only when this
     * returns true. enough is never changed, so the last line always returns false.
     */
    public final boolean hasEnoughSpace(long apkSize) {
        // 需要额外预留 1M 空间
        long reserveSize = 1048576;
        // 存储空间是否充足
        boolean enough = false;
        // 优先使用外置空间下载安装包
        if (StorageSpace.isExternalAvailable()) {
            if (StorageSpace.getExternalFree(getApplicationContext()) > apkSize + reserveSize) {
                // 外置存储空间充足
                prepareApkFile(true);
                return true;
            } else {
                // 外置空间不足，那么尝试内置空间
                if (StorageSpace.getInternalFree() > apkSize + reserveSize) {
                    // 内置存储空间充足
                    prepareApkFile(false);
                    return true;
                }
            }
        } else {
            // 没有外置存储空间，则尝试内置存储空间
            if (StorageSpace.getInternalFree() > apkSize + reserveSize) {
                // 内置存储空间充足
                prepareApkFile(false);
                return true;
            }
        }
        return enough;
    }

    /**
     * On Android O and later, creates a channel and a channel group that both use the package name
     * as id and the app name as name. The channel has high importance, with lights, vibration and
     * sound turned off, and is hidden on the lock screen. If notificationManager is null, no
     * channel is created, but the builder still refers to the channel id.
     */
    public final NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager notificationManager) {
        String channelId = context.getPackageName();
        String channelName = context.getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建channel对象
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            //控制指示灯
            channel.enableLights(false);
            //控制震动
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            if (notificationManager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup(channelId, channelName);
                notificationManager.createNotificationChannelGroup(group);
                //设置group信息
                channel.setGroup(group.getId());
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Marked both auto-cancel and ongoing; the later FLAG_AUTO_CANCEL changes in onPostExecute
        // apply to the built Notification.
        return builder
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{0L})
                .setSound(null);
    }

    /**
     * 格式化进度
     */
    public static String formatProgress(long hasFinished, long total) {
        // Example: 512000 of 1048576 bytes gives "500.0KB/1.0MB (48.8%)". A total of -1 gives an
        // empty total size and a negative percentage.
        StringBuffer sb = new StringBuffer();
        sb.append(formatSize(hasFinished))
                .append("/")
                .append(formatSize(total))
                .append(" ")
                .append(formatPercent(hasFinished, total));
        return sb.toString();
    }

    /**
     * 格式化文件大小
     */
    public static String formatSize(long bytes) {
        // Rounds to one decimal, so 1536 gives "1.5KB" and 512 gives "512.0B". Negative values and
        // values of 1 GiB or more return an empty string.
        if (bytes >= 0 && bytes < 1024.0F) {
            return Math.round(bytes * 10) / 10.0 + "B";
        } else if (bytes >= 1024.0F && bytes < 1024.0F * 1024.0F) {
            return Math.round(bytes / 1024.0F * 10.0F) / 10.0 + "KB";
        } else if (bytes >= 1024.0F * 1024.0F && bytes < 1024.0F * 1024.0F * 1024.0F) {
            return Math.round(bytes / (1024.0F * 1024.0F) * 10.0F) / 10.0 + "MB";
        }
        return "";
    }

    /**
     * 格式化百分比
     */
    public static String formatPercent(long current, long total) {
        String percent;
        // A zero total gives "0.0" and avoids dividing by zero. DecimalFormat keeps one decimal
        // digit, so 48.828 becomes "48.8".
        if (total != 0) {
            DecimalFormat numFormatter = new DecimalFormat("0.0");
            percent = numFormatter.format((double) current / total * 100.0);
        } else {
            percent = "0.0";
        }
        return "(" + percent + "%)";
    }
}
