package ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.LocalServer;
import ran2.taffqe9.jxrbstfhgjtfyl.settings.QfqSettingsActivity;
import vip.qqf.common_library.setting.SettingActivity;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private final AppStart app = new AppStart();

    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.infoTv)).getText().toString());
        }
        return titles;
    }

    private CheckBox openSwitch(RecyclerView list) {
        list.getChildAt(4).performClick();
        app.run(() -> app.top() instanceof QfqSettingsActivity);
        return app.top().findViewById(R.id.cb_switch);
    }

    @Test
    public void rowsOpenTheirPagesAndTheManualAdSwitchIsKept() {
        LocalServer.start("--manual-ad");
        MainActivity main = (MainActivity) app.launchOnly().get();
        app.run(() -> {
            if (main.sceneReady && app.top() != main) {
                app.top().finish();
            }
            return main.sceneReady && app.top() == main;
        });
        main.pager.bottomTabView.getChildAt(3).findViewById(R.id.content).performClick();
        RecyclerView list = main.pager.tabManager.getModules().get(3).getFragment().getView().findViewById(R.id.recyclerView);
        app.run(() -> list.getChildCount() == 5);
        assertEquals(Arrays.asList("当前版本", "隐私政策", "用户协议", "意见反馈", "功能设置"), rows(list));

        list.getChildAt(0).performClick();
        app.run(() -> "当前已是最新版本1.0".equals(ShadowToast.getTextOfLatestToast()));
        list.getChildAt(1).performClick();
        app.run(() -> app.top() != main);
        assertTrue(app.top().getIntent().getStringExtra("ext_webView_from_url").endsWith("/privacy"));
        app.top().finish();
        app.run(() -> app.top() == main);

        CheckBox ads = openSwitch(list);
        assertEquals("v1.0", ((TextView) app.top().findViewById(R.id.tv_version)).getText().toString());
        assertTrue(ads.isChecked());
        ads.performClick();
        app.top().findViewById(R.id.iv_back).performClick();
        app.run(() -> app.top() == main);
        assertFalse(openSwitch(list).isChecked());

        // the settings page on its own, under its toolbar
        Activity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        View hosted = page.findViewById(R.id.container);
        assertEquals(5, ((RecyclerView) hosted.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
