/*
 * Picks and builds the ad adapter for a slot from the channel resolved for it. Most create methods
 * check the activity and the global ad switch, look up a QfqAdInfo for the slot's ad code and a
 * type number, and then map the channel string ("gdt", "csj", "official", "ks" or "csj_un") to a
 * concrete adapter. An unknown channel, invalid info, a null activity or ads switched off all give
 * null rather than an exception, so callers must handle null. Splash creation can first hand the
 * slot to a KsSplashDelegate when the template's splash options ask for it. Both reward paths
 * share createRewardVideoByInfo. All settings come from the AdSdkManager singleton's config model,
 * and the class keeps no state of its own.
 */
package ad.splash.loader;

import android.app.Activity;

import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqTemplate;

import ad.api.AdLoader;
import ad.api.BannerAd2;
import ad.api.FeedAd;
import ad.api.InterstitialAd;
import ad.api.RewardVideoAd;

import app.ad.core.AdActionRouter;
import app.ad.core.AdInfoFactory;
import app.ad.core.StringUtils;
import app.ads.AdSdkManager;

import ad.mediation.adapter.CsjAdProvider;
import ad.mediation.adapter.CsjRewardVideoAd;
import ad.mediation.adapter.ExpressInteractionAdapter;
import ad.mediation.adapter.FeedAdapter;
import ad.mediation.adapter.FeedNativeAd;
import ad.mediation.adapter.FullScreenVideoAd;
import ad.mediation.adapter.FullScreenVideoAdapter;
import ad.mediation.adapter.GMFullVideoAdapter;
import ad.mediation.adapter.GMRewardVideoAd;
import ad.mediation.adapter.GdtBannerAd;
import ad.mediation.adapter.GdtInterstitialAd;
import ad.mediation.adapter.GdtSplashAd;
import ad.mediation.adapter.GmInterstitialAdapter;
import ad.mediation.adapter.KsAdLoader;
import ad.mediation.adapter.KsFeedAdapter;
import ad.mediation.adapter.KsRewardVideoAd2;
import ad.mediation.adapter.KsSplashAd;
import ad.mediation.adapter.KsSplashDelegate;
import ad.mediation.adapter.NativeFeedAd;
import ad.mediation.adapter.RewardVideoAdapter;
import ad.mediation.adapter.SelfRewardVideoAd;
import ad.mediation.adapter.SelfSplashLoader;
import ad.mediation.adapter.SplashAd;
import ad.mediation.adapter.SplashAdLoader;
import ad.mediation.adapter.TtFullScreenAd;

public class SplashAdFactory {
    public SplashAdFactory() {
    }

    /**
     * Handles the feed type and supports all five channels. Each create method passes its own type
     * number to AdInfoFactory: 0 here, 1 for the splash paths, 2 for banner, 3 for interaction, 4
     * for the reward paths and 5 for full screen.
     */
    public static FeedAd createFeedAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            logValue(0.5757523145095798);
            return null;
        } else {
            if (!isAdTurnOn()) {
                return null;
            } else {
                logEvent(-5958379849295936130L, 1538781468, -6415921925783921716L, false);
                QfqAdInfo info = AdInfoFactory.getAdInfo(slot.getAdCode(), 0);
                if (StringUtils.isValidInfo(info)) {
                    // The checks are independent ifs that each return, so the first channel string
                    // that matches wins. Any other channel falls through to the null at the end.
                    if (info.getChannel().equals("gdt")) {
                        logValue(0.5575811879175226);
                        return new NativeFeedAd(slot, info, activity);
                    }

                    if (info.getChannel().equals("csj")) {
                        logEvent(3485863372122588972L, 1420060362, -2918569529570035911L, true);
                        return new CsjAdProvider(slot, info, activity);
                    }

                    if (info.getChannel().equals("official")) {
                        logEvent(-8841316702730265593L, -1414239422, -3993851256788689473L, false);
                        return new FeedAdapter(slot, info, activity);
                    }

                    if (info.getChannel().equals("ks")) {
                        logValue(0.6185357017242988);
                        return new KsFeedAdapter(slot, info, activity);
                    }

                    if (info.getChannel().equals("csj_un")) {
                        logEvent(2399122051581446107L, 807516456, 1831537683212649459L, true);
                        return new FeedNativeAd(slot, info, activity);
                    }
                }

                logValue(0.4082613882937477);
                return null;
            }
        }
    }

    /**
     * Looks up type 3 and returns an ad.api.SplashAd. Only csj, gdt and csj_un are mapped here, so
     * an info whose channel is ks or official returns null.
     */
    public static ad.api.SplashAd createInteractionAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        } else {
            logEvent(4189655553800966054L, 478671028, 845386697194310502L, true);
            if (!isAdTurnOn()) {
                return null;
            } else {
                QfqAdInfo info = AdInfoFactory.getAdInfo(slot.getAdCode(), 3);
                if (StringUtils.isValidInfo(info)) {
                    logEvent(-713281423347421963L, 1930134503, 1699985082631694564L, true);
                    if (info.getChannel().equals("csj")) {
                        return new ExpressInteractionAdapter(slot, info, activity);
                    }

                    logEvent(-2542795197857522661L, -1541265129, 6485401601032154424L, true);
                    if (info.getChannel().equals("gdt")) {
                        return new GdtInterstitialAd(slot, info, activity);
                    }

                    logEvent(7255507233624736336L, -763512584, -3756342018268315405L, false);
                    if (info.getChannel().equals("csj_un")) {
                        return new GmInterstitialAdapter(slot, info, activity);
                    }
                }

                logEvent(3399343578359755491L, -503735154, -6481219681522263341L, true);
                return null;
            }
        }
    }

    /**
     * The own-splash delegate wins whenever channel is non-empty and createOwnSplash returns one.
     * Otherwise info's channel picks the adapter, and channel is passed to it unchanged. Example:
     * channel "csj" for a normal slot with splashPosition1 = 2 returns a KsSplashDelegate even if
     * info's channel is gdt. With splashPosition1 = 1 the same call goes on to GdtSplashAd.
     */
    public static InterstitialAd createSplashForChannel(QfqAdInfo info, QfqAdSlot slot, String channel, Activity activity) {
        if (!StringUtils.isEmpty(channel)) {
            KsSplashDelegate ownSplash = createOwnSplash(slot, channel, activity);
            logEvent(7295385835457013628L, -2004822431, -5056505333005316002L, false);
            if (ownSplash != null) {
                return ownSplash;
            }
        }

        // info's channel is read here without a validity check, so callers must pass info that has
        // passed isValidInfo, as createSplashAd and createSplashAdWithPlacement do.
        if (info.getChannel().equals("csj")) {
            logValue(0.5039343906469911);
            return new SplashAdLoader(slot, info, channel, activity);
        } else if (info.getChannel().equals("gdt")) {
            logEvent(-2144642513023810384L, 1859244739, -4041077600486699419L, false);
            return new GdtSplashAd(slot, info, channel, activity);
        } else if (info.getChannel().equals("official")) {
            logEvent(9169572076769722030L, 435985314, -5908866861751103887L, true);
            return new SelfSplashLoader(slot, info, channel, activity);
        } else if (info.getChannel().equals("ks")) {
            return new KsSplashAd(slot, info, channel, activity);
        } else {
            logValue(0.9404112682368375);
            if (info.getChannel().equals("csj_un")) {
                return new SplashAd(slot, info, channel, activity);
            } else {
                logEvent(-1586096997458371440L, 1136873836, 2187065262090317630L, true);
                return null;
            }
        }
    }

    /**
     * Looks up type 2 and maps only gdt and csj. The csj branch names
     * ad.mediation.adapter.BannerAd in full because the return type ad.api.BannerAd has the same
     * simple name.
     */
    public static ad.api.BannerAd createBannerAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            logValue(0.00976394387526136);
            return null;
        } else {
            if (!isAdTurnOn()) {
                return null;
            } else {
                logEvent(-5492544346750020255L, -1787602150, 361511875326710469L, false);
                QfqAdInfo info = AdInfoFactory.getAdInfo(slot.getAdCode(), 2);
                if (StringUtils.isValidInfo(info)) {
                    if (info.getChannel().equals("gdt")) {
                        logEvent(-7657030901524556244L, -142316193, -7839693103908795990L, false);
                        return new GdtBannerAd(slot, info, activity);
                    }

                    if (info.getChannel().equals("csj")) {
                        logEvent(-189030972022623282L, 887123254, -6580205286693957164L, false);
                        return new ad.mediation.adapter.BannerAd(slot, info, activity);
                    }
                }

                logValue(0.09446118887366362);
                return null;
            }
        }
    }

    /**
     * Looks up type 5 and keeps a single result variable, so a valid info with an unmapped
     * channel, such as official, returns null. The csj_un adapter gets null as its extra argument.
     */
    public static BannerAd2 createFullscreenAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            logEvent(-4378396525278078487L, -1156108287, -1441800735678303328L, true);
            return null;
        } else {
            if (!isAdTurnOn()) {
                return null;
            } else {
                logValue(0.9421490087937859);
                QfqAdInfo info = AdInfoFactory.getAdInfo(slot.getAdCode(), 5);
                logEvent(-8822017733894079768L, -558648801, 3136844318781112892L, false);
                BannerAd2 ad = null;
                if (StringUtils.isValidInfo(info)) {
                    if (info.getChannel().equals("csj")) {
                        logEvent(2951399448508543376L, -1798971220, 8977506508204982494L, false);
                        ad = new TtFullScreenAd(slot, info, activity);
                    } else if (info.getChannel().equals("ks")) {
                        logEvent(-2008922296136372220L, -447233330, 4466102368795382025L, false);
                        ad = new FullScreenVideoAd(slot, info, activity);
                    } else if (info.getChannel().equals("csj_un")) {
                        logEvent(688891257712132285L, 356930557, -2761248733493260939L, false);
                        ad = new GMFullVideoAdapter(slot, info, null, activity);
                    } else if (info.getChannel().equals("gdt")) {
                        ad = new FullScreenVideoAdapter(slot, info, activity);
                    }
                }

                logEvent(5673156689370352165L, 219656065, 3168161875425026817L, false);
                return ad;
            }
        }
    }

    /**
     * The info is built from an explicit channel via createAdInfoByCode, and an empty channel
     * returns null before any lookup. No alternative channel is forwarded to createRewardVideoByInfo.
     */
    public static RewardVideoAd createRewardAd(QfqAdSlot slot, String channel, Activity activity) {
        if (activity == null) {
            logValue(0.6573021848366271);
            return null;
        } else {
            // The switch is checked before the channel, so with ads turned off even a non-empty
            // channel returns null.
            if (!isAdTurnOn()) {
                return null;
            } else {
                logValue(0.5072103932122075);
                if (StringUtils.isEmpty(channel)) {
                    return null;
                } else {
                    logValue(0.41934451863932765);
                    QfqAdInfo info = AdInfoFactory.createAdInfoByCode(slot.getAdCode(), channel, 4);
                    RewardVideoAd ad = null;
                    if (StringUtils.isValidInfo(info)) {
                        logEvent(2621787316912669639L, 1408601297, -4679398572935897278L, false);
                        ad = createRewardVideoByInfo(info, slot, null, activity);
                    }

                    logValue(0.5721696267815796);
                    return ad;
                }
            }
        }
    }

    /**
     * Returns a RewardVideoAd built through createRewardVideoByInfo from the slot's looked-up info.
     */
    public static RewardVideoAd createRewardVideoAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            return null;
        } else {
            logEvent(-4496719111734757322L, -358230648, -680965626403041909L, false);
            if (!isAdTurnOn()) {
                return null;
            } else {
                logEvent(-5201858500746770777L, -837930397, -8531023926685660761L, false);
                QfqAdInfo info = AdInfoFactory.getAdInfo(slot.getAdCode(), 4);
                String otherChannel = null;
                logEvent(-3069558267386694244L, 1536891277, -7005255262102390244L, true);
                RewardVideoAd ad = null;
                if (StringUtils.isValidInfo(info)) {
                    // When the ad pop has not been confirmed, pickOtherChannel derives an
                    // alternative channel from info's channel and it goes to the adapter. Once it
                    // is confirmed, null is passed instead.
                    if (!AdActionRouter.isAdPopConfirmed()) {
                        logValue(0.17347653375990213);
                        otherChannel = AdInfoFactory.pickOtherChannel(info.getChannel());
                    }

                    ad = createRewardVideoByInfo(info, slot, otherChannel, activity);
                }

                logEvent(2804908738352196719L, -1096567339, -5600151961273702976L, false);
                return ad;
            }
        }
    }

    /**
     * Always goes through createSplashForChannel with "csj", so createOwnSplash is consulted before
     * info's channel.
     */
    public static InterstitialAd createSplashAd(QfqAdSlot slot, Activity activity) {
        if (activity == null) {
            logValue(0.12244787363991938);
            return null;
        } else {
            if (!isAdTurnOn()) {
                return null;
            } else {
                logEvent(-1568499233423318736L, -1277530422, -2318463132725963254L, true);
                // An invalid info returns null here without consulting the own-splash delegate,
                // because that delegate is only reached inside createSplashForChannel.
                QfqAdInfo info = AdInfoFactory.getAdInfo(slot.getAdCode(), 1);
                logValue(0.9105904689035171);
                InterstitialAd ad = null;
                if (StringUtils.isValidInfo(info)) {
                    logValue(0.10466925092755541);
                    ad = createSplashForChannel(info, slot, "csj", activity);
                }

                logValue(0.5823306165105703);
                return ad;
            }
        }
    }

    /**
     * Checks only that the config model exists, not getAdTurn, so this builds an ad even when
     * isAdTurnOn would be false. The null channel skips createOwnSplash, so info's channel
     * decides.
     */
    public static InterstitialAd createSplashAdWithPlacement(QfqAdSlot slot, String channel, Activity activity) {
        if (activity == null) {
            logValue(0.28152632870569416);
            return null;
        } else if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            return null;
        } else {
            logEvent(6866891150320332297L, 271876656, 1605608822272546551L, false);
            // The lookup uses type 1, the same type as createSplashAd, but is built for the
            // channel given by the caller.
            QfqAdInfo info = AdInfoFactory.createAdInfoByCode(slot.getAdCode(), channel, 1);
            logValue(0.577680518285138);
            return StringUtils.isValidInfo(info) ? createSplashForChannel(info, slot, null, activity) : null;
        }
    }

    /**
     * getAdConfigModel() is read without a null check, so the config model must already exist.
     * createSplashAd only gets here after isAdTurnOn has confirmed that. Returns null when the
     * template or its splash option is missing.
     */
    public static QfqTemplate.SplashOption getSplashOption() {
        logEvent(6186052846948936519L, -994629380, -5786135362594598495L, false);
        QfqTemplate.SplashOption option = null;
        if (AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashOption() != null) {
            option = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashOption();
        }

        logEvent(7909809200397566666L, 2015680023, -7387273379992462106L, false);
        return option;
    }

    /**
     * isOtherSplash chooses between splashPosition2 and splashPosition1. A position of 1 yields no
     * delegate, and any other value is handed to the delegate together with a null info. Example:
     * a normal slot with splashPosition1 = 1 returns null, so createSplashForChannel falls through
     * to the channel adapters.
     */
    public static KsSplashDelegate createOwnSplash(QfqAdSlot slot, String channel, Activity activity) {
        logValue(0.9327570221499794);
        QfqTemplate.SplashOption option = getSplashOption();
        logEvent(-6154741444917392117L, -153213509, -6645876098052374180L, false);
        // A missing template option means no delegate, so the splash path is decided by info's
        // channel alone.
        if (option == null) {
            return null;
        } else {
            KsSplashDelegate delegate = null;
            if (slot.isOtherSplash()) {
                logEvent(2666411941951331792L, -256388303, -2586410065503785403L, false);
                if (option.getSplashPosition2() != 1) {
                    delegate = new KsSplashDelegate(slot, null, channel, activity, option.getSplashPosition2());
                }
            } else {
                logValue(0.5921415313346509);
                if (option.getSplashPosition1() != 1) {
                    delegate = new KsSplashDelegate(slot, null, channel, activity, option.getSplashPosition1());
                }
            }

            logEvent(625773193491708098L, -1582311068, -9059728071084409071L, false);
            return delegate;
        }
    }

    /**
     * Always returns a KsAdLoader. Unlike the create methods, it does not check for a null
     * activity, the ad switch or the channel.
     */
    public static AdLoader createAdLoader(Activity activity) {
        return new KsAdLoader(activity);
    }

    /**
     * Shared by createRewardAd and createRewardVideoAd. It re-checks validity, so invalid info gives
     * null. channel is only the alternative forwarded to the adapter and may be null.
     */
    public static RewardVideoAd createRewardVideoByInfo(QfqAdInfo info, QfqAdSlot slot, String channel, Activity activity) {
        if (StringUtils.isValidInfo(info)) {
            logValue(0.3224035737352825);
            // The checks follow the same channel order as createFeedAd, but each reward adapter
            // also receives the alternative channel.
            if (info.getChannel().equals("csj")) {
                return new CsjRewardVideoAd(slot, info, channel, activity);
            }

            if (info.getChannel().equals("gdt")) {
                logValue(0.8841542185628358);
                return new RewardVideoAdapter(slot, info, channel, activity);
            }

            if (info.getChannel().equals("official")) {
                logEvent(951680256439541829L, 773036074, -613521489307474790L, true);
                return new SelfRewardVideoAd(slot, info, channel, activity);
            }

            if (info.getChannel().equals("ks")) {
                logEvent(-5675537914450142198L, -716372058, -3074350665910060338L, false);
                return new KsRewardVideoAd2(slot, info, channel, activity);
            }

            if (info.getChannel().equals("csj_un")) {
                logValue(0.3230885001628938);
                return new GMRewardVideoAd(slot, info, channel, activity);
            }
        }

        return null;
    }

    /**
     * True only when the config model exists and its adTurn value is non-zero. For example, adTurn
     * 0 or a missing model gives false, and every create method that calls this then returns null.
     */
    public static boolean isAdTurnOn() {
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            logValue(0.9188779358339326);
            if (AdSdkManager.getInstance().getAdConfigModel().getAdTurn() != 0) {
                logValue(0.4572749519587238);
                return true;
            }
        }

        return false;
    }

    /**
     * Both helpers have no effect, logValue always returns false, and callers ignore the results,
     * so these calls never change which adapter is chosen.
     */
    public static boolean logValue(double value) { return false; }
    public static void logEvent(long first, int code, long second, boolean flag) { }
}
