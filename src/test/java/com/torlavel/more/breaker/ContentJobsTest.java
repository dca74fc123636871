/*
 * Drives the app under Robolectric through a reader's tasks. Each test starts a BackendServer and
 * points OkHttpClientManager's breaker.server property at it, so every request the app sends
 * through that client reaches the local server. An AppRunner launches and opens activities, and
 * follow is called after each action. Helpers look up views by id name on the top activity, or
 * under a given view by id name or shown text, then assert on what the screens show. After each
 * test the app process is ended, the property cleared and the server stopped.
 */
package com.torlavel.more.breaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pritetra.lib_base.base_business.UserUtil;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.server.BackendServer;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;

import car.more.worse.event.GoTopHdEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's jobs, each from the screen the user opens after a first start: the home feed shows
 * the server's content, an article is read, liked and commented (logging in on the way), a keyword
 * search shows results; and the start ad the server hands out is shown on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentJobsTest {
    /**
     * The full class name passed to host.launch. top() compares simple class names instead.
     */
    private static final String MAIN = "com.torlavel.more.breaker.ui.MainActivity";
    private final AppRunner host = new AppRunner();
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        // The base URL supplies the scheme, host and port that every request of the app's OkHttp
        // client is rewritten to, because that client's interceptor reads this property on each
        // request.
        System.setProperty(OkHttpClientManager.SERVER_PROPERTY, server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Grants AppRunner.USER_PERMISSIONS to the application before any activity is started.
        shadowOf(app).grantPermissions(AppRunner.USER_PERMISSIONS);
    }

    @After
    public void stopServer() throws Exception {
        AppRunner.endProcess();
        System.clearProperty(OkHttpClientManager.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void homeFeedShowsTheServersContent() throws Exception {
        View home = startAtHome();
        AdapterView<?> articles = (AdapterView<?>) find(home, "main_article_listview");
        assertEquals(10, articles.getCount());
        assertEquals("混动车值不值得买？", ((BaseArticleBean) articles.getItemAtPosition(0)).getTitle());
        assertEquals("空调滤芯多久换", ((BaseArticleBean) articles.getItemAtPosition(8)).getTitle());
        assertEquals(4, ((AdapterView<?>) find(home, "pinpai_gridview")).getCount());
        assertEquals(3, ((AdapterView<?>) find(home, "ad_gridview")).getCount());

        // the sticky tabs are the server's question types, each a list of its questions
        ViewPager types = (ViewPager) find(home, "stickyContentView");
        assertEquals(5, types.getAdapter().getCount());
        assertEquals("发动机", types.getAdapter().getPageTitle(0));
        // page returns the view of the pager's current fragment, here the first type's tab; its
        // questions list is looked up inside that view.
        RecyclerView questions = (RecyclerView) find(page(types), "id_stickynavlayout_innerscrollview");
        assertTrue(questions.getAdapter().getItemCount() > 0);
    }

    @Test
    public void readAnArticleThenLikeAndCommentIt() throws Exception {
        View home = startAtHome();
        AdapterView<?> articles = (AdapterView<?>) find(home, "main_article_listview");
        // getChildAt(8) is the ninth laid-out row, so this relies on the list showing at least
        // nine rows at once. The position arguments select item 8.
        articles.performItemClick(articles.getChildAt(8), 8, 8); // 空调滤芯多久换, an article
        follow();
        assertEquals("ChasingCarDetailActivity", top());
        WebView body = (WebView) view("webview");
        // The article body reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // loaded data holds its text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("建议每年或每1万公里更换一次"));
        assertEquals("评论 0", text("tv_title_comment"));

        // writing a comment asks a logged-out reader to log in (by SMS code), then sends it
        click("tv_comment");
        type("edt_comment", "写得很实用，谢谢");
        click("tv_send");
        // Sending while logged out leads to LoginActivity. After the SMS login the user is back on
        // SendCommendActivity with the typed text kept.
        smsLogin("13900005501");
        assertEquals("SendCommendActivity", top());
        assertEquals("写得很实用，谢谢", text("edt_comment"));
        // 好文 has two characters, under the five-character minimum the toast names, so nothing is
        // sent and the screen stays.
        type("edt_comment", "好文");
        click("tv_send");
        assertEquals("评论字数5-200字", ShadowToast.getTextOfLatestToast());
        type("edt_comment", "写得很实用，谢谢");
        click("tv_send");
        assertEquals("ChasingCarDetailActivity", top());
        assertEquals("评论 1", text("tv_title_comment"));

        // vg_praise is looked up with find inside ll_dianzan_collection, not across the whole
        // activity.
        find(view("ll_dianzan_collection"), "vg_praise").performClick();
        follow();
        assertEquals("1", text("tv_praise"));

        // read again: the server kept the like and the comment, shown once
        host.top().finish();
        follow();
        // articles still refers to the home list, which is on top again once the detail screen is
        // finished.
        articles.performItemClick(articles.getChildAt(8), 8, 8);
        follow();
        assertEquals("1", text("tv_praise"));
        assertEquals("评论 1", text("tv_title_comment"));
        AdapterView<?> comments = (AdapterView<?>) view("lv_comment");
        assertEquals(1, comments.getCount());
        assertEquals("写得很实用，谢谢", ((TextView) find(comments.getChildAt(0), "tv_content")).getText().toString());
    }

    @Test
    public void aSimilarVideoOpensAfterACommentOnTheFirst() throws Exception {
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN);
        // Extras are given to host.open as key=value text; brandNews joins two of them with ;.
        host.open(".ui.account.VideoDetailV2Activity", "id=21");
        assertEquals("三分钟看懂变速箱", text("tv_title"));
        click("tv_comment");
        type("edt_comment", "讲得很清楚，学到了");
        click("tv_send");
        smsLogin("13900005502");
        // The comment typed before the login is still in the box, so a second send posts it
        // without retyping.
        click("tv_send");
        assertEquals("VideoDetailV2Activity", top());
        assertEquals("评论 1", text("tv_title_comment"));

        // the tap reloads this screen in place, with the other video's comments
        AdapterView<?> similar = (AdapterView<?>) view("gridview");
        similar.performItemClick(similar.getChildAt(0), 0, 0);
        follow();
        assertEquals("夜间行车灯光使用", text("tv_title"));
        assertEquals("评论 0", text("tv_title_comment"));
    }

    @Test
    public void aPictureLinkInAnArticleOpensOneScreenUnderStackedOnes() throws Exception {
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN);
        host.open(".ui.top.TopHdDetailActivity", "topId=1");
        host.open(".ui.top.TopHdDetailActivity", "topId=2");
        // as the article page's script posts it
        GoTopHdEvent link = new GoTopHdEvent();
        // Two detail screens are stacked, so either could react to the event. Reading the next
        // started activity twice checks that exactly one new screen was started, with topId 3,
        // since each read removes the Intent it returns.
        link.id = "3";
        EventBus.getDefault().post(link);
        AppRunner.settle(500);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("3", shadowOf(app).getNextStartedActivity().getStringExtra("topId"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void searchingAKeywordShowsResults() throws Exception {
        View home = startAtHome();
        find(home, "ll_search").performClick();
        follow();
        assertEquals("SearchActivity", top());
        // find matches a shown TextView by its text as well as by id name, so the hot word is
        // located by its label.
        assertNotNull("the server's hot words", find(host.top().getWindow().getDecorView(), "刹车片"));

        EditText box = (EditText) view("layout_title_edt");
        // a keyword in a choose-car topic and in an article: 文章 lists the article alone
        box.setText("怎么选");
        // Enter is sent as a key down followed by a key up, the pair a real key press produces, to
        // submit the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        follow();
        assertEquals("SearchResultV2Activity", top());
        assertEquals("怎么选", text("layout_title_edt"));
        ViewPager tabs = (ViewPager) view("viewpager");
        assertEquals("文章", tabs.getAdapter().getPageTitle(1));
        // Switching without animation and then calling follow makes the 文章 page the current item
        // that page() reads.
        tabs.setCurrentItem(1, false);
        follow();
        AdapterView<?> found = (AdapterView<?>) find(page(tabs), "lv");
        assertEquals(1, found.getCount());
        found.performItemClick(found.getChildAt(0), 0, 0);
        follow();
        assertEquals("ChasingCarDetailActivity", top());
        assertTrue(shadowOf((WebView) view("webview")).getLastLoadDataWithBaseURL().data.contains("看重舒适选凯美瑞"));
    }

    @Test
    public void aRepeatedSearchMovesUpTheHistoryAndLeavesTheOthersWhole() throws Exception {
        View home = startAtHome();
        // Four searches with one repeat: 机油, 刹车, 刹车片, then 刹车 again. Newest first, with the repeat
        // moved up, gives 刹车, 刹车片, 机油 as three entries. 刹车片 stays even though it contains 刹车.
        for (String word : new String[]{"机油", "刹车", "刹车片", "刹车"}) {
            find(home, "ll_search").performClick();
            follow();
            EditText box = (EditText) view("layout_title_edt");
            box.setText(word);
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            follow();
            // Each result screen is finished so the next search starts again from the home page's
            // search bar.
            host.top().finish();
            follow();
        }
        find(home, "ll_search").performClick();
        follow();
        AdapterView<?> history = (AdapterView<?>) view("lv_history");
        assertEquals(3, history.getCount());
        assertEquals(Arrays.asList("刹车", "刹车片", "机油"), Arrays.asList(history.getItemAtPosition(0), history.getItemAtPosition(1), history.getItemAtPosition(2)));
    }

    @Test
    public void carNewsChannelsAndBrandNewsListArticlesThatOpen() throws Exception {
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN);
        // Dismisses the guide's tip by tapping 我知道了, as startAtHome does.
        host.follow(new ArrayList<>(Arrays.asList("我知道了")), null, 4);
        click("lin_2");
        // 推荐: each row is opened as an article (type 101), and the server has each as one
        ViewPager channels = (ViewPager) find(page((ViewPager) view("viewPager")), "viewpager");
        // The news tab holds a nested pager of channels. page() is applied twice, first to the
        // main pager and then to the channel pager, whose current page is the 推荐 channel.
        AdapterView<?> recommended = (AdapterView<?>) find(page(channels), "lv");
        assertEquals(10, recommended.getCount());
        for (int i = 0; i < recommended.getCount(); i++) {
            // Rows are clicked by position with a null view, so rows not laid out as children can
            // be clicked as well.
            recommended.performItemClick(null, i, i);
            // Each click's Intent is taken from the shadow's queue of started activities. Its id
            // is then requested straight from the server, and the body must contain code 200, with
            // the row's title as the assertion message.
            Intent row = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(101, row.getIntExtra("type", 0));
            assertTrue(row.getStringExtra("title"), get("f/acticle.ins?aid=" + row.getStringExtra("id")).contains("\"code\":200"));
        }

        // the brand zone's news lists the articles about the brand's cars, and each opens
        assertEquals(Arrays.asList("新款速腾上市，这些配置变化值得关注"), brandNews("1", "大众"));
        assertEquals(Arrays.asList("凯美瑞与雅阁怎么选", "卡罗拉双擎版实测油耗"), brandNews("2", "丰田"));
    }

    /** Opens the brand zone's news, then each of its articles; the titles read. */
    private List<String> brandNews(String pid, String name) throws Exception {
        // The brand zone is opened with two extras, pid and name, joined by ;.
        host.open(".ui.pingpai.VWbrandActivity", "pid=" + pid + ";name=" + name);
        click("iv_news");
        assertEquals("PPNewsActivity", top());
        AdapterView<?> news = (AdapterView<?>) view("lv");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < news.getCount(); i++) {
            // Each news row opens the article screen, which is finished again so the next click
            // lands on the news list.
            news.performItemClick(news.getChildAt(i), i, i);
            follow();
            assertEquals("ChasingCarDetailActivity", top());
            assertNotNull(shadowOf((WebView) view("webview")).getLastLoadDataWithBaseURL());
            // The title is read from the Intent that opened the article screen, not from its
            // views.
            titles.add(host.top().getIntent().getStringExtra("title"));
            host.top().finish();
            follow();
        }
        return titles;
    }

    private String get(String path) throws Exception {
        // Requests a server path through a plain URL stream, outside the app's OkHttp client, and
        // decodes the body as UTF-8. readAllBytes needs Java 9 or later.
        try (java.io.InputStream in = new java.net.URL(server.getBaseUrl() + "/" + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aStartAdFromTheServerShowsOnTheNextStart() throws Exception {
        // the device has its SD card, where the app keeps the ad pictures it downloads
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The start ad is placed through reflection: first the server's private store field, then
        // the store's seed field, whose init map gets a start entry before the first launch.
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field seed = store.getType().getDeclaredField("seed");
        seed.setAccessible(true);
        Map<String, Object> init = (Map<String, Object>) ((Map<String, Object>) seed.get(store.get(server))).get("init");
        Map<String, Object> start = new LinkedHashMap<>();
        // Both the picture and the ad's page point at this server, so the download and the ad's
        // link stay local.
        start.put("startimg", server.getBaseUrl() + "/img/banner1.png");
        start.put("starturl", server.getBaseUrl() + "/article/detail?id=1");
        start.put("startime", "20240101-20991231");
        init.put("start", start);

        // The first start is the one the ad is handed out on. The main screen is then finished,
        // and AdActivity is launched directly as the next start.
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN);
        AppRunner.settle(2000);
        host.top().finish();
        follow();
        host.launch(new ArrayList<String>(), "com.torlavel.more.breaker.ui.AdActivity");
        assertEquals("AdActivity", top());
        click("imv_bg");
        // the ad's page opens over the main screen
        assertTrue(host.reached.toString(), host.reached.subList(host.reached.size() - 2, host.reached.size())
                .equals(Arrays.asList("MainActivity", "H5Activity")));
        // The H5Activity on top was opened with the ad's starturl as its url extra.
        assertEquals(server.getBaseUrl() + "/article/detail?id=1", host.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void declinedAgreementIsAskedAgainBeforeTheAppGoesOn() throws Exception {
        // Declining the agreement leads to UniversialDialog, which shows a 仍不同意 choice. Tapping
        // 查看协议 there returns to AgreementDialog, and agreeing lets the start reach MAIN.
        host.launch(new ArrayList<>(Arrays.asList("不同意")), null);
        assertEquals("UniversialDialog", top());
        assertNotNull(find(host.top().getWindow().getDecorView(), "仍不同意"));
        host.follow(new ArrayList<>(Arrays.asList("查看协议")), null, 8);
        assertEquals("AgreementDialog", top());
        host.follow(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN, 60);
        assertEquals("MainActivity", top());
    }

    /** The login screen a logged-out reader was sent to: logs in with the SMS code the server sent. */
    private void smsLogin(String phone) throws Exception {
        // Expects LoginActivity to be on top already. After tv_next, each EditText child of the
        // code group is given the whole code the server issued for the phone, and the login is
        // then checked through UserUtil.isLogin.
        assertEquals("LoginActivity", top());
        type("edt_speed_phone", phone);
        click("tv_next");
        assertEquals("CodeActivity", top());
        ViewGroup code = (ViewGroup) view("edit_security_code");
        for (int i = 0; i < code.getChildCount(); i++) {
            if (code.getChildAt(i) instanceof EditText) {
                ((EditText) code.getChildAt(i)).setText(server.smsCode(phone));
            }
        }
        follow();
        assertTrue(UserUtil.isLogin());
    }

    /** A first start, then the home tab with the guide's tip dismissed; returns the home page. */
    private View startAtHome() throws Exception {
        host.launch(new ArrayList<>(Arrays.asList("同意", "立即体验")), MAIN);
        host.follow(new ArrayList<>(Arrays.asList("我知道了")), null, 4);
        // lin_1 selects the home tab, whose page is then the main pager's current item.
        click("lin_1");
        return page((ViewPager) view("viewPager"));
    }

    private static View page(ViewPager pager) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        return ((Fragment) adapter.instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** A view under root by id name, or a TextView showing that text. */
    private static View find(View root, String name) {
        // Depth-first: a view is checked before its children, and children in order, so the first
        // match wins. The id is looked up in the app package. A name that is not an id gives 0,
        // and then only the text test applies, which needs an exact text match on a shown
        // TextView. Returns null when nothing under root matches.
        int id = root.getResources().getIdentifier(name, "id", "com.torlavel.more.breaker");
        if (id != 0 && root.getId() == id) return root;
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), name);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void follow() throws Exception {
        host.follow(new ArrayList<String>(), null, 8);
    }

    private String top() {
        return host.top().getClass().getSimpleName();
    }

    private View view(String name) {
        Activity a = host.top();
        // Resolves the id name against the top activity. When the view is missing, the assertion
        // message names the id and the screen.
        View v = a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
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
        follow();
    }
}
