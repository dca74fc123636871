/*
 * Drives the mine tab's screens against the runner's server. Before each test the app is started
 * fresh and the mine tab opened, so every test begins logged out on MainActivity. Tests log in
 * through the code or password screens, then reach screens by tapping views by id name. They
 * compare the app with the server, either read directly over HTTP with the user's sid or changed
 * through the server's own methods. Each tap calls follow, so the checks after it read the screen
 * on top.
 */
package com.torlavel.more.breaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_utils.Constant;
import com.torlavel.more.breaker.widght.MenuItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

/**
 * The jobs of the "mine" tab, each from the app's start, with the replacement server: register,
 * log out and log in again; the tab showing the user; the address, feedback, wallet and
 * complaint screens it (or a service page) opens. Taps go to the real views the user would tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTabJobsTest {
    private static final String MAIN = "com.torlavel.more.breaker.ui.MainActivity";
    private final AppRunner host = new AppRunner();

    @Before
    public void start() throws Exception {
        // Shared by every test: a first start, then lin_mine, so each test begins on the mine tab.
        host.startServer();
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN);
        click("lin_mine");
    }

    @After
    public void stop() throws Exception {
        host.stopServer();
    }

    @Test
    public void registerLogOutAndLogInWithPassword() throws Exception {
        String phone = "13900001111";
        click("tv_login");
        click("tv_register"); // the account panel
        click("tv_register"); // 免费注册
        assertTop("RegistActivity");
        // The code comes from the server's record for this phone after tv_vercode has asked for
        // one.
        type("edt_phone", phone);
        click("tv_vercode");
        type("edt_encode", host.server.smsCode(phone));
        type("edt_password", "abc12345");
        click("tv_login");
        // the login page under the register page closes as well
        assertTop("MainActivity");
        assertTrue(UserUtil.isLogin());
        // The default name is 车主 plus the phone's last four digits: a number ending in 1111 gives
        // 车主1111.
        assertEquals("车主1111", mineName());

        click("iv_setting");
        // Logging out from settings asks first; tv_ok2 confirms.
        click("tv_ok");
        assertEquals("确定要退出当前账号吗？", text("tv_title"));
        click("tv_ok2");
        assertTop("MainActivity");
        assertFalse(UserUtil.isLogin());
        // Once logged out, the tab shows its logged-out panel again.
        assertEquals(View.VISIBLE, v("ll_no_login").getVisibility());

        click("tv_login");
        // Only one tv_register tap this time: it opens the account panel, not the registration.
        click("tv_register");
        type("edt_phone", phone);
        type("edt_password", "wrong123");
        click("tv_login");
        // A wrong password gives a toast and keeps LoginActivity, so the second try retypes only
        // the password.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTop("LoginActivity");
        type("edt_password", "abc12345");
        click("tv_login");
        assertTop("MainActivity");
        assertTrue(UserUtil.isLogin());
        assertEquals("车主1111", mineName());
    }

    @Test
    public void mineTabShowsTheUserAndHisNewName() throws Exception {
        codeLogin("13900002222"); // an unknown number: the code registers it
        assertEquals(View.VISIBLE, v("ll_is_login").getVisibility());
        assertEquals("车主2222", mineName());
        assertEquals(View.VISIBLE, v("tv_shake").getVisibility());

        click("iv_mine_header");
        // The phone is shown masked, with the first three and last four digits kept: 139****2222.
        assertEquals("139****2222", ((MenuItem) v("menu_phone")).getTextRight());
        click("menu_nickname");
        type("edt_name", "老司机");
        click("tv_ok");
        // Saving returns to UserInfoActivity with the new name; the mine tab shows it only after
        // that screen closes.
        assertTop("UserInfoActivity");
        assertEquals("老司机", ((MenuItem) v("menu_nickname")).getTextRight());
        host.top().finish();
        host.follow(new ArrayList<String>(), null, 8);
        assertTop("MainActivity");
        assertEquals("老司机", mineName());
    }

    @Test
    public void addAnAddress() throws Exception {
        codeLogin("13900003333");
        click("rl_my_address");
        // A new user's address form starts empty.
        assertEquals("", text("edt_name"));
        type("edt_name", "张");
        type("edt_mobile", "13800000000");
        type("edt_address", "北京市朝阳区建国路1号");
        click("tv_ok");
        // A one-character name is refused; the other fields stay as typed, so only the name is
        // retyped.
        assertEquals("姓名不能少于2个字", ShadowToast.getTextOfLatestToast());
        type("edt_name", "张三");
        click("tv_ok");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTop("MainActivity");

        click("rl_my_address");
        // Reopened, the form is filled from what was saved.
        assertEquals("张三", text("edt_name"));
        assertEquals("13800000000", text("edt_mobile"));
        assertEquals("北京市朝阳区建国路1号", text("edt_address"));
    }

    @Test
    public void writeFeedback() throws Exception {
        codeLogin("13900004444");
        click("menu_feedback");
        type("edt_content", "很好用");
        click("tv_ok");
        // 很好用 has three characters, below the five required.
        assertEquals("您需要输入不少于5个字", ShadowToast.getTextOfLatestToast());
        type("edt_content", "希望能按车型筛选问答");
        type("edt_phone", "13900004444");
        click("tv_ok");
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTop("MainActivity");
    }

    @Test
    public void walletShowsTheBalance() throws Exception {
        codeLogin("13900005555");
        // three hammers smash the car: its red packet (and what the draws give) goes to the wallet
        for (int i = 0; i < 3; i++) {
            // The draws are made through the API, not the smash screen. The third brings the 1.88
            // packet, so the balance is at least that.
            api("activity/add.prize?activity_id=1");
        }
        JSONObject bag = api("u/user.money.bag").getJSONObject("data");
        String balance = bag.getString("up_money");
        // Only a lower bound is checked, because the draws' prizes vary.
        assertTrue(balance, Double.parseDouble(balance) >= 1.88);

        click("rl_mywallet");
        // The wallet must show the server's figures as returned: the balance text, and the
        // vouchers as 剩余N张.
        assertEquals(balance, ((MenuItem) v("menu_my_money")).getTextRight());
        assertEquals("剩余" + bag.getString("answer_voucher") + "张", ((MenuItem) v("menu_ask_quan")).getTextRight());
        click("menu_my_money");
        assertEquals(balance, text("tv_my_money"));
        // One list row for each money_log entry.
        assertEquals(bag.getJSONArray("money_log").length(), ((AdapterView<?>) v("lv")).getCount());
        click("tv_ok");
        assertTop("WithdrawActivity");
        type("edt_money", "."); // the start of ".5", not yet an amount
        type("edt_money", ".5");
        // Only the label's prefix is checked, not the amount.
        assertTrue(text("tv_all"), text("tv_all").startsWith("可提取金额¥"));
    }

    @Test
    public void complainGetAnswerAddToItAndClose() throws Exception {
        codeLogin("13900006666");
        click("lin_3");
        item("complaint_listview", 0); // the service page's complaint entry
        assertTop("ComplaintActivity");
        type("edt_content", "技师的回答很敷衍，问题没有解决");
        type("edt_phone", "13900006666");
        click("tv_ok");
        assertEquals("提交成功，感谢您的投诉", ShadowToast.getTextOfLatestToast());
        // Read with this user's sid, the server's list holds the single complaint just sent.
        JSONArray mine = api("c/complaint.list").getJSONArray("data");
        assertEquals(1, mine.length());
        // The server's reply to the complaint must succeed for that complaint's id.
        assertTrue(host.server.replyComplaint(mine.getJSONObject(0).getString("id"), "已联系技师重新解答"));

        // the complaint pages are opened by the web pages' redirects
        host.open(".ui.base.H5Activity", "url=" + Constant.url_reload_complain_list);
        assertTop("ComplaintListActivity");
        item("lv", 0);
        assertTop("ComplaintDetailActivity");
        // One entry before the addition, two after it.
        assertEquals(1, ((AdapterView<?>) v("complain_listview")).getCount());
        click("btn_add_complain");
        type("edt_comment", "补充：油耗还是偏高");
        click("tv_send");
        assertTop("ComplaintDetailActivity");
        assertEquals(2, ((AdapterView<?>) v("complain_listview")).getCount());

        click("tv_close_complain");
        click("tv_ok2"); // 已解决
        assertEquals("关闭成功，感谢您的投诉", ShadowToast.getTextOfLatestToast());
        assertTop("ComplaintListActivity");
        item("lv", 0);
        // A closed complaint hides its panel for adding more.
        assertEquals(View.GONE, v("ll_complain").getVisibility());
    }

    /** Phone number, 下一步, then the code the server sent, as a user logs in with a code. */
    private void codeLogin(String phone) throws Exception {
        click("tv_login");
        type("edt_speed_phone", phone);
        click("tv_next");
        // Every EditText in the code view is given the whole code.
        ViewGroup boxes = (ViewGroup) v("edit_security_code");
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                ((EditText) boxes.getChildAt(i)).setText(host.server.smsCode(phone));
            }
        }
        // follow lets the login go through. An unknown number is registered by the code, so each
        // test can use a fresh number.
        host.follow(new ArrayList<String>(), null, 8);
        assertTop("MainActivity");
        assertTrue(UserUtil.isLogin());
    }

    /** A GET to the server as the logged-in user, for what the test sets up or compares with. */
    private JSONObject api(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.getBaseUrl() + "/" + path).openConnection();
        // The sid header carries UserUtil.getUid(), so the server answers as the logged-in user.
        c.setRequestProperty("sid", UserUtil.getUid());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With the \A delimiter, next() returns the whole body as one token.
            JSONObject answer = new JSONObject(s.useDelimiter("\\A").next());
            // Any code other than 200 fails, with the whole answer as the message.
            assertEquals(answer.toString(), 200, answer.getInt("code"));
            return answer;
        }
    }

    /** The name on the mine tab (the home tab has a tv_name too). */
    private String mineName() {
        // Looked up inside ll_is_login, because a lookup on the activity could return the home
        // tab's tv_name instead.
        View header = v("ll_is_login");
        return ((TextView) header.findViewById(header.getResources().getIdentifier("tv_name", "id", host.top().getPackageName()))).getText().toString();
    }

    private View v(String id) {
        Activity top = host.top();
        View view = top.findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName()));
        // A missing view fails with its id name and the screen.
        if (view == null) throw new AssertionError("no " + id + " on " + top.getClass().getSimpleName());
        return view;
    }

    private String text(String id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void type(String id, String text) {
        ((TextView) v(id)).setText(text);
    }

    private void click(String id) throws Exception {
        v(id).performClick();
        // Every tap is followed by follow, so the checks read the screen the tap led to.
        host.follow(new ArrayList<String>(), null, 8);
    }

    private void item(String id, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) v(id);
        // getChildAt takes an index among laid-out children, so the first visible position is
        // subtracted: position 0 with first visible 0 is child 0. The id comes from the adapter.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        host.follow(new ArrayList<String>(), null, 8);
    }

    private void assertTop(String screen) {
        // Compares by simple class name.
        assertEquals(screen, host.top().getClass().getSimpleName());
    }
}
