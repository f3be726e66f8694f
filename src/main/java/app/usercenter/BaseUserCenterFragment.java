/*
 * Hosts a user-center screen. onCreateView inflates the subclass layout, restores ad settings from
 * saved state or arguments, builds the settings list, lets the subclass update its views, and then
 * loads ads and remote task entries. Setting rows come either from a subclass cache or from
 * UserCenterViewModel's menu LiveData. A tap on a row goes first to the view model's listener and
 * then to page launches chosen by the row's key. Feed and interstitial ads are throttled by
 * boolean flags, which the shared Handler sets back after gap times in milliseconds. Task entries
 * come from a server request, and each tap on one reports a statistic event.
 */
package app.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.settings.QfqSettingsActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.TabItemModel;

import app.util.JsonUtils;
import app.fragment.WebFragment;

import ad.api.AdSdk;
import ad.api.SplashAd;
import ad.rewardsdk.AdServiceLocator;
import ad.rewardsdk.AdController;
import ad.rewardsdk.AdUtils;

import app.update.UpdateCheckerHolder;
import app.common.DisplayUtil;
import app.common.PageLauncher;

import com.google.gson.reflect.TypeToken;
import lib.widget.recycler.adapter.holder.ItemViewHolder;

/**
 * Subclasses supply the layout, the view updates and an optional cache of setting items; the
 * layout is searched here for recyclerView, taskPnl and advertIv.
 */
public abstract class BaseUserCenterFragment extends WebFragment {

    public View rootView;

    /**
     * Time of the previous tap on the version row in milliseconds; with clickCount it tells a
     * fresh tap from one in a quick chain.
     */
    public long lastClickTime = 0;
    public long clickCount = 0;
    /**
     * Replaced as a whole by cached or LiveData items rather than edited here; the adapter reads
     * it on every bind and every item count.
     */
    public List<SettingItem> settingItems = new ArrayList<>();
    public RecyclerView.Adapter<ItemViewHolder> adapter;

    /**
     * Milliseconds between feed ad loads once restoreState has run; argument seconds are floored
     * at 60, so 30 becomes 60000 and 90 becomes 90000.
     */
    public int feedAdGapTime = 0;
    /**
     * Milliseconds between interstitial loads; -1 means interstitials are switched off, and
     * scheduleDialogAd then never turns them back on.
     */
    public int dialogAdGapTime = 0;
    /**
     * Cleared when a load starts and set back by a handler post after the gap, so visibility
     * events within the gap load nothing.
     */
    public boolean canShowFeedAd = true;
    public boolean canShowDialogAd = true;
    public String feedAdCode;
    public String interactionAdCode;

    /**
     * Runs the delayed tasks that set the ad flags back; onDestroyView empties its queue.
     */
    public Handler handler = new Handler();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated before restoreState because subclasses such as UserCenterFragment look up views
        // there through findView.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // Gap times and ad codes must be set here before loadAds reads them below.
        restoreState(savedInstanceState);

        initRecyclerView();
        updateViews();
        loadAds();
        loadTabItems();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (handler != null) {
            // Drops the pending re-enable posts so none run after the view is gone. The flags they
            // would have reset are re-enabled here so a recreated view loads ads again.
            handler.removeCallbacksAndMessages(null);
        }
        canShowFeedAd = true;
        canShowDialogAd = dialogAdGapTime >= 0;
    }

    public abstract int getLayoutId();

    public abstract void updateViews();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Gap values are already in milliseconds, so the saved-state branch of restoreState reads
        // them back without scaling.
        outState.putInt("feedAdGapTime", feedAdGapTime);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);
        outState.putString("feedAdCode", feedAdCode);
        outState.putString("interationAdCode", interactionAdCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saved state takes priority over the arguments, and the arguments over the built-in defaults.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            feedAdGapTime = savedInstanceState.getInt("feedAdGapTime");
            dialogAdGapTime = savedInstanceState.getInt("dialogAdGapTime");
            // A saved -1 keeps the interstitial off after the fragment is recreated.
            canShowDialogAd = dialogAdGapTime != -1;
            feedAdCode = savedInstanceState.getString("feedAdCode");
            interactionAdCode = savedInstanceState.getString("interationAdCode");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A missing key reads as 0, which the floor turns into 60000 ms.
                feedAdGapTime = Math.max(bundle.getInt("feedAdGapTime"), 60) * 1000;
                // Defaults to -1 when absent, which turns interstitials off instead of applying
                // the 60-second floor.
                dialogAdGapTime = bundle.getInt("dialogAdGapTime", -1);
                feedAdCode = bundle.getString("feedAdCode");
                interactionAdCode = bundle.getString("interationAdCode");
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    canShowDialogAd = false;
                }
            } else {
                // With no arguments, both gaps are one minute, the default ad codes are used, and
                // canShowDialogAd stays true.
                feedAdGapTime = 1 * 60 * 1000;
                dialogAdGapTime = 1 * 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        }
    }

    public final void initRecyclerView() {
        UserCenterViewModel viewModel = UserCenterViewModel.getInstance();

        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<ItemViewHolder>() {
            @NonNull
            @Override
            public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
                SettingItem item = settingItems.get(position);
                TextView infoTv = (TextView) holder.findView(R.id.infoTv);
                infoTv.setText(item.title);

                // Bounds come from the drawable's minimum size because setCompoundDrawables draws
                // nothing for a drawable without bounds.
                Drawable drawable = getResources().getDrawable(item.iconRes);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoTv.setCompoundDrawables(drawable, null, null, null);

                // The arrow shows only when there is no subtitle; otherwise moreTv shows the
                // subtitle in its place.
                holder.findView(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.moreTv, TextUtils.isEmpty(item.subtitle) ? "" : item.subtitle);
                holder.itemView.setOnClickListener(view -> {
                    UserCenterViewModel.OnItemClickListener clickHandler = viewModel.getItemClickListener();
                    // A listener that returns true consumes the tap and skips the built-in routing
                    // by key; position and item are the ones captured at bind time.
                    if (clickHandler != null && clickHandler.onItemClick(position, item)) {
                        return;
                    }
                    switch (item.key) {
                        case "withdraw":
                        case "beanDetail":
                            PageLauncher.openCashOutList(getActivity());
                            break;
                        case "privacy":
                            PageLauncher.openPrivacyProtocol(getActivity());
                            break;
                        case "agreement":
                            PageLauncher.openUserProtocol(getActivity());
                            break;
                        case "person":
                            PageLauncher.openBindPage(getActivity());
                            break;
                        case "feedback":
                            PageLauncher.openFeedback(getActivity());
                            break;
                        case "settings":
                            startActivity(new Intent(getContext(), QfqSettingsActivity.class));
                            break;
                        case "version":
                            // A single tap checks for updates; seven quick taps open the debug page
                            if (System.currentTimeMillis() - lastClickTime > 800) {
                                // A tap more than 800 ms after the previous one starts a new chain
                                // at 1 and runs the update check.
                                clickCount = 1;
                                UpdateCheckerHolder.getChecker().checkUpdate(getActivity(), true);
                            } else {
                                // Each tap within 800 ms adds one, so taps two to seven count 2 to
                                // 7; the seventh resets the count and opens the debug page without
                                // another update check.
                                clickCount++;
                                if (clickCount == 7) {
                                    clickCount = 0;
                                    PageLauncher.openDebugPage(getActivity());
                                }
                            }
                            // Stored after every tap, so the 800 ms window runs from the latest
                            // tap, not from the start of the chain.
                            lastClickTime = System.currentTimeMillis();

                            break;

                        default:
                            // Keys not listed go to onUnknownAction, a no-op hook that subclasses
                            // may override.
                            onUnknownAction(item.key);
                            break;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return settingItems.size();
            }
        };
        recyclerView.setAdapter(adapter);

        // Non-empty cached items skip the LiveData observation entirely; a null or empty cache
        // falls back to the view model.
        ArrayList<SettingItem> cachedItems = getCachedItems();
        if (cachedItems == null || cachedItems.isEmpty()) {
            // Observed with the view lifecycle owner so that updates stop when the view is
            // destroyed.
            viewModel.getMenuItemsLiveData().observe(getViewLifecycleOwner(), this::applyItems);
        } else {
            settingItems = cachedItems;
            adapter.notifyDataSetChanged();
        }
    }

    public void onUnknownAction(String key) {
    }

    public abstract ArrayList<SettingItem> getCachedItems();

    /**
     * Returns null until onCreateView has inflated rootView.
     */
    public View findView(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public final void loadTabItems() {
        // Without an available turn the task panel is never requested; UserCenterFragment also
        // hides it in that case.
        if (!AdServiceLocator.getController().hasTurnAvailable()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asks for the tabs flagged usercenter; a failure is ignored and leaves the panel as the
        // layout has it.
        AdSdk.getSdkApi().sendRequest(ServerUrls.getNbBaseUrl(), "v1/OtherTabs", params, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject tabsObject = null;
                    if (result != null) {
                        // Expects model.tabs.usercenter to hold an array of TabItemModel; any
                        // exception while parsing or building views is caught below and printed.
                        tabsObject = result.optJSONObject("model").optJSONObject("tabs");
                    }
                    if (tabsObject != null && tabsObject.has("usercenter")) {
                        ArrayList<TabItemModel> models = JsonUtils.fromJsonType(tabsObject.opt("usercenter").toString(), new TypeToken<ArrayList<TabItemModel>>() {
                        }.getType());
                        // An empty or unparsable list returns before removeAllViews, so earlier
                        // entries stay on screen.
                        if (models == null || models.isEmpty()) {
                            return;
                        }

                        LinearLayout taskPnl = (LinearLayout) findView(R.id.taskPnl);
                        // Clearing first keeps a repeated load from appending duplicate entries.
                        taskPnl.removeAllViews();

                        for (TabItemModel model : models) {
                            // At most two task entries are shown
                            if (taskPnl.getChildCount() >= 2) {
                                break;
                            }
                            // Skipped items don't count toward the limit, so the first two models
                            // that are not skipped are the ones shown.
                            int action = model.action;
                            // Skip download tasks whose app is already installed
                            if (action == 4 && model.actionSetting != null && AdUtils.isPackageInstalled(getActivity(), model.actionSetting.packageName, "{}")) {
                                continue;
                            }

                            // Entries with action 4 get the download label and all others get the
                            // view label.
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                            ((TextView) view.findViewById(R.id.titleTv)).setText(model.title);
                            ((TextView) view.findViewById(R.id.descTv)).setText(model.desc);
                            ((TextView) view.findViewById(R.id.moreTv)).setText(action == 4 ? "下载领取" : "立即查看");
                            ImageLoader.loadImage(getActivity(), model.icon, (ImageView) view.findViewById(R.id.imageIv));
                            // A tap with no actionSetting does nothing and reports nothing.
                            // Otherwise action 6 opens a titled page, 7 opens the URL through
                            // AdUtils with type 1, 4 starts the app download, and any other action
                            // only reports the event.
                            view.setOnClickListener(v -> {
                                if (model.actionSetting == null) {
                                    return;
                                }
                                switch (action) {
                                    case 6:
                                        PageLauncher.openTitledPage(getActivity(), model.actionSetting.url, model.title);
                                        break;
                                    case 7:
                                        AdUtils.openPageByType(1, model.actionSetting.url, null, getActivity());
                                        break;
                                    case 4:
                                        AdUtils.startDownloadApp(getActivity(), model.actionSetting.url, model.actionSetting.name, "", "{}");
                                        break;
                                    default:
                                        break;
                                }
                                // The statistic id is usercenter_ plus the model id, for example
                                // usercenter_12, with an empty event name.
                                reportEvent("usercenter_" + model.id, "");
                            });
                            taskPnl.addView(view);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    public final void reportEvent(String statisticid, String eventName) {
        // Empty ids are dropped before any request is built.
        if (TextUtils.isEmpty(statisticid)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statisticid", statisticid);
            jsonObject.put("eventName", eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is not used: both callbacks ignore the outcome.
        AdSdk.getSdkApi().sendRequest(ServerUrls.getNbBaseUrl(), "home/Recommend2Summary0602", jsonObject, new AdController.AdCallback() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
    }

    public final void loadAds() {
        try {
            // Both ad types need the fragment to be added, the view inflated, an advertIv
            // container in the layout and an available turn; any exception is caught and printed.
            if (isAdded() && rootView != null && findView(R.id.advertIv) != null && AdServiceLocator.getController().hasTurnAvailable()) {
                if (canShowFeedAd) {
                    FrameLayout frameLayout = (FrameLayout) findView(R.id.advertIv);
                    frameLayout.setVisibility(View.VISIBLE);
                    // Feed width is the screen width minus 76 dp; for example, 1080 px at density
                    // 3 gives 1080 - 228 = 852 px, and a height of 0 is passed.
                    int width = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dpToPx(getActivity(), 76.0F);
                    QfqAdLoaderUtil.loadFeed(getActivity(), frameLayout, width, 0, feedAdCode, null);
                    // Blocks further feed loads for feedAdGapTime.
                    suspendFeedAd();
                }
                // The interstitial also needs the inherited visible flag, so a load during
                // creation while hidden shows only the feed.
                if (!visible || !canShowDialogAd) {
                    return;
                }
                // Cleared before loading, so another visibility event during the load or display
                // cannot start a second interstitial.
                canShowDialogAd = false;
                QfqAdLoaderUtil.loadInteractionAd(getActivity(), 2, interactionAdCode, false, new SplashAd.SplashListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onDismiss() {
                        // Both dismissal and error start the gap timer; until one of them arrives,
                        // the flag stays false.
                        BaseUserCenterFragment.this.scheduleDialogAd();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        BaseUserCenterFragment.this.scheduleDialogAd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scheduleDialogAd() {
        // A -1 gap means interstitials are off, so this returns early and the flag stays false.
        if (dialogAdGapTime < 0) {
            return;
        }
        canShowDialogAd = false;
        handler.postDelayed(() -> enableDialogAd(), dialogAdGapTime);
    }

    public final void suspendFeedAd() {
        canShowFeedAd = false;
        handler.postDelayed(() -> enableFeedAd(), feedAdGapTime);
    }

    private void enableFeedAd() {
        canShowFeedAd = true;
    }

    private void enableDialogAd() {
        canShowDialogAd = true;
    }

    /**
     * Null emissions are ignored, so the list keeps its previous items.
     */
    private void applyItems(List<SettingItem> items) {
        if (items == null) {
            return;
        }

        settingItems = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        // Ads are retried each time the fragment becomes visible; the flags decide whether
        // anything loads.
        if (visible) {
            loadAds();
        }
    }
}
