/*
 * Concrete user-center screen that adds wallet figures, a cash-out panel and a withdraw button to
 * the base fragment. It hides the money and task sections when no ad turn is available. Its
 * restoreState override runs inside the base onCreateView after the layout is inflated, wiring the
 * clicks and starting the withdraw-list load, whose LiveData feeds showWalletInfo. The list is
 * reloaded whenever the fragment becomes visible and on each resume after the first.
 */
package app.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import vip.qqf.walk.R;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqBaseDataModel;

import ad.rewardsdk.AdServiceLocator;

import app.common.PageLauncher;
import app.withdraw.WithdrawHelper;

@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends BaseUserCenterFragment {

    /**
     * Lets onResume skip its first call, because creation already loads the withdraw list.
     */
    public boolean isFirstResume = true;

    /**
     * The bundle carries the ad gap times and ad codes that the base restoreState reads.
     */
    public static UserCenterFragment newInstance(Bundle bundle) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The views exist here because the base inflates rootView before it calls restoreState.
        findView(R.id.moneyInfoPnl).setOnClickListener(this::onMoneyInfoClick);
        findView(R.id.withdrawBtn).setOnClickListener(this::onWithdrawClick);

        loadWalletInfo();
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);
        if (visible) {
            UserCenterViewModel viewModel = UserCenterViewModel.getInstance();
            viewModel.loadWithdrawList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume) {
            UserCenterViewModel viewModel = UserCenterViewModel.getInstance();
            viewModel.loadWithdrawList();
        }
        isFirstResume = false;
    }

    @Override
    public void updateViews() {
        // Simple mode, with no turn available, hides the money, welfare and task sections and
        // shows the app icon and name instead.
        boolean simpleMode = !AdServiceLocator.getController().hasTurnAvailable();
        findView(R.id.moneyInfoPnl).setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        findView(R.id.welfareTitleTv).setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        findView(R.id.taskPnl).setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        findView(R.id.iconIv).setVisibility(simpleMode ? View.VISIBLE : View.GONE);
        findView(R.id.appNameTv).setVisibility(simpleMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public ArrayList<SettingItem> getCachedItems() {
        // Returning null makes the base always observe the view model's menu LiveData.
        return null;
    }

    public final void loadWalletInfo() {
        UserCenterViewModel viewModel = UserCenterViewModel.getInstance();
        viewModel.loadWithdrawList();

        // Observed with the view lifecycle owner, so wallet updates stop when the view does.
        viewModel.observeWithdrawList(getViewLifecycleOwner(), this::showWalletInfo);
    }

    private void showWalletInfo(QfqBaseDataModel baseWalletModel) {
        try {
            // A null model or missing ext leaves the previous figures in place; exceptions are
            // caught and printed.
            if (baseWalletModel != null && baseWalletModel.ext != null) {
                TextView totalBeanTv = (TextView) findView(R.id.totalBeanTv);
                totalBeanTv.setText(baseWalletModel.ext.getCoin() + "");

                TextView moneyTv = (TextView) findView(R.id.moneyTv);
                moneyTv.setText("约" + baseWalletModel.ext.getCash() + "元");

                TextView dailyBeanTv = (TextView) findView(R.id.dailyBeanTv);
                // This plain number is replaced at once by the styled text built below.
                dailyBeanTv.setText(baseWalletModel.ext.getToday() + "");

                String text = "今日获得" + baseWalletModel.ext.getToday() + "金币";
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The span skips the four-character prefix and the two-character suffix and colors
                // only the number; for example, today 35 gives an 8-character text with the span
                // from 4 to 6.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, text.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                dailyBeanTv.setText(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The event for money info clicked
     */
    private void onMoneyInfoClick(View view) {

        PageLauncher.openCashOut(getActivity());
    }

    /**
     * The event for withdraw clicked
     */
    private void onWithdrawClick(View view) {
        // The second argument is a fixed source label handed to WithdrawHelper.
        WithdrawHelper.openWithdraw(getContext(), "我的页面");
    }
}
