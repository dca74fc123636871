package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

/**
 * 违章查询的返回：字段与 code、message 并列，不在 data 下
 */
public class WecheBaseBean extends BaseBean {
}
