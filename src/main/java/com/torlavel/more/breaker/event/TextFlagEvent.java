/*
 * Pairs a text with a boolean; the constructor's visible argument becomes the flag that isFlag
 * returns.
 */
package com.torlavel.more.breaker.event;

public class TextFlagEvent {

	private String text = "";

	private boolean flag = false;

	public TextFlagEvent(String text, boolean visible) {
		this.text = text;
		this.flag = visible;
	}

	public String getText() {
		return text;
	}

	public boolean isFlag() {
		return flag;
	}
}
