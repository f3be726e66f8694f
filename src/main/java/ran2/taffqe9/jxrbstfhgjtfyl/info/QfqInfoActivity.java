/*
 * Builds a diagnostic screen that shows app and SDK identifiers, template data and cached ad data,
 * and lets the user copy any of it. onCreate fills one text view from AdUtils getters and two
 * runtime checks, then fills two JsonRecyclerView lists from JSON strings. Each view is wired to
 * the shared copyToClipboard path. The two checks only inspect the manifest and class loader and
 * report true or false.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import vip.qqf.walk.R;
import app.sdk.toolkit.info.lib.JsonRecyclerView;
import app.sdk.toolkit.info.lib.view.JsonItemView;

import app.util.JsonUtils;

import ad.rewardsdk.AdUtils;
import app.tab.module.TabModuleManager;

public class QfqInfoActivity extends AppCompatActivity {

    /**
     * A null context is ignored. FLAG_ACTIVITY_NEW_TASK lets this screen start from a non-activity
     * context such as the application, which Android otherwise rejects.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_test);

        TextView tvAppInfo = findViewById(R.id.tv_app_info);
        StringBuilder builder = new StringBuilder();
        // This is a fixed string and is not read from the config.
        final String componentVersion = "vip.qqf.component" + "-" + "3.6.2";
        builder.append("应用信息:").append("\n");
        builder.append("appId: ").append(AdUtils.getAppId()).append("\n");
        builder.append("packageName: ").append(getPackageName()).append("\n");
        builder.append("channelId: ").append(AdUtils.getChannel()).append("\n");
        builder.append("memberId: ").append(AdUtils.getUserId()).append("\n");
        builder.append("token: ").append(AdUtils.getUserToken()).append("\n");
        builder.append("sdkVersion: ").append(AdUtils.getSdkVersion()).append("\n");
        builder.append("componentVersion: ").append(componentVersion).append("\n");
        // The hasExAd label reports the startup-initializer check below.
        builder.append("hasExAd: ").append(hasStartupInitializer()).append("\n");
        builder.append("hasDaemon: ").append(hasDaemon()).append("\n");
        tvAppInfo.setText(builder);
        bindCopyClick(tvAppInfo);

        JsonRecyclerView rvTemplateInfo = findViewById(R.id.rv_template_info);
        rvTemplateInfo.setTextSize(16);
        // Template JSON is reformatted first; an empty result leaves the list unfilled instead of
        // passing empty data to setJsonData.
        String templateInfoJson = JsonUtils.formatJson(TabModuleManager.getInstance().getTemplateInfo());
        if (!TextUtils.isEmpty(templateInfoJson)) {
            rvTemplateInfo.setJsonData(templateInfoJson);
        }
        bindValueClick(rvTemplateInfo);

        JsonRecyclerView rvAdInfo = findViewById(R.id.rv_ad_info);
        rvAdInfo.setTextSize(16);
        String adInfoJson = AdUtils.getCachedAdInfo();
        if (!TextUtils.isEmpty(adInfoJson)) {
            rvAdInfo.setJsonData(adInfoJson);
        }
        bindValueClick(rvAdInfo);
    }

    /**
     * Returns true only if this app's androidx.startup provider has a meta-data key whose value
     * equals the androidx_startup string, whose name ends in ".tool.NormalInitializer", and whose
     * class loads and implements Initializer. Any exception yields false, such as a missing
     * provider (NameNotFoundException), null meta-data or an unloadable class.
     */
    public final boolean hasStartupInitializer() {
        try {
            String packageName = getPackageName();
            String provider = InitializationProvider.class.getName();
            ComponentName cn = new ComponentName(packageName, provider);
            PackageManager pm = getPackageManager();
            ProviderInfo providerInfo = pm.getProviderInfo(cn, PackageManager.GET_META_DATA);
            Bundle metaData = providerInfo.metaData;
            String startup = getString(R.string.androidx_startup);
            // An empty resource string short-circuits to false before the meta-data is scanned.
            if (TextUtils.isEmpty(startup)) {
                return false;
            }

            for (String key : metaData.keySet()) {
                if (startup.equals(metaData.getString(key, null))) {
                    if (key.endsWith(".tool.NormalInitializer")) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final void bindValueClick(@NonNull JsonRecyclerView rvJson) {
        // Clicking a value row copies its right-hand text, the value rather than the key.
        rvJson.setOnValueClickListener(itemView -> copyRightText(itemView));
    }

    private void copyRightText(@NonNull JsonItemView itemView) {
        copyToClipboard(itemView.getRightText());
    }

    public final void bindCopyClick(@NonNull TextView textView) {
        // A tap copies the whole text block built in onCreate.
        textView.setOnClickListener(v -> copyTextView(textView, v));
    }

    private void copyTextView(@NonNull TextView textView, @NonNull View view) {
        copyToClipboard(textView.getText());
    }

    public final void copyToClipboard(CharSequence content) {
        // If the clipboard service is unavailable, nothing is copied and no toast appears. The
        // clip carries a null label.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(null, content);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports whether a class named by the joined string pieces can be loaded. Any exception,
     * including ClassNotFoundException, gives false.
     */
    public final boolean hasDaemon() {
        try {
            Class.forName("androidx" + "." + "t" + "o" + "o" + "l" + "." + "k" + "i" + "t" + ".cp");
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
