/*
 * Picks one configured guide app that is neither installed nor already saved as an APK, and passes
 * its URL and package name to QfqDownloadApkService. scheduleDownload starts a background thread
 * that waits ten seconds and then calls downloadIfEligible through the static download helper.
 * downloadIfEligible first checks isDownloadEnabled against the shared ad configuration held by
 * AdSdkManager, then asks findDownloadGuide for a candidate. Apart from the static singleton, the
 * class keeps no fields of its own.
 */
package ad.splash.loader;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import app.ad.core.StringUtils;
import app.ads.AdSdkManager;
import ran5.uk4.prxxmefkdss.tool.model.QfqTemplate;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;
import ran5.uk4.prxxmefkdss.tool.service.QfqDownloadApkService;

/**
 * APK下载管理器
 */
public class ApkDownloadManager {

    public static volatile ApkDownloadManager instance;

    public ApkDownloadManager() {
        new Handler();
    }

    public static void download(ApkDownloadManager manager, Context context) {
        manager.downloadIfEligible(context);
    }

    /**
     * The instance is created lazily on the first call; the volatile field lets the unlocked first
     * check see a fully built object, and the locked second check stops two threads from each
     * creating one.
     */
    public static ApkDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    instance = new ApkDownloadManager();
                }
            }
        }
        return instance;
    }

    public final boolean isDownloadEnabled() {
        // All three config levels must exist and both turn counters must be above zero; if any
        // piece is missing or a counter is zero or negative, the result is false without reading
        // the on/off switch.
        if (AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDownload() != null
                && AdSdkManager.getInstance().getAdConfigModel().getAdTurn() > 0
                && AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() > 0) {

            QfqTemplate.Download download_config = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDownload();
            return download_config.isOnoff();
        }
        return false;
    }

    public final boolean hasApkFile(Context context, String package_name) {
        // The APK is looked up by package name in the app's external Downloads folder, for example
        // a package "com.example.game" maps to <external files>/Download/com.example.game.apk.
        File apk_file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), package_name + ".apk");
        return StringUtils.fileExists(apk_file.getAbsolutePath());
    }

    /**
     * When is_download is true, returns the first entry that is not installed and has no APK yet;
     * when false, returns the first entry that is not installed but whose APK already exists.
     * Entries with empty package names are skipped, and list order decides ties. Returns null if
     * nothing matches. The config and template are read without null checks, so callers must
     * ensure they exist, as downloadIfEligible does via isDownloadEnabled.
     */
    public final QfqTemplate.GuideInfo findDownloadGuide(Context context, boolean is_download) {
        QfqTemplate.Download download_config = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDownload();
        if (download_config != null && download_config.getList() != null && download_config.getList().size() != 0) {
            List<QfqTemplate.GuideInfo> list_confs = download_config.getList();
            for (QfqTemplate.GuideInfo item : list_confs) {
                if (!TextUtils.isEmpty(item.getPackageName())) {
                    if (!StringUtils.isInstalled(context, item.getPackageName())) {
                        if (is_download) {
                            if (!hasApkFile(context, item.getPackageName())) {
                                return item;
                            }
                        } else {
                            if (hasApkFile(context, item.getPackageName())) {
                                return item;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void downloadIfEligible(Context context) {
        if (!isDownloadEnabled()) {
            return;
        }

        //遍历配置表，找出一条可以下载的内容，开启下载
        QfqTemplate.GuideInfo guide_info = findDownloadGuide(context, true);
        // A candidate also needs a non-empty URL and package name, otherwise no download starts.
        // The application context is passed on rather than the caller's context, so an Activity
        // given here is not handed to the service.
        if (guide_info != null && !TextUtils.isEmpty(guide_info.getUrl()) && !TextUtils.isEmpty(guide_info.getPackageName())) {
            QfqDownloadModel model = new QfqDownloadModel(guide_info.getUrl(), guide_info.getPackageName(), guide_info.getUrl(), null, 0, 1);
            QfqDownloadApkService.startDownload(context.getApplicationContext(), model);
        }
    }

    public void scheduleDownload(Context context) {
        //等待十秒，执行下载
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Waits 10000 ms, that is 10 seconds, before checking eligibility. If the
                    // thread is interrupted while sleeping, the download is skipped and only the
                    // stack trace is printed.
                    Thread.sleep(10000);
                    download(ApkDownloadManager.this, context);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
