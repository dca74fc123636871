/*
 * Holds one string value, given to the constructor and returned by getValue.
 */
package com.torlavel.more.breaker.event;

public class ValueEvent {
	/**
	 * 事件的值
	 */
	private String value;

	public String getValue() {
		return value;
	}

	public ValueEvent(String value) {
		this.value = value;
	}
}
