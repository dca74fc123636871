/*
 * Drives whole user journeys under Robolectric against a BackendServer started on a free port for
 * each test. setUp points OkHttpClientManager at that server, grants permissions, builds a bare
 * FragmentActivity to launch screens from and registers a fresh owner; tearDown undoes each of
 * these. Each test opens a screen through its static start method, and follow() lets AppRunner
 * bring up whatever activities it leads to. The tap, view and find helpers then act on AppRunner's
 * top activity. get and field call the server's API directly over HttpURLConnection, both to play
 * the other party and to check what the UI stored.
 */
package com.torlavel.more.breaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.UserInfo;
import car.more.worse.contract.RegistContract;
import car.more.worse.ui.chat.AyoChatActivity;
import car.more.worse.ui.jifen.JFMainActivity;
import car.more.worse.ui.qa.PagerQuestionActivity;
import car.more.worse.ui.qa.QaMainActivity;

import com.fentalin.imui.IMApp;
import com.torlavel.more.breaker.server.BackendServer;
import com.torlavel.more.breaker.ui.account.RegistPresenter;
import com.torlavel.more.breaker.ui.preorder.PreOrderCreateActivity;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older generation's own jobs, each started as its caller starts it and run against the
 * replacement server: a car owner registered through the older registration code asks in the
 * older quick-ask screen, a technician (in his own app, over the old API) takes the question and
 * the owner ends it, and the owner rates it from "我的提问"; the points mall exchanges points for
 * a code; the XMPP chat, which has no server to reach, says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderJobsTest {
    /**
     * Phone number used to register; register() looks up the server's recorded SMS code under this
     * same key.
     */
    private static final String PHONE = "13700006666";
    /**
     * Tracks the activities the app starts; top() is the screen that every UI helper reads.
     */
    private final AppRunner host = new AppRunner();
    private BackendServer server;
    /**
     * Used only as the Context each start call launches from.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, so the base URL is read back from the server
        // rather than fixed.
        server = BackendServer.start(0);
        // register() below already calls the API, so the server address must be set before it.
        System.setProperty(OkHttpClientManager.SERVER_PROPERTY, server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Granting the app's permissions up front lets permission checks in the screens pass
        // without a prompt.
        shadowOf(app).grantPermissions(AppRunner.USER_PERMISSIONS);
        caller = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // Every test runs as a newly registered, logged-in owner, and UserInfo.sid() then carries
        // that session's token.
        register();
    }

    @After
    public void tearDown() throws Exception {
        // The login and the IMApp fields are static, so they would otherwise carry over into the
        // next test in the same process.
        UserInfo.currentUser().logout();
        IMApp.isOnline = false;
        IMApp.currentUsername = null;
        IMApp.currentPwd = null;
        // Both properties are cleared so the next test does not inherit this test's server or chat
        // address.
        System.clearProperty(OkHttpClientManager.SERVER_PROPERTY);
        System.clearProperty("breaker.xmpp");
        server.stop();
        AppRunner.endProcess();
    }

    @Test
    public void askedQuestionIsTakenEndedAndRatedFromMyQuestions() throws Exception {
        // The car is chosen by tapping the brand and then the series, as a user would, before the
        // description is typed.
        PreOrderCreateActivity.start(caller, null);
        follow();
        tap("我的车型");
        tap("大众");
        tap("速腾");
        ((TextView) view("et_problem")).setText("刹车时方向盘抖动怎么办");
        view("btn_submit").performClick();
        follow();
        // The toast is the only sign on screen that the order was accepted.
        assertEquals("发单成功", ShadowToast.getTextOfLatestToast());

        // the technician's app sees the waiting question, takes it, and the owner ends it
        String fixer = field(get("skill/skill/login&mobile=13900000001&pwd=e10adc3949ba59abbe56e057f20f883e", null), "sid");
        // fixer is the technician's session token, taken from his login answer and sent in the sid
        // header. The waiting list must contain the owner's description, which proves the order
        // reached the server; on failure the whole body is the message.
        String waiting = get("skill/order/GetOngoingOrder", fixer);
        assertTrue(waiting, waiting.contains("\"description\":\"刹车时方向盘抖动怎么办\""));
        // This number ties the technician's RobOrder, the owner's EndOrder and the later
        // evaluation lookup to the same order.
        String number = field(waiting, "orderNum");
        get("skill/order/RobOrder&orderNum=" + number, fixer);
        get("user/order/EndOrder&orderNum=" + number, UserInfo.sid());

        // The list is opened only after EndOrder, and the order is then expected under the 未评价 tab
        // that is tapped next.
        PagerQuestionActivity.start(caller);
        follow();
        tap("未评价");
        ((RatingBar) view("rb_1")).setRating(4);
        ((RatingBar) view("rb_2")).setRating(5);
        ((RatingBar) view("rb_3")).setRating(5);
        ((RatingBar) view("rb_4")).setRating(5);
        view("feerb1").performClick();
        // On this screen, the view with id btn_login is the one that submits the rating.
        view("btn_login").performClick();
        follow();
        assertEquals("您的评价内容已经提交成功", ShadowToast.getTextOfLatestToast());
        // The label on the top screen must change as well, not only the record on the server.
        assertNotNull(find(host.top().getWindow().getDecorView(), "已评价"));
        String evaluation = get("user/order/OrderEvaluation&orderNum=" + number, UserInfo.sid());
        // rb_1 was set to 4 and comes back from the server as attitude "4.0"; the other three bars
        // were set to 5.
        assertEquals("4.0", field(evaluation, "attitude"));
        assertEquals("1", field(evaluation, "questionStatus"));
    }

    @Test
    public void pointsBuyAWashCodeThatTheHistoryKeeps() throws Exception {
        get("user/user/signIn", UserInfo.sid());
        JFMainActivity.start(caller);
        follow();
        // the section of all products, in the mall's scrolling page, shows each of the five
        View all = (View) find(host.top().getWindow().getDecorView(), "所有商品").getParent().getParent();
        AdapterView<?> products = (AdapterView<?>) all.findViewById(host.top().getResources().getIdentifier("gridview", "id", host.top().getPackageName()));
        // getCount checks that the adapter holds five products; getChildCount checks that all five
        // are laid out as views.
        assertEquals(5, products.getCount());
        assertEquals(5, products.getChildCount());
        tap("精洗一次兑换券");
        view("btn_start").performClick();
        follow();
        // Confirming the exchange brings up another dialog, which must show the same code the
        // server lists in PrizeList.
        tapInDialog("确定");
        Dialog won = showing();
        String code = field(get("user/pexchange/PrizeList", UserInfo.sid()), "code");
        assertNotNull(find(won.getWindow().getDecorView(), code));
        assertEquals("0", field(get("user/pexchange/NoInformation", UserInfo.sid()), "count"));

        // Closing the prize dialog returns to a screen whose history lists that code after the
        // 代金券码： prefix.
        tapInDialog("确定");
        assertNotNull("the history shows the code", find(host.top().getWindow().getDecorView(), "代金券码：" + code));
    }

    @Test
    public void allQuestionsDrawEachTechniciansLevelInStars() throws Exception {
        // view() returns the first rb_ratingbar in the layout, so only one technician's stars are
        // checked.
        QaMainActivity.start(caller);
        follow();
        // the seeded technicians are rated 5.0
        assertEquals(5f, ((RatingBar) view("rb_ratingbar")).getRating(), 0f);
    }

    @Test
    public void chatWithNoServerToReachReportsTheFailedConnection() throws Exception {
        // nothing listens there
        System.setProperty("breaker.xmpp", "127.0.0.1:1");
        // The current owner's token and the technician's id open the chat, and the header's name
        // is checked at the end.
        AyoChatActivity.start(caller, UserInfo.currentUser().token, "s1001");
        follow();
        Intent service;
        // Robolectric only records startService calls, so each recorded service is created and
        // given a start command here. The loop runs until none remain, which also picks up
        // services started during the loop.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // what Android does with the services the chat starts
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        AppRunner.settle(3500);
        View bar = view("toast_section");
        // waitFor idles the main looper each round, so the failure text that the chat posts from
        // background work can reach the screen.
        waitFor(() -> find(bar, "服务器连接失败...") != null);
        assertEquals("王师傅", ((TextView) view("tv_name")).getText().toString());
    }

    /** A new car owner, through the older generation's registration presenter. */
    private void register() throws Exception {
        // Logging out first keeps a session left over from before from making isLogin true before
        // the registration has run.
        UserInfo.currentUser().logout();
        RegistPresenter presenter = new RegistPresenter(caller);
        // The presenter needs a View. A proxy that answers every call with null is enough, because
        // the outcome is read from UserInfo and the server, not from the view.
        presenter.attachView((RegistContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RegistContract.View.class}, (proxy, method, args) -> null));
        presenter.doGetCode(PHONE);
        // The code is requested asynchronously, and the server records the code it would text; the
        // wait ends once that code exists.
        waitFor(() -> server.smsCode(PHONE) != null);
        // The recorded code is fed back as the user would type it in.
        presenter.doSubmit("车友六", PHONE, "e10adc3949ba59abbe56e057f20f883e", server.smsCode(PHONE), "", "", "", "", "");
        // A successful registration logs the user in, so waiting on isLogin ensures UserInfo.sid()
        // holds a token for the API calls.
        waitFor(() -> UserInfo.currentUser().isLogin());
    }

    private void follow() throws Exception {
        host.follow(new ArrayList<String>(), null, 8);
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 50 ms, about five seconds. The final assert checks once more, so a
        // condition that is still false fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            // Idling the main looper runs callbacks posted by background work, which most of the
            // awaited conditions depend on.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private View view(String id) {
        Activity a = host.top();
        // The id is resolved by name at run time. An unknown name resolves to 0, findViewById then
        // returns null, and the assert reports it under that name.
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        assertNotNull(id, v);
        return v;
    }

    /** Taps the shown text as a user would: its clickable row, or its list item. */
    private void tap(String text) throws Exception {
        tapIn(host.top().getWindow().getDecorView(), text);
    }

    private void tapInDialog(String text) throws Exception {
        tapIn(showing().getWindow().getDecorView(), text);
    }

    /** The dialog on top of the screen. */
    private static Dialog showing() {
        Dialog top = null;
        // The last shown dialog that is still showing is taken as the topmost one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) top = d;
        }
        assertNotNull(top);
        return top;
    }

    private void tapIn(View root, String text) throws Exception {
        View target = find(root, text);
        assertNotNull(text, target);
        View row = target;
        // Walks up to the nearest clickable ancestor, but stops directly under an AdapterView,
        // because list rows are clicked through the list.
        while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // A row that is not clickable itself gets performItemClick with its position and id, which
        // is what reaches the list's item click listener.
        if (!row.isClickable() && row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        // Every tap is followed by follow(), so any activity the tap started becomes the top
        // before the next step.
        follow();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first shown TextView whose whole text matches;
        // hidden views are skipped, so text on a page that is not on screen cannot be tapped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The old API as another app calls it, with the token in header sid. */
    private String get(String route, String sid) throws Exception {
        // The route travels in the r query parameter of api.php, for example
        // skill/order/RobOrder&orderNum=N, so the route's own parameters follow it in the same
        // query.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/api.php?r=" + route).openConnection();
        if (sid != null) c.setRequestProperty("sid", sid);
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Any answer that does not begin with code 0 fails the test, with the body as the
            // message.
            assertTrue(body, body.startsWith("{\"code\":0,"));
            return body;
        }
    }

    /** The first value of name in the answer's result. */
    private static String field(String json, String name) {
        // The search starts at the first "result" key, so keys in the envelope before it are
        // ignored. The capture stops at a quote, comma or closing brace, so
        // {"result":{"attitude":"4.0"}} with name attitude gives 4.0 and an unquoted number comes
        // back as its digits.
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json.substring(json.indexOf("\"result\"")));
        assertTrue(name + " in " + json, m.find());
        return m.group(1);
    }
}
