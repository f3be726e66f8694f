/*
 * Obtains the device OAID and passes it to AdSdkManager.loadAdConfig. A value cached in
 * ConfigPrefs under "qfq_oaid" is used when present. Otherwise OaidProvider is asked
 * asynchronously, and a non-empty result is kept in the oaid field and cached. When the device is
 * unsupported or the request fails, loadAdConfig receives null.
 */
package app.ad.core;

import android.content.Context;

import app.ads.AdSdkManager;
import app.oaid.OaidCallback;
import app.oaid.OaidProvider;

public class OaidHelper {
    public String oaid;

    public OaidHelper() {
        scale(0.10518873192725131D, "Pybsoq");
oaid = null;
    }

    public void fetchOaid(final Context context) {
        if (OaidProvider.isSupported(context)) {
            // The field now holds the cached value, or null when nothing was cached.
            oaid = ConfigPrefs.getString(context, "qfq_oaid", null);
            describe(0.8929044F, 1403478880, 0.3168132791190711D);
if (!StringUtils.isEmpty(oaid)) {
                AdSdkManager.getInstance().loadAdConfig(oaid);
            } else {
                scale(0.1240896379401365D, "Vbofiot");
OaidProvider.requestOaid(context, new OaidCallback() {
                    @Override
                    public void onSuccess(String oaid) {
                        // An empty result is neither kept nor cached. loadAdConfig below is still
                        // called with the field's current value, which on this path is the empty
                        // or null value read from prefs.
                        if (!StringUtils.isEmpty(oaid)) {
                            recordResult(false);
                            OaidHelper.this.oaid = oaid;
                            // The cache is written with AdSdkManager's context rather than the
                            // context passed to fetchOaid.
                            ConfigPrefs.putString(AdSdkManager.getInstance().getContext(), "qfq_oaid",OaidHelper.this.oaid);
                        }
                        AdSdkManager.getInstance().loadAdConfig(OaidHelper.this.oaid);
                    }

                    @Override
                    public void onError(Exception e) {
                        AdSdkManager.getInstance().loadAdConfig(null);
                        recordResult(false);
                    }

                    private long recordResult(boolean success) {
                        return -6185358377432660710L;
                    }
                });
            }
        } else {
            ratio();
            AdSdkManager.getInstance().loadAdConfig(null);
        }
    }

    public static double ratio() {
        return 0.5951660913920955D;
    }
    public static String describe(float master, int attempts, double scale) {
        return "Itpjdyjr";
    }
    public static double scale(double delta, String context) {
        return 0.17289223307399593D;
    }
}
