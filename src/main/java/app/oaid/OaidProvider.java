package app.oaid;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the device's OAID (open anonymous device identifier) where the system provides it. The
 * system id provider is looked up by reflection, since it exists only on the ROMs that ship it.
 */
public class OaidProvider {

    public static final String ID_PROVIDER = "com.android.id.impl.IdProviderImpl";

    public static boolean isSupported(Context context) {
        try {
            Class.forName(ID_PROVIDER);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Answers with the id, or with the error when the provider is missing or fails.
     */
    public static void requestOaid(Context context, OaidCallback callback) {
        try {
            Class<?> clazz = Class.forName(ID_PROVIDER);
            Object provider = clazz.newInstance();
            Method getOaid = clazz.getMethod("getOAID", Context.class);
            Object oaid = getOaid.invoke(provider, context);
            callback.onSuccess(oaid == null ? null : oaid.toString());
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
