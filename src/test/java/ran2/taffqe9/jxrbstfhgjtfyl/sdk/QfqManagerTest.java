package ran2.taffqe9.jxrbstfhgjtfyl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.api.AdSdk;
import app.net.LocalServer;
import app.usercenter.UserCenterViewModel;
import app.usercenter.UserInfoBean;
import vip.qqf.walk.AppStart;

/** The first start logs in as a guest, keeps the server's user, and binds the inviter's code found on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class QfqManagerTest {

    @Test
    public void firstStartLogsInAsGuestAndBindsTheClipboardShareCode() throws Exception {
        String server = LocalServer.start();
        // another phone's user, whose invite code this user copied
        String inviteCode;
        try (InputStream in = new URL(server + "binduser?_imei2=another-phone").openStream()) {
            inviteCode = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("ext").getString("sc");
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, inviteCode));
        // the session's share-code switch (the walk app leaves it off)
        QfqManager.getInstance().getConfig().isVip = true;

        AppStart start = new AppStart();
        start.start();
        start.run(() -> inviteCode.equals(UserCenterViewModel.getInstance().getUserInfo().shareCode));

        JSONArray users = new JSONObject(LocalServer.records()).getJSONArray("users");
        JSONObject inviter = users.getJSONObject(0);
        JSONObject me = users.getJSONObject(1);
        assertEquals(inviteCode, me.getString("boundShareCode"));
        assertTrue(inviter.getInt("coin") > 0);
        UserInfoBean user = UserCenterViewModel.getInstance().getUserInfo();
        assertEquals(me.getString("nickname"), user.nickname);
        assertTrue(user.avatar.endsWith(me.getString("icon")));
        assertEquals(me.getString("uid"), AdSdk.getAccountApi().getUserInfo().getId());
    }
}
