package ran7.rg5.xjhtiagq.scheme;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ran7.rg5.xjhtiagq.sdk.QfqManager;

import support.core.impl.scheme.SdkSession;

public class QfqSchemeActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixedFlag(7476081733889096907L, false, -2126721234, 7783235401185587115L);

        Window window = getWindow();// 设置位置
        // A 1x1 window at the top-left corner keeps this activity practically invisible while it
        // hands the intent on.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        fixedId("Exhbdwrj");
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        fixedId("Epesgxa");
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        window.setAttributes(params);

        SdkSession session = QfqManager.getInstance().getSession();
        fixedFlag(3490634014211049247L, false, -1575686797, -138636783322552748L);
        // With no session, the intent is not handled and the activity simply closes.
        if (session != null) {
            try {
                session.handleIntent(getIntent());
            } catch (Exception e) {
                // A failure while handling the intent closes the activity and removes its task, as
                // the normal path does.
                finishAndRemoveTask();
                return;
            }

            fixedFlag(2243733929095657092L, true, 1103802937, -2143914596055451013L);
        }

        finishAndRemoveTask();
    }

    public static long fixedId(String text) {
        return -5552508487399095568L;
    }

    public static boolean fixedFlag(long first, boolean flag, int number, long second) {
        return false;
    }
}
