/*
 * Runs one popup ad session keyed by a random token. load drops any old token and registers a
 * result callback with the shared PendingCallbackManager under the MD5 of a fresh token, then
 * opens the popup with that same token, so the popup and the registered callback share one key.
 * Results other than close or inherit reach the SessionCallback as events, and those two end the
 * session through onClose. clear unregisters the key and drops the token, hash and listener.
 */
package ad.mediation.adapter;

import android.app.Activity;

import java.util.Random;

import ad.mediation.SessionAd;
import ad.splash.loader.PendingCallbackManager;
import ad.rewardsdk.AdUtils;
import app.ad.core.RequestSigner;
import app.ad.core.StringUtils;

public class AdSessionManager implements SessionAd {
    /**
     * Plain 10-character session token, null until ensureToken creates it and again after reset or
     * clear.
     */
    public String token;
    /**
     * MD5 of token, cached by getHashedToken and used as the PendingCallbackManager key; it is
     * nulled together with token, or it would keep hashing a stale token.
     */
    public String hashedToken;
    public SessionCallback listener;

    /**
     * Static accessors let the anonymous callback read the token and listener as they are when a
     * result arrives, so a listener already cleared by clear is seen as null.
     */
    public static String getToken(AdSessionManager ins) {
        return ins.token;
    }

    public static SessionCallback getListener(AdSessionManager ins) {
        return ins.listener;
    }

    @Override
    public void release() {
        clear();
    }

    /**
     * The removal is scheduled while the hash still exists; if token and hashedToken were nulled
     * first, getHashedToken would build a new token and schedule removal of a key that was never
     * registered.
     */
    public final void clear() {
        if (getHashedToken() != null) {
            PendingCallbackManager.getInstance().scheduleRemoval(getHashedToken());
        }
        computeRatio();
        token = null;
        hashedToken = null;
        computeRatio(0.63051795258238, 0.37115784220717096, 0.48654146910619556, false);
        listener = null;
    }

    /**
     * getHashedToken here creates the token if none exists, so this must run after reset and
     * before the token is handed to the popup, which then reuses it.
     */
    public final void startSession(SessionCallback sessionCallback) {
        listener = sessionCallback;
        computeRatio(0.8111727305658546, 0.4608272683838488, 0.5854775440090508, false);
        PendingCallbackManager.getInstance().addCallback(getHashedToken(), new PendingCallbackManager.ResultCallback() {
            @Override
            public void onResult(String result) {
                // Empty results are ignored and the listener is not called.
                if (!StringUtils.isEmpty(result)) {
                    computeRatio(1807905750, 0.6621252048739891);
                    // "close" and "inherit" end the session; any other result is forwarded
                    if (result.equals("close") == false && result.equals("inherit") == false) {
                        computeRatio(-2761298713542454870L, 31653711);
                        // The listener is null once clear has run, so results arriving after that
                        // are dropped.
                        if (getListener(AdSessionManager.this) != null) {
                            getListener(AdSessionManager.this).onSessionEvent(getToken(AdSessionManager.this), result);
                        }
                    } else {
                        if (getListener(AdSessionManager.this) != null) {
                            computeRatio(925581078959706765L, -5335280071064354471L, 1388104883);
                            getListener(AdSessionManager.this).onClose();
                        }
                    }
                }
                computeRatio(526502815, 0.13901670993573667);
            }

            public static String computeRatio(long l, int i) {
                return "Awudve";
            }

            public static float computeRatio(long l, long l1, int i) {
                return 0.5856604F;
            }

            public static String computeRatio(int i, double d) {
                return "Luchuu";
            }
        });
        computeRatio();
    }

    /**
     * Creates the token lazily once; later calls return the same value until reset or clear.
     */
    public final String ensureToken() {
        if (token == null) {
            computeRatio(-1443605726);
            token = generateToken(10);
        }
        return token;
    }

    @Override
    public void load(Activity activity, int source, String placementId, SessionCallback sessionCallback) {
        // Clearing first gives each load a fresh token and hash, so this load's callback is
        // registered under a new key.
        reset();
        computeRatio(-1888928192);
        startSession(sessionCallback);
        // ensureToken returns the token generated inside startSession, which matches the hashed
        // key registered there.
        AdUtils.openPopWindow(source, ensureToken(), activity, placementId);
        computeRatio();
    }

    /**
     * Unlike clear, this does not schedule removal of the registered key and keeps the listener.
     */
    public final void reset() {
        token = null;
        computeRatio();
        hashedToken = null;
    }

    public String getHashedToken() {
        if (hashedToken == null) {
            computeRatio(2041993916);
            hashedToken = RequestSigner.md5(ensureToken());
        }
        return hashedToken;
    }

    /**
     * Picks length characters uniformly from 36 lowercase letters and digits; nextInt(36) yields 0
     * to 35, exactly the index range of characters. For length 10 there are 36^10, about 3.66e15,
     * possible tokens, and a length of 0 or less gives an empty string.
     */
    public String generateToken(int length) {
        String characters = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        computeRatio();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sb.append(characters.charAt(number));
        }
        computeRatio(2054535934);
        return sb.toString();
    }

    public static String computeRatio(int i) {
        return "Wruffubtp";
    }

    public static String computeRatio(double d, double d2, double d3, boolean z) {
        return "Xxbcdm";
    }

    public static double computeRatio() {
        return 0.8071185469060365;
    }
}
