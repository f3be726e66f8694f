/*
 * Shows one native feed ad from the com.qq.e ad SDK inside a caller's ViewGroup, in one of two
 * modes chosen by the ad info's render type. show picks the mode. The express path asks the SDK
 * for one template view and adds it to the group, where the view renders itself. The self-rendered
 * path inflates a local layout, requests one ad data object, and then fills and binds that layout
 * according to the ad's pattern type. Both paths report show, click and error outcomes to the
 * FeedListener and log them through onAdEvent.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.api.FeedAd;
import app.ad.core.AdInfoFactory;
import app.ad.core.StringUtils;
import app.usercenter.ImageLoader;
import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ui.holder.ViewHolderImpl;

/**
 * The public fields hold the SDK objects and inflated views of the current ad. Each load
 * overwrites them, so a second show on the same instance drops its references to the first ad's
 * objects.
 */
public class NativeFeedAd extends AdEventTracker implements FeedAd {
    /**
     * Wraps the qfq_gdt_root view; fillAdContent picks a child by id through it and then sets that
     * child's text or image.
     */
    public ViewHolderImpl holder;
    public NativeExpressAD expressAd;
    public NativeAdContainer adContainer;
    /**
     * Result of the platform lookup in show; an empty value stops the ad before any load starts.
     */
    public String platform;
    /**
     * First ad delivered by the unified load, and the only object that destroy releases.
     */
    public NativeUnifiedADData adData;
    /**
     * Registered as clickable in bindUnifiedAd for every pattern type.
     */
    public RelativeLayout adInfoContainer;
    public ImageView posterView;
    public NativeUnifiedAD unifiedAd;
    public MediaView mediaView;

    public NativeFeedAd(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        super(slot, info, activity, false);
    }

    /**
     * Requests one express ad. Nothing is added to group until onADLoaded delivers a view, and the
     * listener hears onAdShow only after rendering succeeds, not when loading succeeds.
     */
    public final void loadExpressAd(final ViewGroup group, final FeedListener listener) {
        expressAd = new NativeExpressAD(getActivity(), createAdSize(), getAdInfo().getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The SDK's own message goes only to the event log; the listener gets the generic
                // code 3000 error.
                onAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                listener.onError(3000, "信息流异常");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only the first view is used, matching the single ad requested by loadAD(1). A
                // null or empty list is reported like onNoAD.
                if (list != null && list.size() > 0) {
                    NativeExpressADView view = list.get(0);
                    // The view is attached to the group before render() is called, and the outcome
                    // arrives in onRenderFail or onRenderSuccess.
                    group.addView(view);
                    view.render();
                } else {
                    listener.onError(3000, "信息流异常");
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Loading succeeded but rendering failed; the listener still gets the same 3000
                // error as when nothing was filled.
                onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                listener.onError(3000, "信息流异常");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // This path counts the show at render success, while the self-rendered path counts
                // it at exposure.
                onAdEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                incrementVideo(getAdInfo().getChannel(), 0);
            }

            // Exposure, close, leave-app and overlay events are ignored on this path.
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            }
        });
        expressAd.loadAD(1);
    }

    public final ADSize createAdSize() {
        // full width, automatic height
        return new ADSize(-1, -2);
    }

    /**
     * Inflates the layout and stores its views in fields before calling loadData. This way the
     * poster, media view, container and holder already exist when onADLoaded binds the ad. The
     * layout is added to group right away, before any ad content is filled.
     */
    public final void loadUnifiedAd(final ViewGroup group, final FeedListener listener) {
        unifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list is reported like onNoAD.
                if (list != null && list.size() > 0) {
                    // Kept in a field so destroy can release it later.
                    adData = list.get(0);
                    bindUnifiedAd(adData, listener);
                } else {
                    listener.onError(3000, "信息流异常");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                onAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                listener.onError(3000, "信息流异常");
            }
        });
        // The video duration limits and play settings are set before loadData(1), so they are in
        // place when the request is made.
        unifiedAd.setMinVideoDuration(5);
        unifiedAd.setMaxVideoDuration(40);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
        // Inflated with a null parent; the group.addView call at the end attaches it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_gdt_ad_layout, null);
        mediaView = view.findViewById(R.id.gdt_media_view);
        posterView = view.findViewById(R.id.img_poster);
        adContainer = view.findViewById(R.id.native_ad_container);
        adInfoContainer = view.findViewById(R.id.ad_info_container);
        LinearLayout threeImageContainer = view.findViewById(R.id.native_3img_ad_container);
        holder = new ViewHolderImpl(view.findViewById(R.id.qfq_gdt_root));
        unifiedAd.loadData(1);
        group.addView(view);
    }

    /**
     * Fills the content first, then picks visibility and clickable views by pattern type and binds
     * the container to the ad. Pattern 2 also binds the media view, patterns 1 and 4 add the
     * poster and resize the container, and any other type adds the three-image container.
     */
    public final void bindUnifiedAd(final NativeUnifiedADData adData, final FeedListener listener) {
        fillAdContent(adData);
        List<View> clickView = new ArrayList<>();
        clickView.add(adInfoContainer);
        // pattern type 2: video
        if (adData.getAdPatternType() == 2) {
            // fillAdContent made the poster visible for type 2, so it is hidden again here in
            // favour of the media view.
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            adData.bindAdToView(getActivity(), adContainer, null, clickView);
            adData.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int duration) {
                    // Video load, start, pause and complete events are only logged; a video click
                    // is the only media event that reaches the listener.
                    onAdEvent("QFQFeedAd", "onVideoLoad", "");
                }

                @Override
                public void onVideoClicked() {
                    onAdEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }

                @Override
                public void onVideoError(AdError adError) {
                    onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                }

                @Override
                public void onVideoStart() {
                    onAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                }

                @Override
                public void onVideoPause() {
                    onAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {
                    onAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                }

                @Override
                public void onVideoStop() {

                }
            });
        } else if (adData.getAdPatternType() != 1 && adData.getAdPatternType() != 4) {
            // Reached for every pattern type other than 1, 2 and 4, such as type 3, which
            // fillAdContent fills with three images.
            clickView.add(adContainer.findViewById(R.id.native_3img_ad_container));
            adData.bindAdToView(getActivity(), adContainer, null, clickView);
        } else {
            clickView.add(posterView);
            // Height comes before width here, matching the parameter order of adjustViewAspect.
            adjustViewAspect(adContainer, adData.getPictureHeight(), adData.getPictureWidth());
            adData.bindAdToView(getActivity(), adContainer, null, clickView);
        }
        // Set after binding for every pattern type. Exposure here is the self-rendered path's show
        // signal, and ad errors reach the listener as the 3000 error.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                onAdEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                incrementVideo(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
                onAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                listener.onError(3000, "信息流异常");
            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    /**
     * Used only for pattern type 2. The video plays muted in the feed and with sound on the detail
     * page, shows a cover image and a progress bar, and has user controls disabled.
     */
    public final VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Each branch makes a set call only after a selectView call naming its target id. Types 1 and
     * 2 load the poster image and the description. Type 3 fills three images, a title and a
     * description, and type 4 calls showPoster on the poster view. Any other type leaves the
     * layout as it was inflated.
     */
    public final void fillAdContent(NativeUnifiedADData adData) {
        int type = adData.getAdPatternType();
        if (type == 1 || type == 2) {
            posterView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), adData.getImgUrl(), posterView);
            holder.selectView(R.id.text_desc);
            holder.setText(adData.getDesc());
        } else if (type == 3) {
            holder.selectView(R.id.img_1);
            holder.setImage(adData.getImgList().get(0), false, true);
            holder.selectView(R.id.img_2);
            holder.setImage(adData.getImgList().get(1), false, true);
            holder.selectView(R.id.img_3);
            holder.setImage(adData.getImgList().get(2), false, true);
            holder.selectView(R.id.native_3img_title);
            holder.setText(adData.getTitle());
            holder.selectView(R.id.native_3img_desc);
            holder.setText(adData.getDesc());
        } else if (type == 4) {
            holder.selectView(R.id.img_poster);
            holder.showPoster();
            holder.selectView(R.id.text_desc);
            holder.setText(adData.getDesc());
        }
    }

    /**
     * Does nothing when either picture dimension is zero or negative, which also avoids dividing
     * by a zero width; the view then keeps its existing layout parameters.
     */
    public final void adjustViewAspect(View view, int pictureHeight, int pictureWidth) {
        if (pictureHeight > 0 && pictureWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = adSlot.getAdWidth();
            // The width comes from the slot and the height keeps the picture's ratio. For example, a
            // 1080 wide slot with a 1280x720 picture gives 1080 * (720 / 1280) = 607.
            layoutParams.height = (int) (layoutParams.width * ((float) pictureHeight / pictureWidth));
            // Setting the params back on the view applies the computed size.
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Entry point: looks up the platform id, creates the event reporter, and loads through the
     * path chosen by the render type. A render type other than 0 or 1 starts no load and calls no
     * listener method.
     */
    @Override
    public void show(ViewGroup group, @NonNull FeedListener listener) {
        platform = AdInfoFactory.findPlatformId("gdt");
        if (!StringUtils.isEmpty(platform)) {
            eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
            // render type 0: self-rendered, 1: express template
            if (getAdInfo().getRenderType() == 0) {
                loadUnifiedAd(group, listener);
            } else if (getAdInfo().getRenderType() == 1) {
                loadExpressAd(group, listener);
            }
        } else {
            // When no platform id is found, the listener gets a separate message, still with code
            // 3000, and no reporter is created.
            listener.onError(3000, "广告平台出错");
        }
    }

    /**
     * Releases the unified ad data when a unified load has delivered one. A null adData, as on the
     * express path or before any load, makes this a no-op.
     */
    @Override
    public void destroy() {
        if (adData != null) {
            adData.destroy();
        }
    }
}
