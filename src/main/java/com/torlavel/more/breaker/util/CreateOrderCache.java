/*
 * Keeps the pending question and its ask time in static fields, written through to the
 * "create_order" preferences. Getters reload from preferences only when the field is empty. The
 * class also runs a once-per-date sign-in check kept in a separate "time" preferences file.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.Date;

public class CreateOrderCache {

    private static CreateOrderCache instance;
    private final static String PREF_NAME = "create_order";
    private final static String KEY_QUESTION = "question";
    private final static String KEY_ASK_TIME = "ask_time";

    /**
     * The in-memory copies start empty, so the first get after a process start reads from
     * preferences.
     */
    private static String cachedQuestion = "";
    private static String cachedAskTime = "";

    /**
     * 获取CreateOrderCache实例
     */
    public static CreateOrderCache getInstance() {
        if (instance == null) {
            synchronized (CreateOrderCache.class) {
                if (instance == null) {
                    instance = new CreateOrderCache();
                }
            }
        }
        return instance;
    }

    public static void setQuestion(String q) {
        cachedQuestion = q;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, KEY_QUESTION, q);
    }

    public static String getQuestion() {
        // An empty stored value leaves the field empty, so every later call reads preferences
        // again.
        if (StringUtils.isEmpty(cachedQuestion)) {
            cachedQuestion = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, KEY_QUESTION, "");
        }
        return cachedQuestion;
    }

    public static void setAskTime(String s) {
        cachedAskTime = s;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), PREF_NAME, KEY_ASK_TIME, s);
    }

    public static String getAskTime() {
        if (StringUtils.isEmpty(cachedAskTime)) {
            cachedAskTime = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), PREF_NAME, KEY_ASK_TIME, "");
        }
        return cachedAskTime;
    }

    //检查是否已经签到
    public void checkDailySignIn(Activity activity, SignInCallback callback, String uid) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The date string from TimeChangeUtil's default format is compared as a plain string. The
        // callback therefore fires on the first call of each new date string, and on the very
        // first call ever, when nothing is stored yet.
        String oldDate = (String) SharedPreferencesUtil.getParam(activity, "time", "sign_time", "");
        String todayDate = TimeChangeUtil.dateToStr(new Date(System.currentTimeMillis())); //获取今天的日期
        MyLog.e("oldDate:" + oldDate);
        MyLog.e("newDate:" + todayDate);
        if (!oldDate.equals(todayDate)) {
            // Today's date is saved before the callback runs. If the callback throws, it still
            // won't fire again on the same date. A null callback throws only after the date has
            // been saved.
            SharedPreferencesUtil.setParam(activity, "time", "sign_time", todayDate);
            callback.onSignIn();
        }
    }


    public interface SignInCallback {
        void onSignIn();
    }


    /**
     * Stamps the ask time with today's date string at the moment the question is saved.
     */
    public static void saveQuestionAndTime(String q) {
        setQuestion(q);
        setAskTime(TimeChangeUtil.dateToStr(new Date(System.currentTimeMillis())));
    }

}
