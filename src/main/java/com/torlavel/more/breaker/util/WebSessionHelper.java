/*
 * Clears WebView-related storage and writes the logged-in user's data as cookies for the web
 * pages. clearSession deletes databases, cache folders, cookies and web storage and then posts
 * WebSessionClearedEvent. syncLoginCookies first calls clearSession, then sets five cookies for
 * Constant.url_reload_login_fixer and logs what getCookies reads back.
 */
package com.torlavel.more.breaker.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.pritetra.lib_base.base_bean.LoginBean;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.FileUtils.FileDeleteUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.event.WebSessionClearedEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.URLEncoder;

/**
 * <p> 功能：WebView 缓存与登录 cookie 管理</p>
 */

public class WebSessionHelper {
    /**
     * 清空各种和web相关的缓存
     */
    public static void clearSession() {
        // Each cleanup step has its own try block, so a failure in one step does not skip the ones
        // after it.
        try {
            UIUtils.getContext().deleteDatabase("");
            UIUtils.getContext().deleteDatabase("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File file1 = new File(UIUtils.getContext().getFilesDir().getAbsolutePath() + "/webcache");
            File file2 = new File(UIUtils.getContext().getCacheDir().getAbsolutePath() + "");
            File file3 = new File("/data/data/" + UIUtils.getContext().getPackageName() + "/databases/");
            // The webcache and cache folders are deleted through FileDeleteUtil, while the
            // databases folder uses File.delete directly.
            if (file1.exists()) FileDeleteUtil.DeleteFile(file1.getAbsolutePath());
            if (file2.exists()) FileDeleteUtil.DeleteFile(file2.getAbsolutePath());
            if (file3.exists()) file3.delete();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            // From API 21 cookies are removed through CookieManager with null callbacks and then
            // flushed; older versions need CookieSyncManager created before its sync call.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().removeSessionCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(UIUtils.getContext());
                CookieManager.getInstance().removeAllCookie();
                CookieManager.getInstance().removeSessionCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        try {
            WebStorage.getInstance().deleteAllData();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Posted even when some cleanup step failed, since those failures were caught.
        EventBus.getDefault().post(new WebSessionClearedEvent());
    }

    /**
     * 同步修复登录状态，将当前登录信息写入cookie
     */
    public static void syncLoginCookies(LoginBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        String url = Constant.url_reload_login_fixer;
        try {
            CookieManager cookieManager = CookieManager.getInstance();

            //同步cookie前先清空所有cookie
            WebSessionHelper.clearSession();

            cookieManager.setAcceptCookie(true);
            // Each cookie carries the same Domain and Path=/ attributes, so all five are shared
            // across that domain's pages.
            String cookie1 = "mobile=" + dataBean.getMobile() + ";Domain=.webapp.example;Path=/";
            String cookie2 = "nickname=" +
                    URLEncoder.encode(StringUtils.isEmpty(dataBean.getName()) ? "" : dataBean.getName()) +
                    ";Domain=.webapp.example" +
                    ";Path=/";
            String cookie3 = "" + dataBean.getToken() + ";Domain=.webapp.example;Path=/";
            String cookie4 = "imid=" + dataBean.getIm_id() + ";Domain=.webapp.example;Path=/";
            String cookie5 = "imtoken=" + dataBean.getIm_token() + ";Domain=.webapp.example;Path=/";

            cookieManager.setCookie(url, cookie1);
            cookieManager.setCookie(url, cookie2);
            cookieManager.setCookie(url, cookie3);
            cookieManager.setCookie(url, cookie4);
            cookieManager.setCookie(url, cookie5);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Reads the cookies back after writing so the log shows what was stored.
        MyLogV2.d_net("" + getCookies());
    }

    /**
     * @return 当前的cookie，出错时返回空字符串
     */
    public static String getCookies() {
        try {
            // Returns what CookieManager yields; only a RuntimeException turns the result into an
            // empty string.
            String cookies = CookieManager.getInstance().getCookie("");
            MyLogV2.d_net("cookies=" + cookies);
            return cookies;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }
}
