package ran5.uk4.prxxmefkdss.tool.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import app.net.LocalServer;
import app.web.bridge.JsBridge;
import ran5.uk4.prxxmefkdss.tool.receive.BroastInstallReceive;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;

/** A page asks for an APK: the download service fetches it through DownloadManager, tells the page, and installs it. */
@RunWith(RobolectricTestRunner.class)
public class QfqDownloadApkServiceTest {

    @Test
    public void pageDownloadReportsProgressToThePageAndInstalls() throws Exception {
        String server = LocalServer.start();
        AppStart start = new AppStart();
        MainActivity main = start.start().get();
        WebView page = AppStart.webView(main);
        // what the page's download button calls (stubs/server/pages/bridge.html)
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("QFQ2019");
        bridge.downloadApp(server + "apk/task3.apk", "task3", "onDownloadProgress", "{}");

        Intent started = AppStart.startedService(QfqDownloadApkService.class);
        QfqDownloadApkService service = Robolectric.buildService(QfqDownloadApkService.class, started).create().startCommand(0, 1).get();

        // the system's download manager fetches the file to the destination the service asked for
        Application context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(service.downloadId));
        byte[] apk;
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            apk = in.readAllBytes();
        }
        try (FileOutputStream out = new FileOutputStream(request.getDestination().getPath())) {
            out.write(apk);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, service.downloadId));

        start.run(() -> "javascript:onDownloadProgress(100)".equals(shadowOf(page).getLastLoadedUrl()));
        Intent install = start.external(Intent.ACTION_VIEW);
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("vip.qqf.walk.qfq.sdk.fileprovider", install.getData().getAuthority());
        File file = new File(context.getExternalFilesDir("Download"), install.getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        // the install receiver (declared in the manifest), sent the service's model, installs the same file
        start.external.clear();
        context.sendBroadcast(new Intent().setClassName(context, BroastInstallReceive.class.getName()).putExtra("EXT_MODEL", service.model));
        start.run(() -> start.external(Intent.ACTION_VIEW) != null);
        assertEquals(install.getData(), start.external(Intent.ACTION_VIEW).getData());
    }
}
