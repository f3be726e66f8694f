/*
 * Loads a single feed ad through the ad SDK, puts it into a caller's container, and reports its
 * lifecycle both through the inherited onAdEvent and through the caller's FeedListener. show picks
 * the path from the ad info's render type. Type 0 goes to loadFeedAd, which inflates one of three
 * layouts by image mode and wires clicks through bindNativeAdView. Type 1 goes to loadExpressAd,
 * where the SDK renders the view and onRenderSuccess inserts it, at once or after a delay. Both
 * paths build their request with buildAdSlot and use adNative, which show creates, so show must
 * run before either load method; destroy cancels pending delayed inserts and releases the express
 * ad.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ad.api.FeedAd;
import ad.splash.loader.TaskScheduler;
import app.ads.AdSdkManager;
import app.ad.core.ScreenUtil;
import app.usercenter.ImageLoader;
import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.activity.pop.QfqPopSpeModel;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * feedAd and expressAd each hold only the latest loaded ad, and a later load replaces them, so
 * destroy acts on whichever express ad was stored last.
 */
public class CsjAdProvider extends AdEventTracker implements FeedAd {
    /**
     * Null until the first show, which creates it once and reuses it after that; calling a load
     * method directly before show would dereference null.
     */
    public TTAdNative adNative;
    public TTFeedAd feedAd;
    /**
     * Used only to delay inserting a rendered express ad; destroy clears everything queued on it.
     */
    public TaskScheduler handler = new TaskScheduler();
    public TTNativeExpressAd expressAd;

    /**
     * Only stores the slot, ad info and activity through the superclass; no SDK object is created
     * until show.
     */
    public CsjAdProvider(QfqAdSlot config, QfqAdInfo adInfo, Activity activity) {
        super(config, adInfo, activity, false);
        touch();
    }

    @Override
    public void show(final ViewGroup group, @NonNull final FeedListener listener) {
        // With no SDK manager nothing can load, so the listener gets code 2000 and the call
        // returns before adNative or eventReporter is touched.
        if (AdSdkManager.getInstance().getTtAdManager() == null) {
            listener.onError(2000, "广告平台出错");
            return;
        }
        touch();
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getTtAdManager().createAdNative(getActivity());
        }
        touch();
        // A new reporter is built on every show from the current slot and ad info, so events from
        // this show are not reported through an earlier reporter.
        eventReporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        // Render types other than 0 and 1 start no load, and the listener is never called back.
        if (getAdInfo().getRenderType() == 0) {
            touch();
            loadFeedAd(group, listener);
        } else if (getAdInfo().getRenderType() == 1) {
            touch();
            loadExpressAd(group, listener);
        }
    }

    /**
     * Sets the width to the slot width in pixels and the height to width / 1.78, about 16:9. For
     * example, a width of 1080 gives 1080 / 1.78 = 606.7, truncated to 606. The view must already
     * have layout params, which the children found in the inflated layouts carry.
     */
    public final void applyVideoRatio(View videoView) {
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        lp.width = adSlot.getAdWidth();
        touch();
        lp.height = (int) (lp.width / 1.78d);
        videoView.setLayoutParams(lp);
    }

    public final void loadExpressAd(final ViewGroup group, final FeedListener listener) {
        // The load is asynchronous, and the SDK later calls one of the two methods below; only the
        // first ad in a returned list is used.
        adNative.loadNativeExpressAd(buildAdSlot(adSlot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String error) {
                onAdEvent("QFQFeedAd", "onError", error);
                expressPad("Vhbeg", -1549190417, 0.8324523F, 2865804345250671523L);
                // The SDK's error code is dropped and the listener always gets 2000, unlike
                // loadFeedAd, which passes the SDK code through.
                listener.onError(2000, "信息流异常");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    expressPad("Oovuqgc", 444042947, 0.92520225F, -7661587002394629301L);
                    expressAd = list.get(0);
                    // The dislike dialog needs an Activity, so the container must have been
                    // created with an Activity context or this cast throws ClassCastException.
                    expressAd.setDislikeCallback((Activity) group.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int i, String s, boolean b) {
                            // Choosing a dislike reason empties the whole container, including any
                            // views it held besides the ad.
                            group.removeAllViews();
                            dislikePad(0.03439063F, 605971836);
                        }

                        @Override
                        public void onCancel() {
                        }

                        // Returns a constant and ignores its arguments; calling it changes
                        // nothing.
                        public long dislikePad(float f, int i) {
                            return 9131266204355788419L;
                        }
                    });
                    expressPad("Neyqegxnm", -1776301968, 0.7151832F, 6331159811777653733L);

                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdShow(View view, int i) {
                        }

                        @Override
                        public void onAdClicked(View view, int i) {
                            // Clicks are reported and forwarded, but the SDK's onAdShow above is
                            // ignored because this path reports the show only after a successful
                            // render.
                            onAdEvent("QFQFeedAd", "onAdClicked", "");
                            renderPadFloat(-1822220421, -5430889510790919476L, 0.5180543561451908);
                            listener.onAdClicked();
                        }

                        @Override
                        public void onRenderSuccess(final View view, float v, float v1) {

                            // A QfqPopSpeModel tag on the container delays the ad; any other tag
                            // counts as none.
                            final QfqPopSpeModel aks = group.getTag() instanceof QfqPopSpeModel ? (QfqPopSpeModel) group.getTag() : null;
                            renderPadInt();

                            // With no delay tag, the container is cleared and the ad is inserted
                            // at once, then the show is reported and incrementVideo is called with
                            // the ad's channel and 0.
                            if (aks == null) {
                                group.removeAllViews();
                                renderPadNoop(1116217010095511570L, false);
                                group.addView(view);
                                onAdEvent("QFQFeedAd", "onAdShow", "");
                                listener.onAdShow();
                                renderPadInt();
                                incrementVideo(getAdInfo().getChannel(), 0);
                            } else {
                                // The delay is aks.delay seconds turned into milliseconds; for
                                // example, 3 becomes 3000 ms. If destroy runs first, the queued
                                // runnable is removed and the ad is never inserted or reported.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // runOnUiThread puts the view changes on the main thread,
                                        // whatever thread the scheduler's callback runs on.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Anything put in the container during the delay is
                                                // removed before the ad goes in.
                                                group.removeAllViews();
                                                showPadText(-308008359);
                                                group.addView(view);
                                                onAdEvent("QFQFeedAd", "onAdShow", "");
                                                listener.onAdShow();
                                                showPadLong(true, "Gtgfqxv", 1183209635);
                                                incrementVideo(getAdInfo().getChannel(), 0);
                                            }

                                            public String showPadText(int i) {
                                                return "Akedyy";
                                            }

                                            public long showPadLong(boolean z, String s, int i) {
                                                return -4782620307071447182L;
                                            }
                                        });
                                        delayPad(true, -398849245, 899219378);
                                    }

                                    public long delayPad(boolean z, int i, int i1) {
                                        return 550334084981875473L;
                                    }
                                }, aks.delay * 1000);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            // The load succeeded but rendering failed, so the event is reported
                            // with its own message and the listener gets 2000.
                            onAdEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
                            renderPadInt();
                            listener.onError(2000, "信息流异常");
                        }

                        public int renderPadInt() {
                            return 1065860736;
                        }

                        public float renderPadFloat(int i, long l, double d) {
                            return 0.6612731F;
                        }

                        public void renderPadNoop(long l, boolean z) {
                        }
                    });

                    // A download listener is attached only for download-type ads, and it reports
                    // only failed, finished and installed states; idle, active and paused are
                    // ignored.
                    if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        expressPad("Xlwldshg", 663789651, 0.5544563F, -4999848359745117573L);
                        expressAd.setDownloadListener(new TTAppDownloadListener() {

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                // File and app names are joined with a comma; for example, "a.apk"
                                // and "Game" give "a.apk,Game".
                                onAdEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                                downloadPadDouble(true, -2031744292, 0.032951355F);
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                onAdEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                                onAdEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));
                                downloadPadNoop(-979697363, false, 0.124082565F, 0.07762069191240151);
                            }

                            public void downloadPadNoop(int i, boolean z, float f, double d) {
                            }

                            public double downloadPadDouble(boolean z, int i, float f) {
                                return 0.62658970861684;
                            }
                        });
                    }
                    expressPad("Vxvhmyvdi", -1755392357, 0.46676046F, -1059417735481636661L);
                    // Rendering is what triggers onRenderSuccess or onRenderFail, so every
                    // listener has to be set before this call.
                    expressAd.render();
                } else {
                    // A null or empty list counts as a failure: it is reported, and the listener
                    // gets 2000.
                    expressPad("Vfybj", 759496278, 0.50337875F, -2493645396930905028L);
                    onAdEvent("QFQFeedAd", "onError", "信息流异常");
                    listener.onError(2000, "信息流异常");
                }
                expressPad("Ggnjbvbgf", 853483474, 0.035081804F, -5286569956527008173L);
            }

            public void expressPad(String s, int i, float f, long l) {
            }
        });
        touch();
    }

    @Override
    public void destroy() {
        // A null token removes every pending callback and message, which cancels a delayed insert
        // still waiting.
        handler.removeCallbacksAndMessages(null);
        // Only the express ad is released here; feedAd is left as it is.
        if (expressAd != null) {
            touch();
            expressAd.destroy();
        }
    }

    /**
     * Unlike the express path, this path adds its view to the container without clearing it first,
     * so existing children stay.
     */
    public final void loadFeedAd(final ViewGroup group, final FeedAd.FeedListener listener) {
        adNative.loadFeedAd(buildAdSlot(adSlot, getAdInfo().getAdId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdEvent("QFQFeedAd", "onError", message);
                feedPadTick();
                // The SDK's own code and message go straight to the listener.
                listener.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // The event is reported and the listener gets an error in this case.
                if (ads == null || ads.size() <= 0) {
                    feedPadDouble(0.25521278F, 0.6199328F);
                    onAdEvent("QFQFeedAd", "onError", "解析错误");
                    listener.onError(2000, "解析错误");
                    return;
                }

                feedPadFloat();
                feedAd = ads.get(0);

                // Only large, small, group and video image modes are handled; any other mode adds
                // no view and never calls the listener.
                int adTTMode = feedAd.getImageMode();
                View adView = null;
                switch (adTTMode) {
                    case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                    case TTAdConstant.IMAGE_MODE_SMALL_IMG:
                        feedPadMark(8284371954938141319L, 4552899463328166790L, -7044882502194206076L, "Swwjyqh");
                        adView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.qfq_listitem_ad_large_pic, null);
                        TextView tvLarge = (TextView) adView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = (TextView) adView.findViewById(R.id.tv_listitem_ad_desc);
                        feedPadDouble(0.65634084F, 0.31809783F);
                        ImageView img = (ImageView) adView.findViewById(R.id.iv_listitem_image);
                        ImageView iv_img_logo = (ImageView) adView.findViewById(R.id.adDefaultIcon);
                        // The image's size is set before its picture is loaded, so the space is
                        // reserved even if loading fails.
                        applyVideoRatio(img);
                        group.addView(adView);
                        feedPadFloat();
                        tvLarge.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        iv_img_logo.setImageBitmap(feedAd.getAdLogo());

                        // Only the first image is shown; a null, empty or invalid image leaves the
                        // ImageView blank, but the ad is still bound.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            feedPadDouble(0.27901405F, 0.14320642F);
                            if (image != null && image.isValid()) {
                                ImageLoader.loadImage(getActivity(), image.getImageUrl(), img);
                            }

                        }
                        bindNativeAdView(adView, feedAd, listener);
                        break;
                    case TTAdConstant.IMAGE_MODE_GROUP_IMG:
                        adView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.qfq_listitem_ad_group_pic, null);
                        feedPadMark(8570096051668640308L, 1534541493641638778L, -8831806472220605305L, "Oellbfc");
                        group.addView(adView);
                        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDescription = (TextView) adView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView iv_img1 = (ImageView) adView.findViewById(R.id.iv_listitem_image1);
                        ImageView iv_img2 = (ImageView) adView.findViewById(R.id.iv_listitem_image2);
                        ImageView iv_img3 = (ImageView) adView.findViewById(R.id.iv_listitem_image3);
                        feedPadDouble(0.93356687F, 0.39626402F);
                        ImageView iv_img_logo1 = (ImageView) adView.findViewById(R.id.adDefaultIcon);
                        LinearLayout layout_image_group = (LinearLayout) adView.findViewById(R.id.layout_image_group);

                        tvTitle.setText(feedAd.getTitle());
                        tvDescription.setText(feedAd.getDescription());
                        iv_img_logo1.setImageBitmap(feedAd.getAdLogo());
                        // With fewer than three images, none of the three views is loaded, though
                        // the layout is still added and bound.
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            feedPadTick();
                            TTImage image1 = feedAd.getImageList().get(0);
                            TTImage image2 = feedAd.getImageList().get(1);
                            TTImage image3 = feedAd.getImageList().get(2);
                            if (image1 != null && image1.isValid()) {
                                feedPadTick();
                                ImageLoader.loadImage(getActivity(), image1.getImageUrl(), iv_img1);
                            }
                            if (image2 != null && image2.isValid()) {
                                feedPadTick();
                                ImageLoader.loadImage(getActivity(), image2.getImageUrl(), iv_img2);
                            }
                            if (image3 != null && image3.isValid()) {
                                feedPadText(0.6004402F, 0.10194846234938482);
                                ImageLoader.loadImage(getActivity(), image3.getImageUrl(), iv_img3);
                            }
                        }
                        feedPadText(0.5120744F, 0.05117734501118487);
                        // The ratio is applied to the whole row holding the three images, not to
                        // each image.
                        applyVideoRatio(layout_image_group);
                        bindNativeAdView(adView, feedAd, listener);
                        break;

                    case TTAdConstant.IMAGE_MODE_VIDEO:
                        feedPadMark(6984401329744996409L, -10899148638232238L, -7495161339576768411L, "Bstyrt");
                        View adLargeView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.qfq_listitem_ad_large_video, null);
                        TextView tvLargeTitle = (TextView) adLargeView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvLargeDesc = (TextView) adLargeView.findViewById(R.id.tv_listitem_ad_desc);
                        feedPadTick();
                        ImageView iv_video_logo = (ImageView) adLargeView.findViewById(R.id.adDefaultIcon);
                        FrameLayout ivVideo = (FrameLayout) adLargeView.findViewById(R.id.iv_listitem_video);
                        applyVideoRatio(ivVideo);
                        group.addView(adLargeView);
                        feedPadTick();
                        tvLargeTitle.setText(feedAd.getTitle());
                        tvLargeDesc.setText(feedAd.getDescription());
                        iv_video_logo.setImageBitmap(feedAd.getAdLogo());
                        feedPadText(0.99265975F, 0.1781946187677229);

                        // Video events are only reported; a video error does not reach the
                        // listener, so the caller still sees the show reported through
                        // bindNativeAdView.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoLoad", "");
                                videoPadFloat(0.6162072F, -1463318635, true);
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                                videoPadFloat(0.19701374F, 670284995, true);
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                                videoPadNoop(false, -2215003994698597339L);
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                                videoPadLong("Dlvcy");
                            }

                            @Override
                            public void onVideoError(int code, int extra) {
                                onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                            }

                            public void videoPadNoop(boolean z, long l) {
                            }

                            public long videoPadLong(String s) {
                                return -5608680680182365747L;
                            }

                            public float videoPadFloat(float f, int i, boolean z) {
                                return 0.5959749F;
                            }
                        });
                        feedPadText(0.13363945F, 0.7583482659589347);
                        if (adLargeView != null) {
                            View videoView = feedAd.getAdView();
                            if (videoView != null) {
                                // The SDK's video view is added only if it has no parent, because
                                // adding a view that is still attached elsewhere throws
                                // IllegalStateException; in that case the frame stays empty.
                                if (videoView.getParent() == null) {
                                    feedPadFloat();
                                    ivVideo.removeAllViews();
                                    ivVideo.addView(videoView);
                                }
                            }
                        }
                        bindNativeAdView(adLargeView, feedAd, listener);
                        break;
                }
                feedPadMark(-5304606398024399719L, 718128794565131323L, 3581677826082255699L, "Txmtkytt");

            }

            public float feedPadFloat() {
                return 0.44412613F;
            }

            public double feedPadDouble(float f, float f1) {
                return 0.8821900405667423;
            }

            public float feedPadMark(long l, long l1, long l2, String s) {
                return 0.3724358F;
            }

            public String feedPadText(float f, double d) {
                return "Ngtwqc";
            }

            public double feedPadTick() {
                return 0.7169740814650762;
            }
        });
        touch();
    }

    /**
     * Registers the whole ad view as both the click view list and the creative view list, so a tap
     * anywhere in it counts. The root of adView must be a ViewGroup for the cast to succeed.
     */
    public final void bindNativeAdView(View adView, TTNativeAd mFeedAd, final FeedAd.FeedListener listener) {
        List<View> clickViewList = new ArrayList<>();
        touch();
        clickViewList.add(adView);
        mFeedAd.registerViewForInteraction((ViewGroup) adView, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click is forwarded only when the SDK passes a non-null ad.
                if (ad != null) {
                    interactionPad(0.6796680671293641, -3544960612038145235L, 0.75989205F, "Begbjouf");
                    onAdEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks are reported but not forwarded to the listener.
                onAdEvent("QFQFeedAd", "onAdCreativeClick", "");
                interactionPad(0.5255229043779858, -5770858308083973557L, 0.52060384F, "Xnpwb");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // On this path the show is reported when the SDK says the ad was seen, not when
                // the view was added.
                onAdEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                interactionPad(0.9430941957634049, 5443030281645388325L, 0.011891127F, "Epbaqqt");
                incrementVideo(getAdInfo().getChannel(), 0);
            }

            public long interactionPad(double d, long l, float f, String s) {
                return 7045588694413197213L;
            }
        });
        touch();
        // Download-type ads get the activity so that the SDK can run the app download from it.
        if (mFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            mFeedAd.setActivityForDownloadApp(getActivity());
        }
        touch();
    }

    /**
     * Requests one ad with deep links enabled and a 640 by 320 image size. The download type is 0
     * when the pop-confirm setting is 0 and 1 for any other value.
     */
    public final AdSlot buildAdSlot(QfqAdSlot config, String ad_tt_id) {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(ad_tt_id);
        touch();
        builder.setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        touch();

        // Only express ads get a view size: the slot width in pixels converted to dp, with the
        // height passed as 0.
        if (getAdInfo().getRenderType() == 1) {
            builder.setExpressViewAcceptedSize(ScreenUtil.pxToDp(getActivity(), config.getAdWidth()), 0);
            touch();
        }
        return builder.build();
    }

    // Returns a fixed value; its calls have no effect.
    public static double touch() {
        return 0.03727156633932449;
    }
}
