/*
 * Exposes methods that page script inside a WebView can call, and passes each call on to app
 * storage, ad helpers, Android intents and system services. Every call resolves its Activity
 * through a weakly held ActivityHolder, so the bridge never keeps the page host alive. The share
 * fields keep the arguments of the last share call. Reward video requests go through
 * reportEvent-style JSON parsing of action and task ids, then either grant the reward at once or
 * wait for the ad's verify callback. Methods marked JavascriptInterface run off the UI thread, so
 * UI work is posted back with runOnUiThread.
 */
package app.web.bridge;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import ran5.uk4.prxxmefkdss.tool.activity.QfqPageAdActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqWebViewActivity;
import ran5.uk4.prxxmefkdss.tool.activity.QfqX5WebViewActivity;
import ran5.uk4.prxxmefkdss.tool.model.QfqAdSlot;
import ran5.uk4.prxxmefkdss.tool.model.QfqEventReporter;
import ran5.uk4.prxxmefkdss.tool.model.deliver.QfqRunningInfo;

import app.ad.core.ToastUtils;
import app.ad.core.AdActionRouter;
import app.ad.core.AdInfoFactory;
import app.ad.core.RequestSigner;
import app.ad.core.StringUtils;
import ad.api.AdSdk;
import ad.splash.loader.PendingCallbackManager;
import ad.api.RewardVideoAd;
import app.ads.AdSdkManager;
import app.net.ServerHost;
import app.wallpaper.LiveWallpaperHelper;
import qfq.webview.ui.QfqWebViewFragment;

public class JsBridge 
{
    /**
     * Weak reference, so the holder can be collected while script still holds the bridge; after
     * that, get() yields null and getActivity() returns null.
     */
    public WeakReference<ActivityHolder> activityRef;
    /**
     * Set by share() before the channel is checked, so these keep the last values even when the
     * channel matches neither branch.
     */
    public String shareTitle;
    public String shareImage;
    public String shareChannel;

    /**
     * Returns null both when the reference itself is null and when the holder has been collected,
     * so callers that do not check rely on the page still being open.
     */
    public final Activity getActivity()
    {
        ActivityHolder holder = activityRef != null ? activityRef.get() : null;
        if(holder != null)
        {
            return holder.getActivity();
        }
        return null;
    }

    public JsBridge(ActivityHolder activity)
    {
        this.activityRef = new WeakReference<>(activity);
    }

    @android.webkit.JavascriptInterface
    public void writeData(String key, String data)
    {
        StringUtils.saveData(key, data);
    }

    @android.webkit.JavascriptInterface
    public String readData(String key)
    {
        return StringUtils.loadData(key);
    }

    @android.webkit.JavascriptInterface
    public void removeData(String key)
    {
        StringUtils.deleteData(key);
    }

    @android.webkit.JavascriptInterface
    public int getVideoCountWithType(int type) {
        return AdInfoFactory.getVideoCount(type);
    }

    @android.webkit.JavascriptInterface
    public String getMemberId() {
        return AdActionRouter.getUserId();
    }

    @android.webkit.JavascriptInterface
    public String getToken() {
        return AdActionRouter.getUserToken();
    }

    /**
     * Writes the amount into the user's extension data only when both the user and its extension
     * object exist; otherwise the value is silently dropped.
     */
    @android.webkit.JavascriptInterface
    public void synchronizeCash(double amount) {
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setBonusCash(amount);
        }
    }

    /**
     * Same null guards as synchronizeCash; a missing user or extension object means the coin count
     * is not stored.
     */
    @android.webkit.JavascriptInterface
    public void synchronizeCoin(int coin) {
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            AdSdkManager.getInstance().getUser().getExt().setCoin(coin);
        }
    }

    @android.webkit.JavascriptInterface
    public void checkIfAppHasRunning(String packageName, String opt, int timestamp, String callback) {
        // Bundles the four arguments so the hosting screen can keep them; nothing is checked here.
        QfqRunningInfo info = new QfqRunningInfo();
        info.pkgName = packageName;
        info.timestamp = timestamp;
        info.opt = opt;
        info.callback = callback;
        // The checks run in order: the two activity types are tried first, and only then is the
        // holder itself tested as a fragment, since a fragment host is the holder, not the
        // activity. If none match, the info is discarded.
        if(getActivity() instanceof QfqWebViewActivity) {
            ((QfqWebViewActivity) getActivity()).setRunningInfo(info);
        } else if(getActivity() instanceof QfqX5WebViewActivity) {
            ((QfqX5WebViewActivity) getActivity()).setRunningInfo(info);
        } else if(activityRef.get() instanceof QfqWebViewFragment) {
            ((QfqWebViewFragment) activityRef.get()).setRunningInfo(info);
        }
    }

    @android.webkit.JavascriptInterface
    public void share(String channel, String url, String title, String image) {
        shareTitle = title;
        shareImage = image;
        shareChannel = channel;
        // Builds a share address from the resolved host plus the current user id.
        String codeUrl = ServerHost.resolve("https://app.example/share/qrcode/") + AdSdkManager.getInstance().getUserId();
        // 通过反射调用微信分享组件
        if ("wechat".equals(shareChannel)) {
            try {
                Class clazz = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor[] constructors = clazz.getDeclaredConstructors();
                // Makes every declared constructor accessible before the loop, so the isAccessible
                // check below passes for each one that setAccessible succeeded on.
                AccessibleObject.setAccessible(constructors, true);
                for (Constructor constructor : constructors) {
                    if (constructor.isAccessible()) {
                        // Uses the no-argument form, so a constructor that needs parameters throws
                        // here, and the catch below ends the whole branch without sharing.
                        Object instance = constructor.newInstance();
                        Method register = clazz.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        // Passes the live activity, a fixed integer and the page-supplied url; the
                        // other branch differs only in that integer.
                        register.invoke(instance, getActivity(), 100, url);
                    }
                }
            } catch (Exception e) {
            }
        } else if ("moment".equals(shareChannel)) {
            try {
                Class clazz = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor[] constructors = clazz.getDeclaredConstructors();
                AccessibleObject.setAccessible(constructors, true);
                for (Constructor constructor : constructors) {
                    if (constructor.isAccessible()) {
                        Object instance = constructor.newInstance();
                        Method register = clazz.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        register.invoke(instance, getActivity(), 200, url);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @android.webkit.JavascriptInterface
    public String sign(String json) 
    {
        return AdActionRouter.transformText(json);
    }

    @android.webkit.JavascriptInterface
    public boolean hasInstall(String id, String plugin)
    {
        // Delegates with the current activity, which may be null once the host is gone.
        return AdActionRouter.isAppInstalled(getActivity(), id, plugin);
    }

    @android.webkit.JavascriptInterface
    public void openPageAd(String json)
    {
        try {
            JSONObject obj = new JSONObject(json);
            // optString returns an empty string when "code" is absent, so the ad page still opens
            // with an empty code id.
            String code = obj.optString("code");
            Intent intent = new Intent();
            intent.putExtra("codeId", code);
            intent.setClass(getActivity(), QfqPageAdActivity.class);
            getActivity().startActivity(intent);
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @android.webkit.JavascriptInterface
    public void gameAdWindowFinish(String code) {
        // The callback is found only by this exact tag, so the prefix and the md5 of the code must
        // stay as they are to match the key it was stored under.
        String tag = "notification_popwindow_finish" + RequestSigner.md5(code);
        PendingCallbackManager.getInstance().dispatchCallback(tag, "close");
    }

    @android.webkit.JavascriptInterface
    public void openOuterUrl(String url, String json)
    {
        // Reported before the intent is built, with state -1, so the event carries no return value
        // and is sent even if no app can open the url.
        reportEvent(json, "openOuterUrl", url, -1);

        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @android.webkit.JavascriptInterface
    public void openInnerUrl(String url, String title, String engine)
    {
        AdActionRouter.openWebView(getActivity(), url, title, engine);
    }
    
    @android.webkit.JavascriptInterface
    public void openX5InnerUrl(String url, String title, String engine)
    {
        AdActionRouter.openX5WebView(getActivity(), url, title, engine);
    }
    
    @android.webkit.JavascriptInterface
    public void popAdWindowFinish(String adSlotJson)
    {
        AdActionRouter.markPopWindowFinished(adSlotJson);
    }

    @android.webkit.JavascriptInterface
    public void openDyActivity(String placeholder)
    {
        AdActionRouter.placeholderShow(getActivity(), placeholder);
    }

    @android.webkit.JavascriptInterface
    public void openWechatMicrApp(String username, String path) {
        if(AdSdk.getAccountApi() != null) {
            AdSdk.getAccountApi().dispatchEvent(username, path);
        }
    }

    @android.webkit.JavascriptInterface
    public void openXqActivity(String placeholder)
    {
        AdActionRouter.placeholderOpen(getActivity(), placeholder);
    }

    @android.webkit.JavascriptInterface
    public String getAppName(){
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            // Reads the label resource id of this app itself; when the label is a literal string
            // rather than a resource, labelRes is 0, getString throws, and the catch returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getActivity().getResources().getString(labelRes);//应用名称
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @android.webkit.JavascriptInterface
    public void openApp(String packageNameOrScheme, String json) {
        reportEvent(json, "openApp", packageNameOrScheme, -1);
        if(packageNameOrScheme.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(packageNameOrScheme));
            // NEW_TASK is added because the start may come from outside a normal task flow;
            // RESET_TASK_IF_NEEDED brings an existing task of the target back to its root state.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Returns null when the package is not installed or has no launcher activity; in that
            // case nothing happens and no error reaches script.
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageNameOrScheme);
            if (intent != null) {
                // setFlags replaces any flags the launch intent already had with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        }
    }

    @android.webkit.JavascriptInterface
    public void downloadApp(String adChannel, String apkUrl, String appName, String pkgName)
    {
        AdActionRouter.startDownloadApp(getActivity(), adChannel, apkUrl, appName, pkgName);
    }

    @android.webkit.JavascriptInterface
    public void copyText(String content)
    {
        // 构造剪贴板管理器
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText(null, content);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        } else {
            ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        }
        // The toast has to be shown from the UI thread, because bridge calls arrive on the
        // WebView's script thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(getActivity(), "复制成功，快去分享吧");
            }
        });
    }

    @JavascriptInterface
    public boolean hasCheckAppStatePermission() {
        Context context = getActivity();
        // Without a live activity the answer is false rather than an error.
        if (context == null) {
            return false;
        }
        // 根据当前包名检查使用情况访问权限
        try {
            int mode;
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so
            // MODE_DEFAULT or MODE_IGNORED both give false.
            mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, the method reports true.
            return true;
        }
    }

    @android.webkit.JavascriptInterface
    public void openWallpaperSetting()
    {
        LiveWallpaperHelper.getInstance().openLiveWallpaperPicker(getActivity(), 1);
    }

    @android.webkit.JavascriptInterface
    public void openPopAdWindow(String action)
    {
        AdActionRouter.openAdPopWindow(getActivity(), action);
    }

    @android.webkit.JavascriptInterface
    public void launchPluginType(String actionJson) {
        AdActionRouter.handleActionJson(getActivity(), actionJson);
    }

    @android.webkit.JavascriptInterface
    public void exit()
    {
        // The null check keeps a call made after the host is gone from failing.
        if(getActivity() != null)
        {
            getActivity().finish();
        }
    }

    @android.webkit.JavascriptInterface
    public void showRewardVideo(final String code, final String actionJson)
    {
        // Ad loading and showing are moved to the UI thread; the actual work is in loadRewardAd.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd(code, actionJson);
            }
        });
    }

    /**
     * Parses the action JSON for three ids and sends one event tagged with the bridge method name
     * and its parameter.
     */
    public void reportEvent(String json, String methodName, String params, int state) {
        try {
            JSONObject obj = new JSONObject(json);
            // Missing keys give empty strings from optString, so each id sent is either its value
            // or "".
            String actionId = obj.optString("actionId");
            String taskId = obj.optString("taskId");
            String code = obj.optString("code");
            // state 为负数时不上报返回值
            QfqEventReporter.create()
                    .actionId(actionId == null ? "" : actionId)
                    .taskId(taskId == null ? "" : taskId)
                    .code(code == null ? "" : code)
                    .className("QFQ2019")
                    .methodName(methodName)
                    .paramValue(params)
                    .returnValue(state >= 0 ? state > 0 ? "1" : "0" : "")
                    .report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadRewardAd(final String code, String actionJson) {
        String taskId = "";
        String actionId = "";
        // An empty action JSON skips parsing, and invalid JSON only prints the error, so in both
        // cases the ad is still requested with empty action and task ids.
        if(!StringUtils.isEmpty(actionJson))
        {
            try {
                JSONObject obj = new JSONObject(actionJson);
                actionId = obj.optString("actionId");
                taskId = obj.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The slot always asks for a 1080 by 1920 ad view and carries the current user id with the
        // parsed ids.
        QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        // When ads are turned off, the holder is told about the reward at once, so pages can
        // finish their reward flow without an ad being shown.
        if(!StringUtils.isAdEnabled())
        {
            ActivityHolder holder = activityRef != null ? activityRef.get() : null;
            if(holder != null)
            {
                holder.notifyReward();
            }
        } else {
            RewardVideoAd rewardAd = AdSdk.getAdFactory().createRewardVideoAd(slot, getActivity());
            // A null ad from the factory ends the call with no reward and no notice to script.
            if (rewardAd == null) {
                return;
            }
            rewardAd.showAd(new RewardVideoAd.RewardVideoListener() {
                @Override
                public void onSkippedVideo() {
                }

                @Override
                public void onVideoCached(String videoPath) {
                }

                @Override
                public void onError(int code, String s) {
                }

                // Only this callback grants the reward while ads are on, so skipping, errors or
                // closing the ad early give nothing. The holder is looked up again, because the ad
                // can outlive the page.
                @Override
                public void onRewardVerify() {
                    ActivityHolder holder = activityRef != null ? activityRef.get() : null;
                    if(holder != null)
                    {
                        holder.notifyReward();
                    }
                }

                @Override
                public void onRewardVerifyResult(int score, String tip, String rewardInfo, String pathInfo) {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdVideoBarClick() {
                }

                @Override
                public void onInstalled() {
                }

                @Override
                public void onDownloadFinished() {
                }
            });
        }
    }
}
