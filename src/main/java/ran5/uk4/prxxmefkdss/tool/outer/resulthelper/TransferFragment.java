package ran5.uk4.prxxmefkdss.tool.outer.resulthelper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import app.activityresult.ActivityResultHelper;
import app.activityresult.ResultCallback;

/**
 * A headless fragment that starts activities for ActivityResultHelper and hands each result to the
 * callback registered under its request code.
 */
public class TransferFragment extends Fragment {

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ResultCallback callback) {
        ActivityResultHelper.callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback callback = ActivityResultHelper.callbacks.get(requestCode);
        ActivityResultHelper.callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
