package ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vip.qqf.walk.AppStart.text;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.LocalServer;
import app.update.ui.UpdateDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.info.QfqInfoActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.settings.QfqSettingsActivity;
import vip.qqf.common_library.setting.SettingActivity;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/** The settings tab: its rows, the version row's update check and debug page, the manual ad switch, and the page on its own. */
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
        MainActivity main = app.startOnMain();
        View tab = AppStart.tab(main, 3).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        app.run(() -> list.getChildCount() == 5);
        assertEquals(Arrays.asList("当前版本", "隐私政策", "用户协议", "意见反馈", "功能设置"), rows(list));
        // the base class fills the tab's task panel from v1/OtherTabs as well
        ViewGroup tasks = tab.findViewById(R.id.taskPnl);
        app.run(() -> tasks.getChildCount() == 2);
        assertEquals("猜成语", text(tasks.getChildAt(0), R.id.titleTv));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        // the version row: one tap asks for an update, seven quick taps open the debug info page
        list.getChildAt(0).performClick();
        app.run(() -> "当前已是最新版本1.0".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 7; i++) {
            list.getChildAt(0).performClick();
        }
        app.run(() -> app.top() instanceof QfqInfoActivity);
        Activity info = app.top();
        String appInfo = ((TextView) info.findViewById(R.id.tv_app_info)).getText().toString();
        assertTrue(appInfo, appInfo.contains("appId: walk_app") && appInfo.contains("packageName: vip.qqf.walk"));
        RecyclerView template = info.findViewById(R.id.rv_template_info);
        assertTrue(template.getAdapter().getItemCount() > 1);
        assertEquals(1, app.shown.stream().filter("QfqInfoActivity"::equals).count());
        info.finish();
        app.run(() -> app.top() == main);

        list.getChildAt(1).performClick();
        assertTrue(app.closeWebPage(main).endsWith("/privacy"));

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
