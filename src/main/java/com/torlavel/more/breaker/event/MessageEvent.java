/*
 * Holds one message string, set by the constructor and returned by getMessage.
 */
package com.torlavel.more.breaker.event;

public class MessageEvent {

	private String message = "";

	public MessageEvent(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
