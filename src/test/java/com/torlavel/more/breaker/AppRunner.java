/*
 * Keeps its own stack of ActivityController objects in place of the system's back stack. start
 * builds and sets up each activity the app asks for and pauses the one below. closeFinished
 * destroys finished ones and resumes the screen under them with its result, and top is always the
 * last entry. follow ties these together, alternating settle, opening queued intents, answering
 * permission requests, capturing each new screen once, and tapping. The server address and
 * permissions are set per test and cleared, together with the app's statics, in stopServer.
 */
package com.torlavel.more.breaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritetra.lib_base.base_business.UserUtil;
import com.torlavel.more.breaker.server.BackendServer;
import com.torlavel.more.breaker.ui.base.WelcomeActivity;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as Android would, with Robolectric as its host: MyApplication from the manifest,
 * then the manifest's launcher activity; from there the app's own code goes on (its delays run on
 * the main looper). Every screen it reaches is written to run.out (default target/run-out) as a PNG
 * and as its visible texts. It does the host's part only: it starts the activities the app asks
 * for, grants the permissions a user would grant, and taps only the texts named in run.taps (by
 * default the agreement's "同意" and the guide's "立即体验", swiping the guide as a user does).
 * run.next names a screen to open next from the last one, with run.extras ("k=v;k2=v2").
 * The replacement server from stubs/server is started first and the app is pointed at it.
 *
 * <pre>mvn -B test -Dtest=AppRunner [-Drun.next=.ui.account.LoginActivity] [-Drun.extras=k=v]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    /**
     * Granted up front and granted again whenever the app requests them, as by a user who allows
     * everything.
     */
    static final String[] USER_PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};

    /** The replacement server of the running test (its SMS codes, payments, staff replies). */
    BackendServer server;
    /**
     * Controllers of the open activities, oldest first; the last one is the screen in front.
     */
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    /** Every screen reached, in order, by class name. */
    final List<String> reached = new ArrayList<>();
    /**
     * Activities already captured, so a screen is written once however many rounds it stays on
     * top.
     */
    private final Set<Object> captured = new LinkedHashSet<>();
    private File out;
    /**
     * Counts captures and numbers the output files in the order they are taken.
     */
    private int shot;

    @Before
    public void startServer() throws Exception {
        // Leaves an explicit setting alone and only defaults verbose logging to true.
        System.setProperty("breaker.server.verbose", System.getProperty("breaker.server.verbose", "true"));
        server = BackendServer.start(0);
        // Set before any activity runs, so the app's HTTP client goes to the local server's base
        // url.
        System.setProperty(OkHttpClientManager.SERVER_PROPERTY, server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(USER_PERMISSIONS);
        // a phone with its storage card in
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(OkHttpClientManager.SERVER_PROPERTY);
        if (server != null) server.stop();
        endProcess();
    }

    /**
     * The app's process ends: what it keeps in statics (the logged-in user, the first launch, the
     * screens subscribed to the event bus) goes with it, as it would on a phone; Robolectric itself
     * keeps statics from one test to the next.
     */
    static void endProcess() throws Exception {
        UserUtil.exit();
        // Nulls EventBus's cached default instance by reflection, so the next getDefault builds a
        // fresh bus without the previous test's subscribers.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field first = WelcomeActivity.class.getDeclaredField("isFirstLaunch");
        first.setAccessible(true);
        first.setBoolean(null, true);
    }

    @Test
    public void run() throws Exception {
        out = new File(System.getProperty("run.out", "target/run-out"));
        out.mkdirs();
        // A mutable list, because tap removes each text once it has been tapped; the texts are
        // therefore tapped in the order given.
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("run.taps", "同意,立即体验").split(",")));
        launch(taps, "com.torlavel.more.breaker.ui.MainActivity");
        String next = System.getProperty("run.next");
        if (next != null && !next.isEmpty()) {
            open(next, System.getProperty("run.extras", ""));
        }
        System.out.println("screens reached: " + reached + "; written to " + out.getAbsolutePath());
    }

    /** Opens a screen from the top one, as its caller would, with string extras "k=v;k2=v2". */
    void open(String screen, String extras) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                screen.startsWith(".") ? "com.torlavel.more.breaker" + screen : screen);
        for (String kv : extras.split(";")) {
            int eq = kv.indexOf('=');
            // Requiring eq greater than 0 skips empty pieces and pieces without a key. Only the
            // first '=' splits, so 'a=b=c' puts 'b=c' under a.
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        top().startActivity(intent);
        // With no taps and no target screen, the app runs on until nothing changes or 40 rounds
        // pass.
        follow(new ArrayList<String>(), null, 40);
    }

    /** Starts the launcher activity and follows the app until {@code until} shows (or nothing moves). */
    void launch(List<String> taps, String until) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Uses the first launcher activity that the manifest declares.
        ResolveInfo launcher = found.get(0);
        main.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        start(main);
        follow(taps, until, 120);
    }

    /** Idles the looper, starts what the app asks to start, taps the named texts, captures screens. */
    void follow(List<String> taps, String until, int rounds) throws Exception {
        // Counts rounds without progress. Twelve in a row, each at least 500 ms of looper time,
        // end the loop early.
        int quiet = 0;
        for (int i = 0; i < rounds && quiet < 12; i++) {
            settle(500);
            boolean moved = false;
            Intent next;
            // Every intent started since the last round is opened, in order, before anything else
            // is looked at.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
                moved = true;
            }
            // Finished screens are closed before permissions are answered and top is read, so both
            // act on the screen actually in front.
            closeFinished();
            answerPermissions();
            Activity top = top();
            if (top == null) break;
            if (!captured.contains(top)) {
                // A new screen gets 1.5 s of looper time to load before it is captured.
                settle(1500);
                capture(top);
                captured.add(top);
            }
            // Once the target screen is reached and not closing, it is captured for each tab of
            // its first visible pager and the walk ends.
            if (until != null && top.getClass().getName().equals(until) && !top.isFinishing()) {
                settle(3000);
                ViewPager tabs = findPager(top.getWindow().getDecorView());
                int count = tabs == null || tabs.getAdapter() == null ? 0 : tabs.getAdapter().getCount();
                for (int tab = 0; tab < count; tab++) {
                    // what a user sees on each tab, after tapping it
                    tabs.setCurrentItem(tab, false);
                    settle(3000);
                    capture(top, "-tab" + tab);
                }
                return;
            }
            if (!taps.isEmpty() && tap(top, taps)) moved = true;
            // An opened screen or a tap resets the quiet count.
            quiet = moved ? 0 : quiet + 1;
        }
    }

    private void start(Intent intent) throws Exception {
        // A permission request arrives as a started intent; it is answered in place and never
        // opened as a screen.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            answerPermissions();
            return;
        }
        if (intent.getComponent() == null) {
            // An implicit intent is resolved against the app's manifest; one only another app
            // could handle is logged and skipped.
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (r == null || r.activityInfo == null) {
                System.out.println("outside the app, not opened: " + intent);
                return;
            }
            intent.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name));
        }
        String name = intent.getComponent().getClassName();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        Activity previous = top();
        controller.setup();
        // The screen below is paused and stopped only after the new one is set up. A screen that
        // is already finishing is skipped here, since closeFinished will destroy it.
        if (previous != null && previous != controller.get() && !previous.isFinishing()) {
            ActivityController<? extends Activity> prev = open.get(open.size() - 1);
            prev.pause().stop();
        }
        open.add(controller);
        reached.add(cls.getSimpleName());
    }

    /**
     * The last request answered, so a request that stays recorded on the activity is answered only
     * once.
     */
    private Object answered;

    /** The system's permission dialog, answered as a user who allows what the app asks. */
    private void answerPermissions() {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // All zeros, which is PackageManager.PERMISSION_GRANTED for every requested permission.
        int[] results = new int[request.requestedPermissions.length];
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void closeFinished() {
        // Walks from the top down so that removing an entry does not shift the entries not yet
        // visited.
        for (int i = open.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = open.get(i);
            if (c.get().isFinishing()) {
                open.remove(i);
                c.pause().stop().destroy();
                // After the removal, i equal to the size means the removed screen was on top. Only
                // then is the one below started, handed the result and resumed.
                if (i == open.size() && i > 0) {
                    ActivityController<? extends Activity> below = open.get(i - 1);
                    below.start();
                    try {
                        // the finished screen's result, when the one below started it for one
                        shadowOf(below.get()).receiveResult(c.get().getIntent(),
                                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result to hand back
                    }
                    below.resume();
                }
            }
        }
    }

    Activity top() {
        return open.isEmpty() ? null : open.get(open.size() - 1).get();
    }

    /** Lets simulated time pass on the main looper while the network answers in real time. */
    static void settle(long millis) throws InterruptedException {
        // Each 100 ms step of looper time costs 15 ms of real time. settle(3000) therefore
        // advances 3 s on the looper in about 0.45 s, while network replies arrive on their own
        // threads.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Taps the first named text showing on the screen, or swipes a guide pager one page on. */
    private boolean tap(Activity top, List<String> taps) {
        View root = top.getWindow().getDecorView();
        // Only the first pending text is looked for, so a later text on the same screen waits its
        // turn.
        String want = taps.get(0);
        View target = findText(root, want);
        if (target != null) {
            taps.remove(0);
            View clickable = target;
            // Climbs from the text to the nearest clickable ancestor, since the click may be
            // handled by a view around the label. It stops at the root when none is clickable.
            while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            (clickable != null ? clickable : target).performClick();
            return true;
        }
        ViewPager pager = findPager(root);
        // When the text is absent, a visible pager that is not on its last page is moved one page
        // on, as a swipe would.
        if (pager != null && pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            return true;
        }
        return false;
    }

    private static View findText(View v, String text) {
        // Depth-first; only a shown TextView whose whole text equals the wanted one matches.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static ViewPager findPager(View v) {
        // Returns the first visible ViewPager in depth-first order, or null when there is none.
        if (v instanceof ViewPager && v.isShown()) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager f = findPager(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Writes the screen (and a dialog showing over it) as a PNG and its visible texts. */
    private void capture(Activity activity) throws Exception {
        capture(activity, "");
    }

    private void capture(Activity activity, String suffix) throws Exception {
        if (out == null) return;
        // Files are named by order and class. For example, the third capture, taken on
        // MainActivity's second tab, is named 03-MainActivity-tab1.
        String name = String.format("%02d-%s%s", ++shot, activity.getClass().getSimpleName(), suffix);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        write(root, new File(out, name + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, and only when it is showing and owned by this
        // activity.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            View d = dialog.getWindow().getDecorView();
            texts.append("-- dialog --\n");
            collect(d, texts);
            write(d, new File(out, name + "-dialog.png"));
        }
        try (OutputStream o = new FileOutputStream(new File(out, name + ".txt"))) {
            o.write(texts.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void write(View root, File file) throws Exception {
        // At least 1 by 1, since Bitmap.createBitmap rejects a zero width or height when the view
        // has not been laid out.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream o = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private static void collect(View v, StringBuilder texts) {
        // Skips hidden views and views with no part on screen, together with all their children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are left out and the rest are trimmed, one per line.
            if (t != null && t.toString().trim().length() > 0) texts.append(t.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
