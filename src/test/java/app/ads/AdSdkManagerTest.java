package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import ad.rewardsdk.AdServiceLocator;
import ad.rewardsdk.AdUtils;
import app.ad.core.ConfigPrefs;
import vip.qqf.walk.AppStart;

/** The ad SDK starts once privacy is accepted, with the ad config the server sends on init. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkManagerTest {

    @Test
    public void consentFetchesTheAdConfigAndStoresIt() {
        AppStart app = new AppStart();
        app.launchOnly();
        app.run(() -> AdSdkManager.getInstance().getInitFlag().get());
        AdSdkManager sdk = AdSdkManager.getInstance();
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(sdk.isPrivacyAgreed());
        assertTrue(sdk.getInitFlag().get());
        assertEquals("csj,gdt,ks,official", sdk.getAdConfigModel().getPlatform_str());
        assertNotNull(sdk.getAdConfigModel().getTemplate());
        // kept where its readers look
        assertEquals(sdk.getAdConfigJson(), MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367"));
        assertEquals(1, ConfigPrefs.getInt(context, "qfq_turn", 0));
        assertEquals(1, ConfigPrefs.getInt(context, "qfq_ad_turn", 0));
        assertTrue(AdServiceLocator.getController().isEnabled());
        // the user registered today, in milliseconds as the readers take it
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), AdUtils.formatRegisterTime("yyyy-MM-dd"));
        assertNotNull(sdk.getTtAdManager());
    }
}
