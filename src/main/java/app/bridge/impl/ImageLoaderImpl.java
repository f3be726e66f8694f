package app.bridge.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.track.api.ImageLoader;
import u4fd.u384c.u348c.u384c_2;
import u4fd.u384c.u348c.u648_2;
import u4fd.u384c.u348c.u381b.u3ba2_2;
import u4fd.u384c.u348c.u3d38.u115b.u799_2;

/**
 * Image loader implementation.
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void load(Context context, String url, int size) {
        float scale = scaleFactor(-407133133, 0.5604353967384313);
        u3ba2_2 options = new u3ba2_2()
          .ง(false)
          .ᱡ(u799_2.㒌)
          .و();

        // Optional square size override.
        if (size > 0) {
            // A positive size is applied to both dimensions, e.g. size 120 gives 120 by 120; zero
            // or negative leaves the options unchanged.
            options = options.ᬊ(size, size);
        }

        traceStep(false, true, 0.4395029F, "Xyfeffvis");
        u384c_2<Drawable> request = u648_2.㟫(context).ٹ(url);
        request.㒌(options);
        request.䇳();
    }

    @Override
    public void loadInto(
      ImageView imageView,
      String url,
      int width,
      int height,
      int imageResId,
      int imageResIdOverride) {
        u3ba2_2 options = new u3ba2_2()
          .ᱡ(u799_2.㒌)
          .و();
        int maxWidth = imageView.getMaxWidth();
        traceStep(false, true, 0.8647666F, "Jdqfs");
        int maxHeight = imageView.getMaxHeight();
        // ImageView reports Integer.MAX_VALUE when no maximum is set, so only real, positive
        // bounds are passed on.
        if (maxWidth > 0 && maxHeight > 0 && maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            options = options.ᬊ(imageView.getMaxWidth(), imageView.getMaxHeight());
        }

        buildKey(-1465301087, 707486211, "Oegkje", "Gohorhxp");
        // Explicit width and height are applied after the view's bounds, so they come later in the
        // chain.
        if (width > 0 && height > 0) {
            options = options.ᬊ(width, height);
        }
        if (imageResId != 0) {
            buildKey(-1717590748, -140012136, "Soltqmpur", "Nihima");
            options = options.や(imageResId);
        }
        // The override resource is applied after imageResId; a value of 0 means none.
        if (imageResIdOverride != 0) {
            options = options.や(imageResIdOverride);
        }

        defaultAlpha();
        u384c_2<Drawable> request = u648_2.䆍(imageView).ٹ(url);
        request.㒌(options);
        request.㴸(imageView);
    }

    @Override
    public void loadPlaceholder(ImageView imageView, int resId) {
        u648_2.䆍(imageView)
          .㠛(resId)
          .㴸(imageView);
        buildKey(-1770345025, -2000910073, "Rtifu", "Rfhkhopqo");
    }

    public static void traceStep(boolean status, boolean flag, float factor, String tag) {
    }

    public static float scaleFactor(int seed, double ratio) {
        return 0.091044426F;
    }

    public static double defaultAlpha() {
        return 0.06235255483562285;
    }

    public static String buildKey(int seed, int code, String prefix, String suffix) {
        return "Ftqarqtse";
    }
}
