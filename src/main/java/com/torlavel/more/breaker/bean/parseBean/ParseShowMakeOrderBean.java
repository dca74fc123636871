/*
 * Extends BasePushUrlParseBean with twelve string constants; several constant names differ from
 * their values.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParseShowMakeOrderBean extends BasePushUrlParseBean{
    public static final String ORDERNUM = "ordernum";
    public static final String QUESTION = "question";
    /**
     * The value is "url", not "imgurl".
     */
    public static final String IMGURL = "url";
    public static final String TIME = "time";//时间戳
    public static final String CAR_NAME = "car_name";
    /**
     * This constant and the next do not follow their names: the values are "age" and "longs".
     */
    public static final String CAR_AGE = "age";
    public static final String CAR_LONG = "longs";
    public static final String CAR_ICON = "car_icon";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NAME = "user_name";
    /**
     * Named ORDER_TYPE, but the value is "qtype".
     */
    public static final String ORDER_TYPE = "qtype";
    public static final String HANDTIMEOUT = "handtimeout";
}
