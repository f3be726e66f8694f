package app.ad.core;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.ads.AdSdkManager;
import app.ads.TestAds;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdInfo;

/** Provider choice on the ad config the server sends: by position, by weight, else by the type's priority. */
@RunWith(RobolectricTestRunner.class)
public class AdInfoFactoryTest {

    @Before
    public void start() {
        TestAds.start();
    }

    @Test
    public void theWeightedPickTakesOnlyWeightedChannels() {
        // interstitials: csj 3, gdt 2; ks and official are not offered (-1)
        Set<String> picked = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            picked.add(AdInfoFactory.getAdInfo("usercenter_interaction", 3).getChannel());
        }
        assertEquals(new HashSet<>(Arrays.asList("csj", "gdt")), picked);
    }

    @Test
    public void withNoMatchingPositionTheTypesPriorityOrderComesFirst() {
        // reward's newPriority is csj, gdt, ks, official: each call takes the next, with the platform's unit
        for (String channel : new String[]{"csj", "gdt"}) {
            QfqAdInfo info = AdInfoFactory.getAdInfo("no_such_code", 4);
            assertEquals(channel, info.getChannel());
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (platform.getChannel().equals(channel)) {
                    assertEquals(platform.getReward(), info.getAdId());
                }
            }
        }
    }
}
