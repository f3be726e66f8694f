package ran5.uk4.prxxmefkdss.tool.wallpaper;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ran2.taffqe9.jxrbstfhgjtfyl.QfqBaseApplication;

/**
 * The app's live wallpaper: draws the wallpaper image the application picks (getWallpaperResId:
 * bg_wallpaper, or its _xiaomi / _vivo form) scaled to cover the screen. When it is set as the
 * wallpaper (not a preview), the open page hears WALLPAPER_OPEN_SUCCESS.
 */
public class QfqLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public int getWallpaperResId() {
        Application application = getApplication();
        if (application instanceof QfqBaseApplication) {
            return ((QfqBaseApplication) application).getWallpaperResId();
        }
        return 0;
    }

    public class WallpaperEngine extends Engine {
        public Bitmap bitmap;
        public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            int resId = getWallpaperResId();
            if (resId != 0) {
                bitmap = BitmapFactory.decodeResource(getResources(), resId);
            }
            if (!isPreview()) {
                LocalBroadcastManager.getInstance(getApplicationContext())
                        .sendBroadcast(new Intent("WALLPAPER_OPEN_SUCCESS"));
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawWallpaper(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                drawWallpaper(getSurfaceHolder());
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        public final void drawWallpaper(SurfaceHolder holder) {
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                canvas.drawColor(Color.BLACK);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, coverRect(canvas.getWidth(), canvas.getHeight()), paint);
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        /** The bitmap's bounds scaled to fill width x height, centred, cropping what is left over. */
        public final Rect coverRect(int width, int height) {
            float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            return new Rect(left, top, left + w, top + h);
        }
    }
}
