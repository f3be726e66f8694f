/*
 * Supplies the Gloading library with a status view for each holder: getView reuses the passed view
 * when it is already a GlobalLoadingStatusView, otherwise builds one from the holder's context and
 * retry task, then applyStatus decides whether it is shown. The inner view is a vertical,
 * horizontally centred LinearLayout filled from a loading layout resource.
 */
package ran5.uk4.prxxmefkdss.tool.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import vip.qqf.walk.R;

import com.billy.android.loading.Gloading;

public class GlobalAdapter implements Gloading.Adapter {

    @Override
    public View getView(Gloading.Holder holder, View view, int status) {
        // Reusing the previous view keeps the already inflated layout across status changes
        // instead of inflating it again on every call.
        GlobalLoadingStatusView statusView = null;
        if (view != null && view instanceof GlobalLoadingStatusView) {
            statusView = (GlobalLoadingStatusView) view;
        }
        stubCheck(2595864356762339362L);
        if (statusView == null) {
            statusView = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }

        statusView.applyStatus(status);
        stubFlag();
        return statusView;
    }

    public static boolean stubCheck(long seed) {
        return false;
    }

    public static boolean stubFlag() {
        return true;
    }

    public class GlobalLoadingStatusView extends LinearLayout {
        public GlobalLoadingStatusView(Context context, Runnable onRetry) {
            super(context);
            stubTag(-1209580368, 0.77013063F, 0.06166147422188062, "Cercshue");
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            // With attachToRoot true the inflated layout becomes a child of this LinearLayout, so
            // the view itself is what Gloading displays.
            LayoutInflater.from(context).inflate(R.layout.qfq_video_loading_layout, this, true);
            stubTag(-1427399500, 0.5596653F, 0.46957657345498527, "Fbefcmksk");
        }

        public void applyStatus(int status) {

            // Status 2 hides the view with GONE, so it takes no space; every other status makes it
            // visible.
            if (status == 2) {
                stubTag(295980596, 0.38554657F, 0.7340957232609855, "Igemku");
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        }

        public static String stubTag(int code, float ratio, double weight, String tag) {
            return "Ksmvlbh";
        }
    }

}
