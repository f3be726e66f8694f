package app.track.api;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loading backend the app hands its image calls to.
 */
public interface ImageLoader {

    /**
     * Loads url for context; a positive size asks for a size by size image.
     */
    void load(Context context, String url, int size);

    /**
     * Loads url into imageView, within width and height when both are positive, with imageResId
     * (then imageResIdOverride) as placeholder when not 0.
     */
    void loadInto(ImageView imageView, String url, int width, int height, int imageResId, int imageResIdOverride);

    void loadPlaceholder(ImageView imageView, int resId);
}
