/*
 * Limits how many different mobile numbers may request a verification code per date. The day's
 * numbers are stored as one comma-joined string in the "vdo_vercode" preferences, keyed by the
 * current date string. checkAndRecord tests and records in one step; isSendLimitReached just
 * negates it, so calling it also records the number when allowed.
 */
package com.torlavel.more.breaker.util;

import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.TimeDateUtils.TimeNowUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 验证码发送次数限制助手,单例模式
 */
public class VerifyCodeLimiter {
    private static VerifyCodeLimiter instance;
    /**
     * Maximum number of distinct numbers stored under one date key.
     */
    private static final int MAX_COUNT = 5;

    public static VerifyCodeLimiter getInstance() {
        if (instance == null) {
            synchronized (VerifyCodeLimiter.class) {
                if (instance == null) {
                    instance = new VerifyCodeLimiter();
                }
            }
        }
        return instance;
    }

    /**
     * @return checkAndRecord 的相反结果：号码为空或当天号码数已达上限时返回true
     */
    public boolean isSendLimitReached(String mobile) {
        return !checkAndRecord(mobile);
    }

    /**
     * 检查并记录当天发送验证码的号码，号码已记录或记录成功时返回true，号码为空或当天号码数已达上限时返回false
     */
    public boolean checkAndRecord(String newMobile) {
        if (StringUtils.isEmpty(newMobile)) {
            return false;
        }
        // Each date string has its own list, so a new date starts counting from zero.
        String date = TimeNowUtil.getStringDate();
        String oldMobile = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "vdo_vercode", date, "");
        MyLogV2.d_general("验证码：已存：date=" + date + "-----oldMobile=" + oldMobile + "-----newMobile=" + newMobile);
        if (StringUtils.isNotEmpty(oldMobile) && oldMobile.contains(",")) {
            //多个值
            String[] mobileArray = oldMobile.split(",");
            // A stored list with more than MAX_COUNT entries is refused before the membership
            // test.
            if (mobileArray.length > MAX_COUNT) {
                MyLogV2.d_general("");
                return false;
            }
            //检查是否存在
            boolean isExists = false;
            for (String item : mobileArray) {
                if (item.equals(newMobile)) {
                    isExists = true;
                    break;
                }
            }
            // A number already in the list always passes, even when the list is full, e.g.
            // "a,b,c,d,e" with "c" returns true.
            if (isExists) {
                MyLogV2.d_general("");
                return true;
            }
            // A full list refuses a new number, e.g. "a,b,c,d,e" with "f" returns false and stores
            // nothing.
            if (mobileArray.length == MAX_COUNT) {
                MyLogV2.d_general("");
                return false;
            }

            //如果当前数据不满5条，添加返回true
            oldMobile += "," + newMobile;
            SharedPreferencesUtil.setParam(UIUtils.getContext(), "vdo_vercode", date, oldMobile);
            MyLogV2.d_general("");
            return true;
        } else if (StringUtils.isEmpty(oldMobile)) {
            //首次添加
            SharedPreferencesUtil.setParam(UIUtils.getContext(), "vdo_vercode", date, newMobile);
            MyLogV2.d_general("");
            return true;
        } else {
            //没有“，”的单个数据
            if (!newMobile.equals(oldMobile)) {
                // With a single stored number and no comma, a different number is appended as
                // "old,new", while the same number is stored unchanged; both cases pass.
                newMobile = oldMobile + "," + newMobile;
            } else {
                newMobile = oldMobile;
            }
            SharedPreferencesUtil.setParam(UIUtils.getContext(), "vdo_vercode", date, newMobile);
            MyLogV2.d_general("");
            return true;
        }
    }
}//end class
