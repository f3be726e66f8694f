package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.update.ui.UpdateDialog;
import ran2.taffqe9.jxrbstfhgjtfyl.info.QfqInfoActivity;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.R;

/** The settings tab's version row: one tap asks for an update, seven quick taps open the debug info page. */
@RunWith(RobolectricTestRunner.class)
public class VersionRowTest {

    /** The shown view with that text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text as the user would: the nearest view that listens for clicks gets it. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void latestVersionShowsNoDialogAndSevenTapsOpenTheDebugPage() {
        AppStart start = new AppStart();
        Activity main = start.start().get();
        start.run(() -> find(main.getWindow().getDecorView(), "设置") != null);
        tap(main, "设置");
        start.run(() -> find(main.getWindow().getDecorView(), "当前版本") != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        tap(main, "当前版本");
        start.run(() -> "当前已是最新版本1.0".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        for (int i = 0; i < 7; i++) {
            tap(main, "当前版本");
        }
        start.run(() -> start.top() instanceof QfqInfoActivity);
        Activity info = start.top();
        String appInfo = ((TextView) info.findViewById(R.id.tv_app_info)).getText().toString();
        assertTrue(appInfo, appInfo.contains("appId: walk_app") && appInfo.contains("packageName: vip.qqf.walk"));
        RecyclerView template = info.findViewById(R.id.rv_template_info);
        assertTrue(template.getAdapter().getItemCount() > 1);
        assertEquals(1, start.shown.stream().filter("QfqInfoActivity"::equals).count());
    }
}
