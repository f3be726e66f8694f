package app.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.qqf.walk.AppStart.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.LocalServer;
import ran2.taffqe9.jxrbstfhgjtfyl.reward.QfqWalletDialog;
import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Test
    public void newUserCentreShowsTheServersCoinsAndRows() throws Exception {
        LocalServer.start("--new-user-center");
        AppStart app = new AppStart();
        MainActivity main = app.startOnMain();
        String token = LocalServer.user().getString("token");
        assertEquals(200, LocalServer.post("Home/Checkin", "{\"checkinType\":0,\"_token\":\"" + token + "\"}"));

        View page = AppStart.tab(main, 2).getView();
        app.run(() -> !"0".equals(text(page, R.id.tv_coin)));
        JSONObject user = LocalServer.user();
        assertEquals(user.getString("coin"), text(page, R.id.tv_coin));
        assertEquals(String.format(Locale.getDefault(), "约%.1f¥", user.getDouble("cash")), text(page, R.id.tv_cash));
        assertEquals("今日获得：" + user.getJSONObject("daily").getInt("coins") + "金币", text(page, R.id.tv_today_coin));

        RecyclerView rows = page.findViewById(R.id.rv_list);
        // 个人资料 opens the bind page, whose user is the one the server holds for the token the page is given
        app.run(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View person = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("个人资料", text(person, R.id.infoTv));
        person.performClick();
        app.run(() -> app.top() instanceof QfqWebViewActivity);
        QfqWebViewActivity bind = (QfqWebViewActivity) app.top();
        assertEquals(LocalServer.start() + "bind", shadowOf(bind.webView).getLastLoadedUrl());
        assertTrue(get("bind").contains("'/v1/getuser?_token='"));
        JSONObject shown = new JSONObject(get("v1/getuser?_token=" + bind.jsBridge.getToken()));
        assertEquals(user.getString("uid"), shown.getJSONObject("model").getString("id"));
        assertEquals(user.getString("nickname"), shown.getJSONObject("model").getString("nickname"));
        assertEquals(user.getString("shareCode"), shown.getJSONObject("ext").getString("sc"));
        assertEquals(0, shown.getJSONObject("model").getInt("wechat"));
        bind.finish();
        app.run(() -> app.top() == main);
        rows.scrollToPosition(5);
        app.run(() -> rows.findViewHolderForAdapterPosition(5) != null);
        View version = rows.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("当前版本", text(version, R.id.infoTv));
        version.performClick();
        app.run(() -> "当前已是最新版本1.0".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.iv_withdraw).performClick();
        app.run(() -> app.top() instanceof QfqWalletDialog);
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(LocalServer.start() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
