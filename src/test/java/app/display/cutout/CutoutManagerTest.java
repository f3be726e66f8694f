package app.display.cutout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.InsetsState;
import android.view.View;
import android.view.ViewRootImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.web.bridge.WebJsBridge;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;

/** The page's QFQ.getStatusBarHeight(): the status bar's height, or the notch's when the display has one. */
@RunWith(RobolectricTestRunner.class)
public class CutoutManagerTest {

    @Test
    public void statusBarHeightWithoutAndWithADisplayCutout() {
        AppStart start = new AppStart();
        MainActivity main = start.start().get();
        WebJsBridge page = (WebJsBridge) shadowOf(AppStart.webView(main)).getJavascriptInterface("QFQ");
        Resources system = Resources.getSystem();
        int statusBar = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(statusBar, page.getStatusBarHeight());

        // the display reports a notch 80 px tall at the top (DisplayCutout API, as on Android 9 and later)
        View decor = main.getWindow().getDecorView();
        ViewRootImpl root = decor.getViewRootImpl();
        InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
        state.setDisplayCutout(new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(100, 0, 220, 80), null, null));
        root.getInsetsController().onStateChanged(state);
        start.run(() -> decor.getRootWindowInsets().getDisplayCutout() != null);
        assertEquals(80, page.getStatusBarHeight());
    }
}
