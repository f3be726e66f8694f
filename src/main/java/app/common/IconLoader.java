package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.util.ResourceIds;

/**
 * The app's mipmap icons by name, as resource ids or bitmaps.
 */
public class IconLoader {

    /**
     * Draws the named mipmap into a bitmap of its own size, so adaptive icons work too. Returns
     * null when there is no such mipmap.
     */
    public static Bitmap loadIcon(Context context, String name) {
        int id = ResourceIds.getMipmapResId(context, name);
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id, context.getTheme());
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
