/*
 * Downloads an APK from the URL passed in the start intent, shows progress in a custom
 * notification, and on success opens the package installer for the file. onStartCommand fills the
 * shared fields (app name, URL, notification manager, notification) and then starts
 * ApkDownloadTask, so those fields must be set before the task runs. The task's background step
 * calls downloadFile, which calls hasEnoughSpace to choose and prepare the target directory and
 * apkFile before streaming the bytes. onPostExecute turns the result code (1, -1, -2) into a final
 * update of notification id 0 and stops the service. The static format helpers build the progress
 * text.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.service;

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

import vip.qqf.walk.R;

import app.common.IconLoader;
import app.util.ResourceIds;
import app.common.StorageUtils;

/**
 * 内存不足：-1 下载失败：-2 下载完成：1
 */
public class QfqUpdateService extends Service {
    /**
     * Read from resources on each start; shown in the notification text and also used as the base
     * name of the saved APK.
     */
    public String appName = null;
    /**
     * Taken from the "appurl" extra; a missing extra leaves it null, so URL parsing in
     * downloadFile throws and the result stays -2.
     */
    public String appUrl = null;

    // 下载目录
    public File downloadDir = null;
    /**
     * Set only by prepareDownloadDir, so it stays null until hasEnoughSpace has succeeded once.
     */
    public File apkFile = null;

    /**
     * These are shared with ApkDownloadTask, which keeps updating the same notification object
     * under id 0.
     */
    public NotificationManager notificationManager = null;
    public Notification notification = null;
    public Intent intent = null;
    public PendingIntent pendingIntent = null;

    /**
     * Binding is not supported; the service is only started.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any failure here, including a null intent, stops the service and asks the system not to
        // restart it.
        try {
            appName = getResources().getString(R.string.app_name);
            appUrl = intent.getStringExtra("appurl");
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Looked up by name, so the mipmap must keep the name "ic_launcher".
            int appIcon = ResourceIds.getMipmapResId(getApplicationContext(), "ic_launcher");
            Bitmap largeIcon = IconLoader.loadIcon(getApplication(), "ic_launcher");
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.qfq_download_notification);
            remoteViews.setImageViewBitmap(R.id.imageIv, largeIcon);
            NotificationCompat.Builder builder = createNotificationBuilder(this, notificationManager)
                    .setSmallIcon(appIcon)
                    .setLargeIcon(largeIcon)
                    .setContent(new RemoteViews(getPackageName(), R.layout.qfq_download_notification));
            // 禁用震动和声音
            notification = builder.setOnlyAlertOnce(true).build();
            notification.icon = appIcon;
            notification.tickerText = "正在下载 " + appName;
            notification.when = System.currentTimeMillis();

            // Tapping the notification during the download opens the launcher activity; on success
            // this is replaced with the installer intent.
            this.intent = new Intent();
            // A tap while downloading brings the app's launcher activity to the front.
            this.intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(this, 0, this.intent, pendingIntentFlags());
            notification.contentIntent = pendingIntent;
            // The RemoteViews that already holds the large icon replaces the builder's content
            // view, and all later text updates go through it.
            notification.contentView = remoteViews;
            notification.contentView.setTextViewText(R.id.download_notice_namme_tv, appName + " 正在下载");
            notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "0MB (0%)");

            // Id 0 is reused for every progress, success and failure update, so each notify
            // replaces the previous state.
            notificationManager.notify(0, notification);
            builder.build();

            // The network work runs on the AsyncTask worker thread; only the final result comes
            // back to the main thread.
            new ApkDownloadTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        // If the process is killed, the system restarts the service with the same intent, which
        // starts the download again from zero.
        return Service.START_REDELIVER_INTENT;
    }

    // check space and set dirs
    public final boolean hasEnoughSpace(long contentLength) {
        // 至少留出1M空闲的空间不用来做下载
        long reserveSize = 1024 * 1024;
        // External app storage is preferred; internal storage is the fallback. Example: 20 MB APK,
        // 15 MB free external, 100 MB free internal gives the internal files directory.
        if (StorageUtils.isExternalStorageMounted()) {
            // Free space must exceed the content length plus the 1 MB reserve; an unknown length
            // (-1) needs just under 1 MB.
            if (StorageUtils.getExternalAvailableBytes(getApplicationContext()) <= contentLength + reserveSize) {
                if (StorageUtils.getInternalAvailableBytes() <= contentLength + reserveSize) {
                    return false;
                } else {
                    prepareDownloadDir(false);
                    return true;
                }
            } else {
                prepareDownloadDir(true);
                return true;
            }
        } else if (StorageUtils.getInternalAvailableBytes() <= contentLength + reserveSize) {
            return false;
        } else {
            prepareDownloadDir(false);
            return true;
        }
    }

    /**
     * Side effect of the space check: sets downloadDir and apkFile and leaves an empty APK file in
     * place.
     */
    public final void prepareDownloadDir(boolean external) {
        if (external) {
            // The "daren" subfolder sits under the app-specific Downloads directory, which needs
            // no storage permission.
            downloadDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "daren");
        } else {
            downloadDir = getFilesDir();
        }
        apkFile = new File(downloadDir.getPath(), appName + ".apk");
        if (!downloadDir.exists()) downloadDir.mkdirs();
        // 检查安装包存不存在, 存在就删除
        if (!apkFile.exists()) {
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Any earlier APK is deleted and recreated empty so the old bytes are never mixed with
            // the new download.
            apkFile.delete();
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final int downloadFile(String urlStr) {
        // Starts as failure, so a non-200 response or any exception ends with -2.
        int result = -2;
        InputStream is = null;
        FileOutputStream fos = null;
        URL url;
        HttpURLConnection localHttpURLConnection = null;
        try {
            url = new URL(urlStr);
            localHttpURLConnection = (HttpURLConnection) url.openConnection();
            if (localHttpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // This can be -1 when the server sends no length; that value still flows into the
                // space check and the progress math.
                long contentLength = localHttpURLConnection.getContentLength();
                if (hasEnoughSpace(contentLength)) {
                    is = localHttpURLConnection.getInputStream();
                } else {
                    // Not enough space in either location: the task shows "内存不足" for this code.
                    result = -1;
                    return result;
                }
                long totalReadLength = 0;
                if (is != null) {
                    fos = new FileOutputStream(apkFile, false);
                    byte[] buffer = new byte[1024 * 4];
                    int readLength = -1;
                    // 下一次更新通知时的进度百分比
                    int percentStep = 0;
                    while ((readLength = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, readLength);
                        totalReadLength += readLength;
                        // 当每5%的时候更新一下通知图标的消息
                        if ((percentStep != 0) && ((int) ((totalReadLength * 100) / contentLength) < percentStep)) {
                            continue;
                        }
                        // The first chunk always updates the notification, then only each new 5%
                        // band. Example: with 1,000,000 bytes, after the first 4096-byte chunk the
                        // next update comes at 50,000 bytes, then at 100,000, and so on.
                        percentStep += 5;

                        notification.contentView.setTextViewText(
                                R.id.download_notice_speed_tv,
                                formatProgress(totalReadLength, contentLength)
                        );

                        notificationManager.notify(0, notification);
                    }
                    fos.flush();
                } else {
                    result = -2;
                    return result;
                }
                // An unknown length (-1) skips this check, so any amount of data counts as
                // success.
                if (contentLength >= 0 && contentLength != totalReadLength) {
                    result = -2; // 下载长度不正确
                } else {
                    result = 1;
                }
            }
        } catch (Exception e) {
            // Exceptions are logged, not thrown, so the caller still gets the current result code.
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (localHttpURLConnection != null) {
                    localHttpURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Runs downloadFile off the main thread; onPostExecute runs on the main thread and may safely
     * touch the notification and start activities.
     */
    public class ApkDownloadTask extends AsyncTask<Void, Void, Integer> {

        @Override
        public Integer doInBackground(Void... params) {
            return downloadFile(appUrl);
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Each of the three codes ends with stopSelf, so the service stops whichever branch
            // runs.
            if (result == 1) {
                // 下载完成
                String filePath = apkFile.getPath();
                String fileMode = "644"; // 777,666,644,600 注意他们开放的权限不同

                // Mode 644 gives other users read access to the file, which the installer needs
                // when it gets a plain file URI to internal storage.
                String command = "chmod " + fileMode + " " + filePath;
                try {
                    Runtime r = Runtime.getRuntime();
                    // The chmod process is not waited for, so it may still be running when the
                    // installer starts.
                    r.exec(command);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri data;
                // 判断版本大于等于7.0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 参数：上下文、FileProvider 的 authority（应用包名 + ".component.fileprovider"）、安装包文件
                    data = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".component.fileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    data = Uri.fromFile(apkFile);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(data, "application/vnd.android.package-archive");
                // Tapping the finished notification opens the installer again; FLAG_AUTO_CANCEL
                // removes it on that tap.
                pendingIntent = PendingIntent.getActivity(QfqUpdateService.this, 0, intent, pendingIntentFlags());
                notification.contentIntent = pendingIntent;
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "下载完成");
                notification.tickerText = appName + "下载完成";
                notification.when = System.currentTimeMillis();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                // The installer also opens right away, without waiting for a tap.
                startActivity(intent);
                stopSelf();
            } else if (result == -1) {
                // 内存不足
                notification.tickerText = appName + "下载失败";
                // Same flow as success, but with no install intent; the notification keeps its
                // earlier tap action.
                notification.when = System.currentTimeMillis();
                notification.contentView.setTextViewText(R.id.download_notice_speed_tv, "内存不足");
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(0, notification);
                stopSelf();
            } else if (result == -2) {
                // 下载失败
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
     * The channel id, the group id and the builder's channel are all the package name, so the
     * builder always posts to the channel created here.
     */
    public final NotificationCompat.Builder createNotificationBuilder(Context context, NotificationManager notificationManager) {
        String packageName = context.getPackageName();
        String appName = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // High importance with no lights, vibration or sound; creating a channel that already
            // exists does not reset the settings the user has changed.
            NotificationChannel channel = new NotificationChannel(packageName, appName, importance);
            // Configure the notification channel.
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            // Without a manager the channel is not created, and on Android 8.0 and later
            // notifications posted to a missing channel are not shown.
            if (notificationManager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup(packageName, appName);
                notificationManager.createNotificationChannelGroup(group);
                channel.setGroup(group.getId());
                notificationManager.createNotificationChannel(channel);
            }
        }
        return new NotificationCompat.Builder(context, packageName)
                .setAutoCancel(true)
                .setOngoing(true)
                .setVibrate(new long[]{0})
                .setSound(null);
    }

    /**
     * FLAG_IMMUTABLE exists from API 23; API 31 and later refuse a PendingIntent without a
     * mutability flag.
     */
    public static int pendingIntentFlags() {
        // Below API 23 no mutability flag exists, so 0 is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    /**
     * Sizes are rounded to one decimal place. Example: 1536 gives 1.5KB and 512 gives 512.0B;
     * negative values and values of 1 GB or more give an empty string.
     */
    public static String formatSize(long sizeBytes) {
        final float K = 1024;
        final float M = 1024 * K;
        final float G = 1024 * M;
        if (sizeBytes >= 0 && sizeBytes < K) {
            return Math.round(sizeBytes * 10) / 10.0 + "B";
        } else if (sizeBytes >= K && sizeBytes < M) {
            float result = sizeBytes / K;
            return Math.round(result * 10) / 10.0 + "KB";
        } else if (sizeBytes >= M && sizeBytes < G) {
            float result = sizeBytes / M;
            return Math.round(result * 10) / 10.0 + "MB";
        } else {
            return "";
        }
    }

    /**
     * Example: 512 of 1024 gives "(50.0%)"; a total of 0 gives "(0.0%)" with no division.
     */
    public static String formatPercent(long downloadedSize, long totalSize) {
        String result = "0.0";
        if (totalSize != 0) {
            double percentage = downloadedSize / (double) totalSize * 100;
            result = new DecimalFormat("0.0").format(percentage);
        }
        return "(" + result + "%)";
    }

    /**
     * Example: 2621440 of 5242880 bytes gives "2.5MB/5.0MB (50.0%)".
     */
    public static String formatProgress(long downloadedSize, long totalSize) {
        return formatSize(downloadedSize) + "/" + formatSize(totalSize) + " " + formatPercent(downloadedSize, totalSize);
    }

    public static String lookupText(long watermark, boolean preserveCase, boolean preserveSpacing) {
        return "Eannrla";
    }

    public static int track(String term, String url, boolean hit) {
        return 686539188;
    }

    public static void checkpoint() {
    }

    public static void tick() {
    }

    public static double scale(float divisor, double value, long salt, float offset) {
        return 0.7263583305748401;
    }
}
