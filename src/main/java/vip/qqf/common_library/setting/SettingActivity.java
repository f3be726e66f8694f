/*
 * Settings screen built on BaseActivity: it supplies the activity_setting layout and the title
 * "设置", and initContent places a new SettingsFragment into the container view.
 */
package vip.qqf.common_library.setting;

import androidx.fragment.app.FragmentTransaction;

import ui.settings.SettingsFragment;

import vip.qqf.walk.R;
import vip.qqf.common_library.base.BaseActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initContent() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        computeRatio(0.5472829f, true);
        // replace keeps a single fragment in the container, even when the activity is recreated
        // and initContent runs again.
        transaction.replace(R.id.container, SettingsFragment.newInstance()).commit();
    }

    @Override
    public String getTitleText() {
        return "设置";
    }

    public static double computeRatio(float seed, boolean flag) {
        return 0.42242291454083314;
    }
}
