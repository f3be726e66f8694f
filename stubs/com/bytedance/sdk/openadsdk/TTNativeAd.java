// Stand-in for the Pangle (TT) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A self-rendered ad: its texts go into the
// caller's layout; once that view is registered the ad counts as shown, and a click on a
// registered view is reported.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class TTNativeAd {
    protected final Context context;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    /** Placeholder ads carry no logo image. */
    public Bitmap getAdLogo() {
        return null;
    }

    /** Placeholder ads carry no images. */
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** A placeholder opens a page when clicked, it downloads nothing. */
    public int getInteractionType() {
        return 2;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, final AdInteractionListener listener) {
        for (final View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (final View view : creativeViews) {
            if (!clickViews.contains(view)) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        AdStandIn.post(() -> listener.onAdShow(this));
    }
}
