package ran5.uk4.prxxmefkdss.tool.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.web.bridge.JsBridge;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;

/** The page opens the live-wallpaper picker for the app's wallpaper; set, it draws the picture and the page hears of it. */
@RunWith(RobolectricTestRunner.class)
public class QfqLiveWallpaperServiceTest {

    @Test
    public void pickerChoosesTheAppsWallpaperWhichDrawsAndTellsThePage() throws Exception {
        AppStart start = new AppStart();
        MainActivity main = start.start().get();
        WebView page = AppStart.webView(main);
        ((JsBridge) shadowOf(page).getJavascriptInterface("QFQ2019")).openWallpaperSetting();
        start.run(() -> !start.external.isEmpty());
        Intent picker = start.external.get(start.external.size() - 1);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(new ComponentName(main, QfqLiveWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        // The system runs the chosen service's engine on the home screen. Robolectric 4.18.1 cannot load
        // WallpaperManager on SDK 35, which the framework's attach needs, so the engine gets an
        // unconstructed engine wrapper instead (not a preview) and a surface that draws into a bitmap.
        WallpaperService.Engine engine = Robolectric.setupService(QfqLiveWallpaperService.class).onCreateEngine();
        Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object wrapper = ((sun.misc.Unsafe) unsafeField.get(null))
                .allocateInstance(Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        Field wrapperField = WallpaperService.Engine.class.getDeclaredField("mIWallpaperEngine");
        wrapperField.setAccessible(true);
        wrapperField.set(engine, wrapper);
        Bitmap screen = Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> "lockCanvas".equals(method.getName()) ? canvas : null);
        engine.onCreate(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 108, 192);

        assertTrue(shadowOf(screen).getDescription(),
                shadowOf(screen).getDescription().contains("mipmap/bg_wallpaper at (0,0) with height=192 and width=108"));
        start.run(() -> "javascript:onWallpaperSuccess()".equals(shadowOf(page).getLastLoadedUrl()));
    }
}
