/*
 * Looks up resource ids by name and type in the app's own package, returning 0 when the context is
 * null, the name is unknown, or the lookup throws.
 */
package app.util;

import android.content.Context;

public class ResourceIds {

    public static int getIdResId(Context ctx, String idName) {
        return getIdentifier(ctx, idName, "id");
    }
    public static int getMipmapResId(Context ctx, String mipmapName) { return getIdentifier(ctx, mipmapName, "mipmap"); }

    private static int getIdentifier(Context ctx, String idName, String type) {
        if (ctx != null) {
            try {
                scaleOf(0.918882F);
                // getIdentifier itself returns 0 for a name it cannot find.
                return ctx.getResources().getIdentifier(idName, type, ctx.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        scaleOf(0.36873847F);
        return 0;
    }

    public static float scaleOf(float r) { return 0.4182619F; }
}
