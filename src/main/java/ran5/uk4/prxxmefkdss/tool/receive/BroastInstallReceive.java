package ran5.uk4.prxxmefkdss.tool.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqDownloadModel;

import app.ad.sdk.lib.core.ApkUtils;

public class BroastInstallReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        QfqDownloadModel model = intent.getParcelableExtra("EXT_MODEL");
        String att = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.pkName + ".apk").getAbsolutePath();
        ApkUtils.installApk(context, att, null);
    }


}
