package com.torlavel.more.breaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.torlavel.more.breaker.util.TokenUrlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The car owner's jobs of the car area, each from the screen the user opens, after a first start
 * and a registration through the app: add a car to "my car", smash the car in the daily lottery,
 * and query traffic violations (opened, as the app does, by an H5 page's redirect).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarOwnerJobsTest {
    private final AppRunner host = new AppRunner();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() throws Exception {
        host.stopServer();
    }

    @Test
    public void addMyCarShowsItInMyCarList() throws Exception {
        register("13900004401");
        click("rl_my_car");
        assertEquals("MyCarActivity", top());
        assertEquals("+添加车型", text("btn_add_car"));

        addCar(0, 1); // 大众, then its first series 速腾
        assertEquals("MyCarActivity", top());
        AdapterView<?> cars = (AdapterView<?>) view("listview_mycar");
        assertEquals(1, cars.getAdapter().getCount());
        UserInfoBean.DataBean.MyCarBean car = (UserInfoBean.DataBean.MyCarBean) cars.getAdapter().getItem(0);
        // the list is the server's copy, reloaded after the save
        assertEquals("速腾", car.getCar_name());
        assertEquals("101", car.getPserid());
        assertEquals("爱车1/3", text("tv_carNum"));
        assertEquals("(1/3)添加车型", text("btn_add_car"));

        // a series the user already has is refused and the picker stays
        addCar(0, 1);
        assertEquals("你的爱车已经包含此车了", ShadowToast.getTextOfLatestToast());
        assertEquals("CarTwoPickerActivity", top());
    }

    @Test
    public void smashTheCarDrawsFromTheServer() throws Exception {
        register("13900004402");
        click("tv_shake");
        assertEquals("BeatCarActivity", top());
        assertEquals("今天还可以砸： 3 锤", text("tv_num_leave_today"));
        assertEquals("离可回收还差 3 锤", text("tv_num_leave2recover"));
        List<String> prizes = Arrays.asList("谢谢参与", "0.88元红包", "提问券1张", "行车记录仪");
        for (int hammer = 1; hammer <= 3; hammer++) {
            click("tv_beat");
            AppRunner.settle(2000);
            Dialog result = ShadowDialog.getLatestDialog();
            assertTrue(result.isShowing());
            String title = ((TextView) result.findViewById(id("tv_title"))).getText().toString();
            if (hammer < 3) {
                assertTrue(title, prizes.contains(title));
                assertEquals("今天还可以砸： " + (3 - hammer) + " 锤", text("tv_num_leave_today"));
            } else {
                // the third hammer smashes the car: the extra red packet for it
                assertEquals("回收奖励红包 1.88元", title);
                assertTrue(((TextView) result.findViewById(id("tv_tip"))).getText().toString().startsWith("恭喜您获得额外奖励"));
            }
            result.findViewById(id("tv_ok")).performClick();
            if (hammer == 3) {
                // closing the red packet's dialog plays the car's recovery
                assertEquals(View.VISIBLE, view("tv_recovering").getVisibility());
            }
            host.follow(new ArrayList<String>(), null, 8);
            if (top().equals("BeatCarTipDialog")) {
                // a prize to be posted asks for the address; the user declines
                click("tv_ok1");
            }
        }
        assertEquals("今天还可以砸： 0 锤", text("tv_num_leave_today"));
        click("tv_beat");
        assertEquals("BeatCarTipDialog", top());
        assertEquals("当前锤数已经用完了，快去获取更多次数吧", text("tv_title"));
    }

    @Test
    public void queryTrafficViolations() throws Exception {
        register("13900004403");
        host.open(".ui.base.H5Activity", "url=http://user.app.example/reload/violation");
        assertEquals("WecheActivity", top());
        assertEquals("北京", text("tv_city1"));

        click("tv_chepai");
        AdapterView<?> grid = (AdapterView<?>) view("gv");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.follow(new ArrayList<String>(), null, 8);
        assertEquals("京", text("tv_chepai"));
        type("edt_chepai", "A12345");
        type("edt_chejia", "123456");
        type("edt_fadongji", "6543");
        click("tv_ok");
        assertEquals("请输入发动机号后6位", ShadowToast.getTextOfLatestToast());
        assertEquals("WecheActivity", top());

        type("edt_fadongji", "654321");
        click("tv_ok");
        assertEquals("WecheResultActivity", top());
        assertEquals(2, ((AdapterView<?>) view("lv")).getAdapter().getCount());
        assertEquals("2", text("tv_num"));
        assertEquals("5", text("tv_score"));
        assertEquals("300", text("tv_money"));

        // a page that already carries an empty token gets the user's, once
        assertEquals("http://user.app.example/reload/violation?&token=" + UserUtil.getUid(),
                TokenUrlUtil.appendToken("http://user.app.example/reload/violation?token="));
    }

    @Test
    public void theStationsOfATappedBrand() throws Exception {
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), "com.torlavel.more.breaker.ui.MainActivity");
        host.open(".ui.base.H5Activity", "url=http://user.app.example/reload/stationbrandlist");
        assertEquals("StationBrandListActivity", top());
        assertEquals(Arrays.asList("丰田4S店(城东店) 城东大道88号", "丰田4S店(城西店) 西环路16号"), stationsOf(1, "丰田"));
        host.top().finish();
        host.follow(new ArrayList<String>(), null, 8);
        assertEquals("本田4S店(城东店) 城东大道88号", stationsOf(2, "本田").get(0));
    }

    /** Taps a row of the brand list: the stations listed for it, each as name and address. */
    private List<String> stationsOf(int row, String brand) throws Exception {
        AdapterView<?> brands = (AdapterView<?>) view("lv");
        brands.performItemClick(brands.getChildAt(row), row, row);
        host.follow(new ArrayList<String>(), null, 8);
        assertEquals(brand, text("layout_title"));
        AdapterView<?> stations = (AdapterView<?>) view("lv");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < stations.getChildCount(); i++) {
            View station = stations.getChildAt(i);
            shown.add(((TextView) station.findViewById(id("tv_title"))).getText() + " " + ((TextView) station.findViewById(id("tv_address"))).getText());
        }
        return shown;
    }

    /** A first start, then "mine", login, and a registration with the SMS code the server sent. */
    private void register(String phone) throws Exception {
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), "com.torlavel.more.breaker.ui.MainActivity");
        click("lin_mine");
        click("tv_login");
        click("tv_register"); // account login
        click("tv_register"); // free registration
        type("edt_phone", phone);
        click("tv_vercode");
        type("edt_encode", host.server.smsCode(phone));
        type("edt_password", "abc12345");
        click("tv_login");
        for (int i = 0; i < 3 && top().equals("LoginActivity"); i++) {
            click("layout_title_left");
        }
        assertEquals("MainActivity", top());
        assertTrue(UserUtil.isLogin());
    }

    /** From "my car": add, a brand row, then a series (its flat row in the grouped list). */
    private void addCar(int brandRow, int seriesRow) throws Exception {
        click("btn_add_car");
        AdapterView<?> brands = (AdapterView<?>) view("car_listview");
        brands.performItemClick(brands.getChildAt(brandRow), brandRow, brandRow);
        host.follow(new ArrayList<String>(), null, 8);
        ExpandableListView series = (ExpandableListView) view("lv_list2");
        series.performItemClick(series.getChildAt(seriesRow), seriesRow, seriesRow);
        host.follow(new ArrayList<String>(), null, 8);
    }

    private String top() {
        return host.top().getClass().getSimpleName();
    }

    private int id(String name) {
        Activity a = host.top();
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    private View view(String name) {
        View v = host.top().findViewById(id(name));
        assertNotNull(name + " on " + top(), v);
        return v;
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private void type(String name, String text) {
        ((TextView) view(name)).setText(text);
    }

    private void click(String name) throws Exception {
        view(name).performClick();
        host.follow(new ArrayList<String>(), null, 8);
    }
}
