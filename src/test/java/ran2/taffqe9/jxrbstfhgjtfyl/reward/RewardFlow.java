package ran2.taffqe9.jxrbstfhgjtfyl.reward;

import android.app.Activity;
import android.view.View;

import app.net.LocalServer;
import app.usercenter.UserCenterViewModel;
import ran2.taffqe9.jxrbstfhgjtfyl.user.QfqCheckInDialog;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;
import vip.qqf.walk.R;

/**
 * Plays the app as a new user does: start, the newcomer red packet, its reward, the check-in red
 * packet, its reward, and the wallet that the guide then opens. One ad platform only (csj), so
 * every video ends the same way.
 */
public final class RewardFlow {
    public final AppStart app = new AppStart();
    public MainActivity main;

    /** Starts the app, up to the newcomer red packet that opens on the main screen. */
    public RewardFlow start() {
        LocalServer.start("--ad-platforms", "csj");
        main = (MainActivity) app.launchOnly().get();
        waitFor(QfqNewcomerRewardV2Dialog.class);
        return this;
    }

    /** Claims the newcomer red packet and the check-in red packet, closing each reward. */
    public void claim() {
        tap(R.id.tv_get_reward);
        closeReward();
        tap(R.id.iv_get_reward);
        closeReward();
    }

    /** From the newcomer red packet to the wallet the guide opens. */
    public QfqWalletDialog claimToWallet() {
        claim();
        return waitFor(QfqWalletDialog.class);
    }

    /** Waits for the reward to settle and leaves it with its button; returns the amount it showed. */
    public String closeReward() {
        QfqRewardV2Dialog reward = waitFor(QfqRewardV2Dialog.class);
        app.run(() -> reward.rewardShown);
        String amount = reward.rewardText.getText().toString();
        app.click(reward, R.id.tv_ok);
        app.run(() -> app.top() != reward);
        return amount;
    }

    /** Steps through the wallet's guide. */
    public void skipGuide(QfqWalletDialog wallet) {
        while (!wallet.guideHidden) {
            tap(R.id.tv_ok);
        }
    }

    /** Claims to the wallet, steps through its guide, closes it and comes back to the main screen. */
    public MainActivity claimToMain() {
        skipGuide(claimToWallet());
        tap(R.id.iv_close);
        app.run(() -> app.top() == main);
        return main;
    }

    /** Opens the check-in, as the main screen's reward timer does, once it has its days. */
    public QfqCheckInDialog openCheckIn() {
        UserCenterViewModel.getInstance().showCheckIn(main, 70);
        QfqCheckInDialog checkIn = waitFor(QfqCheckInDialog.class);
        app.run(() -> checkIn.settingModel != null);
        return checkIn;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> type) {
        app.run(() -> type.isInstance(app.top()));
        return (T) app.top();
    }

    /** Taps the view once it shows and takes taps, as a user waits for a button. */
    public void tap(int id) {
        app.run(() -> {
            View view = app.top() == null ? null : app.top().findViewById(id);
            return view != null && view.isShown() && view.hasOnClickListeners();
        });
        app.click(app.top(), id);
    }

    /** Lets the app run on for that long of its clock. */
    public void idle(long millis) {
        long end = android.os.SystemClock.uptimeMillis() + millis;
        app.run(() -> android.os.SystemClock.uptimeMillis() >= end);
    }
}
