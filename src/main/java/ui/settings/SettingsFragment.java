/*
 * Builds the rows of a settings screen on top of BaseUserCenterFragment and handles the one row
 * action the base class leaves unhandled. getCachedItems returns version, privacy, agreement and
 * feedback rows, plus a settings row when AdUtils.isManualAdOpen() is true. onUnknownAction opens
 * QfqSettingsActivity when the "settings" key arrives, so that key must match the one given to the
 * row.
 */
package ui.settings;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ran2.taffqe9.jxrbstfhgjtfyl.settings.QfqSettingsActivity;

import app.util.AppInfo;

import ad.rewardsdk.AdUtils;

import app.usercenter.BaseUserCenterFragment;
import app.usercenter.SettingItem;

import vip.qqf.walk.R;

public class SettingsFragment extends BaseUserCenterFragment {

    /**
     * Gives the fragment an empty argument Bundle; getSeed only returns a constant, and its result
     * is discarded.
     */
    public static SettingsFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.getSeed(0.80452526f, true, -1683447251, -798761328);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public ArrayList<SettingItem> getCachedItems() {
        ArrayList<SettingItem> list = new ArrayList();
        // The row value is the version name prefixed with "V" (a version name 1.2.0 gives V1.2.0).
        // getActivity() is passed to AppInfo, so this relies on the fragment being attached when
        // the list is built.
        list.add(new SettingItem("当前版本", "version", R.drawable.user_coin_version, "V" + AppInfo.getVersionName(getActivity())));
        list.add(new SettingItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        list.add(new SettingItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        prepare();
        list.add(new SettingItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        // The settings entry is only shown when the ad SDK reports it is ready
        if (AdUtils.isManualAdOpen()) {
            list.add(new SettingItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        this.getRatio(0.6197024f);
        return list;
    }

    @Override
    public void updateViews() {
    }

    /**
     * Returns the same constant whatever the call, and callers here ignore the result; getSeed and
     * getRatio below behave the same way.
     */
    public static int prepare() {
        return 1964698171;
    }

    public static long getSeed(float value, boolean flag, int first, int second) {
        return 1278805592977587649L;
    }

    public static double getRatio(float value) {
        return 0.3034617427512192;
    }

    @Override
    public void onUnknownAction(String action) {
        // The base handler runs first for every action, and only the "settings" key gets extra
        // handling here.
        super.onUnknownAction(action);
        if ("settings".equals(action)) {
            prepare();
            startActivity(new Intent(getContext(), QfqSettingsActivity.class));
        }
    }
}
