// Stand-in for the GDT (Tencent) ad SDK, which no registry serves: ad services are not rebuilt, so
// loads answer on the main looper with placeholder ads. A self-rendered ad: a single-image ad with
// "Ad" texts and no picture. Bound to its container it adds the "Ad" mark and counts as shown; a
// click on a bound view is reported.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import standin.AdStandIn;

public class NativeUnifiedADData {
    /** A single image with a text, as the callers read pattern types. */
    private static final int PATTERN_SINGLE_IMAGE = 1;

    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData() {
    }

    public int getAdPatternType() {
        return PATTERN_SINGLE_IMAGE;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad";
    }

    /** Placeholder ads carry no picture. */
    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container,
            FrameLayout.LayoutParams markParams, List<View> clickViews) {
        View mark = AdStandIn.mark(context);
        container.addView(mark, markParams != null ? markParams : new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null && !destroyed) {
                            listener.onADClicked();
                        }
                    });
                }
            }
        }
        AdStandIn.post(() -> {
            if (listener != null && !destroyed) {
                listener.onADExposed();
            }
        });
    }

    /** Placeholder ads have no video to play in the media view. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void destroy() {
        destroyed = true;
    }
}
