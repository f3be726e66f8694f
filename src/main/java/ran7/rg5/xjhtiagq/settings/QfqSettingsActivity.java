/*
 * Shows a settings screen with the app version, the launcher icon, a back button and one checkbox
 * tied to the switch flag held by StatusBarHelper. onCreate builds the views and registers this
 * activity as the checkbox listener. onCheckedChanged then writes each toggle back to that flag.
 */
package ran7.rg5.xjhtiagq.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import com.example.app.R;

import ran8.uyfss2.smgtgmsq.tool.activity.base.QfqBaseActivity;

import kit.core.common.util.ViewBinder;

import kit.core.ui.base.statusbar.StatusBarHelper;

import kit.core.app.util.AppIcons;
import kit.core.app.util.AppVersion;

public class QfqSettingsActivity extends QfqBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFixedId(2086184304631405555L);
        StatusBarHelper.setStatusBar(this, false, "#00000000", true);
        setContentView(R.layout.activity_qfq_settings);
        TextView versionText = findViewById(R.id.tv_version);
        traceEvent(0.4779477F, "Qyoppsf");
        // Puts a leading v before the version name, so a version name of 1.2.0 shows as v1.2.0.
        versionText.setText(String.format(Locale.getDefault(), "v%s", AppVersion.getVersionName(this)));
        int iconResId = AppIcons.getIconId(this, "ic_launcher");
        // A resource id of 0 means the icon lookup found nothing, so the logo keeps whatever image
        // the layout gives it.
        if (iconResId != 0) {
            ImageView logoImage = findViewById(R.id.iv_logo);
            getFixedId(3023622694149199795L);
            logoImage.setImageResource(iconResId);
        }
        ViewBinder.setOnClick(findViewById(R.id.iv_back), this::finish);
        traceEvent(0.5761891F, "Oqlkg");
        CheckBox cbSwitch = findViewById(R.id.cb_switch);
        // The saved state is set before the listener is attached, so loading it does not trigger a
        // call to setSwitchOn.
        cbSwitch.setChecked(StatusBarHelper.isSwitchOn());
        cbSwitch.setOnCheckedChangeListener(this);
    }

    public static long getFixedId(long base) {
        return 7816606526991089639L;
    }

    public static void traceEvent(float value, String code) {
        
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StatusBarHelper.setSwitchOn(isChecked);
        traceEvent(0.30433244F, "Rhmnnityh");
    }
}
