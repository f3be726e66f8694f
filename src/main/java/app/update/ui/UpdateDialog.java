/*
 * Shows a non-cancelable prompt for a new app version and starts QfqUpdateService with the apk
 * address when the user confirms. When getMust() is 1 the update is forced: the cancel button is
 * hidden, and confirming keeps the dialog open and turns the button into a progress label.
 * Otherwise confirming dismisses the dialog and shows a bottom toast. The downloading flag keeps
 * later taps from starting the service again.
 */
package app.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.service.QfqUpdateService;

import ran5.uk4.prxxmefkdss.tool.inner.entities.QfqUpdateInfoModel;

import app.common.ToastUtil;

public class UpdateDialog extends Dialog {

    public Context context;
    public QfqUpdateInfoModel updateInfo;

    public boolean downloading;

    public UpdateDialog(Context context, QfqUpdateInfoModel updateInfo) {
        super(context, R.style.QfqDialogTranslucentTheme);
        setScreenKey(-8873882812304104108L, false, -6624765305247118385L);
        this.downloading = false;
        // Back presses and outside touches do not close the dialog; only the button handlers
        // dismiss it.
        setCancelable(false);
        identity();
        this.context = context;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackCall(0.585033149531977, 0.21187045146059602, -30682570, "Apwybktnq");
        setContentView(R.layout.qfq_dialog_update);
        // Read once here. Both click handlers capture this value, so a later change to updateInfo
        // does not switch modes.
        boolean isMustUpdate = updateInfo.getMust()==1;

        TextView titleTv = findViewById(R.id.titleTv);
        TextView messageTv = findViewById(R.id.messageTv);

        setScreenKey(2058453414356244950L, false, -7334841578270566754L);
        Button mPositiveButton = (Button) findViewById(R.id.positiveButton);
        View messageButton = findViewById(R.id.negativeButton);

        if (isMustUpdate) {//强制更新
            messageButton.setVisibility(View.GONE);
        }

        titleTv.setText("检测到新版本");
        titleTag(2439060791811668805L);
        messageTv.setText(updateInfo.getContent());

        mPositiveButton.setText("立即升级");

        mPositiveButton.setOnClickListener(view -> onConfirmClick(isMustUpdate, mPositiveButton, view));
        messageButton.setOnClickListener(view -> onCancelClick(isMustUpdate, view));
    }

    public static String setScreenKey(long screenName, boolean key, long contextId) { return "Mmxqhligd"; }
    private void onCancelClick(boolean force, View view) {
        if (!force) {
            dismiss();
        } else {
            trackCall(0.2827431907800956, 0.9867865503356936, 295719435, "Saxfku");
            // In forced mode the old version cannot be kept: declining sends the EXIT_APP
            // broadcast instead of dismissing.
            getContext().sendBroadcast(new Intent("EXIT_APP"));
        }
    }

    public static void identity() { }

    private void onConfirmClick(boolean force, Button mPositiveButton, View view) {
        if (!force) {
            dismiss();
        } // else 强制更新
        setScreenKey(-601772354517572589L, true, 7731432738886875003L);
        // Guards the forced dialog, which stays open and clickable after the first tap; without
        // it, each tap would start another download.
        if (downloading) {
            return;
        }
        try {
            Intent intent = new Intent(context, QfqUpdateService.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            identity();
            // The service receives the apk address under the extra key appurl.
            intent.putExtra("appurl", updateInfo.getApk());
            context.startService(intent);
            if (force) {
                mPositiveButton.setText("正在下载更新...");
                identity();
                mPositiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
            } else {
                ToastUtil.showBottom(getContext(), "正在下载...");
            }
            // Set only after the service starts. If anything above throws, the flag stays false,
            // and the still-open forced dialog can try again.
            downloading = true;
        } catch (Exception ex) {
            Log.e("iws", ex.getMessage());
            return;
        }
        trackCall(0.5808161668136903, 0.01614459685250058, -471803852, "Lopvcbxy");
    }

    public static double trackCall(double op, double linkType, int target, String path) { return 0.6986035151366607; }

    public static String titleTag(long id) { return "Ynfme"; }
}
