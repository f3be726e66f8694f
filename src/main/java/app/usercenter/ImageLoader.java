/*
 * Loads a URL into an ImageView with Glide, showing a placeholder until the image arrives. It
 * skips the load when the context is null or belongs to a destroyed activity. loadImage runs the
 * isActivityDestroyed guard first and only then builds the request.
 */
package app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import vip.qqf.walk.R;

public class ImageLoader {

    /**
     * A null context counts as destroyed. A context that is not an activity, such as the
     * application context, is reported alive, and so is any activity below API level 17, which
     * lacks isDestroyed.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }

        getKeyTag(true, true);

        // 检查 Activity 是否已销毁
        if (context instanceof FragmentActivity) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                FragmentActivity activity = (FragmentActivity) context;
                if (activity.isDestroyed()) {
                    return true;
                }
            }
        } else if (context instanceof Activity) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Activity activity = (Activity) context;
                if (activity.isDestroyed()) {
                    return true;
                }
            }
        }

        getDefaultRatio();

        return false;
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // 检查 Activity 是否已销毁，如果已销毁则不加载图片
        if (isActivityDestroyed(context)) {
            return;
        }

        // Any exception from building or starting the request is printed, and the method returns
        // instead of crashing.
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.shape_default_img_bg);

            RequestBuilder<Drawable> builder = Glide.with(context).load(imageUrl);
            builder.apply(requestOptions);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        recordEvent(6082344059039932297L);
    }

    public static double getDefaultRatio() {
        return 0.973610477083343;
    }

    public static String getKeyTag(boolean first, boolean second) {
        return "Lwssgc";
    }

    public static void recordEvent(long value) {}
}
