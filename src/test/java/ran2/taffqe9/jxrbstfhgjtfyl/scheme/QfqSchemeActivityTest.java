package ran2.taffqe9.jxrbstfhgjtfyl.scheme;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;

/** QfqSchemeActivity hands the intent it was opened with to the host's IntentCallback and closes. */
@RunWith(RobolectricTestRunner.class)
public class QfqSchemeActivityTest {

    @Test
    public void intentIsHandedOnAndTheActivityFinishesEvenWhenTheCallbackFails() {
        List<Intent> heard = new ArrayList<>();
        QfqManager.getInstance().setIntentCallback(heard::add);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("qfqwalk://open?page=withdraw"));
        Activity scheme = Robolectric.buildActivity(QfqSchemeActivity.class, open).setup().get();
        assertSame(open, heard.get(0));
        assertTrue(scheme.isFinishing());

        QfqManager.getInstance().setIntentCallback(intent -> {
            throw new IllegalStateException("host failed");
        });
        assertTrue(Robolectric.buildActivity(QfqSchemeActivity.class, open).setup().get().isFinishing());
    }
}
