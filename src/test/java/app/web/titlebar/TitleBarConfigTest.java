package app.web.titlebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ran5.uk4.prxxmefkdss.tool.model.QfqPageConfig;

/** The page config that openWebPage builds is the one the web activities read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarConfigTest {

    @Test
    public void shownTitleBarReachesThePageConfig() {
        TitleBarConfig config = new TitleBarConfig().setTitle("成语").setStatusbarColor("#FF0000");
        config.isPenetrable = false;
        config.hasClose = true;

        QfqPageConfig page = new Gson().fromJson(config.toString(), QfqPageConfig.class);

        assertEquals("成语", page.getToolbar().getTitle());
        assertEquals("#FF0000", page.getStatusbar().getStatusbarColor());
        assertFalse(page.getStatusbar().isPenetrable());
        assertTrue(page.getButtonInfo().isHasClose());
        assertTrue(page.getButtonInfo().hasPullToRefresh());
    }

    @Test
    public void hiddenTitleBarSendsNoToolbar() {
        QfqPageConfig page = new Gson().fromJson(new TitleBarConfig().setTitle("x").toString(), QfqPageConfig.class);

        assertNull(page.getToolbar());
        assertTrue(page.getStatusbar().isPenetrable());
    }
}
