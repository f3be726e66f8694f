/*
 * Picks the feed-ad implementation for one ad info record by its channel string, after checking
 * that the SDK is ready and the info is valid. It returns null when either check fails or when the
 * channel matches none of the five known values, so every caller must handle a null result.
 */
package app.ad.core;

import android.app.Activity;

import ad.api.FeedAd;
import ad.mediation.adapter.CsjAdProvider;
import ad.mediation.adapter.FeedAdapter;
import ad.mediation.adapter.FeedNativeAd;
import ad.mediation.adapter.KsFeedAdapter;
import ad.mediation.adapter.NativeFeedAd;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

public class AdProviderFactory {

    public static FeedAd createProvider(final QfqAdInfo adInfo, final QfqAdSlot adSlot, Activity activity) {
        if (!StringUtils.isSdkReady()) {
            return null;
        }
        if (!StringUtils.isValidInfo(adInfo)) {
            return null;
        }

        // Matching uses equals, so it is exact and case-sensitive; "csj" and "csj_un" are separate
        // channels and map to different classes.
        if (adInfo.getChannel().equals("gdt")) {
            return new NativeFeedAd(adSlot, adInfo, activity);
        }
        if (adInfo.getChannel().equals("csj")) {
            return new CsjAdProvider(adSlot, adInfo, activity);
        }

        if (adInfo.getChannel().equals("official")) {
            return new FeedAdapter(adSlot, adInfo, activity);
        }
        if (adInfo.getChannel().equals("ks")) {
            return new KsFeedAdapter(adSlot, adInfo, activity);
        }
        if (adInfo.getChannel().equals("csj_un")) {
            return new FeedNativeAd(adSlot, adInfo, activity);
        }

        // An unrecognised channel falls through to here.
        return null;
    }
}
