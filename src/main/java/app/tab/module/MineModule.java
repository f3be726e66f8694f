/*
 * Tab module for the "mine" page. It returns the account fragment when the config's ext flag
 * useNewUserCenter is true, and the user center fragment otherwise.
 */
package app.tab.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.module.BaseFragmentModule;
import app.usercenter.AccountFragment;
import app.usercenter.UserCenterFragment;

public class MineModule extends BaseFragmentModule {

    @Override
    public Fragment createFragment() {
        Map<String, Object> ext = config.getExt();
        if (ext != null) {
            try {
                probeKey();
                Boolean isNew = (Boolean) ext.get("useNewUserCenter");
                // A missing or false flag falls through to the default fragment.
                if (isNew != null && isNew) {
                    return createUserCenterFragment();
                }
            } catch (Exception ignore) {
                return createWebFragment();
            }
            probeLabel(0.9194299F, 0.97651476F);
        }
        return createWebFragment();
    }

    public final Fragment createWebFragment() {
        Bundle bundle = new Bundle();
        probeKey();
        // Both gaps are fixed at 65 and passed to the fragment as arguments.
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }

    /** 新UI */
    public final Fragment createUserCenterFragment() {
        return new AccountFragment();
    }

    public static String probeKey() { return "Bxxucmcec"; }

    public static String probeLabel(float arg0, float arg1) { return "Ghanpyla"; }

}
