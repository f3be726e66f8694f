package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.stream.Collectors;

import app.net.LocalServer;
import vip.qqf.walk.R;

/** A new user's red packets: the newcomer award with its reminders, then the check-in award, then the wallet. */
@RunWith(RobolectricTestRunner.class)
public class QfqRewardV2DialogTest {

    @Test
    public void newcomerAwardIsShownWithRemindersThenCheckInAwardThenWallet() {
        ShadowContentResolver calendar = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // the device's calendar already holds the app's own account
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            @Override
            public void close() {
            }
        });
        RewardFlow flow = new RewardFlow().start();

        flow.tap(R.id.tv_get_reward);
        assertEquals("3000", flow.closeReward());
        // written off the main thread, one event a day for the next seven days
        flow.app.run(() -> reminders(calendar).size() == 7);
        List<String> reminders = reminders(calendar);
        assertTrue(reminders.get(0), reminders.get(0).contains("Walk"));

        flow.tap(R.id.iv_get_reward);
        assertEquals("1000", flow.closeReward());
        QfqWalletDialog wallet = flow.waitFor(QfqWalletDialog.class);
        flow.app.run(() -> "4000".contentEquals(wallet.moneyText.getText()));
        String awards = LocalServer.records();
        assertTrue(awards, awards.contains("\"kind\": \"first-award\", \"coin\": 3000"));
        assertTrue(awards, awards.contains("\"kind\": \"sign-award\", \"coin\": 1000"));
    }

    private static List<String> reminders(ShadowContentResolver calendar) {
        return calendar.getInsertStatements().stream()
                .filter(s -> s.getUri().equals(CalendarContract.Events.CONTENT_URI))
                .map(s -> s.getContentValues().getAsString(CalendarContract.Events.TITLE)).collect(Collectors.toList());
    }
}
