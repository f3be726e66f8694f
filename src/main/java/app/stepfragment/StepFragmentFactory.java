/*
 * Provides this module's fragment by returning what SettingsFragment.newInstance builds on each
 * createFragment call.
 */
package app.stepfragment;

import androidx.fragment.app.Fragment;

import app.module.BaseFragmentModule;
import ui.settings.SettingsFragment;

public class StepFragmentFactory extends BaseFragmentModule {

    @Override
    public Fragment createFragment() {
        return SettingsFragment.newInstance();
    }
}
