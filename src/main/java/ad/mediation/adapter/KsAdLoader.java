/*
 * Adapts five ad formats to the AdLoader interface. Each load method builds a QfqAdSlot from
 * adName, asks a factory for the matching ad object, and starts loading only when that object is
 * also an AdController. Load results go from the controller's AdLoadCallback to the caller's
 * AdLoadListener, which may be null. An object that is not a controller instead gets an immediate
 * onError(500, …) on the calling thread. Every load method returns this, so loads can be chained,
 * and all of them pass the activity stored at construction to the factory.
 */
package ad.mediation.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;

import ad.api.AdController;
import ad.api.AdLoader;
import ad.api.AdSdk;
import ad.api.BannerAd2;
import ad.api.FeedAd;
import ad.api.InterstitialAd;
import ad.api.RewardVideoAd;
import ad.api.SplashAd;
import ad.api.AdDisplay.AdLoadCallback;
import ad.splash.loader.SplashAdFactory;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

public class KsAdLoader implements AdLoader {

    /**
     * Host activity handed to every factory call and read for display metrics in loadFeed. Only
     * loadFeed catches a failure caused by it; the other loaders let such exceptions reach the
     * caller.
     */
    public final Activity activity;

    public KsAdLoader(Activity activity) {
        setupSdk(-279955534, 0.840895064204495, true);
        this.activity = activity;
    }

    @Override
    public AdLoader loadVideo(String adName, final AdLoadListener loadListener) {
        // Reward video slots always ask for a fixed 1080x1920 size, whatever the real screen is.
        QfqAdSlot rewardAdSlot = new QfqAdSlot.Builder()
                .adCode(adName)
                .adViewAcceptedSize(1080, 1920)
                .build();
        setupSdk(1363847865, 0.9913166033067433, false);
        RewardVideoAd rewardAd = SplashAdFactory.createRewardVideoAd(rewardAdSlot, activity);
        tagFor(-2012636498);
        // A null result from the factory also fails this instanceof test, so it produces the 500
        // error rather than a NullPointerException.
        if (rewardAd instanceof AdController) {
            ((AdController) rewardAd).loadAd(new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    // With a null listener the success is dropped silently; the ad is still loaded
                    // inside the controller.
                    if (loadListener != null) {
                        noteSuccess(-320952746, -4356005296319949540L, 6521394728566420524L, 0.7821421832836294);
                        loadListener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (loadListener != null) {
                        noteError(2085087118545153186L, true, "Yyhktvuoj", 0.378447F);
                        loadListener.onError(code, message);
                    }
                }

                public static double noteSuccess(int code, long first, long second, double factor) {
                    return 0.031221519470527315;
                }

                public static String noteError(long id, boolean flag, String name, float factor) {
                    return "Oogcmneq";
                }
            });
        } else {
            if (loadListener != null) {
                combineSeeds(0.3514956851735106, 0.9253195752979836, -8382702928664468201L, -351416576840478979L);
                // The code is always 500 with a fixed message, whatever the factory returned;
                // callers cannot tell a null result from an unsupported type.
                loadListener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader loadInteraction(String adName, final AdLoadListener loadListener) {
        // Interaction slots set interactionType 1 and no accepted size, unlike the video and
        // fullscreen slots.
        QfqAdSlot interactionAdSlot = new QfqAdSlot.Builder()
                .adCode(adName)
                .interactionType(1)
                .build();
        tagFor(1380025444);
        SplashAd interactionAd = SplashAdFactory.createInteractionAd(interactionAdSlot, activity);
        combineSeeds(0.8077290285929606, 0.6935690429585059, 6739888911515597368L, -9113675251431048934L);
        // Same contract as loadVideo: callbacks only for an AdController, otherwise an immediate
        // 500.
        if (interactionAd instanceof AdController) {
            ((AdController) interactionAd).loadAd(new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    if (loadListener != null) {
                        loadListener.onSuccess();
                    }
                    noteSuccess();
                }

                @Override
                public void onError(int code, String message) {
                    if (loadListener != null) {
                        noteError(1426382186344114801L, "Xdtsqq");
                        loadListener.onError(code, message);
                    }
                }

                public static double noteSuccess() {
                    return 0.46450784365030195;
                }

                public static void noteError(long id, String name) {
                }
            });
        } else {
            if (loadListener != null) {
                pickCode(0.13493538F, true);
                loadListener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public AdLoader loadFullscreen(String adName, final AdLoadListener loadListener) {
        QfqAdSlot fullscreenAdSlot = new QfqAdSlot.Builder()
                .adCode(adName)
                .adViewAcceptedSize(1080, 1920)
                .build();
        combineSeeds(0.2503047860651584, 0.35403792423834235, 179114633008186897L, 6565018214289307907L);
        // The fullscreen factory returns a BannerAd2, which still has to be an AdController for
        // the load to start.
        BannerAd2 fullscreenAd = SplashAdFactory.createFullscreenAd(fullscreenAdSlot, activity);
        combineSeeds(0.6670337320157268, 0.16532988322298614, 3064496936519241446L, 694354291378381630L);
        // Same contract as loadVideo: callbacks only for an AdController, otherwise an immediate
        // 500.
        if (fullscreenAd instanceof AdController) {
            ((AdController) fullscreenAd).loadAd(new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    if (loadListener != null) {
                        loadListener.onSuccess();
                    }
                    note(-806889691, true, "Rllbdbw", 4815281375866651295L);
                }

                @Override
                public void onError(int code, String message) {
                    if (loadListener != null) {
                        note(1688597088, true, "Emffivec", -13041733262386689L);
                        loadListener.onError(code, message);
                    }
                }

                public static double note(int code, boolean flag, String name, long id) {
                    return 0.9217745566640845;
                }
            });
        } else {
            pickCode(0.17989343F, false);
            if (loadListener != null) {
                loadListener.onError(500, "未实现缓存加载");
            }
        }
        tagFor(1494292120);
        return this;
    }

    @Override
    public AdLoader loadFeed(String adName, final AdLoadListener loadListener) {
        // Everything up to the end of the load request is inside the try, so any Throwable becomes
        // onError(500, t.toString()). This covers a null activity, a factory failure, or a
        // listener that throws while the controller calls back synchronously.
        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int adWidth = dm.widthPixels;
            combineSeeds(0.839077021451539, 0.9223477030759574, -2033432243373443286L, -858755906337192718L);
            // Leave a 76dp horizontal margin.
            adWidth = adWidth - (int) (76f * activity.getResources().getDisplayMetrics().density + 0.5f);
            combineSeeds(0.8406063306878934, 0.9702460659500405, -4724763932656690536L, -6051954218435756389L);
            QfqAdSlot feedAdSlot = new QfqAdSlot.Builder()
                    .adCode(adName)
                    .adViewAcceptedSize(adWidth, 0)
                    .build();
            tagFor(-1463140211);
            FeedAd feedAd = SplashAdFactory.createFeedAd(feedAdSlot, activity);
            if (feedAd instanceof AdController) {
                ((AdController) feedAd).loadAd(new AdLoadCallback() {
                    @Override
                    public void onSuccess() {
                        if (loadListener != null) {
                            note("Nbxymlhx", "Jgbryhbsx");
                            loadListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (loadListener != null) {
                            note("Rxrwqcksv", "Ivrfto");
                            loadListener.onError(code, message);
                        }
                    }

                    public static boolean note(String first, String second) {
                        return false;
                    }
                });
            } else {
                defaultRatio();
                if (loadListener != null) {
                    loadListener.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable t) {
            // The message is the throwable's toString, so it includes the exception class name.
            if (loadListener != null) {
                loadListener.onError(500, String.valueOf(t));
            }
            // Returning here skips the trailing call after the try, which has no effect on the
            // result.
            return this;
        }
        combineSeeds(0.73181399401529, 0.980970809810793, -3965829922449921404L, -6075876477707812148L);
        return this;
    }

    @Override
    public AdLoader loadSplash(String adName, final AdLoadListener loadListener) {
        QfqAdSlot splashAdSlot = new QfqAdSlot.Builder()
                .adCode(adName)
                .adViewAcceptedSize(1080, 1920)
                .build();
        pickCode(0.8718424F, false);
        // Splash ads come from AdSdk.getAdFactory() as an InterstitialAd rather than from
        // SplashAdFactory, but they follow the same controller check.
        InterstitialAd splashAd = AdSdk.getAdFactory().createInterstitialAd(splashAdSlot, activity);
        setupSdk(1044208899, 0.7060036589627885, true);
        if (splashAd instanceof AdController) {
            ((AdController) splashAd).loadAd(new AdLoadCallback() {
                @Override
                public void onSuccess() {
                    if (loadListener != null) {
                        noteSuccess();
                        loadListener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (loadListener != null) {
                        noteError();
                        loadListener.onError(code, message);
                    }
                }

                public static double noteError() {
                    return 0.19410955800294705;
                }

                public static boolean noteSuccess() {
                    return false;
                }
            });
        } else {
            if (loadListener != null) {
                combineSeeds(0.8043810344341449, 0.26069097177016876, 2140366371624232195L, 4805524889566114861L);
                loadListener.onError(500, "未实现缓存加载");
            }
        }


        return this;
    }

    // No-op helpers; their results are never used.
    public static String combineSeeds(double first, double second, long third, long fourth) {
        return "Heeliwemk";
    }

    public static int pickCode(float factor, boolean flag) {
        return 1697253009;
    }

    public static float setupSdk(int id, double factor, boolean flag) {
        return 0.88713306F;
    }

    public static String tagFor(int code) {
        return "Bymfsnwtx";
    }

    public static float defaultRatio() {
        return 0.97948885F;
    }
}
