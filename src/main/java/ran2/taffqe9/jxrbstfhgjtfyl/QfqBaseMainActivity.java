/*
 * Hosts the app's main screen behind a splash, then swaps in a tabbed pager once the splash
 * callbacks arrive. onCreate inflates the layout, hides the content container, starts the splash
 * and registers an exit receiver. onCode or onMessage then reveal the content, and onCode also
 * marks the scene ready and defers SDK init. One main-looper handler runs every piece of delayed
 * work: the reward timer, the reward-ad follow-up and the three-day list polling. Reward timing
 * sums foreground time between onResume and onPause, so a check-in prompt comes after about sixty
 * seconds of use.
 */
package ran2.taffqe9.jxrbstfhgjtfyl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ran2.taffqe9.jxrbstfhgjtfyl.ad.QfqAdLoaderUtil;
import ran2.taffqe9.jxrbstfhgjtfyl.sdk.QfqManager;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashManager;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.QfqBaseDataModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.app.ThreeDayNoInstallListItemModel;
import ran2.taffqe9.jxrbstfhgjtfyl.storage.app.ThreeDayNoInstallListModel;
import ran2.taffqe9.jxrbstfhgjtfyl.user.VideoRewardTempActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.view.QfqPager;

import app.track.AdLoader;
import app.util.JsonUtils;
import app.util.SpUtil;

import ad.rewardsdk.AdController;
import ad.rewardsdk.AdServiceLocator;
import ad.rewardsdk.AdUtils;
import ad.rewardsdk.model.AdInfoParams;

import app.util.AppInfo;
import app.common.HttpRequest;
import app.common.PackageUtils;
import app.common.PageLauncher;
import app.common.ToastUtil;
import app.usercenter.ServerUrls;
import app.usercenter.UserCenterViewModel;
import ad.reward.RewardDialogConfig;
import app.ui.dialog.SplashCallback;
import app.update.UpdateCheckerHolder;
import app.web.titlebar.TitleBarConfig;

/**
 * 主界面基类：闪屏、页面容器、奖励计时与退出广播
 */
public abstract class QfqBaseMainActivity extends AppCompatActivity implements SplashCallback {
	public static final String TAG = QfqBaseMainActivity.class.getSimpleName();

	/**
	 * Finishes the held activity with no transition when an "EXIT_APP" broadcast arrives; the weak
	 * reference keeps the receiver from holding the activity alive.
	 */
	public static class FinishBroadcast extends BroadcastReceiver {
		public final WeakReference<Activity> activityRef;

		public FinishBroadcast(Activity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
            // A null intent or any other action is ignored, even though the registered filter
            // already limits the action.
            if (intent == null || !"EXIT_APP".equals(intent.getAction())) {
                return;
            }
			Activity activity = activityRef.get();
			if (activity != null) {
				activity.finish();
				activity.overridePendingTransition(0, 0);
			}
		}
	}

	public FinishBroadcast exitReceiver;

	public ViewGroup contentContainer;

	public QfqPager pager;

	/**
	 * Set by onCode; until then showHomeIfReady returns without doing anything.
	 */
	public boolean sceneReady;

	/**
	 * Once true, each onResume restarts the reward timer if it is enabled and reloads the withdraw
	 * list.
	 */
	public boolean homeShown;

	/**
	 * Set by onMessage after it has already called showContent, so the next onCode does not build
	 * a second pager.
	 */
	public boolean pendingLoad;

	/**
	 * Holds the uninstalled entries from the latest three-day list; scheduleRetry drains it from
	 * the front.
	 */
	public List<ThreeDayNoInstallListItemModel> threeDayList;

	/**
	 * Created once and reused, so removeCallbacks in handleResult and onDestroy target the same
	 * instance that was posted.
	 */
	public Runnable pollRunnable;

	public long lastBackPressTime;

	private static final long REWARD_INTERVAL = 60000L;

	public final Handler handler = new Handler(Looper.getMainLooper());

	public Runnable rewardRunnable;

	/**
	 * Start of the current timing window; zero makes startRewardTimer post with no delay.
	 */
	public long resumeTime;

	/**
	 * Milliseconds counted toward the interval across pauses; reset to zero after each prompt.
	 */
	public long accumulatedTime;

	public boolean firstResume = true;

	public boolean timerEnabled = true;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//是否是根视图
		if (!isTaskRoot()) {
			finish();
			return;
		}
		initContent(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// After the first resume, a container that is still hidden means the splash flow has not
		// finished, so it is started again unless the splash activity reports itself created.
		if (!firstResume && contentContainer != null && contentContainer.getVisibility() != View.VISIBLE) {
			if (!QfqSplashActivity.created) {
				showSplash();
			}
		}
		firstResume = false;
		// Only a window already running is refreshed; zero is kept, so the next timer start still
		// fires at once.
		if (resumeTime != 0) {
			resumeTime = System.currentTimeMillis();
		}
		if (homeShown) {
			if (timerEnabled) {
				startRewardTimer();
			}
			UserCenterViewModel.getInstance().loadWithdrawList();
		}
	}

	/**
	 * Removes any pending run first, so repeated calls keep at most one post. With a non-zero
	 * resumeTime and 45000 ms accumulated the delay is 15000 ms; at 70000 ms it clamps to 0.
	 */
	public final void startRewardTimer() {
		stopRewardTimer();
		if (rewardRunnable == null) {
			rewardRunnable = this::showRewardVideo;
		}
		long delay = (resumeTime != 0) ? Math.max(0, REWARD_INTERVAL - accumulatedTime) : 0;
		handler.postDelayed(rewardRunnable, delay);
	}

	public final void stopRewardTimer() {
		if (rewardRunnable != null) {
			handler.removeCallbacks(rewardRunnable);
		}
	}

	/**
	 * Request code 70 is the one onActivityResult checks; afterwards the window restarts now, so
	 * the next prompt is a full interval away.
	 */
	private void showRewardVideo() {
		UserCenterViewModel.getInstance().showCheckIn(this, 70);
		accumulatedTime = 0;
		resumeTime = System.currentTimeMillis();
		startRewardTimer();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopRewardTimer();
		// Closes the window by adding the time elapsed since resumeTime.
		accumulatedTime += System.currentTimeMillis() - resumeTime;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the check-in flow carrying data is handled. Count 2.0 with
		// unit u shows the label "+2.0u" on the temporary reward screen.
		if (requestCode == 70 && resultCode == Activity.RESULT_OK && data != null) {
			float count = data.getFloatExtra("count", 0f);
			String unit = data.getStringExtra("unit");
			// The rewarded video load waits 2 s, while the temporary reward screen starts right
			// away.
			handler.postDelayed(() -> requestRewardAd(count, unit), 2000L);
			Intent intent = new Intent(this, VideoRewardTempActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("data", String.format(Locale.getDefault(), "+%.1f%s", count, unit));
			startActivity(intent);
		}
	}

	private void requestRewardAd(float count, String unit) {
		QfqAdLoaderUtil.loadVerticalRewardedVideo(this, "np_reward", (success, msg) -> onRewardAdLoaded(count, unit, success, msg));
	}

	/**
	 * Success moves on to the server home-init call; failure only sets loadingState to true.
	 */
	private void onRewardAdLoaded(float count, String unit, boolean success, String msg) {
		if (success) {
			requestHomeInit(count, unit);
		} else {
			UserCenterViewModel.getInstance().loadingState.setValue(Boolean.TRUE);
		}
	}

	public abstract int getLayoutRes();

	/**
	 * The first child of android.R.id.content is the inflated layout root; if it is not a
	 * ViewGroup, the system content frame itself becomes the container.
	 */
	public void initContent(@Nullable Bundle savedInstanceState) {
		setContentView(getLayoutRes());

		ViewGroup androidContent = findViewById(android.R.id.content);
		// 找到真实的内容容器
		if (androidContent.getChildCount() > 0) {
			View child = androidContent.getChildAt(0);
			if (child instanceof ViewGroup) {
				contentContainer = (ViewGroup) child;
			}
		}
		if (contentContainer == null) {
			contentContainer = androidContent;
		}

		// 再显示Splash
		showSplash();

		// 使内容不可见（在Splash覆盖下）
		contentContainer.setVisibility(View.INVISIBLE);

		// 注册退出广播
		registerExitReceiver();
	}

	/**
	 * 显示闪屏
	 */
	public void showSplash() {
		QfqSplashManager.getInstance().addListener(this);
		QfqSplashManager.startSplash(this);
	}

	/**
	 * 控制是否启用奖励计时
	 *
	 * @param enabled 是否启用奖励计时
	 */
	public void setTimerEnabled(boolean enabled) {
		this.timerEnabled = enabled;
		if (timerEnabled) {
			startRewardTimer();
		} else {
			stopRewardTimer();
		}
	}

	/**
	 * 首次进入主页时记录状态并上报事件
	 */
	public void showHomeIfReady() {
		// Runs at most once, and only after onCode has set sceneReady.
		if (!sceneReady || homeShown) {
			return;
		}

		// Set before the preference write and the event, so any later call returns early.
		homeShown = true;
		SpUtil.putBoolean(getApplicationContext(), "app_first_show", false);

		AdLoader eventBuilder = AdLoader.create("app_init_w");
		eventBuilder.put("init_state_w", "进入主页展示");
		eventBuilder.send();
	}

	/**
	 * Posts to Home/DoFirst on the V2 base URL. On success it reads "coin" (0 if missing), sends a
	 * tracking event and shows a newcomer popup with count formatted to one decimal. An error or
	 * the popup finishing sets loadingState to true.
	 */
	public void requestHomeInit(float count, String unit) {
		HttpRequest request = HttpRequest.newEmptyPost();

		request.setUrl(ServerUrls.getV2BaseUrl());

		request.setPath("Home/DoFirst");
		request.execute(new HttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
			@Override
			public void onModel(JSONObject data) {
				super.onModel(data);
				int rewardCount = 0;
				try {
					rewardCount = data.getInt("coin");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AdLoader eventBuilder = AdLoader.create("npWindows");
				eventBuilder.put("gold_number", rewardCount);
				eventBuilder.put("first_time", SpUtil.getBooleanWithDefault(QfqBaseMainActivity.this,
						"is_first_show_newcomer_reward_dialog", true));
				eventBuilder.put("np_event", "新人礼完成");
				eventBuilder.send();
				RewardDialogConfig config = new RewardDialogConfig();
				config.setTitle("新人奖励");
				config.setAdCode("np_feed");
				config.setCloseTime(3);
				config.setCloseButtonData("inherit");
				config.setVisible(true);
				config.setRewardCount(String.format(Locale.getDefault(), "%.1f", count));
				config.setRewardUnit(unit);
				QfqAdLoaderUtil.loadPopWindowWithConfig(QfqBaseMainActivity.this, "newcomer", config,
						isSuc -> UserCenterViewModel.getInstance().loadingState.setValue(true));
			}

			@Override
			public void onError(String message) {
				super.onError(message);
				UserCenterViewModel.getInstance().loadingState.setValue(true);
			}

			@Override
			public void onFinish(boolean encrypted) {
				super.onFinish(encrypted);
				// onFinish runs after either outcome and zeroes resumeTime, so the next reward
				// timer start has no delay.
				resumeTime = 0;
			}
		});
	}

	/**
	 * 启动首页
	 */
	public final void setupPager() {
		// A fresh pager is made on each call; earlier pagers found among the container's children
		// are removed before it is added full size.
		pager = new QfqPager(this);
		// 添加之前先删除
		int childNum = contentContainer.getChildCount();
		if (childNum > 0) {
			for (int i = 0; i < childNum; i++) {
				View child = contentContainer.getChildAt(i);
				if (child instanceof QfqPager) {
					contentContainer.removeViewAt(i);
				}
			}
		}
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pager.setLayoutParams(layoutParams);
		contentContainer.addView(pager);
		// Tabs are built and home marked shown only when the manager callback reports success.
		QfqManager.getInstance().addCallback(this::onSplashResult);
	}

	private void onSplashResult(boolean isOk) {
		if (isOk) {
			UserCenterViewModel.getInstance().buildMenuItems(this);
			pager.initTabs(this);
			showHomeIfReady();
		}
	}

	/**
	 * 显示内容
	 */
	public void showContent() {
		setupPager();
		contentContainer.setVisibility(View.VISIBLE);
		// Posted so the window background turns transparent on a later main-thread turn, after the
		// container has been made visible.
		contentContainer.post(this::setTransparentBackground);
		UpdateCheckerHolder.getChecker().checkUpdate(this, false);
	}

	private void setTransparentBackground() {
		Window w = getWindow();
		if (w != null) {
			w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void onCode(int isImportant) {
		// 失败回调中已显示过内容时不再重复显示
		if (!pendingLoad) {
			showContent();
		}
		pendingLoad = false;
		sceneReady = true;
		// Home is marked shown here only if the pager already has pages; otherwise onSplashResult
		// does it once the tabs exist.
		if (pager != null && pager.getPageSize() > 0) {
			showHomeIfReady();
		}
		if (shouldLoadThreeDayList()) {
			loadThreeDayList();
		}
		// SDK init waits 200 ms, running after the content and pager are set up.
		handler.postDelayed(this::initSdk, 200);
	}

	@Override
	public void onMessage(String reason) {
		pendingLoad = true;
		showContent();
	}

	private void initSdk() {
		QfqManager.getInstance().initSdk(getApplicationContext());
	}

	/**
	 * Subclasses return true to turn on three-day list polling; it is off by default.
	 */
	public boolean shouldLoadThreeDayList() {
		return false;
	}

	/**
	 * Fetches the list through the ad controller and keeps only packages not installed. It stores
	 * them in threeDayList and posts pollRunnable after awakenSeconds. If none remain, the whole
	 * request is reloaded after the same delay. A failure or parse error ends polling quietly.
	 */
	public void loadThreeDayList() {
		if (isDestroyed() || isFinishing()) {
			return;
		}
		AdServiceLocator.getController().sendRequest(null, "GetThreeDayNoInstallList", null, new AdController.AdCallback() {
			@Override
			public void onSuccess(JSONObject result) {
				try {
					String data = (result != null ? result.toString() : null);
					com.google.gson.reflect.TypeToken<QfqBaseDataModel<ThreeDayNoInstallListModel>> type = new com.google.gson.reflect.TypeToken<QfqBaseDataModel<ThreeDayNoInstallListModel>>() {
					};
					QfqBaseDataModel<ThreeDayNoInstallListModel> model = JsonUtils.fromJsonType(data, type.getType());
					if (model != null && model.status == 0 && model.model != null) {
						List<ThreeDayNoInstallListItemModel> list = model.model.list;
						// A zero from the server falls back to 180 s, giving a delay of 180000 ms.
						if (model.model.awakenSeconds == 0) {
							model.model.awakenSeconds = 180;
						}
						int delayTime = model.model.awakenSeconds * 1000;
						if (list != null && !list.isEmpty()) {
							// Walking from the end keeps the remaining indices valid while entries
							// are removed.
							for (int i = list.size() - 1; i >= 0; i--) {
								if (PackageUtils.isPackageInstalled(getApplicationContext(), list.get(i).Package)) {
									list.remove(i);
								}
							}
							if (list.size() > 0) {
								if (threeDayList == null) {
									threeDayList = new ArrayList<>();
								}
								threeDayList.clear();
								threeDayList.addAll(list);
								if (pollRunnable == null) {
									pollRunnable = () -> this.scheduleRetry(delayTime);
								}
								handler.postDelayed(pollRunnable, delayTime);
							}
						}
						// Also covers a missing or fully installed list, so polling restarts from
						// the server.
						if (threeDayList == null || threeDayList.isEmpty()) {
							handler.postDelayed(this::reloadList, delayTime);
						}
					}
				} catch (Exception e) {
					// ignore
				}
			}

			@Override
			public void onFailure(String error) {
			}

			private void reloadList() {
				loadThreeDayList();
			}

			// In the background it only re-posts itself. In the foreground it removes entries up
			// to and including the first uninstalled one and loads a reward ad built from that
			// entry. For [installed A, missing B, C], A and B are removed, an ad loads for B, and
			// C waits for the next poll.
			private void scheduleRetry(int delayMillis) {
				if (isDestroyed() || isFinishing()) {
					return;
				}
				if (!AppInfo.isAppInForeground(getApplicationContext())) {
					handler.postDelayed(pollRunnable, delayMillis);
					return;
				}
				try {
					boolean hasDownloadApp = false;
					// 移除已处理的条目，遇到第一个未安装的应用后停止
					Iterator<ThreeDayNoInstallListItemModel> iterator = threeDayList.iterator();
					while (iterator.hasNext() && !hasDownloadApp) {
						ThreeDayNoInstallListItemModel item = iterator.next();
						if (!PackageUtils.isPackageInstalled(getApplicationContext(), item.Package)) {
							hasDownloadApp = true;
							AdInfoParams params = new AdInfoParams();
							params.channel = item.Name;
							params.unitId = item.File_Address;
							params.platformCode = item.Package;
							AdUtils.loadRewardAd(QfqBaseMainActivity.this, params, code -> handleResult(code));
						}
						iterator.remove();
					}
					// With nothing found and the list used up, the server list is fetched again
					// instead of polling an empty list.
					if (!hasDownloadApp && threeDayList.isEmpty()) {
						handler.postDelayed(this::retry, delayMillis);
					} else {
						handler.postDelayed(pollRunnable, delayMillis);
					}
				} catch (Exception e) {
				}
			}

			private void retry() {
				loadThreeDayList();
			}

			// A result of -1 drops the pending poll and runs it right away, moving to the next
			// entry without waiting.
			private void handleResult(int code) {
				if (code == -1) {
					handler.removeCallbacks(pollRunnable);
					handler.post(pollRunnable);
				}
			}
		});
	}

	/**
	 * A tab found at an index above 0 is switched to in the pager. Otherwise known binders map to
	 * web game pages under the Web3 base URL, and an unknown binder leaves the page name empty and
	 * returns false.
	 */
	public boolean openWebPage(String binder) {
		if (pager != null) {
			int index = pager.getTabPosition(binder);
			if (index > 0 && index < pager.getPageSize()) {
				pager.setCurPage(index);
				return true;
			}
		}

		final String prefix = ServerUrls.getWeb3BaseUrl();
		TitleBarConfig config = new TitleBarConfig();
		if ("qfq_web_idiom".equals(binder)) {
			config.setTitle("猜成语");
			config.setPageName(prefix + "game/idiom");
			config.setStatusbarColor("#4e01d3");
			config.setHasRefresh(false);
		} else if ("qfq_web_scrapcard".equals(binder)) {
			config.setTitle("刮刮卡");
			config.setPageName(prefix + "game/scratchcard");
			config.setStatusbarColor("#f76a1a");
			config.setHasRefresh(false);
		} else if ("qfq_web_lucky_turntable".equals(binder)) {
			config.setPageName(prefix + "game/turntable");
			config.setStatusbarColor("#ffffff");
			config.setHasRefresh(false);
		}
		if (!TextUtils.isEmpty(config.getPageName())) {
			PageLauncher.openPage(this, config);
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		// 1 秒内再次按返回键则退到后台
		if (now - lastBackPressTime > 1000) {
			ToastUtil.show(this, "再按一次退出");
			lastBackPressTime = now;
		} else {
			moveTaskToBack(true);
		}
	}

	public final void registerExitReceiver() {
		IntentFilter intentFilter = new IntentFilter("EXIT_APP");
		exitReceiver = new FinishBroadcast(this);
		registerReceiver(exitReceiver, intentFilter);
	}

	/**
	 * The null check covers instances that finished in onCreate before registering.
	 */
	public final void unregisterExitReceiver() {
		if (exitReceiver != null) {
			unregisterReceiver(exitReceiver);
		}
	}

	@Override
	public void onDestroy() {
		unregisterExitReceiver();
		// Removes a pending poll so it does not run after destruction.
		if (pollRunnable != null && handler != null) {
			handler.removeCallbacks(pollRunnable);
		}
		super.onDestroy();
	}
}
