/*
 * Wraps Glide behind the ImageLoader interface in three ways: warming the caches for a URL with no
 * target view, loading a URL into an ImageView with size and placeholder options, and loading a
 * drawable resource into a view. Each URL method builds a RequestOptions chain and applies it to a
 * RequestBuilder obtained from Glide.with. Both URL methods use DiskCacheStrategy.ALL and disable
 * animation, so fetched images are kept on disk for later requests.
 */
package app.bridge.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.track.api.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Image loader implementation.
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void load(Context context, String url, int size) {
        float scale = scaleFactor(-407133133, 0.5604353967384313);
        // Memory caching stays on and every source and decoded variant is written to disk.
        RequestOptions options = new RequestOptions()
          .skipMemoryCache(false)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate();

        // Optional square size override.
        if (size > 0) {
            // A size of 200 decodes at 200 by 200; zero or a negative size leaves the original
            // dimensions.
            options = options.override(size, size);
        }

        traceStep(false, true, 0.4395029F, "Xyfeffvis");
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(options);
        // preload starts the fetch with no view, so it only fills the caches.
        request.preload();
    }

    /**
     * Later overrides replace earlier ones: the view's max size comes first, and explicit width
     * and height take over only when both are positive.
     */
    @Override
    public void loadInto(
      ImageView imageView,
      String url,
      int width,
      int height,
      int imageResId,
      int imageResIdOverride) {
        RequestOptions options = new RequestOptions()
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate();
        int maxWidth = imageView.getMaxWidth();
        traceStep(false, true, 0.8647666F, "Jdqfs");
        int maxHeight = imageView.getMaxHeight();
        // getMaxWidth and getMaxHeight return Integer.MAX_VALUE when no maximum is set, so both
        // must be positive and finite before they cap the decode size.
        if (maxWidth > 0 && maxHeight > 0 && maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            options = options.override(imageView.getMaxWidth(), imageView.getMaxHeight());
        }

        buildKey(-1465301087, 707486211, "Oegkje", "Gohorhxp");
        // With a 300 by 300 max, a width of 100 and a height of 80 give a final size of 100 by 80,
        // while a width of 100 and a height of 0 keep 300 by 300.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (imageResId != 0) {
            buildKey(-1717590748, -140012136, "Soltqmpur", "Nihima");
            options = options.placeholder(imageResId);
        }
        // When both ids are non-zero, imageResIdOverride wins because the later placeholder call
        // replaces the earlier one.
        if (imageResIdOverride != 0) {
            options = options.placeholder(imageResIdOverride);
        }

        defaultAlpha();
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url);
        request.apply(options);
        request.into(imageView);
    }

    @Override
    public void loadPlaceholder(ImageView imageView, int resId) {
        // A local drawable resource is loaded with Glide's default options, without the disk
        // strategy used above.
        Glide.with(imageView)
          .load(resId)
          .into(imageView);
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
