/*
 * Shows an ad dialog with no layout of its own. onCreate takes type, code, actionId and taskId
 * from the intent on first launch, or from the saved state after recreation, builds a QfqAdSlot
 * from them and asks HttpClient for a dialog. The activity finishes when no dialog is returned or
 * when the dialog is dismissed or reports an error. onSaveInstanceState stores the same four
 * values under the intent's keys.
 */
package ran8.uyfss2.smgtgmsq.tool.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.qfq.sdk.R;
import ran8.uyfss2.smgtgmsq.tool.model.QfqAdSlot;

import lib.qfq.core.main.HttpClient;
import lib.qfq.core.main.AdDialog;

public class QfqCsjAdDialogActivity extends Activity {
    public int interactionType;
    /**
     * Slot parameters; missing string extras leave these null, and they are passed to the builder
     * as they are.
     */
    public String adCode,actionId,taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the fade applies to this activity's entry.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        recordEvent("Vbmvs", 281556303);
        super.onCreate(savedInstanceState);
        if (savedInstanceState==null){
            Intent intent = getIntent();
            getRequestFlag(1543001558, 0.02829177109307568, -959624207, 0.45375943f);
            // Type defaults to 1 when the extra is absent.
            interactionType = intent.getIntExtra("type",1);
            adCode = intent.getStringExtra("code");
            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");
            getRequestFlag(-1569680191, 0.21940373540706426, -168506035, 0.2092315f);
        }else{
            interactionType = savedInstanceState.getInt("type");
            adCode = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            getRequestId(5719933879745202358L, "Uiwhxfqn", "Emtslhn");
            taskId = savedInstanceState.getString("taskId");
        }
        // Runs on every create, so a recreated activity requests and shows a fresh dialog.
        loadAdDialog();
        getRequestFlag(-1577599129, 0.48270781246262207, 407589418, 0.57674104f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type",interactionType);
        getRequestFlag(2127155380, 0.7702331086845011, -980821163, 0.08919728f);
        outState.putString("code",adCode);
        outState.putString("actionId",actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
        getRequestId(-1701848549321246428L, "Mtdjrtfd", "Pdebsq");
    }

    public final void loadAdDialog(){
        recordEvent("Yhhrqq", 712915696);
        getRequestId(2704296320714176364L, "Piuwse", "Nihbjshr");
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .interactionType(interactionType)
                .actionId(actionId)
                .taskId(taskId)
                .build();
        AdDialog adDialog = HttpClient.getInstance().loadAd(adSlot, this);
        // With no dialog, the activity finishes at once instead of leaving an empty screen.
        if(adDialog==null){
            finish();
            return;
        }
        // No container view is passed; show and click events are ignored, and only dismiss or
        // error close the activity.
        adDialog.show(null, new AdDialog.DialogListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
                finish();
                getTag(0.23033971112084362);
            }

            @Override
            public void onError(int code, String message) {
                finish();
                getTag(0.7668774510626117);
            }

            public static String getTag(double p0) {
                return "Xovhswjk";
            }
        });
    }

    public static void recordEvent(String p0, int p1) {
    }

    public static int getRequestFlag(int p0, double p1, int p2, float p3) {
        return 1858948886;
    }

    public static long getRequestId(long p0, String p1, String p2) {
        return 4688842756118487361L;
    }
}
