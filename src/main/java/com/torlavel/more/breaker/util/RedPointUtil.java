/*
 * Records, for each TYPE, when a red-point marker was last set, storing a time in seconds in the
 * "redpoint" store and returning it as a string.
 */
package com.torlavel.more.breaker.util;

import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class RedPointUtil {
    private static RedPointUtil instance;

    private RedPointUtil() {
    }

    public static RedPointUtil getInstance() {
        if (instance == null) {
            synchronized (RedPointUtil.class) {
                if (instance == null) {
                    instance = new RedPointUtil();
                }
            }
        }
        return instance;
    }

    public enum TYPE {
        MSG,//消息
        TOUSU//投诉
    }

    //mark红点
    public void markRedPoint(TYPE type) {
        // The millisecond clock is divided by 1000 with integer division, so 12,345 ms is stored
        // as 12.
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "redpoint", type.name(), System.currentTimeMillis() / 1000);
    }

    //获得红点时间戳
    public String getRedPointTime(TYPE type) {
        // Until a type is marked, this returns the default 1 as the string "1".
        long redPointTime = (long) SharedPreferencesUtil.getParam(UIUtils.getContext(), "redpoint", type.name(), 1l);
        return redPointTime + "";
    }
}
