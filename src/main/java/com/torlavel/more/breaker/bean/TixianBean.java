/*
 * An empty subtype of BaseBean that adds no fields of its own.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

public class TixianBean extends BaseBean {
}
