package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vip.qqf.walk.AppStart.text;

import android.view.View;
import android.view.ViewGroup;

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

    @Test
    public void showsTheServersCoinsAndTasks() throws Exception {
        AppStart app = new AppStart();
        MainActivity main = app.startOnMain();
        // the user earns coins elsewhere (a check-in); the tab shows what the server holds
        String token = LocalServer.user().getString("token");
        assertEquals(200, LocalServer.post("Home/Checkin", "{\"checkinType\":0,\"_token\":\"" + token + "\"}"));

        View page = AppStart.tab(main, 2).getView();
        ViewGroup tasks = page.findViewById(R.id.taskPnl);
        app.run(() -> tasks.getChildCount() > 0 && !"0".equals(text(page, R.id.totalBeanTv)));

        JSONObject user = LocalServer.user();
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
