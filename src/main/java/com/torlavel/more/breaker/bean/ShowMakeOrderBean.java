/*
 * Declares the string key names for question, user avatar and name, car name and icon, and order
 * number. All other behaviour comes from BasePushUrlParseBean.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

/**
 * 车型后推送相关实体
 */
public class ShowMakeOrderBean extends BasePushUrlParseBean {
    public static final String QUESTION = "question";

    public static final String USER_AVATAR = "user_avatar", USER_NAME = "user_name", CAR_NAME = "car_name", CAR_ICON = "car_icon";
    public static final String ORDERNUM = "ordernum";
}
