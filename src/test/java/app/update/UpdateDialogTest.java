package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.net.LocalServer;
import app.update.ui.UpdateDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.service.QfqUpdateService;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.R;

/** A newer version on the server: the main screen opens the update dialog, and "update" downloads and installs. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void requiredUpdateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        String server = LocalServer.start("--app-version", "2.0", "--must-update");
        AppStart start = new AppStart();
        start.start();
        start.run(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本 2.0 可以更新了", ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString());
        // a required update offers no way out
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());

        Button update = dialog.findViewById(R.id.positiveButton);
        update.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("正在下载更新...", update.getText().toString());

        Application context = RuntimeEnvironment.getApplication();
        Intent started = AppStart.startedService(QfqUpdateService.class);
        // the device's shared storage has room (a little over the 1 MB the service keeps free)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(context.getExternalFilesDir(null), 512, 512, 512);
        Robolectric.buildService(QfqUpdateService.class, started).create().startCommand(0, 1);
        start.run(() -> start.external(Intent.ACTION_VIEW) != null);
        Intent install = start.external(Intent.ACTION_VIEW);

        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("vip.qqf.walk.component.fileprovider", install.getData().getAuthority());
        File apk = new File(context.getExternalFilesDir("Download"), "daren/" + install.getData().getLastPathSegment());
        try (InputStream served = new URL(server + "apk/app-2.0.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }
}
