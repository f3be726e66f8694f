package vip.qqf.walk;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The README's start command (scripts/run-app.sh): runs the app from its manifest in Robolectric against the local server
 * replacement, printing each screen as it shows, accepting privacy as a new user would (-Dapp.privacy=decline declines and
 * exits instead). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RunApp {

    @Test
    public void run() {
        boolean decline = "decline".equals(System.getProperty("app.privacy"));
        PrintStream out = System.out;
        // the app's own logs and stack traces would bury the screens (the application is made lazily, after this)
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        AppStart app = new AppStart().print(out).privacy(decline ? AppStart.Privacy.DECLINE_AND_EXIT : AppStart.Privacy.ACCEPT);
        MainActivity main = app.start().get();
        out.println(app.ended() ? "The app has ended." : "Main screen: " + AppStart.describe(main));
    }
}
