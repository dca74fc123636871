/*
 * Extends BasePushUrlParseBean with five string constants, each a lowercase snake_case value.
 */
package com.torlavel.more.breaker.bean.parseBean;

import com.pritetra.lib_base.base_bean.BasePushUrlParseBean;

public class ParsePayBean extends BasePushUrlParseBean{
    /**
     * Named FIXERTOKEN, but its value is "skill_token"; search by the value, not the name.
     */
    public static final String FIXERTOKEN = "skill_token";//fixer的token
    public static final String SERVICE_ORDER_NUMBER = "service_order_number";//订单编号
    public static final String SHOWMONEY = "show_money";//前台应该支付的金额
    public static final String GOODSTOKEN = "goods_token"; //商品的token
    public static final String PAYTYPE = "pay_type";
}
