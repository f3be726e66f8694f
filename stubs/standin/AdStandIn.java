// Helper shared by the ad SDK stand-ins in stubs/ (com.bytedance.sdk.openadsdk, com.bytedance.msdk,
// com.kwad.sdk.api, com.qq.e): no registry serves those SDKs and ad services are not rebuilt, so
// their loads answer on the main looper with a placeholder ad whose view is a coloured "Ad" label.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdStandIn {
    /** How long a splash placeholder stays before its countdown ends. */
    public static final long SPLASH_MILLIS = 3000;

    private static Handler handler;

    private AdStandIn() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Runs the callback later on the main looper, after the ones posted before it. */
    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }

    public static boolean isBlank(String id) {
        return id == null || id.trim().isEmpty();
    }

    /** The placeholder an ad shows: white "Ad" on orange, filling the width. */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE6, 0x7E, 0x22));
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The placeholder of a splash, filling its container. */
    public static TextView splash(Context context) {
        TextView view = placeholder(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** A small "Ad" mark, as an SDK lays over a self-rendered ad. */
    public static TextView mark(Context context) {
        TextView view = placeholder(context);
        view.setTextSize(10);
        view.setPadding(6, 2, 6, 2);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
