/*
 * Shows a splash-style ad as a dialog activity and finishes when the ad is dismissed or fails, or
 * when no ad can be created. The code, interaction type, actionId and taskId come from the
 * launching intent on first creation and from the saved state on recreation; onSaveInstanceState
 * writes them back under the same keys. showAd runs on every onCreate, so a recreated activity
 * requests the ad again.
 */
package ran5.uk4.prxxmefkdss.tool.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import vip.qqf.walk.R;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;

import ad.api.AdSdk;
import ad.api.SplashAd;

public class QfqCsjAdDialogActivity extends Activity {

    public String code;
    public int interactionType;
    public String actionId;
    public String taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fade is set before super.onCreate so it applies to the opening transition.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // An intent without "type" uses 1; the saved-state path reads the value
            // onSaveInstanceState always writes.
            interactionType = intent.getIntExtra("type", 1);
            code = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
        } else {
            interactionType = savedInstanceState.getInt("type");
            code = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }

        showAd();

    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", interactionType);
        outState.putString("code", code);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
    }

    public final void showAd() {
        QfqAdSlot slot2 = new QfqAdSlot.Builder()
                .adCode(code)
                .interactionType(interactionType).actionId(actionId).taskId(taskId)
                .build();

        // The factory receives the slot and this activity; a null result finishes right away, so
        // the activity never stays up empty.
        SplashAd splashAd = AdSdk.getAdFactory().createSplashAd(slot2, QfqCsjAdDialogActivity.this);
        if (splashAd == null) {
            finish();
            return;
        }

        // Only onDismiss and onError end the activity; shows and clicks need no handling here.
        splashAd.show(null, new SplashAd.SplashListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onDismiss() {
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                finish();
            }
        });


    }

}
