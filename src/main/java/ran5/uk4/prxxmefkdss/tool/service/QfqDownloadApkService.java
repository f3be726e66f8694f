package ran5.uk4.prxxmefkdss.tool.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;

import app.ad.sdk.lib.core.ApkUtils;
import app.ad.core.StringUtils;

public class QfqDownloadApkService extends Service {

    public long downloadId;
    public QfqDownloadModel model;
    public ScheduledExecutorService executor;
    public ScheduledFuture progressFuture;

    public LocalBroadcastManager broadcastManager;
    public DownloadManager downloadManager;
    public DownloadObserver observer;
    public BroadcastReceiver completeReceiver;

    public File apkFile;
    public File tmpFile;

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObserver();
        unregisterCompleteReceiver();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            model = intent.getParcelableExtra("download_apk_info");
            switch (action) {
                case "qufenqian.sdk.ad:action_download":
                    if(model!=null&&model.disAutoInstall>0){
                       resumeDownload();
                    }else {
                        prepareDownload();
                    }
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public final void registerCompleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        completeReceiver = new CompleteReceiver();
        registerReceiver(completeReceiver, filter);
    }

    public final void registerObserver() {
        if (null != observer) {
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, observer);
        }
    }

    public final void unregisterCompleteReceiver() {
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
            completeReceiver = null;
        }
    }


    public final void unregisterObserver() {
        if (null != observer) {
            getContentResolver().unregisterContentObserver(observer);
        }
    }

    public final void prepareDownload() {
        String url = model.pkUrl;
        if (StringUtils.isEmpty(model.pkName)) {
            int i = url.lastIndexOf("/");
            String fileName = url.substring(i + 1, url.lastIndexOf("."));
            model.pkName = fileName;
        }
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.pkName + ".apk");
        tmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.pkName + ".apk.tmp");
        if (ApkUtils.installApk(getApplicationContext(), apkFile.getAbsolutePath(), null)) {
            registerCompleteReceiver();
            model.progress = 100;
            broadcastProgress(model);
        } else {
            enqueueDownload(url);
        }
    }

    public final void resumeDownload(){
        String url = model.pkUrl;
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.pkName + ".apk");
        if (!ApkUtils.apkExists(apkFile.getAbsolutePath())) {
            tmpFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.pkName + ".apk.tmp");
            enqueueDownload(url);
        }
    }

    public final void enqueueDownload(String url){
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        if(model.disAutoInstall>0){
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            observer = new DownloadObserver();
            registerObserver();
        }
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(Uri.fromFile(tmpFile));
        request.setMimeType("application/vnd.android.package-archive");
        downloadId = downloadManager.enqueue(request);
        registerCompleteReceiver();
    }


    /**
     * 广播下载进度
     */
    public final void broadcastProgress(QfqDownloadModel model) {
        Intent intent = new Intent();
        intent.setAction("qufenqian.sdk.ad:action_download_broad_cast");
        intent.putExtra("download_apk_info", model);
        broadcastManager.sendBroadcast(intent);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int status1 = msg.arg1;
            int status2 = msg.arg2;
            if (status1 < 0 || status2 <= 0) {
                return;
            }
            float progress = ((float) status1 / status2) * 100;
            model.progress = (int) progress;
            broadcastProgress(model);
        }
    };

    /**
     * 进度通知线程
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
        }
    };


    public class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    if (downloadId != downId || downId == -1 || downloadManager == null) {
                        break;
                    }
                    stopProgressTasks();
                    if (model != null && model.disAutoInstall > 0) {
                        tmpFile.renameTo(apkFile);
                    } else {
                        model.progress = 100;
                        broadcastProgress(model);
                        tmpFile.renameTo(apkFile);
                        ApkUtils.installApk(QfqDownloadApkService.this.getApplicationContext(), apkFile.getAbsolutePath(), null);
                    }
                    break;
            }
        }
    }


    /**
     * 使用downloadManager查询状态。
     */
    public final void reportProgress() {
        int[] bytesAndStatus = queryStatus(downloadId);
        handler.sendMessage(handler.obtainMessage(1,bytesAndStatus[0], bytesAndStatus[1], Integer.valueOf(bytesAndStatus[2])));
    }

    public final int[] queryStatus(long id) {
        int[] status = new int[]{-1, -1, 0};
        Cursor c = null;
        try {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                status[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                status[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                status[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return status;
    }


    public final void stopProgressTasks() {
        if (executor != null) {
            if (!executor.isShutdown()) {
                if (progressFuture != null && !progressFuture.isCancelled()) {
                    progressFuture.cancel(true);
                }
                executor.shutdown();
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    public class DownloadObserver extends ContentObserver {

        public DownloadObserver() {
            super(handler);
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            if (!executor.isShutdown()) {
                progressFuture = executor.scheduleAtFixedRate(progressTask, 0, 2, TimeUnit.SECONDS);
            }
        }
    }


    /**
     * 启动下载服务
     */
    public static void startDownload(Context context, QfqDownloadModel model) {
        Intent intent = new Intent(context, QfqDownloadApkService.class);
        intent.setAction("qufenqian.sdk.ad:action_download");
        intent.putExtra("download_apk_info", model);
        context.startService(intent);

    }


}
