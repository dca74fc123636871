/*
 * Bundles a selected flag, a name and a fixer data bean, set once by the constructor and read back
 * through getters.
 */
package com.torlavel.more.breaker.event;

import com.torlavel.more.breaker.bean.FindFixerBean;

public class FixerEvent {

	private String name;

	private boolean selected;

	private FindFixerBean.DataBeanX.DataBean fixer;

	/**
	 * Arguments come in the order selected, name, fixer, which differs from the field order.
	 */
	public FixerEvent(boolean selected, String name, FindFixerBean.DataBeanX.DataBean fixer) {
		this.selected = selected;
		this.name = name;
		this.fixer = fixer;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public FindFixerBean.DataBeanX.DataBean getFixer() {
		return fixer;
	}
}
