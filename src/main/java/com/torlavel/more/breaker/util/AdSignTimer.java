/*
 * Runs a caller's action only when enough time has passed, using timestamps kept in the "time"
 * shared-preferences store. checkAdInterval compares the current time with the stored "ad_time"
 * value against an interval in minutes. checkDailySign compares today's formatted date with the
 * stored "sign_time" string. In both checks the new value is written before the callback runs, so
 * the next call measures from this one.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil;

import java.util.Date;

public class AdSignTimer {
    private static AdSignTimer instance;

    public interface ActionCallback {
        void onAllowed();
    }

    /**
     * Default gap of 8 hours (28,800,000 ms), used when the interval text is empty, unparsable,
     * zero or negative.
     */
    private static final long AD_INTERVAL_MS = 8 * 3600 * 1000L;

    /**
     * Lazily creates the shared instance, with a second null check inside the class lock so that
     * two racing threads create only one.
     */
    public static AdSignTimer getInstance() {
        if (instance == null) {
            synchronized (AdSignTimer.class) {
                if (instance == null) {
                    instance = new AdSignTimer();
                }
            }
        }
        return instance;
    }

    /**
     * 判断时间间隔是否超过广告间隔时间
     */
    public void checkAdInterval(Activity activity, String interval, ActionCallback callback) {
        // A missing or finishing activity skips the check entirely: no callback and no stored time
        // change.
        if (activity == null || activity.isFinishing())
            return;
        if (StringUtils.isEmpty(interval)) {
            interval = "0";
        }
        // The interval is in minutes, and a parse failure leaves 0, which selects the 8-hour
        // default.
        int adInterval = 0;
        try {
            adInterval = Integer.parseInt(interval);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (adInterval < 0) {
            adInterval = 0;
        }
        // Defaults to 0 on first use, so the difference below equals the current epoch millis and
        // the first call is always allowed.
        long preTime = (long) SharedPreferencesUtil.getParam(activity, "time", "ad_time", 0L);
        long interval_ = System.currentTimeMillis() - preTime;
        long intervalTime = adInterval > 0 ? adInterval * 1000 * 60 : AD_INTERVAL_MS;
        // For example, interval "30" gives 1,800,000 ms: 20 minutes after the last allowed call
        // this is blocked, while 31 minutes allows it and resets the stored time. A non-positive
        // difference (clock set back) is also allowed.
        if (interval_ <= 0 || interval_ >= intervalTime) {
            SharedPreferencesUtil.setParam(activity, "time", "ad_time", System.currentTimeMillis());
            callback.onAllowed();
        }
    }

    /**
     * 判断日期是否已变化
     */
    public void checkDailySign(Activity activity, ActionCallback callback) {
        if (activity == null || activity.isFinishing())
            return;

        // The empty default never equals a formatted date, so the first call always fires.
        String oldDate = (String) SharedPreferencesUtil.getParam(activity, "time", "sign_time", "");
        long newTime = System.currentTimeMillis();
        String newDate = TimeChangeUtil.dateToStr(new Date(newTime));
        MyLog.e("oldDate:" + oldDate);
        MyLog.e("newDate:" + newDate);
        // Fires whenever today's formatted string differs from the stored one, then stores it so
        // that later calls with the same string do nothing.
        if (!oldDate.equals(newDate)) {
            SharedPreferencesUtil.setParam(activity, "time", "sign_time", newDate);
            callback.onAllowed();
        }
    }
}
