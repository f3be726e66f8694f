package vip.qqf.walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowChoreographer;

import app.net.LocalServer;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqPrivacyActivity;
import ran2.taffqe9.jxrbstfhgjtfyl.splash.QfqSplashActivity;

/**
 * Test driver for the app's start: {@code AppStart.launch()} (or {@code new AppStart().privacy(..).permissions(..).start()})
 * starts the local server, creates the manifest's providers, opens MainActivity as the launcher does, plays the activity
 * stack as the system would (starts, results, finishes, one task), answers the privacy page and permission asks, and runs
 * the looper until the main screen shows ({@link #startOnMain} also closes what opens over it); {@link #run} keeps playing
 * the app until a condition holds, {@link #top} is the activity on top, {@link #background}/{@link #foreground} leave and
 * return. App singletons live on across the test methods of one class: give a scenario that needs a fresh process its own
 * class.
 */
public final class AppStart {

    /** Answers to the privacy page (NONE leaves it to the test). */
    public enum Privacy { ACCEPT, DECLINE_THEN_ACCEPT, DECLINE_AND_EXIT, NONE }

    /** One activity of the task, with who started it for a result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;
        final int requestCode;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static Application providersOf;
    private final List<Entry> stack = new ArrayList<>();
    /** Intents the app started that no activity of its own answers (settings, other apps). */
    public final List<Intent> external = new ArrayList<>();
    /** The simple names of the activities the app opened, in order. */
    public final List<String> shown = new ArrayList<>();
    private Privacy privacy = Privacy.ACCEPT;
    private boolean grant = true;
    private PrintStream out;
    private final ActivityManager.AppTask task = ShadowAppTask.newInstance();
    private Object lastTop;
    private List<DialogFragment> lastDialogs;
    private ShadowActivity.PermissionsRequest lastRequest;

    /** Starts the app with privacy accepted and permissions granted; returns MainActivity once the main screen shows. */
    public static ActivityController<MainActivity> launch() {
        return new AppStart().start();
    }

    public AppStart privacy(Privacy answer) {
        privacy = answer;
        return this;
    }

    public AppStart permissions(boolean granted) {
        grant = granted;
        return this;
    }

    /** Prints each screen as it comes on top: its activity and its visible texts. */
    public AppStart print(PrintStream stream) {
        out = stream;
        return this;
    }

    /** Launches and runs until the main screen shows (or, after an exit, until no activity is left). */
    @SuppressWarnings("unchecked")
    public ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = (ActivityController<MainActivity>) launchOnly();
        run(() -> stack.isEmpty() || mainScreenShown(main.get()));
        return main;
    }

    /** Launches and runs until MainActivity is on top, closing what the app opens over the main screen (the newcomer reward). */
    public MainActivity startOnMain() {
        MainActivity main = (MainActivity) launchOnly().get();
        run(() -> {
            if (main.sceneReady && top() != main) {
                top().finish();
            }
            return main.sceneReady && top() == main;
        });
        return main;
    }

    /** Starts the server and opens the launcher activity, without waiting. */
    public ActivityController<? extends Activity> launchOnly() {
        LocalServer.start();
        // Frames come on the looper's clock: unpaused, each vsync moves the clock on at once, so a view
        // that animates for ever (the float packet) keeps one idle() from ever returning.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch, null, -1);
        return stack.get(0).controller;
    }

    /**
     * Creates the manifest's content providers once per application, as the system does at process start (Robolectric
     * does not; here they come after Application.onCreate, before any activity).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void installProviders(Application app) {
        if (providersOf == app) {
            return;
        }
        providersOf = app;
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                try {
                    Robolectric.buildContentProvider((Class) Class.forName(info.name)).create(info);
                } catch (LinkageError e) {
                    // androidx.startup needs androidx.tracing on the class path
                    System.err.println("provider " + info.name + " failed: " + e);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the splash is gone and MainActivity shows its content (the app may open a dialog over it). */
    public boolean mainScreenShown(MainActivity main) {
        for (Entry e : stack) {
            if (e.activity() instanceof QfqSplashActivity) {
                return false;
            }
        }
        return main.sceneReady && main.contentContainer != null && main.contentContainer.getVisibility() == View.VISIBLE;
    }

    /** The activity on top of the task, or null when none is left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    public boolean ended() {
        return stack.isEmpty();
    }

    /** The user leaves the app (Home): its activities pause and stop. */
    public void background() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.resumed) {
                e.controller.pause();
                e.resumed = false;
            }
            if (!e.stopped) {
                e.controller.stop();
                e.stopped = true;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The user comes back to the app: the activity on top restarts and resumes. */
    public void foreground() {
        Entry e = stack.get(stack.size() - 1);
        e.controller.restart();
        e.stopped = false;
        e.controller.resume();
        e.resumed = true;
        step();
    }

    /** Taps the main screen's tab at that index; returns its page. */
    public static Fragment tab(MainActivity main, int index) {
        main.pager.bottomTabView.getChildAt(index).findViewById(R.id.content).performClick();
        return main.pager.tabManager.getModules().get(index).getFragment();
    }

    /** Waits for the web page that opens over that activity, closes it and returns the URL it was opened with. */
    public String closeWebPage(Activity under) {
        run(() -> top() != under);
        String url = top().getIntent().getStringExtra("ext_webView_from_url");
        top().finish();
        run(() -> top() == under);
        return url;
    }

    /** The first intent with that action that the app sent outside itself, or null. */
    public Intent external(String action) {
        return external.stream().filter(i -> action.equals(i.getAction())).findFirst().orElse(null);
    }

    /** The next service of that class that the app started (others started before it are passed over). */
    public static Intent startedService(Class<?> type) {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!type.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** The text of the text view with that id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first web view in the activity's window (the page a tab shows). */
    public static WebView webView(Activity activity) {
        return webView(activity.getWindow().getDecorView());
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ends every activity of the task, as when the user removes it from the recent apps. */
    public void finishAll() {
        for (Entry e : stack) {
            e.activity().finish();
        }
        step();
    }

    /**
     * Plays the app until the condition holds, advancing the clock 50 ms a round; fails after 60 s of clock. Each round
     * also waits 10 ms of real time, so that replies of the local server keep up with the clock on a busy machine.
     */
    public void run(BooleanSupplier until) {
        for (int round = 0; round < 1200; round++) {
            step();
            if (until.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("the app did not get there; on top: " + describe(top()));
    }

    /** One round: runs what is due, then starts, finishes and answers as the system and the user would. */
    public void step() {
        frame();
        for (boolean changed = true; changed; ) {
            changed = startRequested() | finishFinished();
            frame();
        }
        Activity top = top();
        if (top == null) {
            return;
        }
        if (top != lastTop) {
            lastTop = top;
            lastDialogs = dialogs(top);
            show(top);
            if (top instanceof QfqPrivacyActivity) {
                answerPrivacy(top);
            }
        } else if (!dialogs(top).equals(lastDialogs)) {
            lastDialogs = dialogs(top);
            show(top);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && request != lastRequest) {
            lastRequest = request;
            answerPermissions(top, request);
        }
    }

    /** Runs what is due and one frame: with frames paused, a pending layout holds back what was posted after it. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    private void answerPrivacy(Activity page) {
        if (privacy == Privacy.NONE) {
            return;
        }
        if (privacy == Privacy.ACCEPT) {
            click(page, R.id.tv_positive);
            return;
        }
        click(page, R.id.tv_negative);
        show(page);
        click(page, privacy == Privacy.DECLINE_AND_EXIT ? R.id.tv_exit_app : R.id.tv_ok);
    }

    private void answerPermissions(Activity activity, ShadowActivity.PermissionsRequest request) {
        Application app = RuntimeEnvironment.getApplication();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            for (String permission : request.requestedPermissions) {
                // a plain "deny" (not "don't ask again"): the system would explain on the next ask
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        say("  asks " + String.join(", ", request.requestedPermissions) + " -> " + (grant ? "granted" : "denied"));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Clicks the view with that id, as the user would, and says so. */
    public void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        say("  taps \"" + (view instanceof TextView ? ((TextView) view).getText() : activity.getResources().getResourceEntryName(id)) + "\"");
        view.performClick();
        frame();
    }

    private boolean startRequested() {
        if (stack.isEmpty()) {
            return false;
        }
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity shadow = shadowOf(top());
        for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
            started.add(next);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult next : started) {
            open(next.intent, top(), next.requestCode);
        }
        return !started.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type = resolve(intent);
        if (type == null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                return; // the system's permission page: answered when the activity's request is seen
            }
            external.add(intent);
            say("  opens outside the app: " + intent);
            return;
        }
        for (Entry e : stack) {
            // A launcher intent brings the existing task to the front rather than a second root.
            if (type == MainActivity.class && e.activity().getClass() == MainActivity.class && caller == null) {
                return;
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty());
        Entry entry = new Entry(controller, intent, caller, requestCode);
        shown.add(type.getSimpleName());
        stack.add(entry);
        updateTask();
        controller.create().start().postCreate(null).resume().visible();
        entry.resumed = true;
        if (below != null && !translucent(entry.activity())) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private boolean finishFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (e.resumed) {
                e.controller.pause();
                e.resumed = false;
            }
            stack.remove(i);
            updateTask();
            if (e.caller != null && e.requestCode >= 0 && !e.caller.isFinishing()) {
                ShadowActivity finished = shadowOf(e.activity());
                shadowOf(e.caller).receiveResult(e.intent, finished.getResultCode(), finished.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                Entry now = stack.get(stack.size() - 1);
                if (!now.activity().isFinishing()) {
                    if (now.stopped) {
                        now.controller.restart();
                        now.stopped = false;
                    }
                    now.controller.resume();
                    now.resumed = true;
                }
            }
            if (!e.stopped) {
                e.controller.stop();
            }
            e.controller.destroy();
            return true;
        }
        return false;
    }

    private void updateTask() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (stack.isEmpty()) {
            shadowOf(am).setAppTasks(Collections.emptyList());
            return;
        }
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = stack.get(0).activity().getComponentName();
        info.topActivity = stack.get(stack.size() - 1).activity().getComponentName();
        ((ShadowAppTask) org.robolectric.shadow.api.Shadow.extract(task)).setTaskInfo(info);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!app.getPackageName().equals(component.getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static boolean translucent(Activity activity) {
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    private void show(Activity activity) {
        if (out != null) {
            out.println(describe(activity));
        }
    }

    private void say(String line) {
        if (out != null) {
            out.println(line);
        }
    }

    /** The activity's name and the texts it shows, dialogs included. */
    public static String describe(Activity activity) {
        if (activity == null) {
            return "(no activity)";
        }
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        for (DialogFragment dialog : dialogs(activity)) {
            texts.add("dialog:");
            texts(dialog.getDialog().getWindow().getDecorView(), texts);
        }
        return "[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts);
    }

    /** The dialog fragments the activity shows. */
    public static List<DialogFragment> dialogs(Activity activity) {
        List<DialogFragment> shown = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    shown.add((DialogFragment) f);
                }
            }
        }
        return shown;
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
    }
}
