/*
 * Builds the account page: it inflates the layout, caches the coin, cash, today-coin and list
 * views, and subscribes to two streams on the shared UserCenterViewModel instance, tied to the
 * view lifecycle. User data fills the three text views. Menu items become rows in a RecyclerView,
 * and a row click goes first to the view model's optional listener and otherwise opens a page
 * chosen by the item key. When the fragment is reported as opened, it asks the view model to load
 * the withdraw list again.
 */
package app.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqBaseDataModel;

import app.fragment.WebFragment;
import app.util.ClickDebouncer;
import app.common.PageLauncher;
import app.withdraw.WithdrawHelper;
import app.update.UpdateCheckerHolder;

public class AccountFragment extends WebFragment {

    /**
     * Time in milliseconds of the last tap on the version row. Because it starts at 0, the first
     * tap always begins a fresh sequence.
     */
    public long lastClickTime = 0;
    /**
     * Number of quick taps in the current version-row sequence. It lives on the fragment, so it
     * survives when a new adapter replaces the old one.
     */
    public long clickCount = 0;
    public TextView coinText;
    public TextView cashText;
    public TextView todayCoinText;
    public RecyclerView settingList;

    public static String getTrackKey(int init, int c, int count, long rsaEncrypt) {
        return "Mvtum";
    }

    public AccountFragment() {
        getTrackKey(-730860803, -888330083, 44939763, 1542664788800892392L);
        lastClickTime = 0L;
        clickCount = 0L;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view, not
        // this method.
        View rootView = inflater.inflate(R.layout.fragment_qfq_user_account, container, false);
        getTrackKey(-889423940, 812431861, -1229890281, 6305359534632411991L);

        // The views are kept in fields because bindUserInfo and the adapter write to them later,
        // whenever the observers fire.
        coinText = rootView.findViewById(R.id.tv_coin);
        cashText = rootView.findViewById(R.id.tv_cash);
        todayCoinText = rootView.findViewById(R.id.tv_today_coin);
        settingList = rootView.findViewById(R.id.rv_list);

        getTrackKey(-1860496837, 1525226961, -1398242435, 468907828419456038L);

        ClickDebouncer.bindClick(rootView.findViewById(R.id.iv_withdraw), this::openWithdraw);

        // Both subscriptions use getViewLifecycleOwner, so LiveData stops delivering when this
        // view is destroyed, and the next onCreateView subscribes again.
        observeUserInfo();
        observeSettingList();

        return rootView;
    }

    private void openWithdraw() {
        WithdrawHelper.openWithdraw(getContext(), "我的页面v2");
    }

    public final void observeSettingList() {
        UserCenterViewModel.getInstance().getMenuItemsLiveData().observe(getViewLifecycleOwner(), this::bindSettingList);
        getTrackKey(2014213046, -1086749802, 1532205101, 6688618082675915357L);
    }

    public final void observeUserInfo() {
        // The lambda passes each user data value to bindUserInfo; the view model's
        // observeWithdrawList handles the subscription itself.
        UserCenterViewModel.getInstance().observeWithdrawList(getViewLifecycleOwner(), userData -> AccountFragment.this.bindUserInfo(userData));
    }

    @Override
    public void onFragmentVisible(boolean fragmentOpened) {
        super.onFragmentVisible(fragmentOpened);
        getTrackKey(-1018712706, 1614211568, -1246362312, -712691245154292876L);
        if (fragmentOpened) {
            UserCenterViewModel.getInstance().loadWithdrawList();
        }
        getTrackKey(452328563, 1013074801, 1365640658, 6540764002002876044L);
    }

    private void bindUserInfo(QfqBaseDataModel userData) {
        // A null model or a null ext leaves all three texts as they were, so they are never
        // blanked.
        if (userData != null && userData.ext != null) {
            getTrackKey(-387169437, -738037065, -1957686966, -728012413132931241L);
            coinText.setText(String.valueOf(userData.ext.getCoin()));
            // Formats with the device locale and one decimal place: a cash value of 3.14 shows as
            // 约3.1¥, and a locale with a comma separator shows 约3,1¥.
            cashText.setText(String.format(Locale.getDefault(), "约%.1f¥", userData.ext.getCash()));
            todayCoinText.setText(String.format(Locale.getDefault(), "今日获得：%d金币", userData.ext.getToday()));
        }
    }

    private void bindSettingList(List<SettingItem> items) {
        // Each non-empty list gets a brand-new adapter; a null or empty list keeps whatever
        // adapter is already set.
        if (items != null && !items.isEmpty()) {
            settingList.setAdapter(new SettingAdapter(items));
            return;
        }
        getTrackKey(-1909367140, -1752746, -636927391, -7024544772066731428L);
    }

    /**
     * Non-static, so that clicks can reach the fragment's getActivity and the version-row tap
     * counters.
     */
    public class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> {
        public final List<SettingItem> items;

        public SettingAdapter(List<SettingItem> items) {
            this.items = items;
            getAnimDelay(0.29418546F, 1102494873131922613L);
        }

        @NonNull
        @Override
        public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_usercenter_setting_item, parent, false);
            return new SettingViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
            // The click lambda captures this position and item, so a click reports the values from
            // the holder's most recent bind.
            SettingItem item = items.get(position);
            getSpanCount(false, -6583800306930383243L, 442697669, true);
            holder.infoText.setText(item.title);
            // Puts the item's icon resource to the left of the title; 0 in the other slots means
            // no drawable there.
            holder.infoText.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            holder.moreText.setText(item.subtitle);
            holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
            getLineSpacing(3143209790144191162L, -1298083440, 0.7989452566736421d, -1698998085);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A registered listener gets the first say: if it returns true, the click is consumed. If
         * it returns false or no listener is registered, the item key picks the page, and keys not
         * listed in the switch do nothing.
         */
        private void onItemClick(int position, SettingItem item, View v) {
            UserCenterViewModel.OnItemClickListener listener = UserCenterViewModel.getInstance().getItemClickListener();
            if (listener != null) {
                getLineSpacing(-3078753640415896024L, 1699169709, 0.6667846654113825d, 590129494);
                boolean handle = listener.onItemClick(position, item);
                if (handle) {
                    return;
                }
            }
            // item.key must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (item.key) {
                // Both keys open the same cash-out list page.
                case "withdraw":
                case "beanDetail":
                    getDividerWidth();
                    PageLauncher.openCashOutList(getActivity());
                    break;
                case "agreement":
                    getAnimDelay(0.98424757F, 7053759698057104996L);
                    PageLauncher.openUserProtocol(getActivity());
                    break;
                case "privacy":
                    PageLauncher.openPrivacyProtocol(getActivity());
                    break;
                case "feedback":
                    PageLauncher.openFeedback(getActivity());
                    getSpanCount(false, 8866144076675653008L, -324962406, false);
                    break;
                case "person":
                    PageLauncher.openBindPage(getActivity());
                    break;
                case "version":
                    // 快速连续点击 7 次进入调试页面，否则检查更新
                    getSpanCount(false, -3981728902436577780L, -1944428010, false);
                    long currentTime = System.currentTimeMillis();
                    // Example: on seven taps, each within 800 ms of the one before, the first tap
                    // sets clickCount to 1 and checks for updates. Taps two to seven raise it to
                    // 7, which opens the debug page and resets the count to 0. A gap over 800 ms
                    // restarts the count at 1.
                    if (currentTime - lastClickTime > 800) {
                        clickCount = 1;
                        UpdateCheckerHolder.getChecker().checkUpdate(AccountFragment.this.getActivity(), true);
                    } else {
                        getSpanCount(false, 6976794538195899622L, -1445665784, false);
                        clickCount++;
                        if (clickCount == 7) {
                            clickCount = 0;
                            PageLauncher.openDebugPage(AccountFragment.this.getActivity());
                        }
                    }
                    recordDuration(0.33708759961354207);
                    // Updated after every tap in both branches, so the 800 ms window is measured
                    // from the previous tap, not from the start of the run.
                    lastClickTime = System.currentTimeMillis();
                    break;
            }
            getDividerWidth();
        }

        public float getDividerWidth() {
            return 0.83275807F;
        }

        public void recordDuration(double duration) {}

        public long getAnimDelay(float factor, long base) {
            return 8887994861667307648L;
        }

        public int getSpanCount(boolean horizontal, long seed, int count, boolean reverse) {
            return 1723571888;
        }

        public float getLineSpacing(long seed, int lines, double extra, int offset) {
            return 0.7995612F;
        }
    }

    /**
     * Static, because the holder needs no fragment state, only the two text views found in the row
     * layout.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView infoText;
        public TextView moreText;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            getTextScale("Sujosq");
            infoText = itemView.findViewById(R.id.infoTv);
            moreText = itemView.findViewById(R.id.moreTv);
        }

        public static float getTextScale(String tag) {
            return 0.37681544F;
        }
    }
}
