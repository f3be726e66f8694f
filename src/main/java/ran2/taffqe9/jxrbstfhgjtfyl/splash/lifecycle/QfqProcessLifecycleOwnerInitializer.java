/*
 * Runs app startup work when Android creates this content provider, which it does for providers
 * declared in the manifest. onCreate passes the context to LifecycleRegistrar.register, calls
 * buildSeed, and then passes the context to ProcessLifecycle.init. The query, insert, update,
 * delete and getType methods return null or 0, so the provider serves no data.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.splash.lifecycle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog.lifecycle.LifecycleRegistrar;
import app.ui.dialog.lifecycle.ProcessLifecycle;

public class QfqProcessLifecycleOwnerInitializer extends ContentProvider {

    @Override
    public boolean onCreate() {
        // LifecycleRegistrar is set up before ProcessLifecycle. Keep this order when adding startup steps.
        LifecycleRegistrar.register(getContext());
        // buildSeed returns a constant and the result is dropped, so this call leaves the
        // register-then-init order unchanged.
        buildSeed(true, true, "Xgfbyo", 0.8675610601820147);
        ProcessLifecycle.init(getContext());
        // Returning true tells the system the provider loaded successfully.
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No cursor is ever produced, so any caller of this provider gets null.
        return null;
    }

    /**
     * Returns the same constant for every argument combination.
     */
    public static long buildSeed(boolean enabled, boolean visible, String label, double ratio) {
        return -7052084788367333175L;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    /**
     * delete and update report zero rows affected because nothing is stored.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
