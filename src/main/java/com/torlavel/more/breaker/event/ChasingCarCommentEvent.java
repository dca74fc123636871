/*
 * Pairs a visibility flag with a created-comment bean, both set by the only constructor and read
 * back through getters.
 */
package com.torlavel.more.breaker.event;

import com.torlavel.more.breaker.bean.ChasingCarCommentCreateBean;

/**
 * 添加的评论数据
 */
public class ChasingCarCommentEvent {

	/**
	 * The true default is always overwritten, since the only constructor assigns this field.
	 */
	private boolean visible = true;

	private ChasingCarCommentCreateBean bean;

	public ChasingCarCommentEvent(boolean visible, ChasingCarCommentCreateBean bean) {
		this.visible = visible;
		this.bean = bean;
	}

	public boolean isVisible() {
		return visible;
	}

	public ChasingCarCommentCreateBean getBean() {
		return bean;
	}
}
