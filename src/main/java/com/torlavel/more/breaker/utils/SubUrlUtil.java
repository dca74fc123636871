/*
 * Routes push-notification URLs. It drops empty URLs and URLs that contain neither known host, and
 * opens any URL containing "/A/" in the in-app browser. A URL that starts with a receiveOrder path
 * has its query pairs parsed into a ShowMakeOrderBean, which is then either posted on the default
 * EventBus or replaced by a call to the callback. needParseGetUrl must run before the parsing,
 * because it sets the shared type field that checkUrl reads twice afterwards.
 */
package com.torlavel.more.breaker.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;
import car.more.worse.ShowMakeOrderBean;
import car.more.worse.ui.tool.InnerBrowserActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送信息路由
 */
public class SubUrlUtil {
    private static SubUrlUtil instance = null;

    public static SubUrlUtil getInstance() {
        if (instance == null) {
            synchronized (SubUrlUtil.class) {
                if (instance == null) {
                    instance = new SubUrlUtil();
                }
            }
        }
        return instance;
    }

    private SubUrlUtil() {

    }


    /**
     * Holds the outcome of the last needParseGetUrl call on this singleton and is overwritten on
     * every routed URL.
     */
    private TYPE type = TYPE.OTHER;

    private static final String TAG = "SubUrlUtil";

    public void checkUrl(Context context, String urlStr, boolean isAuctionClickNotification) {
        checkUrl(context, urlStr, isAuctionClickNotification, null);
    }

    public void checkUrl(Context context, String urlStr, boolean isAuctionClickNotification, SubUrlCallBack callBack) {
        if (urlStr == null || urlStr.equals("")) {
            return;
        }
        if (!(urlStr.contains("http://203.0.113.10:8090/") || urlStr
                .contains("http://api.example/"))) {
            return;
        }
        // This check runs before the receiveOrder check, so a receiveOrder URL that also contains
        // "/A/" goes to the browser and is never parsed.
        if (urlStr.contains("/A/")) {
            InnerBrowserActivity.start(context, urlStr, "default title");
            return;
        }

        if (!needParseGetUrl(urlStr)) {
            return;
        }
        String[] stringSplit = urlStr.split("&");
        if(stringSplit != null) {
            BasePushUrlParseBean basePushUrlParseBean;
            switch (type) {
                case RECEIVEORDER:
                    basePushUrlParseBean = new ShowMakeOrderBean();
                    break;
                case OTHER:
                    basePushUrlParseBean = new BasePushUrlParseBean();
                    break;
                default:
                    basePushUrlParseBean = new BasePushUrlParseBean();
                    break;
            }
            for (int i = 1; i < stringSplit.length; i++) {
                String[] next = stringSplit[i].split("=");
                if(next != null) {
                    String key = next[0];
                    // A piece without "=" gets an empty value. For "a=b=c" the value is "b".
                    String value = next.length > 1 ? next[1] : "";
                    try {
                        // If decoding throws, the raw undecoded value is stored.
                        value = URLDecoder.decode(value, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    basePushUrlParseBean.put(key, value);
                }
            }
            switch (type) {
                case RECEIVEORDER:
                    // A notification click passes true, which only runs the callback and discards
                    // the parsed bean.
                    if (!isAuctionClickNotification) {
                        ShowMakeOrderBean showMakeOrderBean = (ShowMakeOrderBean) basePushUrlParseBean;
                        EventBus.getDefault().post(showMakeOrderBean);
                    } else {
                        if(callBack != null) {
                            callBack.onCallBack();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据返回的url判断是否需要解析GET字段和值
     *
     * @param urlStr
     * @return 是否需要解析GET字段
     */
    private boolean needParseGetUrl(String urlStr) {
        // Only a receiveOrder prefix returns true. checkUrl tested the host with contains, but
        // this test needs the URL to start with it.
        if (TextUtils.isEmpty(urlStr)) {
            type = TYPE.OTHER;
        } else if (urlStr.startsWith("http://203.0.113.10:8090/receiveOrder")
                || urlStr.startsWith("http://api.example/receiveOrder")) {
            type = TYPE.RECEIVEORDER;
            return true;
        } else {
            type = TYPE.OTHER;
        }
        return false;
    }


    private static final String RECEIVE_ORDER = "receiveOrder";


    private enum TYPE {
        RECEIVEORDER
        ,
        // 其他
        OTHER;
    }

    public interface SubUrlCallBack {
        void onCallBack();
    }
}
