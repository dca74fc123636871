/*
 * Drives the app, run under Robolectric, through a car owner asking a technician a question. It
 * checks the screens, toasts and dialogs on one side, and the server's order records fetched over
 * HTTP on the other. Each test logs in with its own phone number, so the server keeps per-owner
 * counts and orders apart. The technician's moves go straight to the server with a technician
 * login, or inject IM messages and launcher intents. The helpers at the bottom find views on
 * whichever activity `host` reports on top, act on them, and then call `follow` so the next
 * assertion sees the resulting screen.
 */
package com.torlavel.more.breaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.core.LocalIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pritetra.lib_base.base_business.UserUtil;
import com.torlavel.more.breaker.ui.base.WelcomeActivity;
import com.torlavel.more.breaker.ui.dialog.WaitingAcceptDialog;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.widght.MenuItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Asking a technician, from the app's start with the replacement server: the owner asks (the
 * centre button, the question screen, the waiting dialog), a technician takes the order and the
 * owner lands in the chat, the owner ends and evaluates. The technician's side is not in this app:
 * the test plays it, taking the order on the server and sending the tip over the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskTechnicianJobsTest {
    /**
     * The fully qualified class name passed to `host.launch` in `start`; `assertTop` compares only
     * simple names such as "MainActivity".
     */
    private static final String MAIN = "com.torlavel.more.breaker.ui.MainActivity";
    /** A seeded technician (password 123456) and the one the server ranks next. */
    private static final String WANG = "13900000001", LI = "13900000002";
    /**
     * Thirteen characters, so it passes the five-character minimum that the two-character "抖动"
     * fails in the first test.
     */
    private static final String QUESTION = "刹车时方向盘抖动，怎么回事";
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own runner
     * and server.
     */
    private final AppRunner host = new AppRunner();

    @Before
    public void start() throws Exception {
        // The server is started before `launch`, and `stop` shuts it down after each test.
        host.startServer();
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN);
    }

    @After
    public void stop() throws Exception {
        // `RobOrderHelper` is reached through `getInstance`, so its dialog is dismissed explicitly
        // rather than left to close with this test's screens.
        RobOrderHelper.getInstance().dismissRobDialog();
        host.stopServer();
    }

    @Test
    public void askAQuestionAndWaitForATechnician() throws Exception {
        codeLogin("13911110001");
        click(R.id.imv_ask);
        assertTop("PreOrderCreateActivity");
        assertEquals("快速提问", text(R.id.layout_title));

        // the voice button: the speech stand-in has no recogniser and reports its error
        View voice = v(R.id.imv_voice);
        // Down, a 500 ms settle, then up makes a held press rather than a tap. The toast is read
        // only after the release.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppRunner.settle(500);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("无有效的网络连接(错误码:20001)", ShadowToast.getTextOfLatestToast());

        // The question is long enough, but no car has been picked yet, so the car check is what
        // rejects it.
        type(R.id.et_problem, QUESTION);
        click(R.id.btn_submit2);
        assertEquals("请选择您的车型", ShadowToast.getTextOfLatestToast());
        String car = pickCar();
        type(R.id.et_problem, "抖动");
        click(R.id.btn_submit2);
        assertEquals("输入内容不能少于5个字", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_more);
        assertTop("CarMsgDialog");
        type(R.id.edt_car_age, "3");
        type(R.id.edt_car_long, "45000");
        click(R.id.tv_ok2);
        type(R.id.et_problem, QUESTION);
        click(R.id.btn_submit2);

        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof WaitingAcceptDialog);
        assertTrue(waiting.isShowing());
        // The countdown must read between 100s and 129s, for example "120s" or "118s".
        assertTrue(((TextView) waiting.findViewById(R.id.tv_time)).getText().toString().matches("1[0-2][0-9]s"));
        JSONObject order = ongoingOrder();
        assertEquals("1", order.getString("status"));
        JSONObject detail = api("c/order.detail?number=" + order.getString("number")).getJSONObject("data");
        assertEquals(QUESTION, detail.getString("question"));
        assertEquals(car, detail.getString("car_name"));
        assertEquals("3年", detail.getString("car_age"));
        assertEquals("45000公里", detail.getString("car_long"));
        // The daily free count drops from 3 to 2 after one question; the cancel test shows it
        // returning to 3.
        assertEquals(2, api("c/order.create.desc").getJSONObject("data").getJSONObject("other").getInt("ask_num"));
    }

    @Test
    public void aTechnicianTakesTheOrderAndTheOwnerLandsInTheChat() throws Exception {
        codeLogin("13911110002");
        String number = ask();
        // the owner closes the waiting dialog, which closes the question screen too
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_close).performClick();
        follow();
        assertTop("MainActivity");
        // the centre button finds the order still waiting
        click(R.id.imv_ask);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof WaitingAcceptDialog && waiting.isShowing());

        String fixerIm = technicianTakes(WANG, number);
        technicianTips(fixerIm, "技师王师傅为您服务", number);
        assertTop("UniversialDialog");
        assertEquals("技师接单了，快去和他聊聊吧~", text(R.id.tv_title));
        // Once the order is taken, the waiting dialog is gone and the accept prompt has replaced
        // it.
        assertFalse(waiting.isShowing());
        click(R.id.tv_ok1);

        assertTop("MyP2PMessageActivity");
        // The chat is opened with the order number under "orderNum". `sent` below is the owner's
        // question, sent on the order's behalf and tagged with the same number.
        assertEquals(number, host.top().getIntent().getStringExtra("orderNum"));
        assertEquals("王师傅", text(R.id.tv_name));
        IMMessage sent = lastMessageWith(fixerIm);
        assertEquals(QUESTION, sent.getContent());
        assertEquals(number, sent.getRemoteExtension().get(RemoteExtensionUtil.KEY_ORDER));
    }

    @Test
    public void endTheOrderAndEvaluateTheTechnician() throws Exception {
        codeLogin("13911110003");
        String number = ask();
        String fixerIm = technicianTakes(WANG, number);
        // the tip reaches the owner while he waits on the question screen: the chat opens
        technicianTips(fixerIm, "技师王师傅为您服务", number);
        assertTop("MyP2PMessageActivity");
        // When the tip arrives on the question screen, the first message carries the mileage and
        // age lines. When the chat is reached from the main screen's prompt, it is the bare
        // question.
        assertEquals(QUESTION + "\n行驶里程：45000公里\n车龄：3年", lastMessageWith(fixerIm).getContent());

        click(R.id.end_order);
        assertEquals("现在要结束咨询吗", text(R.id.tv_title));
        click(R.id.tv_ok2);
        assertTop("EvaluateDialog");
        assertEquals("车主已结束对话，服务结束", lastMessageWith(fixerIm).getContent());
        // The order is not marked evaluated until the evaluation is submitted below.
        assertEquals("0", api("c/order.detail?number=" + number).getJSONObject("data").getString("is_evaluate"));

        View stars = v(R.id.rb_star);
        // Down and up at three quarters of the bar's width give the rating that the asserts below
        // expect: "满意", and 4 on the server.
        float x = stars.getWidth() * 0.75f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("满意", text(R.id.tv_star_info));
        type(R.id.et_other_say, "讲得很清楚");
        click(R.id.btn_submit);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        assertTop("MainActivity");
        JSONObject detail = api("c/order.detail?number=" + number).getJSONObject("data");
        assertEquals("1", detail.getString("is_evaluate"));
        assertEquals("4", detail.getString("evaluate_num"));
        assertEquals("讲得很清楚", detail.getString("evaluate_msg"));

        // the ended question in 我的咨询, and its detail with the stars given
        click(R.id.lin_mine);
        click(R.id.rl_my_ask);
        AdapterView<?> mine = (AdapterView<?>) v(R.id.my_ask_listview);
        // This number's account has asked only once, so the list has exactly one entry.
        assertEquals(1, mine.getCount());
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        follow();
        assertTop("OrderDetailActivity");
        // The rating widget is the app's own `RatingBar` type, checked with no tolerance.
        assertEquals(4f, ((com.torlavel.more.breaker.widght.RatingBar) v(R.id.ratingbar)).getStar(), 0f);
        assertEquals("王师傅", text(R.id.tv_name));
    }

    @Test
    public void centreButtonWithAnAcceptedOrderOpensItsChat() throws Exception {
        codeLogin("13911110004");
        String number = ask();
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_close).performClick();
        follow();
        // taken on the server; the owner missed the tip
        String fixerIm = technicianTakes(WANG, number);
        click(R.id.imv_ask);
        assertTop("MyP2PMessageActivity");
        assertEquals(number, host.top().getIntent().getStringExtra("orderNum"));
        assertEquals(fixerIm, host.top().getIntent().getStringExtra("account"));
    }

    @Test
    public void aTipNotificationOpensTheChatOnlyWhileTheOrderIsLive() throws Exception {
        codeLogin("13911110008");
        String number = ask();
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_close).performClick();
        follow();
        String fixerIm = technicianTakes(WANG, number);
        // the order's time, as the number carries it, set back 31 minutes
        String seconds = String.valueOf(System.currentTimeMillis() / 1000 - 31 * 60);
        // With a ten-digit seconds value, its first five digits replace characters 18 to 22 of the
        // number, and the last five follow character 41. The technician and the rest of the number
        // stay the same, so only the order's age decides which screen opens.
        tapTipNotification(fixerIm, number.substring(0, 18) + seconds.substring(0, 5) + number.substring(23, 42) + seconds.substring(5));
        assertTop("MainActivity");
        // The unaltered number, still within its time, does open the chat with both extras set.
        tapTipNotification(fixerIm, number);
        assertTop("MyP2PMessageActivity");
        assertEquals(number, host.top().getIntent().getStringExtra("orderNum"));
        assertEquals(fixerIm, host.top().getIntent().getStringExtra("account"));
    }

    @Test
    public void cancellingWhileWaitingGivesTheQuestionBack() throws Exception {
        codeLogin("13911110005");
        ask();
        // One question took the free count to 2; cancelling must give it back, which is checked as
        // 3 after the toast.
        assertEquals(2, api("c/order.create.desc").getJSONObject("data").getJSONObject("other").getInt("ask_num"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        follow();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api("c/order.goings").getJSONArray("data").length());
        assertEquals(3, api("c/order.create.desc").getJSONObject("data").getJSONObject("other").getInt("ask_num"));
    }

    @Test
    public void anUnsentQuestionComesBackAsLastTyped() throws Exception {
        codeLogin("13911110009");
        // Two rounds: each types a draft, leaves the screen without submitting, and reopens it.
        // The second round checks that the newer draft replaced the first one, not that the first
        // was kept.
        for (String draft : new String[]{"第一次写下的问题草稿", "改过一遍的问题草稿"}) {
            click(R.id.imv_ask);
            type(R.id.et_problem, draft);
            // Finishing the top activity is the only exit; nothing is submitted, so no order
            // exists.
            host.top().finish();
            follow();
            click(R.id.imv_ask);
            assertEquals(draft, text(R.id.et_problem));
            host.top().finish();
            follow();
        }
    }

    @Test
    public void aQuestionPutToAChosenTechnicianIsHisAlone() throws Exception {
        codeLogin("13911110006");
        // Opened directly by class name with an empty extra value, not reached through the main
        // screen.
        host.open(".ui.order.FindFixerActivity", "");
        assertEquals("推荐技师", text(R.id.tv_fixers2));
        AdapterView<?> suggested = (AdapterView<?>) v(R.id.suggest_gridview);
        View wang = null;
        // `getChildCount` covers only the grid's laid-out children. If "王师傅" appeared twice, the
        // last match would be used.
        for (int i = 0; i < suggested.getChildCount(); i++) {
            if ("王师傅".contentEquals(((TextView) suggested.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                wang = suggested.getChildAt(i);
            }
        }
        assertNotNull(wang);
        wang.findViewById(R.id.is_agree).performClick();
        follow();
        click(R.id.btn_submit);
        assertTop("PreOrderCreateActivity");
        assertEquals("问题描述", text(R.id.layout_title));
        // 王师傅 is in the active list too: he is chosen once
        assertEquals(1, ((AdapterView<?>) v(R.id.fixer_gridview)).getCount());
        pickCar();
        type(R.id.et_problem, QUESTION);
        click(R.id.btn_submit2);

        JSONObject order = ongoingOrder();
        // A question put to a chosen technician starts at status "2", unlike the "1" of an open
        // question.
        assertEquals("2", order.getString("status"));
        assertEquals("王师傅", order.getJSONObject("skill_info").getString("name"));
        String number = order.getString("number");
        // The other technician's attempt is refused with this message. The chosen one then
        // succeeds, and the order moves to status "3".
        assertEquals("订单已失效", rob(LI, number).getString("message"));
        assertEquals(200, rob(WANG, number).getInt("code"));
        assertEquals("3", ongoingOrder().getString("status"));
    }

    @Test
    public void buyQuestionVouchersPaidOnlyByThePaymentNotice() throws Exception {
        codeLogin("13911110007");
        click(R.id.imv_ask);
        click(R.id.iv_tiwen_quan);
        // The voucher dialog shows three free questions for today and no vouchers.
        assertEquals("今日免费：3\n\n问 答 券：0", text(R.id.tv_title));
        click(R.id.tv_ok1);
        assertTop("AskTimesActivity");
        AdapterView<?> packs = (AdapterView<?>) v(R.id.quan_gridview);
        assertEquals(2, packs.getCount());
        click(R.id.btn_pay_wechat);
        assertTop("PayMakeOrderActivity");
        assertEquals("¥6", text(R.id.tv_money));
        // the real WeChat SDK finds no WeChat app: nothing is paid
        assertEquals("请先下载安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api("c/order.create.desc").getJSONObject("data").getJSONObject("other").getInt("answer_voucher"));

        // the payment provider's notice, which only the test can give
        Field number = host.top().getClass().getDeclaredField("orderNumber");
        number.setAccessible(true);
        assertTrue(host.server.pay((String) number.get(host.top())));
        // Going back twice passes through the purchases screen and returns to the question screen.
        // Each screen must show the counts as updated after the notice.
        click(R.id.layout_title_left);
        assertTop("AskTimesActivity");
        assertEquals("3", text(R.id.tv_ask_times));
        click(R.id.layout_title_left);
        assertTop("PreOrderCreateActivity");
        assertEquals("6", text(R.id.tv_tiwen_num));
    }

    // ------------------------------------------------------------------ the owner's steps

    /** Logs in with an SMS code from the mine tab (an unknown number registers). */
    private void codeLogin(String phone) throws Exception {
        // Login goes through the mine tab. The tests assume the main screen is on top when this is
        // called.
        click(R.id.lin_mine);
        click(R.id.tv_login);
        type(R.id.edt_speed_phone, phone);
        click(R.id.tv_next);
        ViewGroup boxes = (ViewGroup) v(R.id.edit_security_code);
        // Every `EditText` inside the code box receives the whole code fetched from the server,
        // not one digit per box.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                ((EditText) boxes.getChildAt(i)).setText(host.server.smsCode(phone));
            }
        }
        follow();
        assertTop("MainActivity");
        assertTrue(UserUtil.isLogin());
    }

    /** Asks QUESTION about a picked car, 3 years and 45000 km old; the order's number. */
    private String ask() throws Exception {
        // The same flow as the first test without its error checks. The car details land in the
        // order as "3年" and "45000公里".
        click(R.id.imv_ask);
        pickCar();
        click(R.id.tv_more);
        type(R.id.edt_car_age, "3");
        type(R.id.edt_car_long, "45000");
        click(R.id.tv_ok2);
        type(R.id.et_problem, QUESTION);
        click(R.id.btn_submit2);
        // The number is read from the server, whose ongoing list must then hold exactly this one
        // order.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WaitingAcceptDialog);
        return ongoingOrder().getString("number");
    }

    /** The car picker from the question screen: the first brand, its first series. */
    private String pickCar() throws Exception {
        click(R.id.menu_car);
        AdapterView<?> brands = (AdapterView<?>) v(R.id.car_listview);
        // The first brand row is clicked, and `follow` then brings up the series screen.
        brands.performItemClick(brands.getChildAt(0), 0, 0);
        follow();
        // The series list is found by type, searching the top window's views depth first.
        ExpandableListView series = find(host.top().getWindow().getDecorView(), ExpandableListView.class);
        series.expandGroup(0);
        AppRunner.settle(300);
        // After group 0 is expanded, flat position 1 is that group's first child, since position 0
        // is the group header itself.
        series.performItemClick(series.getChildAt(1), 1, 0);
        follow();
        assertTop("PreOrderCreateActivity");
        String car = ((MenuItem) v(R.id.menu_car)).getTextRight();
        // The picked car's name is read back from the menu item and returned, so callers can
        // compare it with the server's `car_name`.
        assertFalse(car.isEmpty());
        return car;
    }

    // ------------------------------------------------------------------ the technician's side

    private JSONObject rob(String mobile, String number) throws Exception {
        // The technician logs in with the given mobile and a fixed `pwd` value. The returned
        // `token` is then sent as the `sid` header on the rob request.
        JSONObject login = get("s/skill.login?mobile=" + mobile + "&pwd=e10adc3949ba59abbe56e057f20f883e", null).getJSONObject("data");
        JSONObject answer = get("skill/order/RobOrder?orderNum=" + number, login.getString("token"));
        // The technician's IM id is copied into the rob answer so callers get both. Refusals are
        // returned unchecked, which lets `aQuestionPutToAChosenTechnicianIsHisAlone` read their
        // message.
        answer.put("im_id", login.getString("im_id"));
        return answer;
    }

    /** Takes the order on the server; the technician's IM account. */
    private String technicianTakes(String mobile, String number) throws Exception {
        JSONObject answer = rob(mobile, number);
        // Unlike `rob`, this fails the test on any code but 200, printing the whole answer.
        assertEquals(answer.toString(), 200, answer.getInt("code"));
        return answer.getString("im_id");
    }

    /** The technician's tip over the IM stand-in, tagged with the order, to the owner's account. */
    private void technicianTips(String fixerIm, String content, String number) throws Exception {
        // Robolectric keeps no task list; the app reads the screen on top from it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The single fake task's top activity is whatever screen is currently on top. This decides
        // which reaction the app takes to the tip.
        task.topActivity = host.top().getComponentName();
        shadowOf((ActivityManager) host.top().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The session is the owner's IM account; `receive` delivers the tip as coming from
        // `fixerIm`.
        IMMessage tip = MessageBuilder.createTipMessage(UserUtil.getIm_id(), SessionTypeEnum.P2P);
        tip.setContent(content);
        RemoteExtensionUtil.setRemoteExtension(tip, number);
        LocalIM.get().receive(fixerIm, tip);
        follow();
    }

    /** The technician's tip as NIM's status bar notification hands it to the launcher screen, tapped. */
    private void tapTipNotification(String fixerIm, String number) throws Exception {
        IMMessage tip = MessageBuilder.createTipMessage(fixerIm, SessionTypeEnum.P2P);
        tip.setFromAccount(fixerIm);
        tip.setContent("技师王师傅为您服务");
        RemoteExtensionUtil.setRemoteExtension(tip, number);
        // The launcher screen is started with a one-element list of messages under the
        // notification extra, as a tapped notification would deliver it.
        host.top().startActivity(new Intent(host.top(), WelcomeActivity.class)
                .putExtra(LocalIM.EXTRA_NOTIFY_CONTENT, new ArrayList<>(Collections.singletonList(tip))));
        follow();
    }

    private static IMMessage lastMessageWith(String account) {
        final List<IMMessage> found = new ArrayList<>();
        // Queries up to 100 messages of the P2P session with `account`, starting at time 0.
        NIMClient.getService(MsgService.class).queryMessageList(account, SessionTypeEnum.P2P, 0, 100)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        // The assert below runs right after `setCallback`, so it passes only if
                        // `onSuccess` has already filled `found`. A failure or exception leaves
                        // the list empty and fails the assert.
                        found.addAll(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        assertFalse(found.isEmpty());
        // The last element of the returned list is taken as the most recent message.
        return found.get(found.size() - 1);
    }

    // ------------------------------------------------------------------ server and screen helpers

    private JSONObject ongoingOrder() throws Exception {
        JSONArray orders = api("c/order.goings").getJSONArray("data");
        // The helpers that use this require exactly one ongoing order for the logged-in owner.
        assertEquals(1, orders.length());
        return orders.getJSONObject(0);
    }

    /** A GET as the logged-in owner. */
    private JSONObject api(String path) throws Exception {
        // The owner's uid is sent as `sid`. Any answer whose code is not 200 fails the test with
        // the full JSON.
        JSONObject answer = get(path, UserUtil.getUid());
        assertEquals(answer.toString(), 200, answer.getInt("code"));
        return answer;
    }

    private JSONObject get(String path, String sid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.getBaseUrl() + "/" + path).openConnection();
        // A null `sid` sends no session header, which is how the technician's login request goes
        // out.
        if (sid != null) c.setRequestProperty("sid", sid);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The `\A` delimiter makes `Scanner` return the whole body as one token. A non-2xx
            // HTTP status makes `getInputStream` throw instead.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    private View v(int id) {
        View view = host.top().findViewById(id);
        // Fails with the resource entry name and the top screen's class, rather than a later
        // NullPointerException.
        if (view == null) throw new AssertionError("no " + host.top().getResources().getResourceEntryName(id) + " on " + host.top().getClass().getSimpleName());
        return view;
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    private void click(int id) throws Exception {
        // Every click is followed by `follow`, so the screen it leads to is on top before the
        // caller's next line.
        v(id).performClick();
        follow();
    }

    private void follow() throws Exception {
        // Passes an empty list, a null value and 8 to the runner's follow.
        host.follow(new ArrayList<String>(), null, 8);
    }

    private void assertTop(String screen) {
        assertEquals(screen, host.top().getClass().getSimpleName());
    }

    /**
     * Depth-first search that checks the root first. It returns the first view of the given type,
     * or null if there is none.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
