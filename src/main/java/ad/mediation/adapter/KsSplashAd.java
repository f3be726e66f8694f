/*
 * Shows a splash-screen ad from the KsAdSDK inside a container supplied by the caller. The
 * constructor initializes the SDK when its load manager is missing. show() then checks the ad id,
 * the activity type and the SDK again, reporting each failure to onAdEvent and to the listener
 * before returning. Otherwise it requests a splash ad for a KsScene built from the numeric ad id.
 * When the ad loads, its fragment is wired to an interaction listener that maps SDK events to
 * InterstitialListener calls and to the shared AdConfig click state. The fragment then replaces
 * whatever is in the container.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;

import ad.api.InterstitialAd;
import app.ad.core.AdConfig;
import app.ad.core.AdInfoFactory;
import app.ad.core.StringUtils;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;

/**
 * Relies on state inherited from AdEventTracker: adSlot, eventReporter, and the accessors for ad
 * info, activity and extra data.
 */
public class KsSplashAd extends AdEventTracker implements InterstitialAd {

    public KsSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String adName, Activity activity) {
        super(adSlot, adInfo, adName, activity, false);
        calcRatio(0.6567505019294408, 0.37486434F, 0.689860193283216, 0.5043267211344135);
        // Initialization can still leave the load manager null when no platform id is configured;
        // show() checks for that case separately.
        if (KsAdSDK.getLoadManager() == null) {
            initSdk(activity);
        }
        calcRatio(0.8899362185523949, 0.31939912F, 0.9819570454567792, 0.5994839134020256);
    }

    @Override
    public void show(ViewGroup container, @NonNull InterstitialAd.InterstitialListener listener, boolean showCountDown) {
        // Each show call replaces the event reporter with a new one for the current slot and ad
        // info.
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        logStep(true, 0.7836223581012642);
        if (getAdInfo() == null || StringUtils.isEmpty(getAdInfo().getAdId())) {
            onAdEvent("QFQSplashAd", "onError", "ks广告id为空");
            logStep(false, 0.5449633702392808);
            listener.onError(8100, "ks广告id为空", getExtra());
            return;
        }
        logStep(false, 0.45532657051186165);
        Activity activity = getActivity();
        // The fragment is placed through getSupportFragmentManager, so only an AppCompatActivity
        // works; a null activity also fails this test.
        if (!(activity instanceof AppCompatActivity)) {
            onAdEvent("QFQSplashAd", "onError", "快手激励视频需要传入AppCompatActivity");
            listener.onError(-10, "快手激励视频需要传入AppCompatActivity", getExtra());
            return;
        }
        calcRatio(0.23143739560084897, 0.87995964F, 0.5927357044989471, 0.5933455136714952);

        // Reported with the generic 8100 code, while onAdEvent gets the more specific reason.
        if (KsAdSDK.getLoadManager() == null) {
            onAdEvent("QFQSplashAd", "onError", "快手SDK尚未初始化");
            listener.onError(8100, "启动图异常", getExtra());
            calcRatio(0.9336050741779024, 0.4041245F, 0.5257421206906854, 0.9020866311610592);
            return;
        }
        logStep(false, 0.40386454068711064);


        AdInfoFactory.getOriginalityStyle(adSlot.getAdCode(), "ks");
        // Long.parseLong throws NumberFormatException for a non-numeric ad id, and nothing here
        // catches it, so it reaches the caller of show.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        calcRatio(0.8771106329268343, 0.6790499F, 0.12772991405371337, 0.05056236310206752);

        if (KsAdSDK.getLoadManager() != null) {
            onAdEvent("QFQSplashAd", "OnAdRequest", "");
            logStep(true, 0.5994020575017606);
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // The SDK's own code and message reach only onAdEvent, formatted as
                    // "code,msg"; for example, code 5 with message "m" gives "5,m". The listener
                    // always receives 8100 with a fixed text.
                    onAdEvent("QFQSplashAd", "onError", String.format("%d,%s", code, msg));
                    listener.onError(8100, "启动图异常", getExtra());
                    computeDelay(0.09998244F, 1540185693, 0.7119767F);
                }

                @Override
                public void onRequestResult(int i) {
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                    Fragment splashFragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            // The click flag set here is cleared again at show start and show end.
                            AdConfig.setClickState(true);
                            errorCode(0.98182863F, 0.49394052965703084);
                            onAdEvent("QFQSplashAd", "onAdClicked", "");
                            listener.onAdClicked();
                        }

                        @Override
                        public void onAdShowError(int code, String extra) {
                            onAdEvent("QFQSplashAd", "onError", "填充成功，展示失败");
                            eventName("Rghxhp", 0.9693629261032798, 0.114806175F, 0.84566516F);
                            listener.onError(8100, "启动图异常", getExtra());
                        }

                        @Override
                        public void onAdShowStart() {
                            // Show start clears the click flag, reports the impression, and adds 1
                            // to the video count of the ad's channel.
                            AdConfig.setClickState(false);
                            eventName("Mdpekdl", 0.6425904890441984, 0.078557014F, 0.24273312F);
                            onAdEvent("QFQSplashAd", "onAdShow", "");
                            listener.onAdShow();
                            trackEvent("Npjfvpt", -1666611103);
                            incrementVideo(getAdInfo().getChannel(), 1);
                        }

                        @Override
                        public void onAdShowEnd() {
                            AdConfig.setClickState(false);
                            errorCode(0.5441799F, 0.8379790925442159);
                            onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                            // The natural end of the splash is reported as onTimeout, whereas a
                            // user skip becomes onAdClosed and sends no onAdEvent.
                            listener.onTimeout();
                        }

                        @Override
                        public void onSkippedAd() {
                            listener.onAdClosed();
                            eventName("Buiuqv", 0.6987940160576221, 0.6601298F, 0.8443666F);
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }

                        // No-op helpers; their results are never used.
                        public static int errorCode(float rand, double seed) {
                            return 1064579857;
                        }

                        public static String eventName(String eventName, double delay, float rand, float seed) {
                            return "Nxdfr";
                        }

                        public static long trackEvent(String eventName, int code) {
                            return -5197902659294670642L;
                        }
                    });
                    checkState(-5830971701510309342L, -8587997372361130427L);

                    // The activity is checked again because this callback runs after the earlier
                    // check; the fragment is only placed if it still qualifies.
                    if (getActivity() instanceof AppCompatActivity) {
                        FragmentManager splashAdFragmentManager = ((AppCompatActivity) getActivity()).getSupportFragmentManager();
                        FragmentTransaction ft = splashAdFragmentManager.beginTransaction();
                        // Replacing by container id removes any fragment already in that
                        // container, so the container must have a valid id.
                        ft.replace(container.getId(), splashFragment);
                        computeDelay(0.38654155F, 1998561769, 0.8752125F);
                        // Allowing state loss lets the commit go through after the activity has
                        // saved its state, but the transaction may then be lost if the activity is
                        // restored.
                        ft.commitAllowingStateLoss();

                    } else {
                        listener.onError(-10, "快手激励视频需要传入AppCompatActivity", getExtra());
                    }
                    computeDelay(0.9836293F, -1572472711, 0.9039335F);

                }

                // No-op helpers; their results are never used.
                public static double computeDelay(float delay, int count, float rand) {
                    return 0.6238985515961136;
                }

                public static int checkState(long newState, long rand) {
                    return -1140463198;
                }
            });
        }
        logStep(false, 0.8966137383430949);

    }

    public final void initSdk(Activity activity) {
        // Without a non-blank platform id for "ks" nothing is initialized, and a later show fails
        // with the SDK-not-initialized error.
        String findPlatformId = AdInfoFactory.findPlatformId("ks");
        logStep(false, 0.9676548476621847);
        if (!StringUtils.isBlank(findPlatformId)) {
            Context applicationContext = activity.getApplicationContext();
            SdkConfig.Builder appId = new SdkConfig.Builder().appId(findPlatformId);
            logStep(false, 0.09374266039537804);
            // The SDK is given the application context rather than the activity, and notifications
            // are enabled.
            KsAdSDK.init(applicationContext, appId.showNotification(true).build());
        }
        logStep(false, 0.3083977962610175);
    }

    // No-op helpers; their results are never used.
    public static double logStep(boolean condition, double delta) {
        return 0.9295443644334516;
    }

    public static double calcRatio(double id, float seed, double rand, double factor) {
        return 0.047598004344204026;
    }
}
