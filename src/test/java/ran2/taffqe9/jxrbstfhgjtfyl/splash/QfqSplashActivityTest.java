package ran2.taffqe9.jxrbstfhgjtfyl.splash;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.LocalServer;
import app.net.ServerHost;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/** The splash's load attempts when the server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class QfqSplashActivityTest {

    @Test
    public void loadsThreeTimesThenRetriesOnTap() throws Exception {
        String server = LocalServer.start();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        AppStart app = new AppStart();
        MainActivity main = (MainActivity) app.launchOnly().get();
        List<String> tips = new ArrayList<>();
        app.run(() -> {
            if (app.top() instanceof QfqSplashActivity) {
                String tip = ((QfqSplashActivity) app.top()).statusText.getText().toString().replaceAll("….*", "");
                if (tips.isEmpty() || !tips.get(tips.size() - 1).equals(tip)) {
                    tips.add(tip);
                }
            }
            return tips.contains("加载失败，点击重试");
        });
        assertEquals("[正在计算步数, 正在重试加载第1次, 正在重试加载第2次, 加载失败，点击重试]", tips.toString());

        System.setProperty(ServerHost.PROPERTY, server);
        app.click(app.top(), R.id.ll_progress_container);
        app.run(() -> app.mainScreenShown(main));
    }
}
