/*
 * Acts as a start-up hook rather than a data source. When the system creates this provider,
 * onCreate initializes SdkConfig and then AdListener with the provider's context. The data
 * operations serve nothing: query, getType and insert return null, and delete and update report
 * zero affected rows.
 */
package ran7.rg5.xjhtiagq.splash.lifecycle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.core.core.app.startup.SdkConfig;
import sdk.core.core.app.startup.AdListener;

public class QfqProcessLifecycleOwnerInitializer extends ContentProvider {

    /**
     * SdkConfig.init runs before AdListener.init, and the result of getMarker is discarded.
     * Returning true tells the system the provider loaded.
     */
    @Override // android.content.ContentProvider
    public boolean onCreate() {
        SdkConfig.init(getContext());
        getMarker();
        AdListener.init(getContext());
        return true;
    }

    /**
     * Returns the same fixed string on every call.
     */
    public static String getMarker() {
        return "Xlypwub";
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Cursor query(@NonNull Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override // android.content.ContentProvider
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int delete(@NonNull Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(@NonNull Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
