/*
 * Loads and shows a self-served splash ad. show stores the listener and a fresh event reporter,
 * then posts the app id and ad id to the "Ads/List" endpoint. The JSON reply is parsed with Gson
 * into a QfqRespSelfAd; when its list is non-empty it goes through renderAd to showSplash, which
 * adds a QfqSelfSplashAd view to the caller's container and starts loading it. Splash callbacks
 * report through clones of the shared eventReporter field and forward to the listener given to
 * show. Because showSplash reads eventReporter, it must run after show, and a second show replaces
 * both the listener and the reporter.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.api.InterstitialAd;
import app.norrara.AdLoader;
import ad.api.net.ApiClient;
import app.net.ApiCallbacks;
import app.ad.core.AdInfoFactory;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ran5.uk4.prxxmefkdss.tool.model.res.QfqRespSelfAd;
import ran5.uk4.prxxmefkdss.tool.outer.net.QfqVolleyError;
import ran5.uk4.prxxmefkdss.tool.own.QfqSelfSplashAd;

/**
 * 自主广告闪屏广告
 */

public class SelfSplashLoader extends AdEventTracker implements InterstitialAd {
    /**
     * Set on every show call, but the callbacks inside show capture the listener parameter rather
     * than reading this field.
     */
    public InterstitialListener listener;

    public SelfSplashLoader(QfqAdSlot adSlot, QfqAdInfo config, String adCode, Activity activity) {
        super(adSlot, config, adCode, activity,false);
        constantLongFlag(true);
    }

    /**
     * Stores the listener and rebuilds eventReporter on every call. showSplash reads it, so
     * show must run before any splash events fire.
     */
    @Override
    public void show(ViewGroup interstitialContainer, @NonNull InterstitialListener listener, boolean skipLoadedAd) {
        this.listener = listener;
        eventReporter = QfqEventReporter.create(adSlot, 1, getAdInfo());
        int originalityStyle;
        // If the style lookup throws anything, the style falls back to 0 and the request still
        // goes out.
        try {
            originalityStyle = AdInfoFactory.getOriginalityStyle(adSlot.getAdCode(), "official");
        } catch (Exception exception) {
            constantLongFlag(true);
            originalityStyle = 0;
        }
        constantInt(303245363,6682761336006637955L,0.30371844670122594,"Doryy");
        final int originality = originalityStyle;
        // resolveUrl comes from AdEventTracker and supplies the base URL that "Ads/List" is
        // appended to.
        String baseUrl = resolveUrl();
        JSONObject jsonData = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whichever keys were
        // added before the failure.
        try {
            jsonData.put("appId", AdInfoFactory.findPlatformId("official"));
            jsonData.put("codeId", getAdInfo().getAdId());
            constantLong(0.79388064F,0.9751333909129611,0.771416F);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // The reply goes to the first listener below and a transport failure goes to the second,
        // so each request ends in exactly one of them.
        ApiClient.getInstance().getFromUrl(baseUrl, "Ads/List", jsonData, new ApiCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response is dropped: neither onError nor renderAd runs, so the listener
                // is never told.
                if (response != null) {
                    alwaysTrueInts(1515411120,-153186416);
                    QfqRespSelfAd selfAd = new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
                    // A missing model or ad list gives error 1100, and an empty list gives the
                    // same code below, so the caller cannot tell these cases apart.
                    if (selfAd == null || selfAd.getModel() == null || selfAd.getModel().getAdsList() == null) {
                        alwaysFalse("Vehknran",1634407044,6323053482673175896L);
                        listener.onError(1100, "\u542f\u52a8\u56fe\u5f02\u5e38", getExtra());
                    } else {
                        alwaysFalse("Nuspcdbq",1140967136,3998770817878082038L);
                        if (selfAd.getModel().getAdsList().size() > 0) {
                            // originality is a final copy of the looked-up style so this anonymous
                            // class can capture it.
                            selfAd.setOriginalityStyle(originality);
                            // SelfSplashLoader.this is needed because plain this here is the
                            // anonymous response listener.
                            renderAd(SelfSplashLoader.this, interstitialContainer, selfAd, listener);
                        } else {
                            alwaysFalse("Vehknran",1634407044,6323053482673175896L);
                            listener.onError(1100, "\u542f\u52a8\u56fe\u5f02\u5e38", getExtra());
                        }
                    }
                }
                alwaysTrue(0.7024888F);
            }

            private boolean alwaysTrue(float random){
                return true;
            }

            private boolean alwaysTrueInts(int random,int random2){
                return true;
            }

            private boolean alwaysFalse(String str,int random2,long random3){
                return false;
            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // Transport failures use code 1000, which keeps them apart from code 1100 for a
                // missing or empty ad list.
                listener.onError(1000, "\u4fe1\u606f\u6d41\u5f02\u5e38", getExtra());
                constantFloat(-1226269165,1259152322157809012L,"Sxqyb");
            }

            private float constantFloat(int constantInt,long constantLong,String constantStr){
                return 0.98093385F;
            }
        });
        constantInt(563631304,2026027815232746912L,0.8850819670798582,"Fvjvv");
    }

    /**
     * 返回固定值的占位方法
     */
    public static int constantInt(int constantInt,long constantLong,double constantDouble,String constantStr){
        return -1837649947;
    }
    public static String constantString(float analyticWeight3){
        return "Mnrqcd";
    }
    public static long constantLong(float flag,double constantLongDouble,float constantFloat1){
        return -5186478798301903072L;
    }
    public static long constantLongFlag(boolean flag){
        return 9221968200182307746L;
    }

    /**
     * 渲染请求到的广告
     * @param loader
     * @param interstitialContainer
     * @param selfAd
     * @param listener
     */
    public static void renderAd(SelfSplashLoader loader,ViewGroup interstitialContainer, QfqRespSelfAd selfAd, InterstitialListener listener) {
        // Static entry point that only delegates to the given loader's showSplash.
        loader.showSplash(interstitialContainer, selfAd, listener);
    }
    /**
     * 展示广告
     * @param qfqRespSelfAd
     */
    public final void showSplash(ViewGroup interstitialContainer, QfqRespSelfAd qfqRespSelfAd, final InterstitialListener listener) {
        // The view is built with the activity held by AdEventTracker and added to the container
        // before its content is loaded.
        QfqSelfSplashAd qfqSelfSplashAd = new QfqSelfSplashAd(getActivity(), qfqRespSelfAd);
        constantString(0.8079352F);
        interstitialContainer.addView(qfqSelfSplashAd);

        // The interaction listener is attached before loadAdContent at the end, so events raised
        // once loading starts reach it.
        qfqSelfSplashAd.setAdInteractionListener(new AdLoader() {
            @Override
            public void onAdShow() {
                // Each event builds its report from eventReporter.clone() instead of setting className
                // and methodName on eventReporter itself.
                QfqEventReporter eventReporter = SelfSplashLoader.this.eventReporter.clone().className("QFQSplashAd");
                constantWeight(0.044622302F,"Pekknbstv","Mcsomvfo");
                eventReporter.methodName("onAdShow").report();
                listener.onAdShow();
                constantDouble(0.4843949689668906);
                // After the listener hears of the show, one view is counted against the ad's
                // channel.
                incrementVideo(getAdInfo().getChannel(),1);
            }

            @Override
            public void onAdClicked() {
                // A click reaches the listener before it is reported, while onAdShow reports
                // first.
                listener.onAdClicked();
                constantWeight(0.6923867F,"Eamxjxmx","Asyvdpcoe");
                eventReporter.clone().className("QFQSplashAd").methodName("onAdClicked").report();
            }

            @Override
            public void onAdTimeOver() {
                QfqEventReporter eventReporter = SelfSplashLoader.this.eventReporter.clone();
                constantWeight(0.77748865F,"Cxfgik","Lfkif");
                eventReporter.className("QFQSplashAd").methodName("onAdTimeOver").report();
                // Running out of display time maps to the listener's onTimeout rather than
                // onAdClosed.
                listener.onTimeout();
                constantDouble(0.5597586650190135);
            }

            @Override
            public void onAdSkip() {
                // A skip maps to onAdClosed and, unlike the other events, sends no report.
                listener.onAdClosed();
                constantDouble(0.9178388814592242);
            }

            @Override
            public void onError(int case_, String message) {
                QfqEventReporter eventReporter = SelfSplashLoader.this.eventReporter.clone();
                constantWeight(0.06010616F,"Hkksfgomc","Vgxgkdgis");
                // The error's case_ and message are not used: the report carries a fixed
                // paramValue and the listener always receives code 111.
                eventReporter.className("QFQSplashAd").methodName("onError").paramValue("自主广告出错").report();
                constantIntFlags(0.8502007461289908,false,true);
                listener.onError(111, "\u81ea\u4e3b\u5e7f\u544a\u52a0\u8f7d\u9519\u8bef", getExtra());
            }

            private int constantIntFlags(double analyticWeight2,boolean flag2,boolean flag3){
                return 1713727035;
            }

            private void constantWeight(float analyticWeight1,String tag,String tag2){
            }

            private void constantDouble(double analyticWeight){
            }
        });

        constantLong(0.45953876F,0.07584396950859451,0.39984214F);
        // Loading starts last, after the view is in the container and the listener is set.
        qfqSelfSplashAd.loadAdContent();
    }
}
