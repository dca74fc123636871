package car.more.worse;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

/**
 * Url解析字段
 *
 *  1 -  用户头像 user_avatar
 *  2 -  用户名称 user_name
 *  3 -  汽车图标 car_icon
 *  4 -  汽车名称 car_name
 *  5 -  问题    question
 *  6 -  订单号   ordernum
 */

public class ShowMakeOrderBean extends BasePushUrlParseBean {
    /**
     * These are the keys read from a push URL. The numbered list above gives their order.
     */
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NAME = "user_name";
    public static final String CAR_ICON = "car_icon";
    public static final String CAR_NAME = "car_name";
    public static final String QUESTION = "question";
    public static final String ORDERNUM = "ordernum";
}
