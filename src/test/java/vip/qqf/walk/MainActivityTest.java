package vip.qqf.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.fennetix.FenneTixFragment;
import app.usercenter.UserCenterFragment;
import app.web.CommonWebFragment;
import app.web.JsBridge;
import ran2.taffqe9.jxrbstfhgjtfyl.view.QfqBottomTabView;
import ui.settings.SettingsFragment;
import vip.qqf.common.module.IQfqModule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final AppStart app = new AppStart();

    private static String url(Fragment page) {
        return page.getArguments().getString("ext_webView_from_url");
    }

    @Test
    public void showsTheTemplateTabsAndRunsTheMainScreen() {
        MainActivity main = app.startOnMain();
        QfqBottomTabView bar = main.pager.bottomTabView;
        List<IQfqModule> modules = main.pager.tabManager.getModules();
        List<String> titles = Arrays.asList("走路", "猜成语", "我的", "设置");
        List<Class<?>> pages = Arrays.asList(FenneTixFragment.class, CommonWebFragment.class, UserCenterFragment.class, SettingsFragment.class);
        assertEquals(titles.size(), bar.getChildCount());
        for (int i = 0; i < titles.size(); i++) {
            AppStart.tab(main, i);
            int shown = i;
            app.run(() -> modules.get(shown).getFragment().isResumed());
            for (int j = 0; j < titles.size(); j++) {
                TextView title = bar.getChildAt(j).findViewById(R.id.tv_name);
                Fragment page = modules.get(j).getFragment();
                assertEquals(titles.get(j), title.getText().toString());
                assertEquals(Color.parseColor(j == i ? "#2ead6a" : "#999999"), title.getCurrentTextColor());
                assertEquals(j == i, page.isAdded() && !page.isHidden());
                assertEquals(pages.get(j), page.getClass());
            }
        }
        assertTrue(url(modules.get(0).getFragment()).endsWith("/walk"));
        assertTrue(url(modules.get(1).getFragment()).endsWith("/game/idiom"));
        // a tab switch asks for step counting
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // the pages switch tabs and open the game pages
        JsBridge bridge = new JsBridge(main);
        bridge.switchTab("QFQ_MINE");
        app.run(() -> main.pager.getCurPageIndex() == 2);
        bridge.switchTab("qfq_web_scrapcard");
        assertTrue(app.closeWebPage(main).endsWith("/game/scratchcard"));

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        main.sendBroadcast(new Intent("EXIT_APP"));
        app.run(app::ended);
    }
}
