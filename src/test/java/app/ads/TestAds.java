package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.net.LocalServer;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdConfig;
import vip.qqf.walk.AppStart;

/** For the ad tests: the ad SDK started as consent starts it, and the server's positions to steer. */
public final class TestAds {

    private TestAds() {
    }

    /** Plays the main looper, its clock too, until the condition holds. */
    public static void run(BooleanSupplier until) {
        new AppStart().run(until);
    }

    /** Starts the SDK against the local server as the splash does once consent is given, and waits for its init. */
    public static void initSdk() {
        LocalServer.start();
        QfqManager.getInstance().initSdk(RuntimeEnvironment.getApplication());
        LocalServer.await(() -> QfqManager.getInstance().isInitSuccess());
    }

    /** Starts the ad SDK against the local server as the splash does once consent is given; returns an activity to show ads in. */
    public static AppCompatActivity start() {
        LocalServer.start();
        QfqManager.getInstance().initSdk(RuntimeEnvironment.getApplication());
        run(() -> AdSdkManager.getInstance().getInitFlag().get());
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static QfqAdConfig.PositionBean position(String code) {
        for (QfqAdConfig.PositionBean p : AdSdkManager.getInstance().getAdConfigModel().getPosition()) {
            if (p.getCode().equals(code)) {
                return p;
            }
        }
        throw new AssertionError("no position " + code);
    }

    /** Leaves only this channel weighted for the position, as a server config can. */
    public static QfqAdConfig.PositionBean only(String code, String channel) {
        QfqAdConfig.PositionBean p = position(code);
        QfqAdConfig.PriorityBean w = p.getPriority2020();
        w.setCsj(channel.equals("csj") ? 1 : -1);
        w.setGdt(channel.equals("gdt") ? 1 : -1);
        w.setKs(channel.equals("ks") ? 1 : -1);
        w.setOfficial(channel.equals("official") ? 1 : -1);
        return p;
    }
}
