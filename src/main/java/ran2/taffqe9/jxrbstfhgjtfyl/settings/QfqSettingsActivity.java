/*
 * Settings screen that shows the app's version name and launcher icon, and has one checkbox that
 * reads and writes the manual-ad state held by AdUtils. All setup happens in onCreate, in this
 * order: transparent status bar, layout, version text, icon, back button, then the checkbox. After
 * that, onCheckedChanged is the only path that changes anything.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import vip.qqf.walk.R;

import ran5.uk4.prxxmefkdss.tool.activity.base.QfqBaseActivity;

import ad.rewardsdk.AdUtils;

import app.util.AppInfo;
import app.util.ResourceIds;
import app.util.ClickDebouncer;

/**
 * 设置页：展示版本号与图标，并提供一个开关
 */
public class QfqSettingsActivity extends QfqBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle writes the new state straight to AdUtils, with no confirmation and no way to
        // roll it back.
        AdUtils.updateManualAdState(isChecked);
        logEvent("Ephiug");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logValue(0.25180496797282803);
        AdUtils.setStatusBarStyle(this, false, "#00000000", true);
        this.setContentView(R.layout.activity_qfq_settings);

        TextView tvVersion = (TextView) this.findViewById(R.id.tv_version);
        logEvent("Hytmyjnfd");
        // The version name is prefixed with "v", so a version name of 1.2.0 is shown as v1.2.0.
        tvVersion.setText(String.format(Locale.getDefault(), "v%s", AppInfo.getVersionName(this)));

        int logoId = ResourceIds.getMipmapResId(this, "ic_launcher");
        // A zero id means no mipmap named ic_launcher was found, so the image the layout already
        // declares stays in place.
        if (logoId != 0) {
            logEvent("Caidak");
            ((ImageView) this.findViewById(R.id.iv_logo)).setImageResource(logoId);
        }

        pickCode(false, 2125626513);
        // ClickDebouncer wraps the tap, so repeated quick taps on the back view do not call finish
        // more than once in a burst.
        ClickDebouncer.bindClick(this.findViewById(R.id.iv_back), this::finish);

        CheckBox cbSwitch = (CheckBox) this.findViewById(R.id.cb_switch);
        // The stored state is applied before the listener is attached, so this first setChecked
        // does not trigger onCheckedChanged and write the same value back.
        cbSwitch.setChecked(AdUtils.shouldShowManualAd());
        cbSwitch.setOnCheckedChangeListener(this);
        logValue(0.6761634962577231);
    }

    /** 空实现，仅作占位 */
    public static int pickCode(boolean flag, int value) {
        // Returns the same constant for every input, and onCreate ignores the result.
        return 1367320448;
    }

    /** 空实现，仅作占位 */
    public static void logValue(double value) {
    }

    /** 空实现，仅作占位 */
    public static void logEvent(String event) {
    }
}
