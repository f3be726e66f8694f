package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersCoinsAndTasks() throws Exception {
        AppStart app = new AppStart();
        MainActivity main = (MainActivity) app.launchOnly().get();
        app.run(() -> {
            if (main.sceneReady && app.top() != main) {
                app.top().finish();
            }
            return main.sceneReady && app.top() == main;
        });
        // the user earns coins elsewhere (a check-in); the tab shows what the server holds
        String token = new JSONObject(LocalServer.records()).getJSONArray("users").getJSONObject(0).getString("token");
        HttpURLConnection checkIn = (HttpURLConnection) new URL(LocalServer.start() + "Home/Checkin").openConnection();
        checkIn.setDoOutput(true);
        checkIn.getOutputStream().write(("{\"checkinType\":0,\"_token\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, checkIn.getResponseCode());

        main.pager.bottomTabView.getChildAt(2).findViewById(R.id.content).performClick();
        View page = main.pager.tabManager.getModules().get(2).getFragment().getView();
        ViewGroup tasks = page.findViewById(R.id.taskPnl);
        app.run(() -> tasks.getChildCount() > 0 && !"0".equals(text(page, R.id.totalBeanTv)));

        JSONObject user = new JSONObject(LocalServer.records()).getJSONArray("users").getJSONObject(0);
        assertEquals(user.getString("coin"), text(page, R.id.totalBeanTv));
        assertEquals("约" + user.getDouble("cash") + "元", text(page, R.id.moneyTv));
        assertEquals("今日获得" + user.getJSONObject("daily").getInt("coins") + "金币", text(page, R.id.dailyBeanTv));
        // two tasks at most; a tap opens the task's page and is reported
        assertEquals(2, tasks.getChildCount());
        assertEquals("猜成语", text(tasks.getChildAt(0), R.id.titleTv));
        assertEquals("幸运转盘", text(tasks.getChildAt(1), R.id.titleTv));
        tasks.getChildAt(0).performClick();
        app.run(() -> app.top() != main && LocalServer.records().contains("usercenter_1"));
        assertTrue(app.top().getIntent().getStringExtra("ext_webView_from_url").endsWith("/game/idiom"));
    }
}
